package util;

import android.util.Log;

/**
 * 调试日志工具类
 * 用于在调试模式下输出日志信息
 */
public class DebugLog {

    /** 是否启用调试日志 */
    private static boolean debugEnabled = false;

    /**
     * 设置调试模式
     * @param isDebug 是否启用调试日志
     */
    public static void setIsDebug(boolean isDebug) {
        debugEnabled = isDebug;
    }

    /**
     * 获取当前调试模式状态
     * @return 是否处于调试模式
     */
    public static boolean getDebug() {
        return debugEnabled;
    }

    /**
     * 输出日志（以Debug级别输出）
     * 仅在调试模式下执行
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void v(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * 输出调试日志（Debug级别）
     * 仅在调试模式下执行
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void d(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }
}
