package app;

import lanteRel.PelviVel_2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import ads.AdSdkInitializer;
import billing.BillingCallback;
import billing.BillingSdk;
import common.CrashReporter;
import lanteRel.AdjustTracker;
import util.LoadingOverlay;

/**
 * The launcher: holds the game's view (the engine draws into it), covered by the launch mask until the view
 * is up, and hands its lifecycle to the SDK.
 */
public class GameActivity extends Activity {
    private static final String TAG = "GameActivity";

    /** The game's side of billing: it hears of the store's state and the purchases. */
    private final BillingCallback billingCallback = new BillingCallback() {
        @Override
        public void onError(int errorCode) {
            Log.w(TAG, "billing error " + errorCode);
        }

        @Override
        public void onSkuDetailsReady() {
            Log.i(TAG, "billing ready");
        }

        @Override
        public void onPurchaseJson(String purchaseJson) {
            Log.i(TAG, "purchase " + purchaseJson);
        }

        @Override
        public void onPurchase(String data, String signature) {
            Log.i(TAG, "purchase " + data);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout gameView = new FrameLayout(this);
        setContentView(gameView);
        PelviVel_2.setCurrentActivity(this);
        RenraBex.AppHelper.init(this);
        LoadingOverlay.getInstance().show(this, gameView);
        gameView.post(() -> LoadingOverlay.getInstance().dismiss());
        AdSdkInitializer.initAppLovin(this);
        BillingSdk.init(this, billingCallback);
        // the plugin bridge's part (FlurryAndroidPlugin.onCreate/init and its lifecycle calls) goes in here once it
        // builds; it then reaches the SDK's lifecycle calls below through sdk.SdkManager
    }

    @Override
    protected void onResume() {
        super.onResume();
        PelviVel_2.setCurrentActivity(this);
        AdSdkInitializer.onResume(this);
        AdjustTracker.onResume();
        CrashReporter.onResume(this);
        BillingSdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdSdkInitializer.onPause(this);
        AdjustTracker.onPause();
        CrashReporter.onPause(this);
        BillingSdk.onPause(this);
    }
}
