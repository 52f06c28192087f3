package app;

import lanteRel.AppCore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import ads.AdSdkInitializer;
import com.flurry.android.sdk.AppsFlyerCallbackManager;
import com.flurry.plugin.android.FlurryAndroidPlugin;
import util.LoadingOverlay;

/**
 * The launcher: holds the game's view (the engine draws into it), covered by the launch mask until the view
 * is up, and hands its lifecycle to the SDK.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout gameView = new FrameLayout(this);
        setContentView(gameView);
        AppCore.setCurrentActivity(this);
        RenraBex.AppHelper.init(this);
        LoadingOverlay.getInstance().show(this, gameView);
        gameView.post(() -> LoadingOverlay.getInstance().dismiss());
        AdSdkInitializer.initAppLovin(this);
        // the game's scripts reach the SDK through the plugin bridge; it gets the lifecycle (and through
        // sdk.SdkManager the ads, attribution, crash reporting and billing get theirs: billing is left to it)
        FlurryAndroidPlugin.onCreate(this, savedInstanceState);
        FlurryAndroidPlugin.init(this, AppsFlyerCallbackManager.Instance(), "");
        PelviVel.AdManager.getInstance().initAds(this, gameView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAndroidPlugin.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppCore.setCurrentActivity(this);
        FlurryAndroidPlugin.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FlurryAndroidPlugin.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAndroidPlugin.onStop(this);
    }

    @Override
    protected void onDestroy() {
        FlurryAndroidPlugin.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FlurryAndroidPlugin.onActivityResult(this, requestCode, resultCode, data);
    }
}
