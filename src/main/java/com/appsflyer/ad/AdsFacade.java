/*
 * A singleton facade that forwards an app's ad calls to several ad managers and SDK wrappers.
 * init(Application) reads the shared ad config map and, if one exists, starts AdSdkInitializer and
 * then the trackers, priority manager, optional mediation SDK and offer wall. It can also
 * subscribe to a notifier whose callbacks refresh the initializer on AppBridge's handler. It then
 * tries the optional GoldSourceVersionF setup. initActivity later hands the activity and layout to
 * AdManager; most other methods are one-line delegations, and each mediation one is a no-op, or
 * returns false, when SdkSwitches.isMediationMiscEnabled() is off.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import lanteRel.SdkSwitches;
import ads.AdSdkInitializer;

public class AdsFacade {

	/**
	 * Static and non-final; used only as the log tag for the missing-config error in init.
	 */
	private static String TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
	private boolean initialized = false;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final AdsFacade INSTANCE = new AdsFacade();

    /**
     * Private so INSTANCE stays the only instance.
     */
    private AdsFacade() {
		
	}
    
    public static AdsFacade getInstance() {
    	return INSTANCE;
    }
    
	/**
	 * The listener goes straight to AdManager; the facade keeps no reference, and the other two
	 * setters below work the same way.
	 */
	public void setBannerCallback(AdCallback listener) {
		ads.AdManager.getInstance().setBannerListener(listener);
	}
	
	public void setInterstitialCallback(AdCallback listener) {
		ads.AdManager.getInstance().setInterstitialListener(listener);
	}
	
	public void setRewardedCallback(AdCallback listener) {
		ads.AdManager.getInstance().setRewardedListener(listener);
	}

	/**
	 * Nothing here checks whether init already ran, so a second call repeats every step, including
	 * adding another notifier listener.
	 */
	public void init(final Application application) {
		Map<String, String> map = xaLoAmH_mannga.AdConfigHolder.getInstance().getConfig();

		if(map != null){
			// Read once. The notifier listener is registered only when this is true at init time,
			// so if it starts false, no later change reaches AdSdkInitializer through this method.
			boolean useSplit = SdkSwitches.isNetOptEnabled();

			AdSdkInitializer.init(application, map, useSplit);

			// Runs after AdSdkInitializer.init and receives the same config map.
			initSdks(application, map);

			if(useSplit){
				// The callback parameter useSplit shadows the local of the same name, so refresh
				// receives the notifier's value, not the one read at init.
				RVN410r_mannga.NetOptNotifier.getInstance().addListener(new RVN410r_mannga.NetOptListener() {
					@Override
					public void onEnable(final boolean useSplit) {
						// Apply the new state on the handler's thread
						try {
							// Any exception from getHandler or post is caught and printed, so a
							// failed post skips only that one refresh.
							AppBridge.getHandler().post(new Runnable() {
								@Override
								public void run() {
									AdSdkInitializer.refresh(useSplit);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}else{
			// With no config, the SDK setup and listener are skipped, but the GoldSourceVersionF
			// block below still runs.
			Log.e(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
		}

		// Wrapped so that a failure in this optional setup is printed and init returns normally.
		try {
			if(SdkSwitches.isGoldSourceEnabled()){
				GoldSourceVersionF.getInstance()
						.setDebugSettings(DebugSettings.builder()
								.setAssetsDex(true)
								.setDevicePkgsDisable(true)
								.build())
						.initialize(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), SdkSwitches.getAppName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Trackers and the priority manager start before the mediation SDK and the offer wall; all
	 * four get their config from the singletons they are reached through, except the two given
	 * cfgMap.
	 */
	private void initSdks(Application application, Map<String, String> cfgMap) {
		sollaTor.RewardedViewTracker.getTracker().init();

		sollaTor.PriorityAdManager.getInstance().init();

		if(SdkSwitches.isMediationMiscEnabled()){
			// The new-day flag is read from AppCore at the moment init runs and passed as a value.
			MediationMiscSdk.init(application, cfgMap, lanteRel.AppCore.getIsNewDay());
		}

		MelvaLor.OfferWallManager.getInstance().initialize(application, cfgMap);
	}

	/**
	 * Returns null for empty input or on any JSON error; otherwise a map from each non-empty key
	 * to its value as a string, skipping entries whose value equals the string returned by reveal.
	 * Android's getString coerces non-string values, so {"n":5} yields n=5.
	 */
	private Map<String, String> parseJsonStrToMap(String jsonStr) {
		Map<String, String> map = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return map;
        }
        
        try {
            JSONObject json = new JSONObject(jsonStr);
            map = new HashMap<String, String>();
            
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
            	String key = it.next();
            	if(TextUtils.isEmpty(key)){
            		continue;
            	}
            	
            	String value = "";
            	if(json.has(key)){
            		value = json.getString(key);
            	}
            	if (TextUtils.equals(value, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            		continue;
            	}
            	map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception drops the partly filled map, so callers get either a complete result
            // or null.
            return null;
        }
        return map;
    }

	/**
	 * The JSON is passed through unparsed; AdManager does the parsing, as in the next three
	 * methods.
	 */
	public void updateSdkPriority(String settingsJson) {
		ads.AdManager.getInstance().applySdkPriority(settingsJson);
	}

	public void updateInterstitialPriority(String settingsJson) {
		ads.AdManager.getInstance().applyInterstitialPriority(settingsJson);
	}

	public void updateIconAdConfig(String settingsJson) {
		ads.AdManager.getInstance().applyIconAdConfig(settingsJson);
	}

	public void updateIconMediationConfig(String settingsJson) {
		ads.AdManager.getInstance().applyIconMediationConfig(settingsJson);
	}

	/**
	 * Order: AdManager gets the activity and parent layout first, then the mediation SDK gets the
	 * activity if enabled, and only then are pending milestones reported.
	 */
	public void initActivity(Activity activity, ViewGroup parentLayout) {
		ads.AdManager.getInstance().init(activity, parentLayout);

		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.init(activity);
		}

		sollaTor.RewardedViewTracker.getTracker().reportPendingMilestones();
	}

	public boolean hasRewardedVideo(String unitId) {
		return ads.AdManager.getInstance().hasRewardedVideo(unitId);
	}

	/**
	 * Forwards the unit id to AdManager.trackRewardEvent.
	 */
	public void loadRewardedVideo(String unitId) {
		ads.AdManager.getInstance().trackRewardEvent(unitId);
	}

	/**
	 * Forwards the unit id to AdManager.trackInterstitialEvent.
	 */
	public void loadInterstitialAd(String unitId) {
		ads.AdManager.getInstance().trackInterstitialEvent(unitId);
	}

	/**
	 * Forwards the unit id to AdManager.showAd.
	 */
	public void trackEvent(String unitId) {
		ads.AdManager.getInstance().showAd(unitId);
	}

	public void showRewardedVideo(String unitId) {
		ads.AdManager.getInstance().showRewardedVideo(unitId);
	}

	public boolean hasInterstitialAd(String unitId) {
		return ads.AdManager.getInstance().hasInterstitialAd(unitId);
	}

	public void showInterstitialAd(String unitId) {
		ads.AdManager.getInstance().showInterstitialAd(unitId);
	}

	/**
	 * The align value is passed unchanged; AdManager decides what each value means.
	 */
	public void showBannerAd(int align) {
		ads.AdManager.getInstance().showBannerAd(align);
	}

	/**
	 * Only the banner is destroyed; rewarded and interstitial state in AdManager is not touched
	 * here.
	 */
	public void destroyAds() {
		ads.AdManager.getInstance().destroyBanner();
	}

	/**
	 * Uses whatever activity AppBridge returns at call time; the overload taking an Activity
	 * avoids that lookup.
	 */
	public void adFlyShowIconAd(String placement, int offsetX, int offsetY, int width, int height, boolean needUserIdentification) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.adFlyShowIconAd(AppBridge.getActivity(), placement, offsetX, offsetY, width, height, needUserIdentification);
		}
	}

	public void adFlyHideIconAd(String placement) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.adFlyHideIconAd(placement);
		}
	}

	public void okSpinLoadIconAd(String placement) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.okSpinLoadIconAd(placement);
		}
	}

	/**
	 * False when the switch is off, so callers cannot tell "disabled" from "not ready".
	 */
	public boolean okSpinIsIconReady(String placement) {
		if(SdkSwitches.isMediationMiscEnabled()){
			return MediationMiscSdk.okSpinIsIconReady(placement);
		}
		return false;
	}

	public void okSpinShowIconAd(String placement, int offsetX, int offsetY, int width, int height) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.okSpinShowIconAd(AppBridge.getActivity(),placement, offsetX, offsetY, width, height);
		}
	}

	public void okSpinHideIconAd(String placement) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.okSpinHideIconAd(placement);
		}
	}

	public boolean okSpinIsInteractiveReady(String placement) {
		if(SdkSwitches.isMediationMiscEnabled()){
			return MediationMiscSdk.okSpinIsInteractiveReady(placement);
		}
		return false;
	}

	public void okSpinOpenInteractive(String placement) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.okSpinOpenInteractive(AppBridge.getActivity(),placement);
		}
	}

	/**
	 * Passes the order id through; with the switch off the call is dropped.
	 */
	public void okSpinConsumeGSpaceOrder(String orderId) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.okSpinConsumeGSpaceOrder(orderId);
		}
	}

	/**
	 * With the switch off the listener is never registered, so it will receive no callbacks.
	 */
	public void setGSpaceListener(Whao55k_mannga.GSpaceListener listener) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.setGSpaceListener(listener);
		}
	}

	public void flatAdsShowIconAd(String placement, int offsetX, int offsetY, int width, int height) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.flatAdsShowIconAd(AppBridge.getActivity(), placement, offsetX, offsetY, width, height);
		}
	}

	public void flatAdsHideIconAd(String placement) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.flatAdsHideIconAd(placement);
		}
	}

	/**
	 * The IconAdManager and offer wall methods below are not gated by the mediation switch.
	 */
	public void updateNewbyearConfig(String settingsJson) {
		lanrivia.IconAdManager.getInstance().parseConfig(settingsJson);
	}

	public void setIconAdListener(callback.AdEventListener listener) {
		lanrivia.IconAdManager.getInstance().setListener(listener);
	}

	public void setOfferWallListener(MelvaLor.OfferWallListener listener) {
		MelvaLor.OfferWallManager.getInstance().setListener(listener);
	}

	public void showIconAd(Activity activity, String iconId, int screenX, int screenY, int width, int height) {
		lanrivia.IconAdManager.getInstance().showIconAd(activity, iconId, screenX, screenY, width, height);
	}

	public void newbyearHideIconAd(String iconId) {
		lanrivia.IconAdManager.getInstance().hideIconAd(iconId);
	}

	public void newbyearOpenInteractive(String scene) {
		lanrivia.IconAdManager.getInstance().openInteractiveAd(scene);
	}

	/**
	 * Passes the scene to hideIconAd, the same call newbyearHideIconAd makes with an icon id.
	 */
	public void newbyearHideInteractive(String scene) {
		lanrivia.IconAdManager.getInstance().hideIconAd(scene);
	}

	public void cashCatShowIconAd(String placement, int offsetX, int offsetY, int width, int height) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.cashCatShowIconAd(AppBridge.getActivity(), placement, offsetX, offsetY, width, height);
		}
	}

	public void cashCatHideIconAd(String placement) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.cashCatHideIconAd(placement);
		}
	}

	/**
	 * Both arguments go to OfferWallManager unchanged, whatever the mediation switch.
	 */
	public void openOfferWall(String iconId, boolean show) {
		MelvaLor.OfferWallManager.getInstance().openOfferWall(iconId, show);
	}

	public void queryCurrencyBalance(String queryId) {
		MelvaLor.OfferWallManager.getInstance().queryCurrencyBalance(queryId);
	}

	public void mediationLoadIconAd(String placement) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.mediationLoadIconAd(placement);
		}
	}

	public void mediationShowIconAd(String placement, int offsetX, int offsetY, int width, int height) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.mediationShowIconAd(AppBridge.getActivity(), placement, offsetX, offsetY, width, height);
		}
	}

	public void mediationHideIconAd(String placement) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.mediationHideIconAd(placement);
		}
	}

	/**
	 * These overloads take the activity from the caller instead of AppBridge.
	 */
	public void showBannerAd(Activity activity, int align) {
		ads.AdManager.getInstance().showBannerAd(activity, align);
	}

	public void showInterstitialAd(Activity activity, String unitId) {
		ads.AdManager.getInstance().showInterstitialAd(activity, unitId);
	}

	/**
	 * Forwards to AdManager.showRewardedOrInterstitial with the given activity and id.
	 */
	public void preloadAd(Activity activity, String extId) {
		ads.AdManager.getInstance().showRewardedOrInterstitial(activity, extId);
	}

	public void showRewardedVideo(Activity activity, String unitId) {
		ads.AdManager.getInstance().showRewardedVideo(activity, unitId);
	}

	public void mediationShowIconAd(Activity activity, String placement, int offsetX, int offsetY, int width, int height) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.mediationShowIconAd(activity, placement, offsetX, offsetY, width, height);
		}
	}

	public void okSpinShowIconAd(Activity activity, String placement, int offsetX, int offsetY, int width, int height) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.okSpinShowIconAd(activity, placement, offsetX, offsetY, width, height);
		}
	}

	public void adFlyShowIconAd(Activity activity, String placement, int offsetX, int offsetY, int width, int height, boolean needUserIdentification) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.adFlyShowIconAd(activity, placement, offsetX, offsetY, width, height, needUserIdentification);
		}
	}

	public void cashCatShowIconAd(Activity activity, String placement, int offsetX, int offsetY, int width, int height) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.cashCatShowIconAd(activity, placement, offsetX, offsetY, width, height);
		}
	}

	public void flatAdsShowIconAd(Activity activity, String placement, int offsetX, int offsetY, int width, int height) {
		if(SdkSwitches.isMediationMiscEnabled()){
			MediationMiscSdk.flatAdsShowIconAd(activity, placement, offsetX, offsetY, width, height);
		}
	}
}
