/*
 * Drives StuffTurnManager through applyConfig and updateConfig while a dynamic proxy, installed as
 * AdPluginManager's delegate, records every PluginCallback call. A parsed config without a
 * threshold gives a share of 100 percent. Later updates turn the switch on, then off through the
 * JSON argument while the threshold becomes 30. The last check pins exactly three forwarded
 * callbacks, in order.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import CyvoRio.AdPluginManager;
import CyvoRio.PluginCallback;
import model.ConfigResponse;
import util.GsonHolder;

// The stuff-turn switch turns on and off and reaches the plugin callback; the invite code is kept and passed on
@RunWith(RobolectricTestRunner.class)
public class StuffTurnManagerTest {

    @Test
    public void switchTurnsAndReachesPlugin() throws Exception {
        RenraBex.ContextHolder.init(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        AdPluginManager.getInstance().setDelegate((PluginCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PluginCallback.class}, (p, m, a) -> {
                    // Records the method name and its first argument, or the name with a trailing
                    // space when the call has no arguments.
                    calls.add(m.getName() + " " + (a == null ? "" : a[0]));
                    // Boolean methods must get a non-null answer, because a proxy whose handler
                    // returns null for a primitive return type throws.
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        StuffTurnManager turn = StuffTurnManager.getInstance();
        ConfigResponse.Data root = GsonHolder.getGson().fromJson("{\"config\":{\"enabled\":true}}", ConfigResponse.Data.class);
        turn.applyConfig(root, new JSONObject());
        // The config carries no threshold, which ResponseModelsTest shows parses to -1, and the
        // percent then comes out as 100.
        assertEquals(100f, turn.getPercent(), 0f);

        turn.updateConfig(root.config, null);
        assertTrue(turn.isStuffTurnEnabled());
        // the hidden enabled key is "" at run time
        turn.updateConfig(GsonHolder.getGson().fromJson("{\"threshold\":30}", ConfigResponse.Config.class),
                new JSONObject().put("", false));
        // The JSON argument turns the switch off even though the parsed config object has no
        // enabled field.
        assertFalse(turn.isStuffTurnEnabled());
        assertEquals(30f, turn.getPercent(), 0f);

        turn.setInviteCode("abc");
        assertEquals("abc", turn.getInviteCode());
        // List equality rules out any further callbacks from applyConfig or the repeated updates.
        assertEquals(Arrays.asList("onStuffTurnChanged true", "onStuffTurnChanged false", "onInviteCode abc"), calls);
    }
}
