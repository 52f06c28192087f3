/*
 * Robolectric tests that call the AdSdkBridge statics the way game scripts do. They check what
 * reaches the host's AppsFlyerCallbackManager listeners, the script answers in
 * ExportJavaFunction.lastAnswers, the view tree, the started intents and the logs. setUp replays
 * start-up in order (ad config, ads facade, activity, app helper, AppLovin, plugin lifecycle, ad
 * manager on the content view). It then drains the main looper so init work is done before each
 * test. The config tests serve JSON from a local ReportServer and wait for the service start to
 * apply it.
 */
package CyvoRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static socket.SocketClientsTest.await;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.flurry.android.sdk.AppsFlyerBannerAdListener;
import com.flurry.android.sdk.AppsFlyerCallbackManager;
import com.flurry.android.sdk.AppsFlyerClientListener;
import com.flurry.android.sdk.AppsFlyerRewardedVideoAdListener;
import com.flurry.plugin.android.FlurryAndroidPlugin;

import calviNex.HttpHelper;
import layaair.game.browser.ExportJavaFunction;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.App.class)
public class AdSdkBridgeTest {
    /**
     * Callback names in arrival order; JUnit makes a new test instance per test method, so each
     * test starts with an empty list.
     */
    private final List<String> host = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // what the host, the Application and the launcher Activity do
        xaLoAmH_mannga.AdConfigHolder.getInstance().setConfig(java.util.Collections.singletonMap("", "unit-1"));
        com.appsflyer.ad.AdsFacade.getInstance().init(RuntimeEnvironment.getApplication());
        // Built visible so its content view can hold a banner, which hasBanner later looks for.
        activity = Robolectric.buildActivity(Activity.class).create().visible().get();
        RenraBex.AppHelper.init(activity);
        ads.AdSdkInitializer.initAppLovin(activity);
        // The plugin is handed the callback manager whose static listener fields the tests fill
        // in.
        FlurryAndroidPlugin.init(activity, AppsFlyerCallbackManager.Instance(), "");
        // Plugin lifecycle calls follow the Activity's own order: create, start, resume.
        FlurryAndroidPlugin.onCreate(activity, null);
        FlurryAndroidPlugin.onStart(activity);
        FlurryAndroidPlugin.onResume(activity);
        // Ads are attached to the same content view that the banner assertions scan.
        PelviVel.AdManager.getInstance().initAds(activity, (ViewGroup) activity.findViewById(android.R.id.content));
        // Runs work posted to the main thread during init, so no test sees a half-started SDK.
        ShadowLooper.idleMainLooper();
    }

    // the tests share the SDK's singletons: a switch config fetched by one does not carry to the next
    @After
    public void tearDown() {
        manager.StuffTurnManager.getInstance().currentConfig = null;
    }

    // Rewarded has/show with the reward reaching the host listener and the scripts; banner show and dismiss
    // on screen, heard by the host's banner listener
    @Test
    public void adsAnswerScriptsAndHost() {
        // A public static field, so this assignment replaces whatever listener an earlier test
        // left there.
        AppsFlyerCallbackManager.AppsFlyerRewardedVideoAdListener = new AppsFlyerRewardedVideoAdListener() {
            public void onRewardedVideoAdPlayStart(String p) { host.add("start"); }
            public void onRewardedVideoAdPlayClicked(String p) { }
            public void onReward(String p) { host.add("reward"); }
            public void onRewardedVideoAdClosed(String p) { host.add("closed"); }
        };
        // A plain object used only as the key under which the bridge's answer is stored in
        // lastAnswers.
        Object cb = new Object();
        AdSdkBridge.checkAndShowRewardedVideoAd(cb, "");
        // The answer and the reward arrive through main-thread posts, so the looper must be idled
        // before asserting.
        ShadowLooper.idleMainLooper();
        // The comparison is done on a Boolean, so a missing answer (null) fails instead of
        // passing.
        assertEquals(true, ExportJavaFunction.lastAnswers.get(cb));
        assertTrue(host.contains("reward"));

        AppsFlyerCallbackManager.AppsFlyerBannerAdListener = new AppsFlyerBannerAdListener() {
            public void onBannerShow(String p) { host.add("bannerShow"); }
            public void onBannerClicked(String p) { }
            public void onBannerClose(String p) { host.add("bannerClose"); }
        };
        // Cleared so the final list holds only banner events and not the rewarded ones above.
        host.clear();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdSdkBridge.showBannerAd(0);
        ShadowLooper.idleMainLooper();
        // The banner is a MaxAdView among the content view's children.
        assertTrue(hasBanner(content));
        AdSdkBridge.dismissBannerAd();
        ShadowLooper.idleMainLooper();
        assertFalse(hasBanner(content));
        // An exact list, so a repeated show or close event, or the wrong order, fails the test.
        assertEquals(List.of("bannerShow", "bannerClose"), host);
    }

    /**
     * Only direct children are checked, so a MaxAdView nested inside another layout would not be
     * found.
     */
    private static boolean hasBanner(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof com.applovin.mediation.ads.MaxAdView) {
                return true;
            }
        }
        return false;
    }

    // A published config reaches the stuff-turn switch: the host hears the switch turned on and the invite
    // code, and the bridge's interstitial follows the config's percent (0: skipped)
    @Test
    public void publishedConfigReachesTurnSwitch() throws Exception {
        // Set through a setter, unlike the banner and rewarded listeners, which are assigned
        // fields.
        AppsFlyerCallbackManager.SetAppsFlyerClientListener(new AppsFlyerClientListener() {
            public void onStuffTurnChanged(boolean on) { host.add("turn" + on); }
            public void onInviteCode(String c) { host.add("invite " + c); }
            public void onBillingIapItemDetails(String j) { }
            public void onBillingIapUnconsumedItemUpdated(String j) { }
            public void onBillingSubscribeItemDetails(String j) { }
            public void onBillingSubscribeUpdated(String j) { }
        });
        server.ReportServer configServer = new server.ReportServer().start(0);
        // The config is posted before the service starts, so the first fetch already gets it;
        // threshold 0 is the percent that should make the interstitial skip.
        HttpHelper.postSync(configServer.configUrl(), "{\"config\":{\"enabled\":true,\"threshold\":0,\"extra\":\"INV-7\"}}");
        // The URL must be set before start, or the fetch would not go to the local server.
        config.AppConfig.getInstance().setConfigUrl(configServer.configUrl());
        service.ServiceManager.getInstance().start();
        // The config arrives asynchronously; once the invite code has reached the host, the switch
        // event is expected to have come too.
        await(() -> host.contains("invite INV-7"));
        assertTrue(host.contains("turntrue"));

        long before = ads.AdManager.getInstance().getLastShownTime();
        AdSdkBridge.showInterstitialAd("");
        ShadowLooper.idleMainLooper();
        // An unchanged last-shown time shows that the bridge's interstitial call showed nothing.
        assertEquals(before, ads.AdManager.getInstance().getLastShownTime());
        configServer.stop();
    }

    // A custom event from the bridge is a Firebase Analytics event with its parameters, not a crash report
    @Test
    public void eventReachesAnalytics() {
        AdSdkBridge.onEventMap("level_start", java.util.Collections.singletonMap("level", "3"));
        ShadowLooper.idleMainLooper();
        // ShadowLog records android.util.Log output; a line must carry both the event name and its
        // parameter as level=3.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("level_start") && l.msg.contains("level=3")));
        // The same event must not appear in the crash-report log tag.
        assertFalse(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(l -> l.msg.contains("level_start")));
    }

    // With the host's config set, an interstitial shown through the bridge is not shown again within the
    // config's minimum interval (a purchase through the bridge: billing.BillingManagerTest, iap.BillingManagerTest)
    @Test
    public void intervalThroughTheStart() throws Exception {
        server.ReportServer configServer = new server.ReportServer().start(0);
        // The ratio of 60 in limits is expected to reach SdkManager as an amount of 60.0, which
        // the wait below polls for before any ad is shown.
        HttpHelper.postSync(configServer.configUrl(), "{\"config\":{\"limits\":{\"ratio\":60}}}");
        config.AppConfig.getInstance().setConfigUrl(configServer.configUrl());
        service.ServiceManager.getInstance().start();
        await(() -> sdk.SdkManager.getInstance().getAmount() == 60f);

        AdSdkBridge.showInterstitialAd("");
        ShadowLooper.idleMainLooper();
        // Must be true: the first call put a fullscreen ad on screen, and dismissing it lets the
        // close be handled before the timestamp is read.
        assertTrue(com.applovin.mediation.ads.FullscreenStandIn.dismissShowing());
        ShadowLooper.idleMainLooper();
        long shown = ads.AdManager.getInstance().getLastShownTime();
        // The 5 ms gap means a second show would record a later time; an equal time therefore
        // proves the second call was skipped.
        Thread.sleep(5);
        AdSdkBridge.showInterstitialAd("");
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ads.AdManager.getInstance().getLastShownTime());
        configServer.stop();
    }

    // Locale, country, server time, billing state, store and URL intents
    @Test
    public void answersAndIntents() throws Exception {
        // All answers share this one key, and each is read right after its call, before the next
        // call overwrites it.
        Object cb = new Object();
        AdSdkBridge.countryCodeCallback(cb);
        assertEquals(Locale.getDefault().getCountry(), ExportJavaFunction.lastAnswers.get(cb));
        assertFalse(AdSdkBridge.countryLanguageCode().isEmpty());
        // The answer must lie between two readings of the plugin's server clock taken before and
        // after the call.
        long before = FlurryAndroidPlugin.serverTimeMillis();
        AdSdkBridge.getLongValueCallback(cb);
        // The answer must be a Long, or the cast throws.
        long answer = (Long) ExportJavaFunction.lastAnswers.get(cb);
        assertTrue(before <= answer && answer <= FlurryAndroidPlugin.serverTimeMillis());
        AdSdkBridge.checkBillingInitCallback(cb);
        // The answer is checked against the bridge's own billing state, whichever it is.
        assertEquals(AdSdkBridge.isBillingInitSuccess(), ExportJavaFunction.lastAnswers.get(cb));

        AdSdkBridge.openUrl("https://example.org/");
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes intents in the order they were started, so this is the URL
        // intent and the next one is the store intent.
        Intent url = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        AdSdkBridge.openAppStore("");
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    // A switch value sent before the host's listener is set is replayed to it once
    @Test
    public void lateListenerGetsReplayOnce() {
        // With no listener, the switch event below has nobody to go to and must be kept for later.
        AppsFlyerCallbackManager.SetAppsFlyerClientListener(null);
        AdPluginManager.getInstance().onStuffTurnChanged(true);
        // Setting the listener should replay the kept switch value.
        AppsFlyerCallbackManager.SetAppsFlyerClientListener(new AppsFlyerClientListener() {
            public void onStuffTurnChanged(boolean on) { host.add("turn" + on); }
            public void onInviteCode(String c) { }
            public void onBillingIapItemDetails(String j) { }
            public void onBillingIapUnconsumedItemUpdated(String j) { host.add("unconsumed"); }
            public void onBillingSubscribeItemDetails(String j) { }
            public void onBillingSubscribeUpdated(String j) { }
        });
        AdPluginManager.getInstance().onIapUnconsumedItemUpdated(new ArrayList<common.PurchaseInfo>());
        // A count of exactly one shows the replay happened once and was not sent again by the
        // unconsumed-items call after it.
        assertEquals(1, host.stream().filter("turntrue"::equals).count());
        assertEquals(1, host.stream().filter("unconsumed"::equals).count());
    }
}
