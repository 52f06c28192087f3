/*
 * Holds one key string that is fixed once the class loads.
 */
package app;

import strings.Decoder;

/**
 * 程序的配置文件
 */

public class Config {

    static {
        KEY = Decoder.getString(new byte[]{}, "");
    }

    public static final String KEY;
}
