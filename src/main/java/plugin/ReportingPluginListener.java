/*
 * Turns each PluginCallback event into one call to the abstract report method, as an event type
 * plus a string payload, so a subclass only has to implement report to receive every plugin event.
 * Booleans and failure reasons become text through string concatenation. Order and purchase lists
 * are serialised to JSON with the shared Gson instance, and plain strings pass through unchanged.
 * Boolean callbacks return whatever report returns, void ones discard it, and the banner events do
 * not forward their position.
 */
package plugin;

import java.util.List;

import CyvoRio.PluginCallback;
import common.PurchaseInfo;
import app.OrderInfo;
import util.GsonHolder;

/**
 * Subclasses decide where events go and what a true or false result from report means to the
 * plugin.
 */
public abstract class ReportingPluginListener implements PluginCallback {



    @Override
    public void onPluginInitSuccess(){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                text.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onPluginInitFailed(String reason){
        // Concatenating with a string turns a null reason into the text "null", so report never
        // gets a null payload here.
        report(text.StringDecoder.decode(new byte[]{}, ""),
                "" + reason);
    }

    @Override
    public  boolean onStuffTurnChanged(boolean open){
        // open arrives as the text "true" or "false".
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                "" + open);
    }

    @Override
    public  boolean onInviteCode(String inviteCode){
        // The invite code is forwarded as given, so a null stays null.
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                inviteCode);
    }

    @Override
    public void onRewardedVideoAdPlayStart(String pos){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                pos);
    }
    @Override
    public void onRewardedVideoAdPlayClicked(String pos){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                pos);
    }
    @Override
    public void onReward(String pos){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                pos);
    }
    @Override
    public void onRewardedVideoAdClosed(String pos){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                pos);
    }

    @Override
    public  void onInterstitialAdShow(String pos){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                pos);
    }

    @Override
    public  void onInterstitialAdClicked(String pos){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                pos);
    }

    @Override
    public  void onInterstitialAdClose(String pos){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                pos);
    }

    /**
     * pos is ignored here and in the two banner events below; each sends the same fixed payload
     * whatever the position.
     */
    @Override
    public void onBannerShow(String pos){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                "");
    }

    @Override
    public void onBannerClicked(String pos){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                "");
    }

    @Override
    public void onBannerClose(String pos){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                "");
    }

    @Override
    public boolean onIapItemDetails(List<OrderInfo> wrappers){
        // Gson writes the list as a JSON array, so two orders become "[{...},{...}]"; a null list
        // becomes the text "null".
        return  report(text.StringDecoder.decode(new byte[]{}, ""),
                GsonHolder.getGson().toJson(wrappers));
    }

    @Override
    public boolean onIapUnconsumedItemUpdated(List<PurchaseInfo> wrappers){
        return  report(text.StringDecoder.decode(new byte[]{}, ""),
                GsonHolder.getGson().toJson(wrappers));
    }

    @Override
    public  boolean onSubscribeItemDetails(List<OrderInfo> wrappers){
        return  report(text.StringDecoder.decode(new byte[]{}, ""),
                GsonHolder.getGson().toJson(wrappers));
    }

    @Override
    public boolean onSubscribeUpdated(List<PurchaseInfo> wrappers){
        return  report(text.StringDecoder.decode(new byte[]{}, ""),
                GsonHolder.getGson().toJson(wrappers));
    }

    /**
     * The six onString callbacks forward their argument unchanged and differ only in the event
     * type they report.
     */
    @Override
    public boolean onString1(String ver) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                ver);
    }
    @Override
    public boolean onString2(String ver) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                ver);
    }
    @Override
    public boolean onString3(String params) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                params);
    }
    @Override
    public boolean onString4(String params) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                params);
    }
    @Override
    public boolean onString5(String params) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                params);
    }
    @Override
    public boolean onString6(String info) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                info);
    }
    /**
     * These data callbacks, down to the network status one, hand the raw string straight to report
     * with no parsing.
     */
    @Override
    public boolean onNewbyearAd(String data) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                data);
    }

    @Override
    public boolean onGetGSpaceOrder(String data) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                data);
    }

    @Override
    public boolean onOfferWallAd(String data) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                data);
    }

    @Override
    public boolean onCurrencyBalance(String data) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                data);
    }

    @Override
    public boolean onNetOptStatus(String data) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                data);
    }


    // Every callback ends here as an event type plus its payload.
    protected abstract boolean report(String type, String params);
}
