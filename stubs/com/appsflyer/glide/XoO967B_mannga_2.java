// Stand-in for Glide's Priority (relocated under com.appsflyer.glide, served only as an AAR).
package com.appsflyer.glide;

public enum XoO967B_mannga_2 {
    IMMEDIATE, HIGH, NORMAL, LOW
}
