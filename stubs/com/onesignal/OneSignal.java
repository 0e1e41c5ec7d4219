// Stand-in for the OneSignal push SDK (a push service that cannot be had here): it logs what it
// receives, and its permission request answers whether the app holds POST_NOTIFICATIONS.
package com.onesignal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import kotlin.coroutines.Continuation;

public class OneSignal {
    private static final String TAG = "OneSignal";
    private static Context context;

    public static boolean isInitialized() {
        return context != null;
    }

    public static void initWithContext(Context appContext, String appId) {
        Log.i(TAG, "initWithContext " + appId);
        context = appContext.getApplicationContext();
    }

    public static Notifications getNotifications() {
        return new Notifications();
    }

    public static class Notifications {
        public Object requestPermission(boolean fallbackToSettings, Continuation<? super Boolean> continuation) {
            // Never prompts as OneSignal does; it answers only the current grant.
            boolean granted = context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
            Log.i(TAG, "requestPermission " + fallbackToSettings + " granted=" + granted);
            continuation.resumeWith(granted);
            return granted;
        }
    }
}
