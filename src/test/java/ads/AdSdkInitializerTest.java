package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.RewardedAdManager;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

@RunWith(RobolectricTestRunner.class)
public class AdSdkInitializerTest {

    // init hands the unit ids to the managers, initAppLovin starts MAX with the user id
    @Test
    public void initSetsUnitIdsAndUserId() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> map = new HashMap<>();
        map.put("", "unit-1"); // the config keys are hidden strings, "" at run time
        AdSdkInitializer.init(app, map, false);

        InterstitialAdManager.getInstance().withActivity(activity);
        RewardedAdManager.getInstance().withActivity(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(InterstitialAdManager.getInstance().hasInterstitialAd("p"));
        assertTrue(RewardedAdManager.getInstance().hasRewardedVideo("p"));

        // the game has logged in: initAppLovin starts MAX and hands it the user id
        Analytics.onLoginSuccess("u7", "http://127.0.0.1:1/");
        ShadowLooper.idleMainLooper();
        AdSdkInitializer.initAppLovin(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(AppLovinSdk.getInstance(app).isInitialized());
        assertEquals("u7", AppLovinSdk.getInstance(app).getUserIdentifier());
    }
}
