/*
 * Holds the current user's info, listener and token in one eagerly created shared instance.
 * Setting the user also writes its token to shared preferences, so getToken can still answer from
 * preferences when no user object is held in memory.
 */
package manager;

import android.text.TextUtils;

import RenraBex.SharedPrefsHelper;

import strings.StringDecoder;

import RenraBex.ContextHolder;
import util.GsonHolder;

import model.AccountInfo;

public class AccountSession {
    private static AccountSession INSTANCE = new AccountSession();
    private AccountInfo.Listener callback = null;
    private AccountInfo.UserInfo userInfo;
    public static AccountSession getInstance() {
        return INSTANCE;
    }
    public void setUserInfo(AccountInfo.UserInfo userInfo) {
        this.userInfo = userInfo;
        // A null user writes an empty string rather than removing the preference entry.
        SharedPrefsHelper.putAndCommitKey(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), userInfo != null ? userInfo.token : "");
    }
    public AccountInfo.UserInfo getUserInfo() {
        return userInfo;
    }
    public String getUid() {
        if (userInfo != null) {
            return getUserInfo().uid;
        } else {
            return "";
        }
    }
    public String getToken() {
        if (userInfo != null) {
            return userInfo.token;
        }
        // With no user in memory, the token comes from preferences, with an empty default.
        return SharedPrefsHelper.getByKey(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }
    public void setListener(AccountInfo.Listener callback) {
        this.callback = callback;
    }
    public AccountInfo.Listener getListener() {
        return this.callback;
    }
    public String getExtraJson() {
        if(userInfo != null && userInfo.extra != null){
            // Serialises extra with Gson; without a user or extra, a decoded constant is returned
            // instead.
            return GsonHolder.getGson().toJson(userInfo.extra);
        }
        return StringDecoder.decode(new byte[]{}, "");
    }
}
