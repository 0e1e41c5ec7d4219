/*
 * Runs the library setup once as the app process starts, with debug off.
 */
package com.talvovo.mylibrary;

import android.app.Application;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitHelper.init(this, false);
    }
}
