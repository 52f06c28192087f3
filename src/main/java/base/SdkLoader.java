package base;

import android.app.Application;

import com.android.game.BuildConfig;

import common.CrashReporter;
import lanteRel.AdjustTracker;
import referrer.InstallReferrerHelper;

/** Starts the SDKs of the app in the main process; the argument is the attribution app token. */
public class SdkLoader {
    public static void init(Application application, String appToken) {
        report.AppContext.init(application);
        RenraBex.AppHelper.init(application);
        RenraBex.ContextHolder.init(application);
        CrashReporter.init(application, BuildConfig.CHANNEL);
        AdjustTracker.init(application, appToken);
        InstallReferrerHelper.getInstance().init(application);
        lorviVel.AnalyticsReporter.getInstance().init();
        draraRex.FacebookRevenueReporter.getInstance().init();
        // the ads, with the ad configuration the host handed to xaLoAmH_mannga.AdConfigHolder
        com.appsflyer.ad.AdsFacade.getInstance().init(application);
        com.appsflyer.ad.ctrl.admob.AdmobAppOpenAdManager.getInstance()
                .init(application, xaLoAmH_mannga.AdConfigHolder.getInstance().getConfig());
    }
}
