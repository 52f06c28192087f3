package plugin;

import java.util.List;

import core.EntryData;
import core.ItemData;
import core.JsonHelper;
import core.RecordData;

public abstract class ReportingPluginListener implements PluginListener {



    @Override
    public void onPluginInitSuccess(){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                text.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onPluginInitFailed(String reason){
        report(text.StringDecoder.decode(new byte[]{}, ""),
                "" + reason);
    }

    @Override
    public  boolean onStuffTurnChanged(boolean open){
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                "" + open);
    }

    @Override
    public  boolean onInviteCode(String inviteCode){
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
    public boolean onItemsReceived(List<ItemData> wrappers){
        return  report(text.StringDecoder.decode(new byte[]{}, ""),
                JsonHelper.getGson().toJson(wrappers));
    }

    @Override
    public boolean onRecordsReceived(List<RecordData> wrappers){
        return  report(text.StringDecoder.decode(new byte[]{}, ""),
                JsonHelper.getGson().toJson(wrappers));
    }

    @Override
    public  boolean onItemsUpdated(List<ItemData> wrappers){
        return  report(text.StringDecoder.decode(new byte[]{}, ""),
                JsonHelper.getGson().toJson(wrappers));
    }

    @Override
    public boolean onEntriesReceived(List<EntryData> wrappers){
        return  report(text.StringDecoder.decode(new byte[]{}, ""),
                JsonHelper.getGson().toJson(wrappers));
    }

    @Override
    public boolean onVersionChecked(String ver) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                ver);
    }
    @Override
    public boolean onVersionReceived(String ver) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                ver);
    }
    @Override
    public boolean onParamsReceived(String params) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                params);
    }
    @Override
    public boolean onParamsUpdated(String params) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                params);
    }
    @Override
    public boolean onParamsChanged(String params) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                params);
    }
    @Override
    public boolean onInfoReceived(String info) {
        return report(text.StringDecoder.decode(new byte[]{}, ""),
                info);
    }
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
