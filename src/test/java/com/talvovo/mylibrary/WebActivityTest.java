package com.talvovo.mylibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String URL = "https://game.example/lobby";
    private final Application app = RuntimeEnvironment.getApplication();
    private WebActivity activity;
    private WebView web;

    @Before
    public void startWebActivity() {
        activity = start(false);
        // This is read before any pop-up exists, because a pop-up is later inserted at index 0 and
        // pushes the page down.
        web = (WebView) ((ViewGroup) activity.findViewById(R.id.root_layout)).getChildAt(0);
    }

    private WebActivity start(boolean isPrivacy) {
        Intent intent = new Intent(app, WebActivity.class).putExtra("webViewUrl", URL).putExtra("isPrivacy", isPrivacy);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Every method of the proxy returns the Uri, so only getUrl gives a value of the right type.
     */
    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void loadsUrlReloadsAfterTwoSecondsAndPrivacyHidesFloatButton() {
        ShadowWebView shadow = shadowOf(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        // The first reload comes exactly 2000 ms after start.
        idleFor(1900);
        assertEquals(0, shadow.getReloadInvocations());
        idleFor(100);
        assertEquals(1, shadow.getReloadInvocations());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.return_float_iv).getVisibility());
        assertEquals(View.GONE, start(true).findViewById(R.id.return_float_iv).getVisibility());
        // Left within two seconds: the pending reload finds no WebView and does nothing.
        Robolectric.buildActivity(WebActivity.class, activity.getIntent()).setup().destroy();
        // This only has to run without throwing.
        idleFor(2000);
    }

    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void floatButtonDragsInsideParentAndTapReturnsHome() {
        View button = activity.findViewById(R.id.return_float_iv);
        ViewGroup parent = (ViewGroup) button.getParent();
        // The parent is laid out at 480x800 so the drag has bounds to clamp to.
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 480, 800);
        float startX = button.getX();
        touch(button, MotionEvent.ACTION_DOWN, 300, 600);
        // A move of -20 in x from the down point shifts the button 20 px to the left.
        touch(button, MotionEvent.ACTION_MOVE, 280, 560);
        assertEquals(startX - 20, button.getX(), 0);
        // A far move is clamped to the parent: x ends at 0 and y at 800 minus the button height.
        touch(button, MotionEvent.ACTION_MOVE, -5000, 5000);
        touch(button, MotionEvent.ACTION_UP, -5000, 5000);
        assertEquals(0, button.getX(), 0);
        assertEquals(800 - button.getHeight(), button.getY(), 0);
        // A drag is not a tap, so the page URL stays the same.
        idleFor(100);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());

        SPManager.getInstance().setIfBadUrl("https://game.example/home");
        // The +5 keeps the touch inside the moved button, and with no move between down and up it
        // counts as a tap.
        int x = (int) button.getX() + 5, y = (int) button.getY() + 5;
        touch(button, MotionEvent.ACTION_DOWN, x, y);
        touch(button, MotionEvent.ACTION_UP, x, y);
        idleFor(100);
        // The tap loads the URL kept in SPManager and clears the WebView history.
        assertEquals("https://game.example/home", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).wasClearHistoryCalled());
    }

    @Test
    public void linksStayInsideOrOpenOutsideAndDownloadsAreNotedOrOpened() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Links on the same host stay in the WebView, which returns false, and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://game.example/room")));
        assertNull(nextStarted());
        // An .apk link also returns false, but it is handed to the system as well.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://game.example/download/app.apk")));
        assertEquals("https://game.example/download/app.apk", nextStarted().getDataString());
        // fb: returns true. With no app to open it, only a toast is shown.
        assertTrue(client.shouldOverrideUrlLoading(web, request("fb://profile/1")));
        assertNull(nextStarted());
        assertEquals(app.getString(R.string.fb_not_installed), ShadowToast.getTextOfLatestToast());
        // Other schemes are sent out as ACTION_VIEW while the WebView stays where it is.
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:123")));
        Intent outside = nextStarted();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("tel:123", outside.getDataString());

        // Blob and image downloads start no activity, but other types are opened with ACTION_VIEW.
        shadowOf(web).getDownloadListener().onDownloadStart("blob:https://game.example/1", "", "", "image/gif", 1);
        shadowOf(web).getDownloadListener().onDownloadStart("https://game.example/a.png", "", "", "image/png", 1);
        assertNull(nextStarted());
        shadowOf(web).getDownloadListener().onDownloadStart("https://game.example/a.pdf", "", "", "application/pdf", 1);
        assertEquals("https://game.example/a.pdf", nextStarted().getDataString());
    }

    @Test
    public void popUpWindowShowsAndBackClosesItThenTheActivity() {
        ViewGroup root = activity.findViewById(R.id.root_layout);
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        // onCreateWindow needs a WebViewTransport in message.obj to hand the pop-up back.
        message.obj = web.new WebViewTransport();
        assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, message));
        WebView popUp = (WebView) root.getChildAt(0);
        assertNotEquals(web, popUp);
        shadowOf(popUp).pushEntryToHistory("https://game.example/pop/1");
        shadowOf(popUp).pushEntryToHistory("https://game.example/pop/2");

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // One back press steps the pop-up back, loads window.closeGame() in the page and removes
        // the pop-up.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(popUp).getGoBackInvocations());
        assertEquals("javascript:window.closeGame();", shadowOf(web).getLastLoadedUrl());
        assertNull(popUp.getParent());
        assertEquals(web, root.getChildAt(0));

        message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = web.new WebViewTransport();
        shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, message);
        // After the float button and one back press only the page is left, and the activity stays
        // open.
        activity.onClickFloatIv(null);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, root.getChildCount());
        assertEquals(web, root.getChildAt(0));
        assertFalse(activity.isFinishing());
        // With no pop-up left, back finishes the activity.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sslErrorIsCancelledOnEitherButton() {
        List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // Each button of the SSL dialog cancels the load, so proceed is never called.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
            idleFor(100);
        }
        assertEquals(List.of("cancel", "cancel"), answers);
    }

    @Test
    public void fileChooserHandsPickedUriToPageAndCloseActivityFinishes() {
        Uri[][] picked = new Uri[1][];
        // Even with null parameters, the chooser is opened for images only.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null));
        Intent chooser = nextStarted();
        Intent getContent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("image/*", getContent.getType());
        Uri image = Uri.parse("content://media/external/images/media/3");
        // The picked Uri reaches the page as an array with one element.
        shadowOf(activity).receiveResult(chooser, WebActivity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);

        // The WebView cache is cleared before the activity finishes.
        activity.closeActivity(1);
        assertTrue(shadowOf(web).wasClearCacheCalled());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void androidEventTrackerReachesAnalysis() {
        WebActivity.AndroidEventTracker tracker = (WebActivity.AndroidEventTracker) shadowOf(web).getJavascriptInterface("Android");
        // 50 becomes revenue 50000 in VND. eventTracker multiplies amounts by 1000 and uses VND
        // when no currency is given.
        tracker.eventTracker("recharge", "{\"amount\":50}");
        assertTrue(logs("Adjust").contains("trackEvent  revenue=50000.0 VND {}"));
        List<String> appsFlyer = logs("AppsFlyer").stream().filter(l -> l.startsWith("logEvent recharge")).collect(Collectors.toList());
        assertEquals(1, appsFlyer.size());
        assertTrue(appsFlyer.get(0).contains("af_revenue=50000.0"));

        // The amount "2" given as a string is read as a number, giving 2000 USD. firstRecharge
        // goes to AppsFlyer as af_purchase and to Firebase as purchase.
        tracker.eventTracker("firstRecharge", "{\"amount\":\"2\",\"currency\":\"USD\"}");
        assertTrue(logs("Adjust").contains("trackEvent  revenue=2000.0 USD {}"));
        assertTrue(logs("AppsFlyer").stream().anyMatch(l -> l.startsWith("logEvent af_purchase") && l.contains("af_currency=USD")));
        assertTrue(logs("FirebaseAnalytics").stream().anyMatch(l -> l.startsWith("logEvent purchase") && l.contains("value=2000.0")));

        // register with no fields reaches Firebase as sign_up with an empty bundle.
        tracker.eventTracker("register", "{}");
        assertTrue(logs("FirebaseAnalytics").contains("logEvent sign_up Bundle[{}]"));
    }

    @Test
    public void h5amPostMessageTracksEventsAndOpensBrowser() throws Exception {
        WebActivity.H5amJSInterface h5am = (WebActivity.H5amJSInterface) shadowOf(web).getJavascriptInterface("h5am");
        // eventToken, cbParams and revenues fill the Adjust event. Here 1.5 stays 1.5, unlike the
        // 1000 times scaling in eventTracker.
        h5am.postMessage("{\"method\":\"trackAdjustEvent\",\"params\":{\"eventToken\":\"abc123\",\"cbParams\":{\"uid\":\"7\"},"
                + "\"revenues\":{\"revenue\":\"1.5\",\"currency\":\"EUR\"}}}");
        assertTrue(logs("Adjust").contains("trackEvent abc123 revenue=1.5 EUR {uid=7}"));
        // Without eventToken the token is ADJUST_EVENT_TOKEN and no revenue is set.
        h5am.postMessage("{\"method\":\"trackAdjustEvent\",\"params\":{\"eventName\":\"New_Purchase\"}}");
        assertTrue(logs("Adjust").contains("trackEvent ADJUST_EVENT_TOKEN revenue=null null {}"));

        // af_purchase also reaches Firebase as purchase, with af_revenue as its value.
        h5am.postMessage("{\"method\":\"trackAppsFlyerEvent\",\"params\":{\"eventName\":\"af_purchase\","
                + "\"eventValues\":{\"af_revenue\":3.5,\"af_currency\":\"USD\"}}}");
        assertTrue(logs("AppsFlyer").stream().anyMatch(l -> l.startsWith("logEvent af_purchase")));
        assertTrue(logs("FirebaseAnalytics").stream().anyMatch(l -> l.startsWith("logEvent purchase") && l.contains("value=3.5")));

        h5am.postMessage("{\"method\":\"openUrlByBrowser\",\"params\":{\"url\":\"https://pay.example/\"}}");
        Intent browser = nextStarted();
        assertEquals("https://pay.example/", browser.getDataString());
        // The browser intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // From here on, an intent that no activity can handle throws. That gives a specific toast
        // for linkaja: and a general one for any other scheme.
        shadowOf(app).checkActivities(true);
        h5am.postMessage("{\"method\":\"openUrlByBrowser\",\"params\":{\"url\":\"linkaja://pay\"}}");
        assertEquals(app.getString(R.string.linkaja_not_installed), ShadowToast.getTextOfLatestToast());
        h5am.postMessage("{\"method\":\"openUrlByBrowser\",\"params\":{\"url\":\"other://pay\"}}");
        assertEquals(app.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jsBridgeGivesConfigInfoAndOpenWindowMessagesOpenTheUrl() throws Exception {
        WebActivity.WGWebViewInterface bridge = (WebActivity.WGWebViewInterface) shadowOf(web).getJavascriptInterface("jsBridge");
        JSONObject info = new JSONObject(bridge.getWGConfigInfo()).getJSONObject("WgPackage");
        assertEquals("com.lanvitec.lovesms", info.getString("name"));
        assertEquals("1.0", info.getString("version"));
        assertFalse(info.getString("device").isEmpty());
        assertEquals(info.getString("device"), new JSONObject(bridge.getWGConfigInfo()).getJSONObject("WgPackage").getString("device"));

        String url = "https://game.example/play?id=1";
        String open = "javascript:window.open('" + url + "','_blank');";
        // openWindow through jsBridge and through PlatNative both load window.open with the URL
        // and the _blank target.
        bridge.postMessage("openWindow", "{\"url\":\"" + url + "\"}");
        idleFor(100);
        assertEquals(open, shadowOf(web).getLastLoadedUrl());
        // The last URL is reset so that the next check shows PlatNative loaded it by itself.
        web.loadUrl(URL);
        ((WebActivity.PlatNativeJSInterface) shadowOf(web).getJavascriptInterface("PlatNative")).event("openWindow", "{\"url\":\"" + url + "\"}");
        idleFor(100);
        assertEquals(open, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void fileInterfaceScriptsAndSavesImageDataAndNetworkCheck() {
        // The quote in "it's" comes out escaped as it\'s, so the generated script stays valid.
        assertTrue(FileJSInterface.getBase64StringFromBlobUrl("blob:https://game.example/it's")
                .contains("xhr.open('GET', 'blob:https://game.example/it\\'s', true);"));
        // A URL that is not a blob gives only a logging script.
        assertEquals("javascript: console.log('It is not a Blob URL');", FileJSInterface.getBase64StringFromBlobUrl("https://game.example/a.png"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<ContentValues> updates = new ArrayList<>();
        // Stands in for MediaStore: every insert returns id 7, and every update is recorded.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 7); }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return updates.add(values) ? 1 : 0; }
        });
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), written);
        FileJSInterface files = new FileJSInterface(app);
        List<String> paths = new ArrayList<>();
        files.setDownloadGifSuccessListener(paths::add);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // The data URL is decoded and written to the new entry, then IS_PENDING is set back to 0.
        files.getBase64FromBlobData("data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP));
        assertArrayEquals(png, written.toByteArray());
        assertEquals(0, (int) updates.get(0).getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        // The listener receives the content Uri of the saved image.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7).toString(), paths.get(0));
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a'};
        written.reset();
        files.getBase64FromBlobData("data:image/gif;base64," + Base64.encodeToString(gif, Base64.NO_WRAP));
        assertArrayEquals(gif, written.toByteArray());

        shadowOf(app.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), new OutputStream() {
                    public void write(int b) throws IOException { throw new IOException("No space left on device"); }
                });
        // A failing write shows "save failed" and skips the listener, which stays at two paths.
        files.getBase64FromBlobData("data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP));
        assertEquals("save failed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, paths.size());

        assertTrue(AppInitHelper.isNetConnection(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, isNetConnection returns false.
        assertFalse(AppInitHelper.isNetConnection(app));
    }
}
