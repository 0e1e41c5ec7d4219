/*
 * Waits two seconds, makes sure OneSignal is initialized and has asked for notification
 * permission, then fetches Firebase Remote Config to choose the next screen. If the string under
 * the library's firebase_key is not empty, WebActivity opens on that URL. An empty string or a
 * failed fetch opens Spalash instead. getConfig runs only after the OneSignal setup has settled,
 * because the continuation calls it from resumeWith. The activity finishes itself once it has
 * started either screen.
 */
package com.lanvitec.lovesms;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.talvovo.mylibrary.SPManager;
import com.talvovo.mylibrary.WebActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.onesignal.OneSignal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class Splash4Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If OneSignal is already set up, the permission prompt is skipped and the config
                // is read at once.
                if (!OneSignal.isInitialized()) {
                    initOneSignal(new Continuation<Boolean>() {
                        @NonNull
                        @Override
                        public CoroutineContext getContext() {
                            return EmptyCoroutineContext.INSTANCE;
                        }

                        @Override
                        public void resumeWith(@NonNull Object o) {
                            getConfig();
                        }
                    });
                } else {
                    getConfig();
                }
            }
        }, 2000);
    }

    private void initOneSignal(Continuation<Boolean> continuation) {
        OneSignal.initWithContext(this, getString(com.talvovo.mylibrary.R.string.onesignal_key));
        // The true argument lets OneSignal send the user to system settings when the prompt can no
        // longer be shown. The continuation is resumed once the request settles.
        OneSignal.getNotifications().requestPermission(true, continuation);
    }

    private void getConfig() {
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // A successful task only means the fetch worked. getString then returns
                        // the activated value, or an empty string if the key has none, and an
                        // empty string routes to Spalash just like a failure.
                        if (task.isSuccessful()) {
                            String url = mFirebaseRemoteConfig.getString(getString(com.talvovo.mylibrary.R.string.firebase_key));
                            if (url.isEmpty()) {
                                startActivity(new Intent(Splash4Activity.this, Spalash.class));
                            } else {
                                // The URL is handed to SPManager.setIfBadUrl before the launch and
                                // is also passed in the extras under the "webViewUrl" key.
                                SPManager.getInstance().setIfBadUrl(url);
                                Intent i = new Intent(Splash4Activity.this, WebActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("webViewUrl", url);
                                i.putExtras(bundle);
                                startActivity(i);
                            }
                        } else {
                            startActivity(new Intent(Splash4Activity.this, Spalash.class));
                        }
                        // finish runs on every branch, so Back from the next screen does not
                        // return here.
                        finish();
                    }
                });
    }
}
