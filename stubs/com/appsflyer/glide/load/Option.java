// Stand-in for Glide's Option (relocated under com.appsflyer.glide): a named load option with a default.
package com.appsflyer.glide.load;

public final class Option<T> {
    private final T defaultValue;

    private Option(String key, T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** An option held in memory only. */
    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue);
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}
