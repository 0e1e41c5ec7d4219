/*
 * Shows a list of status strings in a ListView through StatusAdapter and toasts the text of the
 * tapped entry. statusList is handed by reference to the adapter, and nothing in this file adds to
 * it, so the list starts empty.
 */
package com.lanvitec.lovesms;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private ListView statusListView;
    private List<String> statusList;
    private StatusAdapter statusAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        statusListView = findViewById(R.id.statusListView);
        statusList = new ArrayList<>();

        statusAdapter = new StatusAdapter(this, statusList);
        statusListView.setAdapter(statusAdapter);

        statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes statusList directly, which holds because the adapter was built
                // on this same list instance.
                String status = statusList.get(position);
                Toast.makeText(MainActivity.this,  status, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
