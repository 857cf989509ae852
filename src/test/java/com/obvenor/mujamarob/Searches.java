/*
 * Drives MainActivity from the tests. start builds a resumed activity. search types a word, fires
 * the search action and calls settle, which waits for the queued lookups and then runs what they
 * posted to the main thread, so the tabs' lists are filled before search returns. list finds a
 * tab's ListView by fragment class, rows turns its rows into text, and tap clicks one row as a
 * user would.
 */
package com.obvenor.mujamarob;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvenor.mujamarob.fragment.GhoribulQuran;
import com.obvenor.mujamarob.fragment.LisanulArab;
import com.obvenor.mujamarob.fragment.MujamulGhoni;
import com.obvenor.mujamarob.fragment.MujamulMuashiroh;
import com.obvenor.mujamarob.fragment.MujamulMuhith;
import com.obvenor.mujamarob.fragment.MujamulShihah;
import com.obvenor.mujamarob.fragment.MujamulWasith;
import com.obvenor.mujamarob.fragment.Quran;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Drives MainActivity as a user does: type a word, send the keyboard's search action, read the tabs. */
final class Searches {
    /** The tabs in the pager's order. */
    static final List<Class<? extends Fragment>> TABS = Arrays.asList(MujamulGhoni.class,
            MujamulMuashiroh.class, MujamulWasith.class, MujamulMuhith.class, MujamulShihah.class,
            LisanulArab.class, GhoribulQuran.class, Quran.class);

    private Searches() {}

    static MainActivity start() {
        // setup takes the activity through create, start and resume, so the pager's fragments and
        // their views exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void search(MainActivity activity, String word) throws Exception {
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(word);
        // onEditorAction with IME_ACTION_SEARCH reaches the activity's listener just as the
        // keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Waits for the background lookups, which run one after another, and runs what they post. */
    static void settle() throws Exception {
        // A no-op task is queued behind every lookup already on the serial executor, which runs
        // one task at a time in order. Once it finishes, all earlier lookups have finished too.
        // get waits up to 10 seconds and throws TimeoutException otherwise.
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(10, TimeUnit.SECONDS);
        // Results that AsyncTask posts to the main thread only run when the paused main looper is
        // idled, so lists are filled only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView list(MainActivity activity, Class<? extends Fragment> tab) {
        // Fragments are matched by class rather than by pager index, so restored fragments after a
        // recreate are found too; the first match is used.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.lv_result);
            }
        }
        // Reached when no attached fragment is of that class.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The text each row shows, its text views that show anything joined by " : ". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet gives an empty result rather than failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh with a null convertView, and its root is assumed to be a
            // ViewGroup.
            ViewGroup row = (ViewGroup) adapter.getView(i, null, list);
            List<String> texts = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                View child = row.getChildAt(j);
                // Children that are not text views, and texts that are empty after trimming, are
                // left out. A row showing an arab headword and an indo meaning therefore gives
                // "headword : meaning", and one with a null field gives just the other text.
                String text = child instanceof TextView ? ((TextView) child).getText().toString().trim() : "";
                if (!text.isEmpty()) {
                    texts.add(text);
                }
            }
            rows.add(String.join(" : ", texts));
        }
        return rows;
    }

    static void tap(ListView list, int position) {
        // The id passed equals the position, as the adapter's getItemId returns.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
