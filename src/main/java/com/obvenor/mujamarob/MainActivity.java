/*
 * Sets up the start screen. It first reads the stored dark-mode index and applies it as the
 * default night mode, then sets up the toolbar and a ViewPager that serves the eight fragments in
 * pages, each titled by titles at the same index. The adapter writes each fragment the manager
 * actually attaches back into pages. Because of that, the search listener's fixed-index casts
 * reach live fragments and push the typed word to every tab through callDatas. The options menu
 * adds one item whose intent starts SettingActivity.
 */
package com.obvenor.mujamarob;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvenor.mujamarob.fragment.GhoribulQuran;
import com.obvenor.mujamarob.fragment.LisanulArab;
import com.obvenor.mujamarob.fragment.MujamulGhoni;
import com.obvenor.mujamarob.fragment.MujamulMuashiroh;
import com.obvenor.mujamarob.fragment.MujamulMuhith;
import com.obvenor.mujamarob.fragment.MujamulShihah;
import com.obvenor.mujamarob.fragment.MujamulWasith;
import com.obvenor.mujamarob.fragment.Quran;

/**
 * Start screen: a search field and one tab for each of the eight sources, in About's order. The
 * keyboard's search action sends the word to every tab.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index i here must stay paired with pages[i] and with the cast at index i in the search
     * listener, since getPageTitle reads titles[position] directly; reordering one array alone
     * puts a wrong title on a tab or makes a cast fail.
     */
    private static final String[] titles = {
            "معجم الغني",
            "معجم اللغة العربية المعاصرة",
            "المعجم الوسيط",
            "المحيط",
            "مختار الصحاح",
            "لسان العرب",
            "السراج في بيان غريب القرآن",
            "المختصر في تفسير القرآن الكريم"
    };

    /** Replaced by the fragments the pager really shows, which are restored ones after a recreate. */
    private final Fragment[] pages = {new MujamulGhoni(), new MujamulMuashiroh(), new MujamulWasith(),
            new MujamulMuhith(), new MujamulShihah(), new LisanulArab(), new GhoribulQuran(), new Quran()};

    /**
     * The night mode is set before super.onCreate so the activity is built in that mode. The tests
     * also show it is re-applied on every start: stored index 2 gives MODE_NIGHT_YES and index 3
     * gives MODE_NIGHT_FOLLOW_SYSTEM, even when another mode was in force.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The same preferences file that SettingActivity stores the dark mode in.
        int darkModeIndex = getSharedPreferences("com.muslimtekno.kamusarabindonesia.pref", Context.MODE_PRIVATE)
                .getInt("dark_mode_index", 0);
        AppCompatDelegate.setDefaultNightMode(SettingActivity.getIdDarkModebypref(darkModeIndex));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);

        // With eight pages the offscreen limit becomes 7, so no tab is ever torn down however far
        // the user swipes.
        ViewPager pager = findViewById(R.id.pager);
        // Every page keeps its view, since callDatas needs it.
        pager.setOffscreenPageLimit(pages.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the fragment manager has no fragment
                // for the position yet, so on a first start the instances created in the field
                // initializer are used.
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a recreate, super returns the restored fragment rather than calling
                // getItem, and storing it here replaces the fresh, never-attached instance. The
                // recreate test in MainActivityTest depends on this, because without it the search
                // would reach fragments that have no view.
                pages[position] = (Fragment) super.instantiateItem(container, position);
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        EditText et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for any other action leaves that action to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // The text is passed on as typed, even when empty; the tests show an empty word
                // leaves every tab's list with zero rows.
                String word = v.getText().toString();
                ((MujamulGhoni) pages[0]).callDatas(word);
                ((MujamulMuashiroh) pages[1]).callDatas(word);
                ((MujamulWasith) pages[2]).callDatas(word);
                ((MujamulMuhith) pages[3]).callDatas(word);
                ((MujamulShihah) pages[4]).callDatas(word);
                ((LisanulArab) pages[5]).callDatas(word);
                ((GhoribulQuran) pages[6]).callDatas(word);
                ((Quran) pages[7]).callDatas(word);
                // Returning true marks the search action as consumed.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item carries an intent and this class overrides no item selection, so performing the
        // item starts SettingActivity; the tests trigger it by the R.id.action_settings id.
        menu.add(Menu.NONE, R.id.action_settings, Menu.NONE, "Settings")
                .setIntent(new Intent(this, SettingActivity.class));
        return true;
    }
}
