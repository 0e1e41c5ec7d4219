/*
 * Splash screen that runs two slide-out animations, copies the database value at "ads/updatelink"
 * into Playlink.playStoreLink, and opens Home seven seconds after creation. The database listener
 * fires on every change under "ads" while the activity lives, so the shared link is overwritten
 * each time, and onDestroy removes the listener. The Home launch is not tied to the read, so Home
 * can start before playStoreLink has been set, and it then still holds its earlier value.
 */
package com.lanvitec.lovesms;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Spalash extends AppCompatActivity {
    TextView AnyView;
    LottieAnimationView Lottie;
    DatabaseReference databaseReference;
    ValueEventListener adsListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalash);

        AnyView = findViewById(R.id.AnyView);
        Lottie = findViewById(R.id.Lottie);

        databaseReference = FirebaseDatabase.getInstance().getReference("ads");
        adsListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // getValue returns null when the child is missing, and that null is stored as is,
                // replacing the empty default.
                String updatelink = snapshot.child("updatelink").getValue(String.class);
                Playlink.playStoreLink =updatelink;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // The text slides up 1000 px between 4 s and 6 s, and the animation view slides down 2000
        // px between 4.9 s and 6.9 s. Both finish before the 7000 ms jump to Home.
        AnyView.animate().translationY(-1000).setDuration(2000).setStartDelay(4000);
        Lottie.animate().translationY(2000).setDuration(2000).setStartDelay(4900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Spalash.this , Home.class);
                startActivity(intent);
            }
        },7000);

    }

    @Override
    protected void onDestroy() {
        // The database would otherwise keep the listener, and this activity with it.
        databaseReference.removeEventListener(adsListener);
        super.onDestroy();
    }
}
