package legacyconfig;

import SoltaTro.UserStore;

/** The signed-in user as the legacy stack sees it: the ids stored by the login (SoltaTro.UserStore). */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return UserStore.getUid();
    }

    public String getName() {
        return UserStore.getStringValue();
    }
}
