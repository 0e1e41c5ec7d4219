package com.lanvitec.lovesms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Menu reached after the splash: opens the two status lists and the update link that the splash
 * screen stored in Playlink.
 */
public class Home extends AppCompatActivity {
    /**
     * Nothing here finishes Home, so pressing back on a screen opened from these buttons returns
     * to this menu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, MainActivity.class));
            }
        });

        findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, Love6.class));
            }
        });

        findViewById(R.id.mRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until the "ads" node has given an update link.
                if (!TextUtils.isEmpty(Playlink.playStoreLink)) {
                    // The link is read when the button is tapped, so a later change that the
                    // splash makes to Playlink is the one opened.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Playlink.playStoreLink)));
                }
            }
        });
    }
}
