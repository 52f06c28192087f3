/*
 * Checks that setUserInfo on the session singleton replaces the earlier user, that the stored
 * token is read back by a freshly constructed AccountSession, and that a null user resets uid and
 * token to empty strings.
 */
package manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.AccountInfo;

// The account session keeps uid and token (the token also for the next start) and clears them
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {

    private static AccountInfo.UserInfo user(String uid, String token) {
        AccountInfo.UserInfo u = new AccountInfo.UserInfo();
        u.uid = uid;
        u.token = token;
        return u;
    }

    @Test
    public void keepsAndClearsUser() {
        // Set up before the session singleton is first used, giving it the application context.
        RenraBex.ContextHolder.init(RuntimeEnvironment.getApplication());
        AccountSession session = AccountSession.getInstance();
        session.setUserInfo(user("u1", "t1"));
        session.setUserInfo(user("u2", "t2"));
        assertEquals("u2", session.getUid());
        // A new instance rather than the singleton answers t2, so the token outlives the object
        // that stored it.
        assertEquals("t2", new AccountSession().getToken());

        session.setUserInfo(null);
        assertEquals("", session.getUid());
        assertEquals("", session.getToken());
    }
}
