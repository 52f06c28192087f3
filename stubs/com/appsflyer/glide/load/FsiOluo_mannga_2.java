// Stand-in for Glide's Option (relocated under com.appsflyer.glide): a named load option with a default.
package com.appsflyer.glide.load;

public final class FsiOluo_mannga_2<T> {
    private final T defaultValue;

    private FsiOluo_mannga_2(String key, T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** An option held in memory only. */
    public static <T> FsiOluo_mannga_2<T> eir7jgU_mannga(String key, T defaultValue) {
        return new FsiOluo_mannga_2<>(key, defaultValue);
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}
