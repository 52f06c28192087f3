// Stand-in for Glide's Priority (relocated under com.appsflyer.glide, served only as an AAR).
package com.appsflyer.glide;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
