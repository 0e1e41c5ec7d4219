/*
 * Starts the library's shared services from the Application, in a fixed order: SPManager first,
 * then the push hook, then Analysis. It also offers a connectivity check.
 */
package com.talvovo.mylibrary;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

public class AppInitHelper {
    public static void init(Application context, boolean isDebug) {
        SPManager.getInstance().init(context);
        initPush(context);
        Analysis.init(context);
    }

    public static boolean isNetConnection(Context c) {
        ConnectivityManager connectivity = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network; otherwise it reports whether the active
        // one is available.
        if (connectivity.getActiveNetworkInfo() != null) {
            return connectivity.getActiveNetworkInfo().isAvailable();
        } else {
            return false;
        }
    }

    private static void initPush(Context context) {
    }
}
