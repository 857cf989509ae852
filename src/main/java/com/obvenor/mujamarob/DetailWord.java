/*
 * Shows one entry, either a dictionary word passed in intent extras or a Quran verse loaded by
 * numeric id, and lets the user copy it or step through verses. onCreate reads the extras and
 * chooses between the Arabic block and the other layout block; for a verse it opens
 * DatabaseAccess2 to get the surah name for the title. The id field holds the current verse, and
 * doPrev and doNext move it by one, reload the verse row and show it in the Arabic block. copytext
 * is rebuilt on each display, so copyAction copies what is on screen.
 */
package com.obvenor.mujamarob;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvenor.mujamarob.db.DatabaseAccess2;

import java.util.ArrayList;

public class DetailWord extends AppCompatActivity {
    LinearLayout ll_arab,ll_indo;
    TextView tv_arab_arab,tv_arab_indo,tv_indo_arab,tv_indo_indo;
    Button copyButton;
    LinearLayout parent_view;
    ActionBar actionBar;
    RelativeLayout myRelativeLayout;
    /**
     * Holds the current verse id, or 0 when the screen was opened without an id extra; the button
     * visibility checks in doPrev and doNext rely on the range 1 to 6236.
     */
    public int id = 0;
    /**
     * Text that copyAction puts on the clipboard; onCreate, doPrev and doNext rewrite it to match
     * the entry shown.
     */
    public String copytext = "";
    /**
     * Row returned by getAyatQuran, read by position: index 0 is the Arabic text, 1 the
     * translation, 2 the surah name.
     */
    private ArrayList<String> ayat = new ArrayList<>();
    Button nextButton,prevButton;
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any extra may be absent: arab, indo and id are null-checked below, and getBoolean
        // returns false when isArab is missing.
        Bundle bundle = getIntent().getExtras();
        String arab = bundle.getString("arab");
        String indo = bundle.getString("indo");
        Boolean isArab = bundle.getBoolean("isArab");
        String qid = bundle.getString("id");

