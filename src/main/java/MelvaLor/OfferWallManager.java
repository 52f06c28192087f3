/*
 * Acts as the single entry point for an offer wall. initialize reads a network name and placement
 * id from the settings map, configures the OfferWallSdk only when both are valid, and registers a
 * relay listener. The relay forwards success and failure descriptions to whatever listener
 * setListener last stored, so setListener may be called before or after initialize. openOfferWall
 * and queryCurrencyBalance act only when the given placement id matches offerWallName, ignoring
 * case.
 */
package MelvaLor;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

public class OfferWallManager {

    /**
     * Nothing in this class reassigns this value, so it is the only placement id the open and
     * query methods accept.
     */
    private static String offerWallName = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private final static OfferWallManager INSTANCE = new OfferWallManager();

    public static OfferWallManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read by the relay each time an event arrives, so a listener set after initialize still
     * receives events.
     */
    private OfferWallListener listener;

    private OfferWallManager() {
    }

    /**
     * Initialize offer wall.
     *
     * @param application Application object.
     * @param settings    Network settings.
     */
    public void initialize(Application application, Map<String, String> settings) {
        // A null settings map leaves the SDK unconfigured and registers no relay.
        if (settings != null) {
            String offerWallNetwork = settings.get(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            String offerWallPlacementId = settings.get(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            // Both values must be non-empty and must also differ from a fixed reserved string; if
            // either check fails, initialize does nothing.
            if (!TextUtils.isEmpty(offerWallNetwork) && !TextUtils.equals(offerWallNetwork, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))
                    && !TextUtils.isEmpty(offerWallPlacementId) && !TextUtils.equals(offerWallPlacementId, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {

                // Network, placement and application are set on the builder before initOfferWall
                // is called.
                gtnL5bm_mannga.OfferWallSdk.getOfferWallSdk().withNetwork(offerWallNetwork)
                        .withPlacement(offerWallPlacementId)
                        .withApplication(application).initOfferWall();

                // The relay checks the field on every event instead of capturing a listener,
                // because setListener may run later.
                gtnL5bm_mannga.OfferWallSdk.getOfferWallSdk().setWallListener(new OfferWallListener() {
                    @Override
                    public void onSuccess(String Desc) {
                        if (listener != null) {
                            listener.onSuccess(Desc);
                        }
                    }

                    @Override
                    public void onFailure(String Desc) {
                        if (listener != null) {
                            listener.onFailure(Desc);
                        }

                    }

                });
            }
        }
    }

    /**
     * Open offer wall.
     *
     * @param placementId    placement id.
     * @param isFullScreenVideo option passed to the offer wall when opening it.
     */
    public void openOfferWall(String placementId, boolean isFullScreenVideo) {
        // A placement id that does not match, including null (equalsIgnoreCase returns false for
        // null), is silently ignored.
        if (offerWallName.equalsIgnoreCase(placementId)) {
            gtnL5bm_mannga.OfferWallSdk.getOfferWallSdk().withFullScreen(isFullScreenVideo).openWall();
        }
    }

    /**
     * Query offer wall currency balance.
     *
     * @param placementId placement id.
     */

    public void queryCurrencyBalance(String placementId) {
        // Uses the same placement gate as openOfferWall and returns nothing to the caller.
        if (offerWallName.equalsIgnoreCase(placementId)) {
            gtnL5bm_mannga.OfferWallSdk.getOfferWallSdk().queryBalance();
        }
    }

    /**
     * Set offer wall listener.
     *
     * @param listener offer wall listener.
     */
    public void setListener(OfferWallListener listener) {
        // Passing null stops forwarding, because the relay checks for null before each call.
        this.listener = listener;
    }

}
