package com.talvovo.mylibrary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the library's settings in SharedPreferences, so they last across starts: the web URL that
 * Remote Config handed to the splash screen.
 */
public class SPManager {
    /**
     * Created eagerly. init must run with a Context before either accessor is called, or
     * mPreferences is still null.
     */
    private static final SPManager INSTANCE = new SPManager();
    private static final String KEY_IF_BAD_URL = "ifBadUrl";
    private SharedPreferences mPreferences;

    private SPManager() {
    }

    public static SPManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPreferences = context.getSharedPreferences("sp_manager", Context.MODE_PRIVATE);
    }

    public void setIfBadUrl(String url) {
        // apply writes to disk in the background, but a following getIfBadUrl already returns the
        // new value.
        mPreferences.edit().putString(KEY_IF_BAD_URL, url).apply();
    }

    /**
     * The kept URL, or an empty string when none is kept.
     */
    public String getIfBadUrl() {
        return mPreferences.getString(KEY_IF_BAD_URL, "");
    }
}
