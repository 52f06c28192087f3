// Stand-in for Glide's DataSource (relocated under com.appsflyer.glide): where fetched data came from.
package com.appsflyer.glide.load;

public enum eir7jgU_mannga_2 {
    /** Data from the device itself (assets, files). */
    KW6cEZC_mannga,
    /** Data from a remote server. */
    REMOTE
}
