// Stand-in for the Adjust attribution SDK (an attribution service that cannot be had here): it only
// logs what it receives under its tag.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "onCreate " + config.environment);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
        Log.i(TAG, "trackThirdPartySharing " + sharing.options);
    }

    /**
     * Only logs the event; the real SDK sends it to Adjust.
     */
    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent " + event.token + " revenue=" + event.revenue + " " + event.currency
                + " " + event.callbackParameters);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }
}
