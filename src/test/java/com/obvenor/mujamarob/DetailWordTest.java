/*
 * Tests DetailWord as reached from a search. The open helper searches a word in MainActivity
 * through Searches, taps one result row, and builds DetailWord from the intent that the tap
 * started. The tests check three things: meanings split onto their own lines, verse stepping with
 * the prev and next buttons hidden at each end, and copying to the clipboard with a toast. A last
 * test checks that not-found rows hide the copy button. The expected strings are exactly what the
 * lookups return for these words.
 */
package com.obvenor.mujamarob;

import static com.obvenor.mujamarob.Searches.list;
import static com.obvenor.mujamarob.Searches.search;
import static com.obvenor.mujamarob.Searches.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvenor.mujamarob.fragment.GhoribulQuran;
import com.obvenor.mujamarob.fragment.MujamulGhoni;
import com.obvenor.mujamarob.fragment.MujamulWasith;
import com.obvenor.mujamarob.fragment.Quran;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailWordTest {
    /** Searches the word in MainActivity, taps the row and opens the screen that the tap asks for. */
    private static DetailWord open(String word, Class<? extends Fragment> tab, int row) throws Exception {
        MainActivity main = Searches.start();
        search(main, word);
        tap(list(main, tab), row);
        // getNextStartedActivity hands over the intent the row tap started, so the screen receives
        // the same extras as in the app.
        return Robolectric.buildActivity(DetailWord.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(DetailWord detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static int visibility(DetailWord detail, int id) {
        return detail.findViewById(id).getVisibility();
    }

    @Test
    public void anEntryShowsItsHeadwordAndEachMeaningOnItsOwnLine() throws Exception {
        DetailWord detail = open("كتب", MujamulGhoni.class, 0);
        assertEquals("كَتَبَ", text(detail, R.id.tv_arab_arab));
        // In the result list this entry reads with its meanings joined by "|"; here each meaning
        // is on its own line.
        assertEquals("خط الحروف بالقلم\nدون الكلام وحفظه", text(detail, R.id.tv_arab_indo));
        // A dictionary entry hides the ll_indo block and the verse-stepping button.
        assertEquals(View.GONE, visibility(detail, R.id.ll_indo));
        assertEquals(View.GONE, visibility(detail, R.id.nextButton));

        detail = open("الصراط", GhoribulQuran.class, 0);
        assertEquals("الصِّرَاطَ", text(detail, R.id.tv_arab_arab));
        // The Quran-word entry puts its surah:verse reference on a last line of its own.
        assertEquals("الطريق\nالسبيل الواضح\n(1:6)", text(detail, R.id.tv_arab_indo));
    }

    @Test
    public void aVerseStepsToItsNeighboursUpToBothEnds() throws Exception {
        DetailWord detail = open("بسم", Quran.class, 0);
        // The title holds the surah name, then the verse number before the surah number, so the
        // first verse shows 1:1 and the next step shows 2:1.
        assertEquals("الفاتحة 1:1", detail.getSupportActionBar().getTitle());
        // At the first verse, prev is hidden; one step forward brings it back.
        assertEquals(View.GONE, visibility(detail, R.id.prevButton));

        detail.findViewById(R.id.nextButton).performClick();
        assertEquals("الفاتحة 2:1", detail.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, visibility(detail, R.id.prevButton));
        // The verse text carries surrounding whitespace, so it is trimmed before comparing.
        assertEquals("الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ\n(الفاتحة 2:1)", text(detail, R.id.tv_arab_arab).trim());
        assertEquals("المختصر في تفسير : \nالثناء كله لله مالك الخلق\n\nغريب القرآن : \n- رَبِّ:المالك المدبر\n"
                + "- الْعَالَمِينَ:كل ما سوى الله", text(detail, R.id.tv_arab_indo).trim());

        detail = open("الجنة", Quran.class, 0);
        // This word's first hit is the last verse, 6 of surah 114, so next is hidden and one step
        // back gives 5:114.
        assertEquals("الناس 6:114", detail.getSupportActionBar().getTitle());
        assertEquals(View.GONE, visibility(detail, R.id.nextButton));
        detail.findViewById(R.id.prevButton).performClick();
        assertEquals("الناس 5:114", detail.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, visibility(detail, R.id.nextButton));
        // The gharib section still shows its heading and "--" for this verse.
        assertEquals("المختصر في تفسير : \nيلقي الشر في القلوب\n\nغريب القرآن : \n--",
                text(detail, R.id.tv_arab_indo).trim());
    }

    @Test
    public void copyPutsTheEntryOrTheVerseShownOnTheClipboard() throws Exception {
        // Row 1 of the Wasith tab copies its list text, headword then dash-started lines,
        // unchanged.
        DetailWord detail = open("كتب", MujamulWasith.class, 1);
        detail.findViewById(R.id.copy_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("مكتبة : مكتبة \n- مكان الكتب \n- دكان يبيع الكتب",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Teks Tersalin", ((TextView) toast.getView().findViewById(R.id.message)).getText().toString());

        detail = open("مالك", Quran.class, 0);
        detail.findViewById(R.id.nextButton).performClick();
        detail.findViewById(R.id.copy_text).performClick();
        // A verse copies as a newline, the arab text, a newline and the indo text; both sides are
        // trimmed before comparing.
        assertEquals(("\n" + text(detail, R.id.tv_arab_arab) + "\n" + text(detail, R.id.tv_arab_indo)).trim(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());
    }

    @Test
    public void aNotFoundRowOpensWithoutTheCopyButton() throws Exception {
        // The not-found row of a dictionary tab and of the Quran tab both open without the copy
        // button.
        assertEquals(View.GONE, visibility(open("book", MujamulGhoni.class, 0), R.id.copy_text));
        assertEquals(View.GONE, visibility(open("زززز", Quran.class, 0), R.id.copy_text));
    }
}
