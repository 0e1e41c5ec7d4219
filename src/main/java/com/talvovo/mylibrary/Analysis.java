/*
 * Sends app events to three analytics services (AppsFlyer, Adjust and Firebase Analytics) after a
 * one-time setup. init must run first. It starts AppsFlyer with a logging conversion listener,
 * fills the shared static map from event names to Adjust tokens, starts Adjust, and stores the
 * Firebase instance that analysis later reads. analysis looks up the Adjust token by the
 * lowercased event name and attaches revenue for recharge events. It then forwards the event to
 * the services, and catches any exception so a bad event is only logged.
 */
package com.talvovo.mylibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class Analysis {
    /**
     * Set only in init; analysis dereferences it, so a call before init ends in a
     * NullPointerException that analysis's catch block only logs.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Keys are event names as analysis looks them up after lowercasing; values are Adjust event
     * tokens. The map is public, static and mutable, and initAdjust fills it.
     */
    public static final Map<String, String> nameCodeMap = new HashMap<>();

    /**
     * AppsFlyer starts first, then Adjust, then the Firebase instance is stored; analysis needs
     * all three.
     */
    public static void init(Application application) {
        initAppsFlyer(application);
        initAdjust(application);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(application);
    }

    private static void initAdjust(Application application) {
        // Lookups made before this runs find no entry and fall back to analysis's default token.
        nameCodeMap.put("dailyreward", "");//每日奖励
        nameCodeMap.put("entergame", "");//进入游戏
        nameCodeMap.put("firstopenapp", "");//首次打开app
        nameCodeMap.put("firstrecharge", "");//首次充值
        nameCodeMap.put("login", "");//登录
        nameCodeMap.put("logout", "");//退出登录
        nameCodeMap.put("recharge", "");//充值
        nameCodeMap.put("rechargeclick", "");//充值(点击)
        nameCodeMap.put("register", "");//注册
        nameCodeMap.put("registerclick", "");//注册(点击)
        nameCodeMap.put("vipreward", "");//vip奖励
        nameCodeMap.put("withdrawclick", "");//提现(点击)
        nameCodeMap.put("withdrawordersuccess", "");//提现订单成功
        nameCodeMap.put("Activate", "");
        nameCodeMap.put("Updated", "");
        nameCodeMap.put("Register", "");
        nameCodeMap.put("New_Purchase", "ADJUST_EVENT_TOKEN");
        nameCodeMap.put("First_Purchase", "");

        // Sends the google_dma consent options (eea 0, ad_personalization 1, ad_user_data 1)
        // before Adjust.onCreate.
        AdjustThirdPartySharing adjustThirdPartySharing = new AdjustThirdPartySharing(null);
        adjustThirdPartySharing.addGranularOption("google_dma", "eea", "0");
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", "1");
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", "1");
        Adjust.trackThirdPartySharing(adjustThirdPartySharing);

        AdjustConfig config = new AdjustConfig(application, "", AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(config);
        // On Q and later, the lifecycle callbacks below forward each activity resume and pause to
        // Adjust; on earlier versions none are registered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        }
        // Both listeners only log the event token, plus the message on failure; nothing is retried
        // or stored.
        config.setOnEventTrackingSucceededListener(eventSuccess -> {
            Log.e("VACK", "AdJust TrackingSucceeded: " + eventSuccess.eventToken);
        });
        config.setOnEventTrackingFailedListener(eventFailure -> {
            Log.e("VACK", "AdJust TrackingFail: " + eventFailure.eventToken + "  " + eventFailure.message);

        });
    }

    private static void initAppsFlyer(Application application) {
        Log.e("VACK", "initAppsFlyer: ");
        // Every callback only logs what it receives; attribution data is not kept anywhere.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("VACK", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("VACK", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d("VACK", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("VACK", "error onAttributionFailure : " + errorMessage);
            }
        };
        // The AppsFlyer dev key is read from the appsflyer_key string resource.
        AppsFlyerLib.getInstance().init(application.getString(R.string.appsflyer_key), conversionListener, application);
        AppsFlyerLib.getInstance().start(application.getApplicationContext(), "", new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.d("VACK", "Launch sent successfully, got 200 response code from server");
            }

            @Override
            public void onError(int i, String s) {
                Log.d("VACK", "Launch failed to be sent:\n" + "Error code: " + i + "\n" + "Error description: " + s);

            }
        });
    }

    /**
     * Sends one named event to every service; the parameters are read only for recharge-type
     * events, where a null map throws inside the try and is logged. An empty or null name returns
     * after the two log lines, before anything is sent.
     */
    public static void analysis(Context context, String event_name, Map<String, Object> parameters) {

        Log.e("VACK", "analysis: 1." + event_name);
        Log.e("VACK", "analysis: 2." + new Gson().toJson(parameters));
        try {
            if (TextUtils.isEmpty(event_name)) {
                return;
            }
            // Matching ignores case: "Recharge" and "RECHARGE" both look up "recharge".
            String token = nameCodeMap.getOrDefault(event_name.toLowerCase(), "");
            Log.e("VACK", "analysis: 3." + token);
            AdjustEvent adjustEvent = new AdjustEvent(token);
            // Revenue is added only for "firstrecharge" and "recharge". A failure in this block,
            // such as a non-numeric amount, jumps to the catch, so none of the later sends happen.
            if (TextUtils.equals("firstrecharge", event_name.toLowerCase()) || TextUtils.equals("recharge", event_name.toLowerCase())) {
                // Currency defaults to "VND"; a non-String value throws ClassCastException, which
                // the catch block logs.
                String currency = (String) parameters.getOrDefault("currency", "VND");
                // String.valueOf lets the amount be given as a number or as text. Each service
                // gets amount × 1000: 50 becomes 50000.0, and 12.5 becomes 12500.0.
                String amount = String.valueOf(parameters.getOrDefault("amount", "0"));
                double revenue = Double.valueOf(amount) * 1000;
                adjustEvent.setRevenue(revenue, currency);

                Map<String, Object> afParameters = new HashMap<>();
                afParameters.put("af_currency", currency);
                afParameters.put("af_revenue", Double.valueOf(amount) * 1000);
                // AppsFlyer receives "firstrecharge" as af_purchase; "recharge" keeps its own
                // name.
                AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), TextUtils.equals("firstrecharge", event_name.toLowerCase()) ? "af_purchase" : event_name, afParameters, new AppsFlyerRequestListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("统计", "Event sent successfully");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("统计", "Event failed to be sent:\n" + "Error code: " + i + "\n" + "Error description: " + s);
                    }
                });


                Bundle fbParameters = new Bundle();
                fbParameters.putString("currency", currency);
                fbParameters.putDouble("value", Double.valueOf(amount) * 1000);
                // Firebase receives "firstrecharge" as purchase; "recharge" keeps its own name.
                mFirebaseAnalytics.logEvent(TextUtils.equals("firstrecharge", event_name.toLowerCase()) ? "purchase" : event_name, fbParameters);
            }
            // "recharge" was already sent to AppsFlyer above, so it is skipped here.
            // "firstrecharge" is sent again: once as af_purchase with revenue, and once here under
            // its own name with the raw parameters.
            if (!TextUtils.equals("recharge", event_name.toLowerCase())) {
                AppsFlyerLib.getInstance().logEvent(context, TextUtils.isEmpty(event_name) ? "空事件" : event_name, parameters, new AppsFlyerRequestListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("统计", "Event sent successfully");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("统计", "Event failed to be sent:\n" + "Error code: " + i + "\n" + "Error description:" + s);
                    }
                });
            }
            // Every event that reaches here is tracked by Adjust; only recharge-type events carry
            // revenue.
            Adjust.trackEvent(adjustEvent);
            // "register" maps to Firebase's SIGN_UP event. Other names go through unchanged with
            // an empty bundle, so recharge-type events also reach Firebase a second time without
            // value.
            mFirebaseAnalytics.logEvent(TextUtils.equals("register", event_name.toLowerCase()) ? FirebaseAnalytics.Event.SIGN_UP : event_name, new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("VACK", "analysis: " + e.toString());
        }

    }

    /**
     * Feeds activity resume and pause to Adjust so it can track sessions; the other lifecycle
     * hooks do nothing.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }
    }
}
