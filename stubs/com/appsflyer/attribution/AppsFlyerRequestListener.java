// Stand-in for the AppsFlyer attribution SDK: a request's outcome, which the stand-in never reports.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
