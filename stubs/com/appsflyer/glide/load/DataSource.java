// Stand-in for Glide's DataSource (relocated under com.appsflyer.glide): where fetched data came from.
package com.appsflyer.glide.load;

public enum DataSource {
    /** Data from the device itself (assets, files). */
    LOCAL,
    /** Data from a remote server. */
    REMOTE
}
