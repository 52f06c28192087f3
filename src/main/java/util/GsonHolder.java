package util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import norreMex.Alias;

/**
 * The one Gson of the app. A field's JSON name is its {@link Alias} value; an empty (hidden) alias
 * leaves the field's own name.
 */
public class GsonHolder {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(f -> {
                Alias alias = f.getAnnotation(Alias.class);
                return alias != null && !TextUtils.isEmpty(alias.value())
                        ? alias.value() : f.getName();
            })
            .create();

    public static Gson getGson() {
        return GSON;
    }
}
