// Stand-in for the Adjust v4 SDK log levels.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, INFO
}
