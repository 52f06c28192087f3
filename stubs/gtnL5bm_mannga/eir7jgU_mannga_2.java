// Stand-in for the offer-wall ad SDK (network unknown): the called members only. The builder keeps network,
// placement and application; init, open and balance query answer on the main looper through the listener:
// success once initialised, failure before. The wall is never really shown, so the balance stays 0.
package gtnL5bm_mannga;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import MelvaLor.OfferWallListener;

public class eir7jgU_mannga_2 {
    private static final eir7jgU_mannga_2 INSTANCE = new eir7jgU_mannga_2();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String network;
    private String placement;
    private Application application;
    private boolean initialized;
    private boolean fullScreen;
    private int balance;
    private OfferWallListener listener;

    public static eir7jgU_mannga_2 NorleNex() {
        return INSTANCE;
    }

    /** network */
    public eir7jgU_mannga_2 uFAZTuI_mannga(String network) {
        this.network = network;
        return this;
    }

    /** placement */
    public eir7jgU_mannga_2 AEsdUO7_mannga(String placement) {
        this.placement = placement;
        return this;
    }

    /** application */
    public eir7jgU_mannga_2 teltaNia(Application application) {
        this.application = application;
        return this;
    }

    /** init */
    public void PTee47j_mannga() {
        initialized = network != null && placement != null && application != null;
        answer("init " + network + " " + placement);
    }

    /** listener */
    public void eir7jgU_mannga(OfferWallListener listener) {
        this.listener = listener;
    }

    /** full-screen option of the next open */
    public eir7jgU_mannga_2 lanteRel(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** open the wall */
    public void oBxr9vC_mannga() {
        answer("open " + placement + (fullScreen ? " fullscreen" : ""));
    }

    /** currency balance */
    public void aqNXXQb_mannga() {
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
