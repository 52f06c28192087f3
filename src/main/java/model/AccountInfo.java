package model;

import java.util.Map;

/**
 * The signed-in user as the account session keeps it.
 */
public class AccountInfo {
    public static class UserInfo {
        public String uid;
        public String token;
        public Map<String, Object> extra;
        public Account.Config config;
    }

    public interface Listener {
    }
}
