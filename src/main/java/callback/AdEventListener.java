/*
 * Four ad stages, each reported with one JSON string.
 */
package callback;

/**
 * icon/互动广告事件，参数是事件的JSON
 */
public interface AdEventListener {
    void onAdShow(String data);

    void onAdClick(String data);

    void onAdReward(String data);

    void onAdClose(String data);
}
