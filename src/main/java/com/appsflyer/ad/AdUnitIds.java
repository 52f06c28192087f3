/*
 * Holds eight string constants, each resolved once when the class loads by passing an empty byte
 * array and an empty string to HiddenText.reveal. Four are named for banner, interstitial, reward
 * and app-open ad unit ids, and four repeat those names with a NET_OPT prefix.
 */
package com.appsflyer.ad;

public class AdUnitIds {

    public static final String BANNER_AD_UNIT_ID_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String INTERSTITIAL_AD_UNIT_ID_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String REWARD_AD_UNIT_ID_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String APP_OPEN_AD_UNIT_ID_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

    public static final String NET_OPT_BANNER_AD_UNIT_ID_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String NET_OPT_INTERSTITIAL_AD_UNIT_ID_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String NET_OPT_REWARD_AD_UNIT_ID_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String NET_OPT_APP_OPEN_AD_UNIT_ID_KEY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

}
