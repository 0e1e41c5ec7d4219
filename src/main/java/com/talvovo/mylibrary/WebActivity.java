/*
 * Hosts one full-screen WebView that loads the URL from the launching intent, bridges page
 * JavaScript to native analytics and intents, and swaps a pop-up WebView in and out of the root
 * FrameLayout. onCreate builds the view, initWebView sets up settings, clients and the four
 * JavaScript bridges, and parse reads the intent extras and loads the page, reloading it two
 * seconds later. A non-null popWebView means a pop-up window is the visible child. The back key,
 * onCloseWindow and the floating button all put mWebView back as the only child of frameLayout. A
 * file-chooser request parks its callback in uploadMessageAboveL until onActivityResult answers
 * it.
 */
package com.talvovo.mylibrary;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.talvovo.mylibrary.widget.DragFloatImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class WebActivity extends AppCompatActivity {






    /**
     * 全面屏机型
     */
    private final boolean mHasNotch = false;
    private static final String TAG = WebActivity.class.getSimpleName();
    WebView mWebView;
    FrameLayout frameLayout;
    DragFloatImageView returnFloatIv;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set by onCreateWindow and cleared when the pop-up is closed. onKeyUp and onCloseWindow test
     * it for null to decide which view the back key or close acts on.
     */
    private WebView popWebView;

    /**
     * 文件选择
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Held between onShowFileChooser and onActivityResult. It is answered once and then nulled, so
     * a later chooser request starts clean.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that ties the chooser result in onActivityResult to openImageChooserActivity.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Replacing the stored intent matters because parse reads getIntent(). Without setIntent it
     * would reload the extras of the intent that first created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parse();
    }

    /**
     * Requires the intent to carry extras. A missing "webViewUrl" gives null, and isPrivacy
     * defaults to false, which leaves the floating return button visible.
     */
    private void parse() {
        String webViewUrl = getIntent().getExtras().getString("webViewUrl");
        boolean isPrivacy = getIntent().getExtras().getBoolean("isPrivacy", false);
        returnFloatIv.setVisibility(isPrivacy ? View.GONE : View.VISIBLE);

        // The page loads now. A second pass reloads whatever mWebView shows two seconds later, and
        // runs after onNewIntent as well as onCreate.
        loadUrl(webViewUrl);

        //两秒后再重新加载一次页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have been destroyed within the two seconds.
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        // This reference is replaced a few lines below by a WebView created in code. That new view
        // is the one configured and shown.
        mWebView = findViewById(R.id.web_view);
        frameLayout = findViewById(R.id.root_layout);

        returnFloatIv = findViewById(R.id.return_float_iv);
        // A tap restores mWebView as the visible view and navigates to the stored home URL (see
        // backToHomePage).
        returnFloatIv.setOnClickListener(this::onClickFloatIv);

        getWindow().setStatusBarColor(Color.parseColor("#151d29"));

        //创建WebView,全程只需要设置一个WebView
        mWebView = new WebView(this);

        // Clearing the root layout first leaves the new WebView as its only child. Every later
        // swap relies on this: they all call removeAllViews and then add one view.
        frameLayout.removeAllViews();
        frameLayout.addView(mWebView);

        // Order matters here. Settings, clients and bridges must be in place before parse issues
        // the first loadUrl, or the first page would load without them.
        initWebView();
        parse();
        // Assigned after the first load has started. It is only read inside
        // H5amJSInterface.postMessage, which runs when the page calls into the bridge.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    /**
     * The WebView is detached from its parent before destroy(). If there is no parent, the cast or
     * the call throws, and the catch logs it and skips the rest. Nulling the field makes the
     * pending two-second reload in parse do nothing.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            try {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
        // Only a hint to the VM. Collection is not guaranteed.
        System.gc();
    }


    /**
     * Used by MyWebViewClient.onPageFinished to switch image loading back on once a page has
     * finished.
     */
    public WebSettings getWebSetting() {
        return mWebView.getSettings();
    }


    /**
     * Configures only mWebView. onCreateWindow repeats most of these settings for the pop-up, with
     * images on from the start.
     */
    private void initWebView() {

        WebSettings webSetting = mWebView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);// 设置加载进来的页面自适应手机屏幕
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);// 设置可以支持缩放

        webSetting.setBuiltInZoomControls(true);// 设置出现缩放工具
        webSetting.setDisplayZoomControls(false);// 不显示缩放图标
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);// 根据cache-control决定是否从网络上取数据。
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);// 启用或禁用DOM存储API。默认情况下禁用此设置。
        // Images stay off until onPageFinished runs on a client whose handle is set. That is only
        // the client built here, so the first finished page turns them on for good.
        webSetting.setLoadsImagesAutomatically(false);// 加载时不显示图片。
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setSupportMultipleWindows(false);
        //不允许js自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);

        // Third-party cookies are a per-WebView setting, so the pop-up sets them again for its own
        // view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

        String useragent = webSetting.getUserAgentString();
        //去掉UserAgent中的"; wv"
        useragent = useragent.replaceAll("; wv", "");
        webSetting.setUserAgentString(useragent);

        // Compatibility mode lets an HTTPS page load some insecure subresources, under WebView's
        // own rules.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        MyWebViewClient webViewClient = new MyWebViewClient();
        // The handle is what lets onPageFinished reach getWebSetting. The pop-up's client gets no
        // handle, so it never toggles image loading.
        webViewClient.setHandle(this);
        mWebView.setWebViewClient(webViewClient);

        MyWebChromeClient webChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(webChromeClient);

        mWebView.requestFocus();
        // 设置背景色
        mWebView.setBackgroundColor(Color.parseColor("#151D29"));

        // 硬件加速
        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);



        //js统计
        mWebView.addJavascriptInterface(new PlatNativeJSInterface(), "PlatNative");
        //AndroidEventTracker
        mWebView.addJavascriptInterface(new AndroidEventTracker(), "Android");


        // Two bridges receive this activity through the outer-class reference. WGWebViewInterface
        // also takes it as the Context used for package info and preferences.
        mWebView.addJavascriptInterface(new WGWebViewInterface(this), "jsBridge");
        mWebView.addJavascriptInterface(new H5amJSInterface(), "h5am");

        // The listener needs a Context to start the external viewer intent for downloads it does
        // not keep.
        mWebView.setDownloadListener(new MyDownLoadListener(this));
    }


    /**
     * 加载URL
     */
    private void loadUrl(String url) {
        mWebView.loadUrl(url);
    }


    /**
     * Decides per download whether to keep the URL in the activity's downloadUrl field or hand it
     * to another app through ACTION_VIEW.
     */
    public class MyDownLoadListener implements DownloadListener {


        private final Context context;

        public MyDownLoadListener(Context context) {

            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            Log.e("VACK", "onDownloadStart: " + url);
            try {
                //blob链接和png图片只记录地址,其他交给外部应用打开
                if (url.contains("blob") || mimetype.contains("image/png")) {
                    downloadUrl = url;
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Serves both mWebView and the pop-up. Only the instance built in initWebView has mHandle set.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * activity
         */
        private WebActivity mHandle = null;

        /**
         * Must be called before the first page finishes for the image-loading switch in
         * onPageFinished to happen.
         */
        public void setHandle(WebActivity activity) {
            mHandle = activity;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("VACK", "onPageStarted: " + url);

            // Orientation is locked to portrait while a page loads and released in onPageFinished.
            // shouldOverrideUrlLoading and backToHomePage may set it again.
            WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("VACK ", "onPageFinished: " + url);


            WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);


            //页面加载完成后再开启图片加载
            if (mHandle != null && !mHandle.getWebSetting().getLoadsImagesAutomatically()) {
                mHandle.getWebSetting().setLoadsImagesAutomatically(true);
            }
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d("webLog_error: received ", " code:" + error.toString() + " request:" + request + " error:");

            //可根据实际情况进行重试或者加载失败页面
            if (request.isForMainFrame()) {
                return;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only the status code and request are logged. Loading continues as WebView decides.
            int statuscode = errorResponse.getStatusCode();

            Log.d("webLog_error: Http ", " code:" + statuscode + " request:" + request);
            if (request.isForMainFrame()) {
                return;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            // The dialog is built on the WebView's context. Both buttons call cancel, so the load
            // with the bad certificate is abandoned whichever is pressed.
            final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage("SSL authentication failed. The page cannot be opened.");
            // SSL 确认: either button cancels, so a failed certificate is never accepted
            builder.setPositiveButton("Sure", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            // SSL 取消处理
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.create().show();
        }

        /**
         * Older string-based overload. It only logs and defers to the default behaviour.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.e("VACK", "shouldOverrideUrlLoading: ");

            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Returning false lets the WebView load the URL itself. Returning true means the app has
         * handled it, here by starting an external intent or showing a toast.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Log.e("shouldOverrideUrlLoading", url);


            // URLs that begin with the stored URL from SPManager lock portrait. Any other
            // navigation frees orientation again.
            if (url.startsWith(SPManager.getInstance().getIfBadUrl())) {
                WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }


            if (url.startsWith("https://") || url.startsWith("http://")) {

                //support download
                if (request.getUrl().toString().contains("/download/")) {
                    Uri download = Uri.parse(request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, download);
                    // Targets the stock browser activity by class name only when its package is
                    // installed; otherwise the system picks a handler.
                    if (isAppInstalled(getApplicationContext(), "com.android.browser")) {
                        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    }
                    startActivity(intent);
                    // Puts mWebView back as the only child of the root layout after the external
                    // app is started.
                    frameLayout.removeAllViews();
                    frameLayout.addView(mWebView);
                }
                return false;
            } else if (url.startsWith("fb://")) {
                if (!isAppInstalled(getApplicationContext(), "com.facebook.katana")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.fb_not_installed), Toast.LENGTH_LONG).show();
                    return true;
                }
            }

            //其他协议交给外部应用处理
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
            }

            return true;
        }


    }

    /**
     * Exposed to page JavaScript as "jsBridge". It handles openWindow messages and supplies app
     * and device info.
     */
    public class WGWebViewInterface {

        private final String TAG = WGWebViewInterface.class.getSimpleName();
        private Context mActivity;


        public WGWebViewInterface(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void postMessage(String type, String data) {
            Log.d(TAG, "postMessage: " + type + ", " + data);
            if (TextUtils.equals("openWindow", type)) {
                JsonObject jsonObject = JsonParser.parseString(data).getAsJsonObject();
                String url = jsonObject.get("url").getAsString();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:window.open('" + FileJSInterface.escapeJsString(url) + "','_blank');");
                    }
                });
            }
        }


        /**
         * 获取app包名和平台信息
         */
        @JavascriptInterface
        public String getWGConfigInfo() {
            // Result shape: {"WgPackage":{name, version, device, deviceModel, osVersion},
            // "SpeedPackaeInit":{pushId, isSpeedPackae:true, osType:2, pkgVersion}}. pushId reuses
            // the package name. If any step throws, the method returns "" instead.
            final String packName = mActivity.getPackageName();
            try {
                String versionName = mActivity
                        .getApplicationContext()
                        .getPackageManager()
                        .getPackageInfo(mActivity.getPackageName(), 0)
                        .versionName;

                String myDeviceId = getUuid();

                JSONObject WgPackage = new JSONObject();
                WgPackage.put("name", packName);
                WgPackage.put("version", versionName);
                WgPackage.put("device", myDeviceId);
                // The char literal is appended to a String, so this yields manufacturer, a space,
                // then brand.
                WgPackage.put("deviceModel", Build.MANUFACTURER + ' ' + Build.BRAND);
                WgPackage.put("osVersion", "android " + Build.VERSION.RELEASE);
                JSONObject SpeedPackaeInit = new JSONObject();
                SpeedPackaeInit.put("pushId", packName);
                SpeedPackaeInit.put("isSpeedPackae", true);
                SpeedPackaeInit.put("osType", 2);
                SpeedPackaeInit.put("pkgVersion", versionName);

                JSONObject root = new JSONObject();
                root.put("WgPackage", WgPackage);
                root.put("SpeedPackaeInit", SpeedPackaeInit);

                String data = root.toString();

                Log.e(TAG, data);

                return data;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());

            }
            return "";
        }

        /**
         * Returns a per-install identifier. The first call stores a random UUID under "wguuid" in
         * the "WgUUid" preferences, and later calls return that same value. apply() writes
         * asynchronously, but the in-memory preferences already hold the value.
         */
        private String getUuid() {
            SharedPreferences pref = mActivity.getSharedPreferences("WgUUid", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            String savedUUID = pref.getString("wguuid", "");
            if (TextUtils.isEmpty(savedUUID)) {
                // 首次启动，生成新的UUID
                String randomUUID = UUID.randomUUID().toString();

                // 保存UUID
                editor.putString("wguuid", randomUUID);
                editor.apply();

                savedUUID = randomUUID;
            }

            return savedUUID;
        }
    }

    //额外的interface
    public class PostMessageJSInterface {

        /**
         * Same openWindow handling as WGWebViewInterface.postMessage, but nothing beyond the event
         * is logged.
         */
        @JavascriptInterface
        public void postMessage(String evtName, String data) {
            Log.d(TAG, "postMessage: ");
            if (TextUtils.equals("openWindow", evtName)) {
                JsonObject jsonObject = JsonParser.parseString(data).getAsJsonObject();
                String url = jsonObject.get("url").getAsString();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:window.open('" + FileJSInterface.escapeJsString(url) + "','_blank');");
                    }
                });
            }
        }
    }

    /**
     * Exposed as "PlatNative". The event method handles only "openWindow", opening the JSON "url"
     * through window.open on the UI thread.
     */
    public class PlatNativeJSInterface {


        @JavascriptInterface
        public void event(String evtName, String data) {
            if (TextUtils.equals("openWindow", evtName)) {
                JsonObject jsonObject = JsonParser.parseString(data).getAsJsonObject();
                String url = jsonObject.get("url").getAsString();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:window.open('" + FileJSInterface.escapeJsString(url) + "','_blank');");
                    }
                });
            }
        }
    }


    /**
     * Exposed as "Android". The params string is parsed into a map and handed with the action to
     * Analysis.analysis.
     */
    class AndroidEventTracker {
        @JavascriptInterface
        public void eventTracker(String action, String params) {
            Log.d("Analysis", "eventTracker: " + action + ", " + params);
            Map<String, Object> paramMap = null;
            try {
                // Gson reads JSON numbers in a raw Map as Double, so {"level":3} becomes
                // {level=3.0}. Malformed JSON leaves paramMap null, and the event is still
                // forwarded.
                paramMap = new Gson().fromJson(params, Map.class);
            } catch (Exception e) {
            }
            Analysis.analysis(mWebView.getContext(), action, paramMap);

            try {
                Log.e("统计数据", action + ": " + paramMap);
            } catch (Exception e) {
            }
        }
    }




    /**
     * Serves only mWebView. The pop-up gets a WebViewClient but no chrome client.
     */
    private class MyWebChromeClient extends WebChromeClient {

        private View customView;
        private WebChromeClient.CustomViewCallback customViewCallback;


        /**
         * Builds a pop-up with settings like initWebView's, but with images on and no bridges. It
         * hands the view back through the transport message and shows it in place of mWebView.
         * Returning true tells WebView the window was created.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Log.e("onCreateWindow", "isDialog:" + isDialog);

            popWebView = new WebView(view.getContext());
            WebSettings webSetting = popWebView.getSettings();

            webSetting.setJavaScriptEnabled(true);
            webSetting.setUseWideViewPort(true);// 设置加载进来的页面自适应手机屏幕
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setSupportZoom(true);// 设置可以支持缩放

            webSetting.setBuiltInZoomControls(true);// 设置出现缩放工具
            webSetting.setDisplayZoomControls(false);// 不显示缩放图标
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);// 根据cache-control决定是否从网络上取数据。
            webSetting.setDatabaseEnabled(true);
            webSetting.setDomStorageEnabled(true);// 启用或禁用DOM存储API。默认情况下禁用此设置。
            webSetting.setLoadsImagesAutomatically(true);// 加载时显示图片。
            webSetting.setDefaultTextEncodingName("utf-8");
            webSetting.setSupportMultipleWindows(false);

            CookieManager.getInstance().setAcceptThirdPartyCookies(popWebView, true);

            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            MyWebViewClient webViewClient = new MyWebViewClient();
            popWebView.setWebViewClient(webViewClient);

            // 硬件加速
            popWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

            // The platform delivers a WebViewTransport in resultMsg.obj. sendToTarget completes
            // creation so the new window's content loads into popWebView.
            WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
            webViewTransport.setWebView(popWebView);
            resultMsg.sendToTarget();
            frameLayout.removeAllViews();
            frameLayout.addView(popWebView);
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            Log.d(TAG, "onCloseWindow: ");
            if (popWebView != null) {
                //通知主页面弹窗已关闭
                mWebView.loadUrl("javascript:window.closeGame();");

                frameLayout.removeAllViews();
                frameLayout.addView(mWebView);
                popWebView.stopLoading();
                popWebView = null;
            }
            super.onCloseWindow(window);
        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.e("onConsoleMessage", String.format("%s:%d\t%s",
                    consoleMessage.sourceId(),
                    consoleMessage.lineNumber(),
                    consoleMessage.message()
            ));
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Returning true promises the callback will be answered, which happens in
         * onActivityResult. A second request before then replaces the stored callback.
         */
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;

            openImageChooserActivity();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Back always returns true, so the default back handling never runs here. Other keys fall
     * through to super.onKeyUp.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (popWebView == null) {
                    // With no pop-up, back steps through mWebView's history and finishes the
                    // activity only when none is left.
                    if (mWebView.canGoBack()) {
                        Log.e("back", "webview back");
                        mWebView.goBack();
                    } else {
                        Log.e("back", "webview close");
                        super.onBackPressed();
                    }
                } else {
                    // With a pop-up, back steps through its history. Once it has stepped back to
                    // its first page, or had none to begin with, the pop-up closes and the main
                    // page is told through window.closeGame().
                    if (popWebView.canGoBack()) {
                        Log.e("back", "popWebView back");
                        popWebView.goBack();
                        //退回到弹窗首页后关闭弹窗
                        if (!popWebView.canGoBack()) {
                            Log.e("back", "popWebView close");
                            mWebView.loadUrl("javascript:window.closeGame();");


                            frameLayout.removeAllViews();//移除当前的WebView
                            frameLayout.addView(mWebView);
                            popWebView.stopLoading();
                            popWebView = null;
                        }
                    } else {
                        //关闭弹窗-->主窗口
                        Log.e("back", "popWebView close");
                        mWebView.loadUrl("javascript:window.closeGame();");


                        frameLayout.removeAllViews();//移除当前的WebView
                        frameLayout.addView(mWebView);
                        popWebView.stopLoading();
                        popWebView = null;
                    }
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }



    /**
     * Always reports no platform action bar.
     */
    @Override
    public ActionBar getActionBar() {
        return null;
    }

    /**
     * Runs only for configuration changes the activity is declared to handle; other changes
     * recreate it. Here it only logs the current URL.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("VACK", "onConfigurationChanged: "+mWebView.getUrl());
    }

    /**
     * Blanks the page with an empty document before finishing. Any flag > 0 also wipes cache,
     * history and form data. For example, closeActivity(0) only blanks and finishes.
     */
    public void closeActivity(int flag) {
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

        if (flag > 0) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.clearFormData();
        }
        finish();
    }

    /**
     * Restores mWebView as the visible view, without clearing popWebView, before loading the home
     * URL.
     */
    public void onClickFloatIv(View view) {
        frameLayout.removeAllViews();
        frameLayout.addView(mWebView);
        backToHomePage();
    }

    /**
     * Does nothing when the stored URL is empty. Otherwise it clears history, loads that URL, and
     * sets orientation by the same prefix rule as shouldOverrideUrlLoading.
     */
    private void backToHomePage() {
        String ifBadUrl = SPManager.getInstance().getIfBadUrl();
        Log.e("VACK", "backToHomePage: " + ifBadUrl);
        if (!TextUtils.isEmpty(ifBadUrl)) {
            mWebView.clearHistory();
            mWebView.loadUrl(ifBadUrl);

            if (mWebView.getUrl().startsWith(ifBadUrl)) {
                WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }


    /**
     * @param context       :
     * @param packageName : 要判断的应用的包名
     * @return true 安装， false 未安装
     */
    public boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                packageNames.add(pinfo.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }


    /**
     * file chooser
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    /**
     * Does nothing unless a callback is pending. The array callback takes priority, and the
     * single-Uri path passes null on cancel or when no intent comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }


    /**
     * Builds the array from ClipData for multi-select. A data string, when present, then replaces
     * it with a single-element array. Example: three picks in ClipData with no data string give
     * three URIs; cancelling gives null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Answering even with null tells the page nothing was chosen. Clearing the field
        // afterwards stops a stale callback from being reused.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    /**
     * Holds the last blob or PNG download URL recorded by MyDownLoadListener. It starts empty.
     */
    private String downloadUrl = "";

    /**
     * Exposed as "h5am". Its single postMessage entry dispatches on the message's "method" field.
     */
    public class H5amJSInterface {


        /**
         * 接收网页消息,格式为 {"method":"...","params":{...}}
         */
        @JavascriptInterface
        public void postMessage(String json) {
            Log.d(TAG, "postMessage: " + json);
            try {
                JSONObject data = new JSONObject(json);
                String method = data.optString("method");
                JSONObject params = data.optJSONObject("params");
                // Messages lacking "method" or an object "params" are dropped silently. For
                // example, {"method":"openUrlByBrowser"} does nothing.
                if (TextUtils.isEmpty(method) || params == null) {
                    return;
                }
                if (method.equals("trackAdjustEvent")) {
                    String appToken = params.optString("eventToken");
                    JSONObject callbackParams = params.optJSONObject("cbParams");
                    JSONObject revenues = params.optJSONObject("revenues");
                    //有事件名时按事件名查找对应的adjust编码
                    if (params.has("eventName")) {
                        String eventName = params.optString("eventName");
                        appToken = Analysis.nameCodeMap.getOrDefault(eventName, "");
                    }
                    trackEvent(appToken, callbackParams, revenues);
                } else if (method.equals("trackAppsFlyerEvent")) {// 追踪appsflyer事件
                    // getString and getJSONObject throw when the key is missing. The outer catch
                    // then ends handling before any event is logged.
                    String eventName = params.getString("eventName");
                    JSONObject eventValues = params.getJSONObject("eventValues");
                    if (eventName.isEmpty()) {
                        return;
                    }
                    // The AppsFlyer event is sent before the Firebase bundle is built. If
                    // af_revenue or af_currency is missing for af_purchase, only the AppsFlyer
                    // event goes out.
                    AppsFlyerLib.getInstance().logEvent(WebActivity.this, eventName, new Gson().fromJson(eventValues.toString(), HashMap.class));
                    if (eventName.equals("af_purchase")) {
                        Bundle bundle = new Bundle();
                        // Example: eventValues {"af_revenue":9.99,"af_currency":"USD"} becomes
                        // Firebase PURCHASE with value 9.99 and currency "USD".
                        bundle.putDouble("value", eventValues.getDouble("af_revenue"));
                        bundle.putString("currency", eventValues.getString("af_currency"));
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
                    } else if (eventName.equals("af_complete_registration")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("value", eventValues.toString());
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
                    } else {// 普通事件
                        Bundle bundle = new Bundle();
                        bundle.putString("value", eventValues.toString());
                        mFirebaseAnalytics.logEvent(eventName, bundle);
                    }
                } else if (method.equals("openUrlByBrowser")) {//跳转系统浏览器
                    String url = params.optString("url");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK is added so the target opens in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        // The toast text depends only on whether the URL contains that substring.
                        // Both branches cover a missing app or an unusable URL.
                        if (url.contains("linkaja")) {
                            Toast.makeText(WebActivity.this, getString(R.string.linkaja_not_installed), Toast.LENGTH_SHORT).show();
                        } else {
                            //app未安装,或者网址无效,直接提示
                            Toast.makeText(WebActivity.this, getString(R.string.app_not_installed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The first argument is used as the Adjust event token. Empty means nothing is tracked.
         */
        private void trackEvent(String eventName, JSONObject callbackParams, JSONObject revenues) {
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            AdjustEvent adjustEvent = new AdjustEvent(eventName);
            if (callbackParams != null) {
                for (Iterator<String> iterator = callbackParams.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    // Every callback value is sent as a string via optString, so a number 5
                    // becomes "5".
                    adjustEvent.addCallbackParameter(key, callbackParams.optString(key));
                }
            }
            if (revenues != null) {
                String revenue = revenues.optString("revenue");
                String currency = revenues.optString("currency");
                // Revenue is attached only when it parses to a positive number and a currency is
                // given. {"revenue":"4.99","currency":"EUR"} sets 4.99 EUR. "abc", "0" or a
                // missing currency leave the event without revenue, and it is still tracked.
                if (!TextUtils.isEmpty(revenue)) {
                    double revenueValue = 0.0;
                    try {
                        revenueValue = Double.parseDouble(revenue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (revenueValue > 0 && !TextUtils.isEmpty(currency)) {
                        adjustEvent.setRevenue(revenueValue, currency);
                    }
                }
            }
            Adjust.trackEvent(adjustEvent);
        }
    }

}