        setContentView(R.layout.detail_kata);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.app_name));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        myToolbar.setTitleTextColor(Color.WHITE);

        copyButton = findViewById(R.id.copy_text);
        myRelativeLayout = findViewById(R.id.navigation_quran);
        prevButton = findViewById(R.id.prevButton);
        nextButton = findViewById(R.id.nextButton);

        // With no id the entry is a dictionary word, so both navigation buttons are hidden. With
        // an id, the button at the matching end of the range is hidden; for example, id 1 hides
        // prev and id 6236 hides next.
        if (qid == null){
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }else {
            id = Integer.parseInt(qid);
            if (id == 1){
                prevButton.setVisibility(View.GONE);
            }else if(id == 6236){
                nextButton.setVisibility(View.GONE);
            }
            // Only the surah name is taken from the row here; the text shown still comes from the
            // arab and indo extras below.
            DatabaseAccess2 quranDb = DatabaseAccess2.getInstance(this);
            quranDb.open();
            ayat=quranDb.getAyatQuran(id);
            String surah_name = ayat.get(2);
            actionBar.setTitle(surah_name);
        }


        // A missing text hides the copy button and becomes a single space, so Html.fromHtml and
        // the copytext concatenation get a non-null string.
        if (arab == null){
            copyButton.setVisibility(View.GONE);
            arab = " ";
        }
        if (indo == null){
            copyButton.setVisibility(View.GONE);
            indo = " ";
        }


        Log.i("quranid","ID: "+id);


        // In this branch the indo extra fills tv_arab_arab, and the arab extra, with each | turned
        // into a line break, fills tv_arab_indo. For example, indo "a" and arab "x|y" copy as "a :
        // x" followed by a line holding "y".
        if (isArab){
            ll_indo = findViewById(R.id.ll_indo);
            ll_indo.setVisibility(View.GONE);

            tv_arab_arab = findViewById(R.id.tv_arab_arab);
            tv_arab_indo = findViewById(R.id.tv_arab_indo);
            tv_arab_arab.setText(Html.fromHtml(indo));
            String arab_result = arab.replace("|","<br/>");
            tv_arab_indo.setText(Html.fromHtml(arab_result));
            copytext = Html.fromHtml(indo).toString() + " : " + Html.fromHtml(arab_result).toString();

        }else {
            // This branch hides the Arabic block and shows arab and indo in their own views
            // without changing the pipe characters.
            ll_arab = findViewById(R.id.ll_arab);
            ll_arab.setVisibility(View.GONE);

            tv_indo_arab = findViewById(R.id.tv_indo_arab);
            tv_indo_indo = findViewById(R.id.tv_indo_indo);
            tv_indo_arab.setText(Html.fromHtml(arab));
            tv_indo_indo.setText(Html.fromHtml(indo));
            copytext = Html.fromHtml(arab).toString() + " : " + Html.fromHtml(indo).toString();
        }
    }

    /**
     * Decrements before reloading, so from id 6236 one press gives 6235 and shows again the next
     * button that was hidden at the end; reaching 1 hides prev. The Arabic block is forced
     * visible, so the verse shows there whichever block onCreate chose.
     */
    public void doPrev(View v){
        id--;
        if (id == 1) {
            prevButton.setVisibility(View.GONE);
        }else if(id == 6235){
            nextButton.setVisibility(View.VISIBLE);
        }

        // The shared instance is opened before each query, because getAyatQuran is read straight
        // after.
        DatabaseAccess2 quranDb = DatabaseAccess2.getInstance(this);
        quranDb.open();
        ayat=quranDb.getAyatQuran(id);

        String text_quran_arab = ayat.get(0);
        String text_quran_indo = ayat.get(1);
        String surah_name = ayat.get(2);
        actionBar.setTitle(surah_name);

        ll_indo = findViewById(R.id.ll_indo);
        ll_indo.setVisibility(View.GONE);
        ll_arab = findViewById(R.id.ll_arab);
        ll_arab.setVisibility(View.VISIBLE);

        tv_arab_arab = findViewById(R.id.tv_arab_arab);
        tv_arab_indo = findViewById(R.id.tv_arab_indo);
        tv_arab_arab.setText(Html.fromHtml(text_quran_arab));
        tv_arab_indo.setText(Html.fromHtml(text_quran_indo));
        // Verse copies put the translation on a new line, unlike the " : " separator used for
        // dictionary entries.
        copytext = Html.fromHtml(text_quran_arab).toString() + "\n" + Html.fromHtml(text_quran_indo).toString();

    }
    /**
     * Mirrors doPrev but increments first: leaving id 1 reaches 2 and shows prev again, and
     * reaching 6236 hides next.
     */
    public void doNext(View v){
        id++;

        if (id == 6236) {
            nextButton.setVisibility(View.GONE);
        }else if(id == 2){
            prevButton.setVisibility(View.VISIBLE);
        }

        DatabaseAccess2 quranDb = DatabaseAccess2.getInstance(this);
        quranDb.open();
        ayat=quranDb.getAyatQuran(id);

        String text_quran_arab = ayat.get(0);
        String text_quran_indo = ayat.get(1);
        String surah_name = ayat.get(2);
        actionBar.setTitle(surah_name);

        ll_indo = findViewById(R.id.ll_indo);
        ll_indo.setVisibility(View.GONE);
        ll_arab = findViewById(R.id.ll_arab);
        ll_arab.setVisibility(View.VISIBLE);

        tv_arab_arab = findViewById(R.id.tv_arab_arab);
        tv_arab_indo = findViewById(R.id.tv_arab_indo);
        tv_arab_arab.setText(Html.fromHtml(text_quran_arab));
        tv_arab_indo.setText(Html.fromHtml(text_quran_indo));
        copytext = Html.fromHtml(text_quran_arab).toString() + "\n" + Html.fromHtml(text_quran_indo).toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void copyAction(View view){
        // Puts copytext on the primary clip under the label kamus, then shows a custom toast
        // inflated from toast_icon_text as confirmation.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("kamus",copytext);
        clipboard.setPrimaryClip(clip);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.toast_icon_text, null);
        TextView message = customToastroot.findViewById(R.id.message);
        message.setText("Teks Tersalin");
        ImageView icon = customToastroot.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.ic_done);
        toast.setView(customToastroot); //This is how you set a custom toast view.
        toast.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Both listed ids only break, so the superclass handles every item.
        switch (id)
        {
            case R.id.action_share:
                break;
            case android.R.id.home:
                break;
        }
        return super.onOptionsItemSelected(item);
    }



}
