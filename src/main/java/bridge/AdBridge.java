/*
 * Reads the user id from UserStore on each call and caches nothing.
 */
package bridge;

import SoltaTro.UserStore;

/**
 * lanrivia广告与用户信息的连接
 */
public class AdBridge {

    /**
     * 广告地址里占位符的替换值：当前用户id
     */
    public static String getUrlReplacement() {
        return UserStore.getUid();
    }
}
