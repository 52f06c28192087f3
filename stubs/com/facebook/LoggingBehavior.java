// Stand-in for the Facebook SDK logging behaviours.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
