// Stand-in for the offer-wall ad SDK (network unknown): the called members only. The builder keeps network,
// placement and application; init, open and balance query answer on the main looper through the listener:
// success once initialised, failure before. The wall is never really shown, so the balance stays 0.
package gtnL5bm_mannga;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import MelvaLor.OfferWallListener;

public class OfferWallSdk {
    private static final OfferWallSdk INSTANCE = new OfferWallSdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String network;
    private String placement;
    private Application application;
    private boolean initialized;
    private boolean fullScreen;
    private int balance;
    private OfferWallListener listener;

    public static OfferWallSdk getOfferWallSdk() {
        return INSTANCE;
    }

    /** network */
    public OfferWallSdk withNetwork(String network) {
        this.network = network;
        return this;
    }

    /** placement */
    public OfferWallSdk withPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    /** application */
    public OfferWallSdk withApplication(Application application) {
        this.application = application;
        return this;
    }

    /** init */
    public void initOfferWall() {
        initialized = network != null && placement != null && application != null;
        answer("init " + network + " " + placement);
    }

    /** listener */
    public void setWallListener(OfferWallListener listener) {
        this.listener = listener;
    }

    /** full-screen option of the next open */
    public OfferWallSdk withFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** open the wall */
    public void openWall() {
        answer("open " + placement + (fullScreen ? " fullscreen" : ""));
    }

    /** currency balance */
    public void queryBalance() {
        answer("balance " + balance);
    }

    private void answer(final String desc) {
        final boolean ok = initialized;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (ok) listener.onSuccess(desc);
                else listener.onFailure(desc);
            }
        });
    }
}
