/*
 * Tests MainActivity end to end with Robolectric. Each test starts the activity, searches a word
 * through Searches, and reads the rows each tab's list shows. The tests cover start-up (stored
 * dark mode, tab titles, settings menu), the way each source formats and matches its rows,
 * not-found and empty searches, two searches in quick succession, and searching after a recreate.
 * The expected rows are exactly what the lookups return for these words.
 */
package com.obvenor.mujamarob;

import static com.obvenor.mujamarob.Searches.list;
import static com.obvenor.mujamarob.Searches.rows;
import static com.obvenor.mujamarob.Searches.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * commit writes synchronously, so the value is stored before the activity reads it in
     * onCreate.
     */
    private static void storeDarkMode(int index) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.muslimtekno.kamusarabindonesia.pref", Context.MODE_PRIVATE)
                .edit().putInt("dark_mode_index", index).commit();
    }

    @Test
    public void startShowsOneTabPerSourceAMenuToSettingsAndTheStoredDarkMode() {
        // The default night mode is static, so it is set to something else first; the assertion
        // then proves that the start replaced it with the mode for index 2.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        storeDarkMode(2);
        MainActivity activity = Searches.start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        // Titles are read through the adapter one position at a time, so this checks both the
        // order and the count of eight.
        assertEquals(Arrays.asList("معجم الغني", "معجم اللغة العربية المعاصرة", "المعجم الوسيط", "المحيط",
                "مختار الصحاح", "لسان العرب", "السراج في بيان غريب القرآن", "المختصر في تفسير القرآن الكريم"),
                Arrays.asList(adapter.getPageTitle(0), adapter.getPageTitle(1), adapter.getPageTitle(2),
                        adapter.getPageTitle(3), adapter.getPageTitle(4), adapter.getPageTitle(5),
                        adapter.getPageTitle(6), adapter.getPageTitle(7)));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns true when the item is handled; the item's intent then
        // shows up as the next started activity.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followSystemIsAppliedAtStartToo() {
        // Starting from MODE_NIGHT_YES proves that index 3 actively sets follow-system rather than
        // leaving the mode unchanged.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        storeDarkMode(3);
        Searches.start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    /** Starts the app, searches the word and gives the rows of the tab. */
    private static List<String> found(String word, Class<? extends Fragment> tab) throws Exception {
        MainActivity activity = Searches.start();
        search(activity, word);
        return rows(list(activity, tab));
    }

    /** The part of the row's tv_indo text that is bold. */
    private static String bold(ListView list, int row) {
        // A fresh row is built with a null convertView; it takes the first StyleSpan, so a row
        // with no bold text makes the [0] lookup throw.
        Spanned text = (Spanned) ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_indo)).getText();
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        return text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString();
    }

    @Test
    public void ghoniFindsRootsAndTheHamzaFormsByPrefix() throws Exception {
        // Ghoni rows keep "|" between meanings; the Searches join adds " : " between headword and
        // meaning.
        assertEquals(Arrays.asList("كَتَبَ : خط الحروف بالقلم|دون الكلام وحفظه",
                "مَكْتَبَة : مكان تجمع فيه الكتب للقراءة"), found("كتب", MujamulGhoni.class));
        // The search for امر without a hamza finds the entry written with one, أَمَرَ.
        assertEquals(Collections.singletonList("أَمَرَ : طلب أن يفعل غيره شيئا|كلفه به"),
                found("امر", MujamulGhoni.class));
        // A word over three letters that starts with mim is also looked up without it.
        assertEquals(2, found("مكتب", MujamulGhoni.class).size());
    }

    @Test
    public void muashirohShowsTheFirstWordOfTheMeaningInBold() throws Exception {
        MainActivity activity = Searches.start();
        search(activity, "كتب");
        assertEquals(Arrays.asList("كتب : كتب الرسالة: خطها بيده", "مكتب : مكتب: غرفة يعمل فيها الموظف"),
                rows(list(activity, MujamulMuashiroh.class)));
        // In row 0 the first word of the meaning, كتب, is the bold part.
        assertEquals("كتب", bold(list(activity, MujamulMuashiroh.class), 0));
    }

    @Test
    public void wasithStartsALineAtEachDash() throws Exception {
        // Each "-" in the Wasith meaning starts a new line, as the embedded \n shows.
        assertEquals(Arrays.asList("كتب : كتب الشيء \n- خطه \n- جمعه وضمه",
                "مكتبة : مكتبة \n- مكان الكتب \n- دكان يبيع الكتب"), found("كتب", MujamulWasith.class));
    }

    @Test
    public void muhithFindsTheHamzaFormsAnywhere() throws Exception {
        // Muhith also matches the hamza form.
        assertEquals(Collections.singletonList("أمر : أمر \n- ضد النهي"), found("امر", MujamulMuhith.class));
    }

    @Test
    public void shihahListsEveryWordHoldingTheSearch() throws Exception {
        // Shihah returns every headword containing the search, here كتب and كتبة.
        assertEquals(Arrays.asList("كتب : كتب الكتاب إذا خطه", "كتبة : كتبة جمع كاتب"),
                found("كتب", MujamulShihah.class));
    }

    @Test
    public void lisanulArabShowsItsHeadwordAboveTheMeaning() throws Exception {
        assertEquals(Arrays.asList("كَتَبَ : كتب الشيء خطه|والكتاب ما يكتب فيه",
                "مَكْتَب : المكتب موضع الكتابة والتعليم"), found("كتب", LisanulArab.class));
    }

    @Test
    public void ghoribulQuranGivesEachWordItsVerse() throws Exception {
        // Each Ghoribul row ends with its surah:verse reference on its own line, e.g. (1:2) and
        // (114:1).
        assertEquals(Arrays.asList("رَبِّ : المالك المدبر\n(1:2)", "بِرَبِّ : بمالك\n(114:1)"),
                found("رب", GhoribulQuran.class));
    }

    @Test
    public void quranListsTheVersesHoldingTheWordHighlightedWithReferenceAndNote() throws Exception {
        MainActivity activity = Searches.start();
        search(activity, "الناس");
        List<String> verses = rows(list(activity, Quran.class));
        assertEquals(4, verses.size());
        // The row joins the verse with its reference (surah name, verse number, surah number),
        // then " : " from the Searches join, then the tafsir note.
        assertEquals("قُلْ أَعُوذُ بِرَبِّ النَّاسِ\n(الناس 1:114) : المختصر في تفسير : \nأمر بالالتجاء إلى رب الناس",
                verses.get(0));
        // The bold part is the matched word as written in the verse, diacritics included.
        assertEquals("النَّاسِ", bold(list(activity, Quran.class), 1));
    }

    @Test
    public void quranMatchesWholeWordsFirstThenAnyPartOfAWord() throws Exception {
        List<String> verses = found("رب", Quran.class);
        // رب has a whole-word hit in one verse, so only that verse is listed; the part match
        // inside بِرَبِّ in 114:1 is not added.
        assertEquals(1, verses.size());
        assertTrue(verses.get(0).contains("(الفاتحة 2:1)"));
        // حمد has no whole-word hit, so verses where it is only part of a word, as in الْحَمْدُ,
        // are listed.
        assertTrue(found("حمد", Quran.class).get(0).startsWith("الْحَمْدُ"));
    }

    @Test
    public void foreignUnknownAndMarkOnlyWords() throws Exception {
        MainActivity activity = Searches.start();
        search(activity, "book");
        for (Class<? extends Fragment> tab : Searches.TABS) {
            // A non-Arabic word gives exactly one row per tab, with the word quoted before "not
            // found".
            assertEquals(tab.getSimpleName(), Collections.singletonList("'book' not found"),
                    rows(list(activity, tab)));
        }
        search(activity, "زززز");
        for (Class<? extends Fragment> tab : Searches.TABS) {
            List<String> found = rows(list(activity, tab));
            assertEquals(tab.getSimpleName(), 1, found.size());
            // An unknown Arabic word also gives one row, but it only needs to contain the
            // not-found text.
            assertTrue(tab.getSimpleName(), found.get(0).contains("'زززز' not found"));
        }
        // A fatha alone is Arabic but leaves an empty term once the marks are stripped.
        search(activity, "\u064e");
        for (Class<? extends Fragment> tab : Searches.TABS) {
            List<String> found = rows(list(activity, tab));
            // Every tab must list something, and its first row must not be a not-found row.
            assertFalse(tab.getSimpleName(), found.isEmpty() || found.get(0).contains("not found"));
        }
    }

    @Test
    public void eachSearchOpensItsEntriesWithItsOwnWordWhenASecondFollowsQuickly() throws Exception {
        MainActivity activity = Searches.start();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("كتب");
        // Only the first search is sent here, without settling, so its lookups are still queued
        // when the next step is queued.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<Boolean> isArab = new ArrayList<>();
        // Queued behind the first search's lookups, so it runs after their lists are shown and
        // before the second search's are.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> new Handler(Looper.getMainLooper()).post(() -> {
            for (Class<? extends Fragment> tab : Searches.TABS) {
                Searches.tap(list(activity, tab), 0);
                isArab.add(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isArab", false));
            }
        }));
        // search settles both searches at once; by the time the taps run, the field already holds
        // "book". Each tap must still carry the first search's Arabic word.
        search(activity, "book");
        // One true per tab, eight in all; a tap that read the later foreign word would add false.
        assertEquals(Collections.nCopies(Searches.TABS.size(), true), isArab);
    }

    @Test
    public void searchStillFillsTheTabsAfterTheScreenIsRecreated() throws Exception {
        // As when the dark mode is changed in Settings: the pager's fragments are restored ones.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        search(activity, "كتب");
        // Wasith lists two entries for كتب, the same as in a search without a recreate.
        assertEquals(2, rows(list(activity, MujamulWasith.class)).size());
    }

    @Test
    public void anEmptySearchGivesAnEmptyList() throws Exception {
        MainActivity activity = Searches.start();
        search(activity, "");
        for (Class<? extends Fragment> tab : Searches.TABS) {
            // getCount is checked on the list itself, so each tab must have an adapter holding
            // zero rows, not a not-found row.
            assertEquals(tab.getSimpleName(), 0, list(activity, tab).getCount());
        }
    }
}
