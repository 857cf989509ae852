/*
 * Tests SettingActivity as opened from MainActivity's settings menu item. The choose helper taps a
 * settings row, reads which choice the dialog opened on, checks another choice, and presses a
 * dialog button. The tests then read the stored preference, the row's label, the toast, and, for
 * the font size, the text size the About screen uses. Dark mode is checked both as applied right
 * away and as applied again on the next start.
 */
package com.obvenor.mujamarob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static SettingActivity openSettings() {
        MainActivity main = Searches.start();
        main.<android.support.v7.widget.Toolbar>findViewById(R.id.toolbar).getMenu()
                .performIdentifierAction(R.id.action_settings, 0);
        // The activity is built from the intent the menu item started, so it gets the same extras
        // as in the app.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Taps the row, checks the choice at index in the dialog that opens and presses the button.
     * Returns the index that was checked when the dialog opened.
     */
    private static int choose(SettingActivity settings, int row, int index, int button) {
        settings.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The font row opens the font-size radio group; any other row is taken to open the
        // dark-mode group.
        RadioGroup group = dialog.findViewById(row == R.id.ll_font_settings ? R.id.rg_font_setting : R.id.rg_dark_mode);
        // This is the index among the group's children of the button checked when the dialog
        // opened, which shows the stored choice.
        int checkedAtOpen = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        ((RadioButton) group.getChildAt(index)).setChecked(true);
        ((AlertDialog) dialog).getButton(button).performClick();
        // The work the click posted, such as the label update and the toast, runs only once the
        // paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return checkedAtOpen;
    }

    private static SharedPreferences prefs(Context context) {
        // This is the same preferences file MainActivity reads the dark mode from.
        return context.getSharedPreferences("com.muslimtekno.kamusarabindonesia.pref", Context.MODE_PRIVATE);
    }

    private static String label(SettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /** Taps the about row and gives the text of the About screen that opens. */
    private static TextView aboutText(SettingActivity settings) {
        settings.findViewById(R.id.ll_about).performClick();
        About about = Robolectric.buildActivity(About.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        return about.findViewById(R.id.tv_about);
    }

    private static float aboutTextSize(SettingActivity settings) {
        TextView text = aboutText(settings);
        // getTextSize is in pixels, and dividing by scaledDensity turns it back into sp, e.g. 18
        // for Large.
        return text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void fontSizeIsStoredShownAndFollowedByAbout() {
        SettingActivity settings = openSettings();
        assertEquals("Normal", label(settings, R.id.ll_fontsize));
        // With nothing stored, the dialog opens on index 0 (Normal); choosing 2 stores 2 and
        // relabels the row Large.
        assertEquals(0, choose(settings, R.id.ll_font_settings, 2, DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, prefs(settings).getInt("font_size_index", -1));
        assertEquals("Large", label(settings, R.id.ll_fontsize));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Font Size : Large", ((TextView) toast.getView().findViewById(R.id.message)).getText().toString());
        // About follows the stored size without any restart.
        assertEquals(18f, aboutTextSize(settings), 0.01f);

        // Kembali keeps what was stored; the dialog opens on the stored choice.
        assertEquals(2, choose(settings, R.id.ll_font_settings, 3, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, prefs(settings).getInt("font_size_index", -1));
        assertEquals("Large", label(settings, R.id.ll_fontsize));
    }

    @Test
    public void eachFontSizeGivesAboutItsOwnSize() {
        SettingActivity settings = openSettings();
        // The sizes step by 2 sp, as 14 + 2 × index: index 0 gives 14, 1 gives 16 and 3 gives 20.
        assertEquals(14f, aboutTextSize(settings), 0.01f);
        choose(settings, R.id.ll_font_settings, 1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(16f, aboutTextSize(settings), 0.01f);
        choose(settings, R.id.ll_font_settings, 3, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Extra Large", label(settings, R.id.ll_fontsize));
        assertEquals(20f, aboutTextSize(settings), 0.01f);
    }

    @Test
    public void darkModeIsStoredAppliedAndShown() {
        SettingActivity settings = openSettings();
        // With nothing stored, the dark-mode row reads At Night.
        assertEquals("At Night", label(settings, R.id.ll_darkmode));
        choose(settings, R.id.ll_dark_mode, 2, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, prefs(settings).getInt("dark_mode_index", -1));
        // The choice takes effect at once, not only on the next start.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Always On", label(settings, R.id.ll_darkmode));

        // The next start, in a new process, applies it again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Searches.start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aboutShowsItsTextWithTappableLinks() {
        TextView text = aboutText(openSettings());
        assertTrue(text.getText().toString().contains("المختصر في تفسير القرآن الكريم"));
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        // The second link in the About text must be a mailto URL.
        assertEquals("mailto:android@app-developer.example", links[1].getURL());
        // A LinkMovementMethod is what makes the URLSpans respond to taps.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }
}
