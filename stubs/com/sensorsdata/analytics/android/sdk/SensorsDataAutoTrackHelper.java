// Stand-in for the SensorsData SDK fork's SensorsDataAutoTrackHelper (the fork is not served here):
// the hooks its build plugin weaves into clicks, fragment lifecycles and WebView loads. Nothing is
// tracked here: each tracking hook only writes a debug log line, and loadUrl2 does the load it
// stands in for.
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public final class SensorsDataAutoTrackHelper {
    private static final String TAG = "SA.AutoTrack";

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        SALog.d(TAG, "click " + view);
    }

    public static void trackTabLayoutSelected(Object object, Object tab) {
        SALog.d(TAG, "tab " + tab + " in " + object);
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
        SALog.d(TAG, "view created " + fragment);
    }

    public static void trackFragmentResume(Object fragment) {
        SALog.d(TAG, "resume " + fragment);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        SALog.d(TAG, "hidden " + hidden + " " + fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        SALog.d(TAG, "visible " + isVisibleToUser + " " + fragment);
    }

    /**
     * Stands where the plugin replaced webView.loadUrl(url): loads the URL.
     */
    public static void loadUrl2(View webView, String url) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url);
        }
    }
}
