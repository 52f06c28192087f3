package PelviVel;

import CyvoRio.lanteRel_2;

import RVN410r_mannga.teltaNia_2;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.appsflyer.ad.Whao55k_mannga_2;

import lanteRel.XoO967B_mannga_2;
import lanteRel.xaLoAmH_mannga_2;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static final AdManager getInstance() {
        return INSTANCE;
    }

    private AdManager() {

    }

    public void init(Application app) {
        //forward network optimization status
        if (XoO967B_mannga_2.XoO967B_mannga()) {
            teltaNia_2.SJniIzU_mannga()
                    .eir7jgU_mannga(new RVN410r_mannga.eir7jgU_mannga_2() {
                        @Override
                        public void onEnable(boolean enable) {
                            String netopt = enable ? eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "")
                                    : eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
                            lanteRel_2.UrOKem2_mannga()
                                    .onNetOptStatus(netopt);
                        }
                    });
        }
    }

    public void initAds(Activity activity, ViewGroup root) {
        //Ads sdk
        com.appsflyer.ad.lanteRel_2.PelroDor().eir7jgU_mannga(activity, root);
        //service info
        xaLoAmH_mannga_2.eir7jgU_mannga(new Whao55k_mannga_2() {
            @Override
            public void as4squx_mannga(String info) {
                lanteRel_2.UrOKem2_mannga().q43kRWw_mannga(info);

                lorviVel.eir7jgU_mannga_2.ZlKrD7W_mannga()
                        .as4squx_mannga(info);

                draraRex.eir7jgU_mannga_2.m9gKGaH_mannga()
                        .as4squx_mannga(info);
            }
        });
        try {
            //video listener
            com.appsflyer.ad.lanteRel_2.PelroDor().lanteRel(new XyJgnAH_mannga.eir7jgU_mannga_2() {
                @Override
                public void onAdLoaded(String msg) {
                }

                @Override
                public void sollaTor(String msg) {
                }

                @Override
                public void Whao55k_mannga(String msg) {
                    sollaTor.eir7jgU_mannga_2.AEsdUO7_mannga().Kg9HhZL_mannga();
                    lanteRel_2.UrOKem2_mannga()
                            .onRewardedVideoAdPlayStart(msg);
                }

                @Override
                public void onAdClicked(String msg) {
                    lanteRel_2.UrOKem2_mannga()
                            .onRewardedVideoAdPlayClicked(msg);
                }

                @Override
                public void onAdRewarded(String msg) {
                    lanteRel_2.UrOKem2_mannga()
                            .onReward(msg);
                }

                @Override
                public void onAdClosed(String msg) {
                    lanteRel_2.UrOKem2_mannga()
                            .onRewardedVideoAdClosed(msg);
                }
            });

            //interstitial listener
            com.appsflyer.ad.lanteRel_2.PelroDor().teltaNia(new XyJgnAH_mannga.eir7jgU_mannga_2() {
                @Override
                public void onAdLoaded(String msg) {

                }

                @Override
                public void sollaTor(String msg) {

                }

                @Override
                public void Whao55k_mannga(String msg) {
                    lanteRel_2.UrOKem2_mannga()
                            .onInterstitialAdShow(msg);
                }

                @Override
                public void onAdClicked(String msg) {
                    lanteRel_2.UrOKem2_mannga()
                            .onInterstitialAdClicked(msg);
                }

                @Override
                public void onAdClosed(String msg) {
                    lanteRel_2.UrOKem2_mannga()
                            .onInterstitialAdClose(msg);
                }

                @Override
                public void onAdRewarded(String msg) {

                }
            });

            //banner listener
            com.appsflyer.ad.lanteRel_2.PelroDor().eir7jgU_mannga(new XyJgnAH_mannga.eir7jgU_mannga_2() {
                @Override
                public void onAdLoaded(String msg) {

                }

                @Override
                public void sollaTor(String msg) {

                }

                @Override
                public void Whao55k_mannga(String msg) {
                    lanteRel_2.UrOKem2_mannga()
                            .onBannerShow(msg);
                }

                @Override
                public void onAdClicked(String msg) {
                    lanteRel_2.UrOKem2_mannga()
                            .onBannerClicked(msg);
                }

                @Override
                public void onAdClosed(String msg) {
                    lanteRel_2.UrOKem2_mannga()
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
        com.appsflyer.ad.lanteRel_2.PelroDor()
                .eir7jgU_mannga(new XoO967B_mannga.teltaNia_2() {
                    @Override
                    public void PelroDor(String type) {
                        lanteRel_2.UrOKem2_mannga().onNewbyearAd(type);
                    }

                    @Override
                    public void c6I45fk_mannga(String type) {
                        lanteRel_2.UrOKem2_mannga().onNewbyearAd(type);
                    }

                    @Override
                    public void kKzIC05_mannga(String type) {
                        lanteRel_2.UrOKem2_mannga().onNewbyearAd(type);
                    }

                    @Override
                    public void E0b43Px_mannga(String type) {
                        lanteRel_2.UrOKem2_mannga().onNewbyearAd(type);
                    }
                });

        //g-space order callback
        com.appsflyer.ad.lanteRel_2.PelroDor().setGSpaceListener(new Whao55k_mannga.eir7jgU_mannga_2() {
            @Override
            public void LanvoTra(String data) {
                lanteRel_2.UrOKem2_mannga().onGetGSpaceOrder(data);
            }
        });

        com.appsflyer.ad.lanteRel_2.PelroDor().eir7jgU_mannga(new MelvaLor.lanteRel_2() {
            @Override
            public void m9ohhzV_mannga(String data) {
                //offer wall ad
                lanteRel_2.UrOKem2_mannga().onOfferWallAd(data);
            }

            @Override
            public void R4AxHIY_mannga(String data) {
                //currency balance
                lanteRel_2.UrOKem2_mannga().onCurrencyBalance(data);

            }
        });
    }

}
