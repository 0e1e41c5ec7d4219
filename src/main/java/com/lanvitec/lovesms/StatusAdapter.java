/*
 * Renders each string of a shared list into a status_item row with a copy button and a share
 * button. getView reuses the recycled row when it is given one and rebinds the text and both click
 * listeners every time, so a recycled row never acts on the string of its earlier position. Copy
 * puts the text on the system clipboard as plain text and shows a toast. Share opens a chooser for
 * an ACTION_SEND text intent. The stored Context is used for inflating rows, getting services and
 * starting activities.
 */
package com.lanvitec.lovesms;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class StatusAdapter extends ArrayAdapter<String> {
    private Context context;
    private List<String> statusList;

    public StatusAdapter(Context context, List<String> statusList) {
        // Resource id 0 is passed because getView inflates status_item itself and never relies on
        // the base class's default row.
        super(context, 0, statusList);
        this.context = context;
        this.statusList = statusList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.status_item, parent, false);
        }

        // final lets both click listeners capture the string for this position.
        final String status = statusList.get(position);

        TextView statusTextView = convertView.findViewById(R.id.status);
        statusTextView.setText(status);

        LinearLayout copyButton = convertView.findViewById(R.id.copyButton);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(status);
            }
        });

        LinearLayout shareButton = convertView.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareStatus(status);
            }
        });

        return convertView;
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Status", text);
        // getSystemService can return null, and then nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareStatus(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in createChooser shows the app picker every time instead of using a
        // remembered default app.
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
