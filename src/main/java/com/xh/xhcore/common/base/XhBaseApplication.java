/*
 * Keeps process-wide statics for the app, installs its config and scales display density when the
 * config asks for it. attachBaseContext fills the statics before onCreate runs. onCreate then
 * hands the config from getAppConfig to XHAppConfigProxy and, when that config has a density
 * builder, applies it to the application and to each activity as it is created. Each application
 * of density stores the returned ratio in TextViewAdaptationUtil, so the latest one wins.
 */
package com.xh.xhcore.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.xh.xhcore.common.adaptation.TextViewAdaptationUtil;
import com.xh.xhcore.common.config.BaseXHAppConfig;
import com.xh.xhcore.common.config.DensityConfigBuilder;
import com.xh.xhcore.common.config.XHAppConfigProxy;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;

/**
 * The application base: holds the process-wide context and main-thread handler, installs the app's
 * {@link BaseXHAppConfig} and applies its density adaptation to the application and every activity.
 */
public class XhBaseApplication extends Application {

    public static Context mContext;
    public static final Handler mMainHandler = new Handler(Looper.getMainLooper());
    public static String sPackageName;

    private static XhBaseApplication sApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // These are set in attachBaseContext rather than onCreate, so code that runs before
        // onCreate, such as content providers, already finds them.
        sApplication = this;
        mContext = this;
        sPackageName = base.getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The proxy has to be initialised before its density builder is read just below.
        XHAppConfigProxy.getInstance().init(getAppConfig());
        final DensityConfigBuilder density = XHAppConfigProxy.getInstance().getDensityConfigBuilder();
        // Without a density builder nothing is scaled, and the ratio stays at its default of 1.
        if (density != null) {
            applyDensity(this, density);
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Each new activity gets the same density, applied to its own resources'
                    // metrics.
                    applyDensity(activity, density);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    private static void applyDensity(Context context, DensityConfigBuilder density) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The context's font scale goes in alongside its metrics; the returned ratio is what text
        // measuring scales by.
        float ratio = density.apply(metrics, context.getResources().getConfiguration().fontScale);
        TextViewAdaptationUtil.setAdaptationRadio(ratio);
    }

    /** The app's settings for the base library; subclasses return their own. */
    protected BaseXHAppConfig getAppConfig() {
        return new BaseXHAppConfig();
    }

    public static XhBaseApplication getXhBaseApplication() {
        return sApplication;
    }

    /** The logged-in user's id as text, "0" when nobody is logged in. */
    public static String getXHUserId() {
        // Before attachBaseContext, mContext is null and the id is "0".
        CPVDUser user = mContext == null ? null : CPVDUserData.getUser(mContext);
        return user == null ? "0" : String.valueOf(user.getUserId());
    }
}
