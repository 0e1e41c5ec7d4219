package com.lanvitec.lovesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvovo.mylibrary.SPManager;
import com.talvovo.mylibrary.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void holdClockToTheTest() {
        // Otherwise each drawn frame moves the clock on, through the splash animations.
        ShadowChoreographer.setPaused(true);
        // Lottie loads the splash animation in step with the test rather than on its own threads.
        LottieTask.EXECUTOR = Runnable::run;
    }

    /**
     * Runs the main-looper tasks that fall due within the span and moves the test clock by exactly
     * that much.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the launcher as the system does and returns the screen it opens. */
    private String launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The rest of this test relies on Splash4Activity being the manifest's launcher.
        assertEquals(Splash4Activity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(Splash4Activity.class, intent).setup().get();
        // Splash4Activity waits 2000 ms. At 1999 nothing has started; at 2000 the next screen
        // starts and the splash is finishing.
        idleFor(1999);
        assertNull(nextStarted());
        idleFor(1);
        assertTrue(splash.isFinishing());
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void launcherOpensWebPageForRemoteUrlElseSpalash() {
        // An empty remote URL sends the launcher to Spalash instead of the web page.
        String key = app.getString(com.talvovo.mylibrary.R.string.firebase_key);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap(key, ""));
        assertEquals(Spalash.class.getName(), launch());

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap(key, "https://web.example/"));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This is not done through launch(), which returns only the class name and drops the
        // extras checked below.
        Robolectric.buildActivity(Splash4Activity.class, intent).setup();
        idleFor(2000);
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://web.example/", web.getStringExtra("webViewUrl"));
        // The remote URL is also kept in SPManager, where WebActivity's float button later reads
        // it.
        assertEquals("https://web.example/", SPManager.getInstance().getIfBadUrl());

        // With no active network the launcher goes to Spalash even though a remote URL is still
        // set.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(Spalash.class.getName(), launch());
        // OneSignal is set up by the first launch of the process only.
        assertEquals(1, ShadowLog.getLogsForTag("OneSignal").stream().filter(l -> l.msg.startsWith("initWithContext")).count());
    }

    @Test
    public void spalashKeepsUpdateLinkAndOpensHomeAfterSevenSeconds() {
        DatabaseReference ads = FirebaseDatabase.getInstance().getReference("ads");
        // This value is set before the screen starts, so Spalash reads it as soon as it is
        // created.
        ads.child("updatelink").setValue("market://details?id=one");
        Robolectric.buildActivity(Spalash.class).setup();
        assertEquals("market://details?id=one", Playlink.playStoreLink);
        // A later change to the node reaches Playlink once the looper runs, so Spalash keeps
        // listening rather than reading once.
        ads.child("updatelink").setValue("market://details?id=two");
        idleFor(100);
        assertEquals("market://details?id=two", Playlink.playStoreLink);

        // Spalash waits 7000 ms in all. At 100 + 6899 nothing has started; the next millisecond
        // opens Home.
        idleFor(6899);
        assertNull(nextStarted());
        idleFor(1);
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
        // Home is started only once; the following second starts nothing more.
        idleFor(1000);
        assertNull(nextStarted());
    }

    @Test
    public void homeOpensListsAndStoredUpdateLink() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.button).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.button6).performClick();
        assertEquals(Love6.class.getName(), nextStarted().getComponent().getClassName());

        // A null link makes the rate button do nothing, just as an empty one does.
        Playlink.playStoreLink = null;
        home.findViewById(R.id.mRate).performClick();
        assertNull(nextStarted());
        Playlink.playStoreLink = "market://details?id=app";
        home.findViewById(R.id.mRate).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=app", rate.getDataString());
    }

    private static ListView listOf(Class<? extends Activity> screen) {
        ListView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.statusListView);
        // The list is laid out 4000 px tall so its rows exist as children, because getChildAt
        // reaches only rows that have been laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.status)).getText().toString();
    }

    @Test
    public void statusListsShowTheirTextsAndToastTheTappedOne() {
        ListView list = listOf(Love6.class);
        assertEquals(51, list.getAdapter().getCount());
        assertTrue(rowText(list, 0).startsWith("♥♥ \nতুমি কেনো বোঝনা"));
        // Only the laid-out rows are compared, and getChildCount may be smaller than the 51 items.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(list.getAdapter().getItem(i), rowText(list, i));
        }
        // The toast shows the text of the tapped item.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(list.getAdapter().getItem(3), ShadowToast.getTextOfLatestToast());

        ListView main = listOf(MainActivity.class);
        assertTrue(main.getAdapter() instanceof StatusAdapter);
        // MainActivity uses the same adapter type but starts with no rows.
        assertEquals(0, main.getAdapter().getCount());
    }

    @Test
    public void statusRowCopiesAndSharesItsOwnText() {
        ListView list = listOf(Love6.class);
        String text = rowText(list, 2);
        // The copy button takes the text of its own row, here row 2.
        list.getChildAt(2).findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        list.getChildAt(2).findViewById(R.id.shareButton).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
