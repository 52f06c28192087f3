/*
 * Singleton that connects an ad SDK facade's callbacks to AdPluginManager, so that ad events reach
 * the plugin side as strings. init takes the Application and registers a net-opt status listener,
 * but only when that switch is on. initAds needs an Activity and a root view. It first binds the
 * facade to them, then sets a revenue callback that sends each revenue string to three reporters,
 * then installs listeners for rewarded, interstitial, banner, icon, g-space and offer-wall events.
 * Load and load-failure events are ignored, as are reward events for interstitial and banner ads.
 */
package PelviVel;

import CyvoRio.AdPluginManager;

import RVN410r_mannga.NetOptNotifier;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import ads.AdSdkInitializer;
import com.appsflyer.ad.AdCallback;
import com.appsflyer.ad.AdsFacade;
import com.appsflyer.ad.AdRevenueCallback;

import lanteRel.SdkSwitches;

public class AdManager {

    /**
     * Built eagerly, and the private constructor stops outside code from making more, so every
     * caller shares this one instance and its listener setup.
     */
    private static final AdManager INSTANCE = new AdManager();

    public static final AdManager getInstance() {
        return INSTANCE;
    }

    private AdManager() {

    }

    /**
     * When the net-opt switch is off, nothing is registered here, so the plugin never receives
     * net-opt status.
     */
    public void init(Application app) {
        //forward network optimization status
        if (SdkSwitches.isNetOptEnabled()) {
            NetOptNotifier.getInstance()
                    .addListener(new RVN410r_mannga.NetOptListener() {
                        @Override
                        public void onEnable(boolean enable) {
                            // Both branches produce a status string through HiddenText, and the
                            // plugin receives the one chosen by the enable flag.
                            String netopt = enable ? eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
                                    : eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                            AdPluginManager.getInstance()
                                    .onNetOptStatus(netopt);
                        }
                    });
        }
    }

    /**
     * The facade is bound to the activity and root view before any callback is set, so the
     * listeners below attach to a facade that is already set up for that activity.
     */
    public void initAds(Activity activity, ViewGroup root) {
        //Ads sdk
        AdsFacade.getInstance().initActivity(activity, root);
        //service info
        AdSdkInitializer.setCallback(new AdRevenueCallback() {
            @Override
            public void onAdRevenue(String info) {
                AdPluginManager.getInstance().onString5(info);

                lorviVel.AnalyticsReporter.getInstance()
                        .recordValue(info);

                draraRex.FacebookRevenueReporter.getInstance()
                        .logRevenue(info);
            }
        });
        // The rewarded, interstitial and banner registrations share one try. An exception in one
        // skips the registrations after it, but it is only printed, so the icon, g-space and
        // offer-wall setup below still runs.
        try {
            //video listener
            AdsFacade.getInstance().setRewardedCallback(new AdCallback() {
                @Override
                public void onAdLoaded(String msg) {
                }

                @Override
                public void onAdLoadFailure(String msg) {
                }

                @Override
                public void onAdShown(String msg) {
                    // A rewarded video being shown is recorded by the tracker before the plugin is
                    // told that playback started.
                    sollaTor.RewardedViewTracker.getTracker().onRewardedVideoShown();
                    AdPluginManager.getInstance()
                            .onRewardedVideoAdPlayStart(msg);
                }

                @Override
                public void onAdClicked(String msg) {
                    AdPluginManager.getInstance()
                            .onRewardedVideoAdPlayClicked(msg);
                }

                @Override
                public void onAdRewarded(String msg) {
                    AdPluginManager.getInstance()
                            .onReward(msg);
                }

                @Override
                public void onAdClosed(String msg) {
                    AdPluginManager.getInstance()
                            .onRewardedVideoAdClosed(msg);
                }
            });

            //interstitial listener
            AdsFacade.getInstance().setInterstitialCallback(new AdCallback() {
                @Override
                public void onAdLoaded(String msg) {

                }

                @Override
                public void onAdLoadFailure(String msg) {

                }

                @Override
                public void onAdShown(String msg) {
                    AdPluginManager.getInstance()
                            .onInterstitialAdShow(msg);
                }

                @Override
                public void onAdClicked(String msg) {
                    AdPluginManager.getInstance()
                            .onInterstitialAdClicked(msg);
                }

                @Override
                public void onAdClosed(String msg) {
                    AdPluginManager.getInstance()
                            .onInterstitialAdClose(msg);
                }

                @Override
                public void onAdRewarded(String msg) {

                }
            });

            //banner listener
            AdsFacade.getInstance().setBannerCallback(new AdCallback() {
                @Override
                public void onAdLoaded(String msg) {

                }

                @Override
                public void onAdLoadFailure(String msg) {

                }

                @Override
                public void onAdShown(String msg) {
                    AdPluginManager.getInstance()
                            .onBannerShow(msg);
                }

                @Override
                public void onAdClicked(String msg) {
                    AdPluginManager.getInstance()
                            .onBannerClicked(msg);
                }

                @Override
                public void onAdClosed(String msg) {
                    AdPluginManager.getInstance()
                            .onBannerClose(msg);
                }

                @Override
                public void onAdRewarded(String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        //set listener, every event is forwarded the same way
        AdsFacade.getInstance()
                .setIconAdListener(new callback.AdEventListener() {
                    @Override
                    public void onAdShow(String type) {
                        AdPluginManager.getInstance().onNewbyearAd(type);
                    }

                    @Override
                    public void onAdClick(String type) {
                        AdPluginManager.getInstance().onNewbyearAd(type);
                    }

                    @Override
                    public void onAdReward(String type) {
                        AdPluginManager.getInstance().onNewbyearAd(type);
                    }

                    @Override
                    public void onAdClose(String type) {
                        AdPluginManager.getInstance().onNewbyearAd(type);
                    }
                });

        //g-space order callback
        AdsFacade.getInstance().setGSpaceListener(new Whao55k_mannga.GSpaceListener() {
            @Override
            public void onGSpaceOrder(String data) {
                AdPluginManager.getInstance().onGetGSpaceOrder(data);
            }
        });

        // The success and failure callbacks carry different data, so the code sends them to
        // different plugin methods: success data goes to onOfferWallAd and failure data goes to
        // onCurrencyBalance.
        AdsFacade.getInstance().setOfferWallListener(new MelvaLor.OfferWallListener() {
            @Override
            public void onSuccess(String data) {
                //offer wall ad
                AdPluginManager.getInstance().onOfferWallAd(data);
            }

            @Override
            public void onFailure(String data) {
                //currency balance
                AdPluginManager.getInstance().onCurrencyBalance(data);

            }
        });
    }

}
