package config;

import manager.AccountSession;

/** The signed-in user as the new stack sees it: the game's user info held by manager.AccountSession. */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return AccountSession.getInstance().getUid();
    }

    public String getName() {
        return SoltaTro.UserStore.getStringValue();
    }
}
