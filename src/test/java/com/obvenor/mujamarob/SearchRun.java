package com.obvenor.mujamarob;

import android.support.v4.app.Fragment;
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
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            out.println("== " + pager.getAdapter().getPageTitle(i));
            for (String row : Searches.rows(Searches.list(activity, tab.getClass()))) {
                out.println("  " + row.replace("\n", "\n    "));
            }
        }
    }
}
