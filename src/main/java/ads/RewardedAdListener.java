/*
 * Callbacks a rewarded ad reports on show, click, close and completion, passing itself.
 */
package ads;

public interface RewardedAdListener {

    void onRewardedAdShowed(RewardedAd ad);

    void onRewardedAdClick(RewardedAd ad);

    void onRewardedAdClosed(RewardedAd ad);

    void onRewardedAdCompleted(RewardedAd ad);
}
