package com.obvenor.mujamarob;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The README's start command: starts MainActivity, searches the word given as -Dword and prints
 * each tab's title and rows. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRun {
    @Test
    public void run() throws Exception {
        MainActivity activity = Searches.start();
        Searches.search(activity, System.getProperty("word", ""));
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        for (int i = 0; i < Searches.TABS.size(); i++) {
            out.println("== " + tabs.getPageTitle(i));
            for (String row : Searches.rows(Searches.list(activity, Searches.TABS.get(i)))) {
                out.println("  " + row.replace("\n", "\n    "));
            }
        }
    }
}
