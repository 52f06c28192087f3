// Stand-in for Glide's Preconditions (relocated under com.appsflyer.glide).
package com.appsflyer.glide.util;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Its NullPointerException carries no message, unlike Glide's.
     */
    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException();
        }
        return arg;
    }
}
