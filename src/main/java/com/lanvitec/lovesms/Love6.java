/*
 * Shows a scrollable list of fixed Bengali love-status texts and pops up the text of any row the
 * user taps. onCreate inflates the layout, fills statusList with the texts in display order, and
 * hands that list to StatusAdapter for the ListView. A click listener then reads statusList by row
 * position and shows the chosen text in a short Toast. The list, the adapter and the click handler
 * all share the one statusList instance, so its order decides both what each row shows and what
 * each tap reports.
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

public class Love6 extends AppCompatActivity {

    /**
     * Looked up once in onCreate after the layout is inflated; it stays null until then.
     */
    private ListView statusListView;
    /**
     * Holds every status text in the order rows appear, and is also the lookup table for taps.
     */
    private List<String> statusList;
    /**
     * Kept as a field so the activity keeps a reference to the adapter it installed on
     * statusListView.
     */
    private StatusAdapter statusAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so AppCompat can set up the activity before any
        // views are touched.
        super.onCreate(savedInstanceState);
        // Inflating activity_love6 must happen before findViewById, or statusListView would come
        // back null and setAdapter would throw.
        setContentView(R.layout.activity_love6);

        // The id must exist in activity_love6; if the layout drops or renames it, this returns
        // null and the app crashes at setAdapter.
        statusListView = findViewById(R.id.statusListView);

        // The list is built fresh on every onCreate, so a rotation or re-creation rebuilds all
        // entries from these literals.
        statusList = new ArrayList<>();
        // Fifty-one texts are added here through the last add call, each starting with a
        // double-heart marker and a line break. Some also start with a leading space, which is
        // kept in the displayed text, and embedded \n sequences split a status into separate
        // lines.
        statusList.add("♥♥ \nতুমি কেনো বোঝনা তোমাকে ছাড়া আমি অসহায়|\n তুমি জানো না তোমাকে ছাড়া আমি একা !");

        statusList.add("♥♥ \nজীবনে এমন মানুষ খুঁজে পাওয়া ভার,\nযে হবে শুধুই আমার।\nআমার সুখ দুঃখে যে রবে পাশে,\nএমন মানুষকেই ভালবাসার মন খুঁজে।");

        statusList.add("♥♥ \nনিজেকে খোজ ।\nনিজেকে জানো।\n নিজেকে ভালবাস তবেই তুমি অন্যকে ভালবাসতে পারবে।");

        statusList.add(" ♥♥ \nভাবনার জগতে তুমি থাকো.,\nবাস্তবতার জীবনে কেন নয়?\n দুঃখের জগতে তুমি থাকো.,\nসুখের জগতে কেন নয়?\n সাগরের বুকে তুমি থাকো.,\nএই বুকেতে কেন নয় ?\n");

        statusList.add("♥♥ \nভালোবাসা ভালো তবে ভালবাসার নামে অতিরিক্ত খবরদারী কিংবা যত্নের নামে চলমান জীবনে অযাচিত হস্তক্ষেপ করে গতিপথ বদলে দেওয়া কখনো ভালো ফলাফল বয়ে আনে না।\n জীবনে চলার পথে আপনাকে অবশ্যই জানতে হবে.,\nকতটুকু হাটার পর আপনাকে থেমে যেতে হবে।");

        statusList.add("♥♥ \nতুমি যাকে ভালবাসো সে তোমাকে ভালো না ও বাসতে পারে.,\nএটা তোমার ব্যর্থতা নয়।\nকেননা.,\nতুমি তো নিঃস্বার্থ ভাবে ভালবেসেছো তাকে।\n আর এতেই তোমার জয়।");

        statusList.add("♥♥ \nপ্রেমে বিরহ আসবে।\n এটা চিরন্তর সত্য।\nআর যদি এর অন্যথা ঘটে তবে তা প্রেম নয় অন্য কিছু।");

        statusList.add("♥♥ \nকেউ যদি তোমাকে সত্যিকারের ভালোবাসে.,\nতবে তার মুখ থেকে ভালবাসার কথা শুনার আগেই তুমি বুঝতে পারবে।\nকারণ.,\nতার ব্যবহারেই তা বুঝা যাবে।");

        statusList.add("♥♥ \nপ্রেমের ক্ষেত্রে ছেলেরা বেশি আবেগপ্রবণ হয়ে যায়.,\nযার ফলে ছেলেদের বেশি কষ্ট পেতে হয়।");

        statusList.add("♥♥ \nভালবাসা এমন এক অদ্ভুত অদৃশ্য অনুভূতি.,\nযা মানুষকে কখনো নিয়ে যায় সুখের সর্বোচ্চ শিখরে।\n আবার কখনো ভাসায় চোখের নোনা জলে।");

        statusList.add(" ♥♥ \nসবাই সুখের আশায়.,\nসুখী হওয়ার জন্যই ভালবাসে।\n তবে এটা মনে রাখতে হবে যে ভালবাসায় সুখের চেয়ে দুঃখটাই বেশী।\n বিরহ আগুনে পুড়ে পুড়ে সুখী হওয়ার যোগ্যতা অর্জন করতে হবে।");

        statusList.add("♥♥ \nভালোবেসে চিরদিনের জন্য যদি কারো হাত ধরতে না পারো.,\nতবে ক্ষণিকের জন্য কারো হাত ধরে ভালোবাসার অভিনয় না করাটাই ভালো।");

        statusList.add("♥♥ \nভালোবাসা ভালোবাসে শুধুই তাকে ভালোবেসে ভালোবাসাকে বেঁধে যে রাখে।");

        statusList.add("♥♥ \nকাঁদবে কি তখন ?\n চির নিদ্রায় ঘুমাবো যখন.,\n মনে রাখবে কি তখন ?\n না ফেরার দেশে চলে যাবো যখন.,\n ডাকবে কি তখন ?\n?\n তোমার ডাকে সাড়া দিবনা যখন।");

        statusList.add("♥♥ \nভালোবাসার মুল বস্তু হলো বিশ্বাস,\nএকবার বিশ্বাস ভেঙ্গে গেলে সেই বিশ্বাস ফিরে পাওয়া খুব কঠিন।");

        statusList.add("♥♥ \nভালবাসা একটি রাবার ব্যান্ডের মত.,\nযার দুপাশ দুজন ধরে থাকে যদি কেউ একজন একপাশ ছেড়ে দেয়.,\nতবে অপরজন আঘাত পায় যাকে কখনো ভালবেসেছেো তাকে আঘাত দেয়া আর নিজের সাথে প্রতারণা করা সমান।");

        // This entry and the one added a few calls later are nearly the same text, and each still
        // becomes its own row and its own click position.
        statusList.add("♥♥ \nতোমায় আমি বলতে চাই,\nতুমি ছাড়া প্রিয় আর কেউ নাই।\n ভালবাসি শুধু তোমায় আমি,\nজনম জনম ভালবাসতে চাই।\nজানাতে চাই- তোমায় আমার হৃদয়ে রয়েছ তুমি।\n তোমায় নিয়ে সারাক্ষণ,\nস্বপ্নের জাল বুনে যাই।\nভালবাসি শুধু তোমায় আমি,\nজনম জনম ভালবাসতে চাই।\nজানতে চাই- আমি তোমার কাছে তোমার কি প্রিয় হৃদয় আছে?\n");

        statusList.add("♥♥ \nভালো তাকেই বাসা যায়,\nযে বুঝে ভালবাসা কি?\nবিশ্বাস তাকেই করা যায়,\nযে জানে বিশ্বাস কি?\nভালবাসা আর বিশ্বাস এক কথা নয়।");

        statusList.add("♥♥ \nআমি তাকেই ভালবাসি যে.,\nআমাকে বিশ্বাস করে।\nআমি তাকেই বিশ্বাস করি যে আমাকে বুঝে।");

        statusList.add(" ♥♥ \nদুটি চোখের কান্নার মর্ম যদি কেউ বুঝতো।\n দুঃখের পিছনেও যে সুখ আছে সেটা যদি সবাই জানতো।\nভালোবাসার মাঝে টক-ঝাল মিষ্টি এগুলো সবই আছে কিন্তু ভালোবাসার এসব অনেকের জীবনেও মিছে।");

        statusList.add("♥♥ \nভালোবাসা হল এমন একটি শ্বাস যাতে শুধু খাটে দুজনার বিশ্বাস এটি হল ছোট্ট সুখের বাসা তাইতো এর নাম রাখা হয়েছে ভালোবাসা।");

        statusList.add("♥♥ \nমন দিতে না পারলে মন ভেঙো না| \nসুখ দিতে না পারলে কষ্ট দিওনা| \nভালবাসতে না পারলে অভিনয় করিও না| \nঅভিনয় করে কারো জীবন নষ্ট করো না");

        statusList.add("♥♥ \nভালোবাসা মানে নীল প্রজাপতি.,\nভালোবাসা মানে রুপালি উজান।\nভালোবাসা মানে জোছনার গান।\nভালোবাসা মানে উষ্ণ সুখের বরফ গলা নদী।");

        statusList.add("♥♥ \nকষ্ট দাও তবে এতো বেশি দিয়ো না যা সইবার ক্ষমতা আমার নেই॥\n দুঃখ দাও তবে এতো বেশি দিয়ো না যা বইবার ক্ষমতা আমার নেই॥\n আমায় এতো বেশি কাঁদিয়ো না.,\nযে কাঁন্নার জল একদিন তোমায় ভাসিয়ে দিবে॥\n");

        statusList.add("♥♥ \nপৃথিবীর সব সুখ তখনি নিজের মনে হয়,\nযখন ভালোবাসার মানুষটি ভালোবেসে পাশে থাকে.,\nআর তখনি নিজেকে অনেক ভাগ্যবান মনে হয় যখন ভালোবাসার মানুষটি বিশ্বাস দিয়ে বিশ্বাস রাখে.,\n♥♥");

        statusList.add(" ♥♥ \nযাকে সত্যিকার ভালোবাসা যায়।\nসে অতি অপমান আঘাত করলে হাজার ব্যাথা দিলেও তাকে ভোলা যায় না..\nকাজী নজরুল ইসলাম।");

        statusList.add("♥♥ \nবন্ধুকে ভালবাসার মানুষের জায়গায় বসানো যায়.,\nকিন্তু ভালবাসার মানুষকে কখনও শুধু বন্ধু হিসেবে মেনে নেয়া যায় না।");

        statusList.add("♥♥ \nযদি ভালবাসো মোরে তবে মোর হাত দুটি ধরে নিয়ে চল অনেক অনেক দূরে,\nযেথায় তোমাতে আমাতে কথা হবে মুখে মুখে নয়,\nকেবলই মনে আর মনে|\n");

        statusList.add(" ♥♥ \nমাঝে মাঝে তোমাকে খুব কষ্ট দিই.,\nকারণ তোমাকে ভালবাসি বলে.,\nনীরবে নিজেও কষ্ট পাই.,,\nতোমাকে মিস করবো বলে,\nতোমাকে যখন মিস করি.,,\nতখন পৃথিবীকে এড়িয়ে চলি.,\n কারণ তখন আমার সব.,\nঅনুভূতি জুড়ে শুধুই তুমি,\n|");

        statusList.add("♥♥ \nজীবনের কিছুটা পথ একা একা চলা তেমন কঠিন নয়।\nকিন্তু যদি এক জনের সাথে চলা যায়।\nবাকি পথ চলা খুব কঠিন।");

        statusList.add("♥♥ \nকাউকে ভালোবাসা কঠিন কাজ নয়।\nকঠিন হল কারো মনে ভালোবাসা সৃষ্টি করা।");

        statusList.add("♥♥ \nভালবাসা এবং মৃত্যু এই দুইটা দাওয়াত বিহীন অতিথি।\nএকজন এসে নিয়ে যায় মন আরঅন্য জন এসে নিয়ে যায় জীবন।");

        statusList.add("♥♥ \nচাঁদ কে ভালবাসি রাত পর্যন্ত,\nসূর্য কে ভালবাসি দিন পর্যন্ত,\nফুল কে ভালবাসি সুভাস পর্যন্ত,\nকিন্তু তোমাকে ভালবেসে যাবো আমার শেষনিঃশ্বাস পর্যন্ত।");

        statusList.add("♥♥ \nতুমি কষ্ট দাও বলে আমি নীরবে সয়ে যাই,\nকারণ আমি জানি আমার এই নীরবতার জন্য একদিন তুমি আমায় খুঁজবে,\nবুঝবে সেদিন আমি তোমার কত আপনজন ছিলাম");

        statusList.add("♥♥ \nতোমায় আমি বলতে চাই,\nতুমি ছাড়া প্রিয় আর কেউ নাই।\n ভালবাসি শুধু তোমায় আমি,\nজনম জনম ভালবাসতে চাই।\n জানাতে চাই- তোমায় আমিএ হৃদয়ে রয়েছ তুমি।\n তোমায় নিয়ে সারাক্ষণ,\nস্বপ্নের জাল বুনে যাই।\n ভালবাসি শুধু তোমায় আমি,\nজনম জনম ভালবাসতে চাই।\nজানতে চাই- আমি তোমার কাছে তোমার কি প্রিয় হৃদয় আছে?\n");

        // Line breaks come only from the \n escapes; periods inside a line do not start a new
        // line, so long runs here wrap only as the view allows.
        statusList.add("♥♥ \nআমার ডানা নেই.,\nতাই উড়তে ইচ্ছা করে.পাখির হাত নেই তার লিখতে ইচ্ছা করে.তোমার মন নেই তাই আমাকে অবহেলা করতে ইচ্ছা করে .আজ আমি তোমার কাছে অবহেলার পাত্র তোমাকে বেশি ভালবাসি বলে ,\nযেদিন তুমি কাউকে ভালবেসে তার কাছ থেকে কষ্ট পাবে.সেদিন বুঝবে অবহেলার যন্ত্রনা কতটা কষ্ট কর .,\nHEART LESS");

        statusList.add("♥♥ \nখুঁজিনি কারো মন তোমার মন পাবো বলে!\n ধরিনি কারো হাত তোমার হাত ধরবো বলে!\n হাঁটিনি কারো সাথে তোমার সাথে হাঁটবো বলে!\n বাসিনী কাউকে ভাল-তোমাকে ভালবাসবো বলে!!");

        statusList.add("♥♥ \nমন দেখে ভালবাসব.,\nটাকা দেখে নয়, \nগুন দেখে প্রেম কর,\nরূপ দেখে নয়,\n রাতের বেলায় স্বপ্ন দেখ,\nদিনের বেলায় নয়, \nএকজনকে ভালবাস,\nদশ জনকে নয়..");

        statusList.add("♥♥ \nভালোবাসার মানুষ যতোই দূরে থাকুননা কেনো,\nকখনো মনে হবে না যে সে দূরে আছে,\nযদি সে অনুভবে মিশে থাকে ।");

        // The trailing escaped quote puts a literal double-quote character at the very end of this
        // status.
        statusList.add("♥♥ \nভালবাসা কি?\n তপ্ত মরুর বালুর শিখা.,\nভালবাসা কি?\n নদীর স্রোতে ভাসমান কোনো নৌকা,\nভালবাসা কি?\nভেসে আসা কোনো সুখের ভেলা.,\nভালবাসা কি?\n দুখের মাঝে হাসি মিশ্রিত কান্না.,\nভালবাসা কি?\n কোনো এক অজানা ঠিকানা?\n\"");

        statusList.add("♥♥ \nভালোবাসা মানে আবেগের পাগলামি,\nভালোবাসা মানে কিছুটা দুষ্টামি ।\nভালোবাসা মানে শুধু কল্পনাতে ডুবে থাকা,\nভালোবাসা মানে অন্যের মাঝে নিজের ছায়া দেখা ।");

        statusList.add("♥♥ \nপ্রেম হচ্ছে গাড়ির মতো।\nঅভিমান হলো যানজট,\nকয়েকদিন কথা না বলা সেটা হরতাল।\nব্রেকআপ মানে চাক্কা পামচার/এক্সিডেন্ট");

        // The two apostrophes at the start are literal characters and are shown as part of the
        // text.
        statusList.add("♥♥ \n'' ভালোবাসা পরিমাপ এর একক হলো   বিশ্বাস.,\nএকে অপরের প্রতি যত বেশি বিশ্বাস থাকবে,\nতাদের ভালবাসার পাল্লা তত ভারী হবে");

        statusList.add(" ♥♥ \nভালবাসা এক অদ্ভুত অনুভূতি,\nযখন ছেলেটি বুঝে, \nতখন মেয়েটি বুঝে না। \nযখন মেয়েটি বুঝে তখন ছেলেটি বুঝে নাহ।\n আর যখন উভয়ই বুঝে তখন দুনিয়া বোঝে নাহ...");

        statusList.add("♥♥ \nপ্রেম এক সুখ পাখি! পুষতে হয় বুকের খাঁচায়।\n সেই প্রেম পৃথিবীতে কাউকে হাসায় আবার কাউকে কাঁদায়।");

        statusList.add(" ♥♥ \nখুঁজিনি কারো মন,\nতোমার মন পাব বলে।\nধরিনি কারো হাত,\nতোমার হাত ধরবো বলে।\nহাঁটিনি কারো সাথে,\nতোমার সাথে হাঁটবো বলে।\nকাউকে বাসিনী ভালো,\nতোমাকে ভালবাসি বলে।");

        statusList.add("♥♥ \nমিষ্টি হেসে কথা বলে পাগল করে দিলে,\nতোমায় নিয়ে হারিয়ে যাব আকাশের নীলে,\nতোমার জন্য মনে আমার অফুরন্ত আশা।\nসারা জীবন পেতে চাইতোমার ভালবাসা।");

        statusList.add("♥♥ \nফুলের প্রয়োজন সূর্যের আলো.,\nভোরের প্রয়োজন শিশির.,\nআর আমার প্রয়োজন তুমি.,\nআমি তোমাকে ভালবাসি।");

        statusList.add("♥♥ \nযদি ভালোবাসা বিশেষ কিছুর উপর নির্ভর করে গড়ে ওঠে তাহলে,\n সেই বিশেষ কিছু হারিয়ে গেলে ভালবাসাও হারিয়ে যায়!\n কিন্তু যে ভালোবাসা কোন কিছুর উপরই নির্ভর করেনা, \n সেটাই চির জীবনের জন্য থেকে যায়.. \n এটাকেই হয়ত বলে স্বার্থহীন ভালবাসা ");

        statusList.add(" ♥♥ \nভালোবাসা তার জন্যযে ভালোবাসতে জানে .,\nমন তাকে দেওয়া যায়,\nযে অনুভব করতে জানে !.,\nবিশ্বাস তাকে কর,\nযে রাখতে জানে .,\nআর ভালোবাস তাকে,\nযে ভালোবাসা দিতে জানে,\n");

        // This is the last text added, so it becomes the final row at position 50 and must be
        // added before the adapter is built.
        statusList.add("♥♥ \nচাঁদ মেঘে লুকালো তোমাকে দেখে প্রিয়া,\nরাত বুঝি ঘুমালোএসো না বুকে প্রিয়া,\nঝিরি ঝিরি হাওয়াশিরি শিরি ছোয়া,\nঝড় উঠেছে এ মনে হায় কেউ জানেনা,\n");
        // The adapter is created only after statusList is fully populated, so the list has all its
        // entries when the adapter first reads it.
        statusAdapter = new StatusAdapter(this, statusList);
        // Once the adapter is set, any later change to statusList would also have to reach the
        // adapter, or rows and tap lookups could disagree.
        statusListView.setAdapter(statusAdapter);

        // An anonymous listener is used, so inside it plain this means the listener, which is why
        // the Toast below needs Love6.this as its Context.
        statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is zero-based and is used directly as the list index, relying on the
                // adapter's rows following statusList's order. Tapping the first row gives 0 and
                // returns the first text added; the last row gives 50.
                String status = statusList.get(position);
                // LENGTH_SHORT shows the text only briefly, however long the chosen status is.
                Toast.makeText(Love6.this, status, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
