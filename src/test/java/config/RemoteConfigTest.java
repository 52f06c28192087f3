package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ads.AdSettingsManager;
import calviNex.HttpHelper;
import core.UnitStore;
import server.ReportServer;
import util.SwitchStore;

// A config answer from the config endpoint reaches its consumers (ad settings, switches, ad units)
// and the typed look-ups of both managers, which fall back to the defaults for missing keys
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final ReportServer server = new ReportServer();

    @Before
    public void setUp() throws Exception {
        report.AppContext.init(RuntimeEnvironment.getApplication());
        server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void configReachesConsumersAndLookUps() throws Exception {
        // switch and unit entries hold their value under a hidden key, "" at run time
        HttpHelper.postSync(server.configUrl(), ("{'config':{'version':'3','adSettings':{'max':'on'},"
                + "'switchConfig':{'pay':{'':'1'}},'params':{'b':true,'one':1,'f':'1.5'}},"
                + "'settings':{'units':{'banner':{'':'unit-1'}},'params':{'s':'x','on':1}}}").replace('\'', '"'));
        ConfigFetcher.fetch(server.configUrl());
        for (long end = System.currentTimeMillis() + 5000; UnitStore.getUnit("banner") == null
                && System.currentTimeMillis() < end; ShadowLooper.idleMainLooper()) {
            Thread.sleep(20);
        }
        assertEquals("{\"max\":\"on\"}", AdSettingsManager.getInstance().getSettings());
        assertEquals("1", SwitchStore.get("pay"));
        assertEquals("unit-1", UnitStore.getUnit("banner"));

        RemoteConfigManager config = RemoteConfigManager.getInstance();
        assertTrue(config.getBoolean("b"));
        assertTrue(config.getBoolean("one"));
        assertFalse(config.getBoolean("missing"));
        assertEquals(1.5f, config.getFloat("f", 0f), 0f);
        assertEquals("d", config.getString("missing", "d"));
        remoteconfig.RemoteConfigManager settings = remoteconfig.RemoteConfigManager.getInstance();
        assertEquals("x", settings.getString("s", "d"));
        assertTrue(settings.getBoolean("on"));
        assertEquals(2f, settings.getFloat("missing", 2f), 0f);

        // after a restart, the scale comes from the config saved on disk (its hidden keys are all "")
        settings.saveFromJson("{'':{'':{'':'v','settings':{'display':{'scale':1.5}}}}}".replace('\'', '"'));
        assertEquals(1.5f, new remoteconfig.RemoteConfigManager().getScale(), 0f);
    }
}
