/*
 * Checks the week-start dialog opened from the settings row rl_CalendarStart. Tapping a day row
 * and saving stores that day's name as CalendarStart and closes the dialog. A tap that was
 * cancelled does not carry over into a later dialog, whose plain Save keeps the day already
 * stored.
 */
package mydiary.diaryjournal.daily.diary.journal.note.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.openSettings;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.prefs;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class CalendarStartDialogTest {

    private static Dialog open(SettingActivity settings) {
        settings.findViewById(R.id.rl_CalendarStart).performClick();
        // The dialog is taken as the latest one Robolectric recorded, so it must be the dialog
        // that the row tap just opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void weekStartRowStoresTheChosenDay() {
        SettingActivity settings = openSettings();
        Dialog dialog = open(settings);
        dialog.findViewById(R.id.rl_Monday).performClick();
        dialog.findViewById(R.id.txt_Save).performClick();

        assertEquals("Monday", prefs().getString("CalendarStart", null));
        // Save writes the choice and also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savingWithoutATapKeepsTheStoredDay() {
        // Saturday is stored before settings is built, so the dialog opens with it as the current
        // choice.
        prefs().edit().putString("CalendarStart", "Saturday").commit();
        SettingActivity settings = openSettings();
        Dialog dialog = open(settings);
        dialog.findViewById(R.id.rl_Sunday).performClick();
        // Sunday is tapped but cancelled. The reopened dialog is saved at once, and Saturday must
        // remain, so the cancelled tap must not survive into the new dialog.
        dialog.findViewById(R.id.txt_Cancel).performClick();

        open(settings).findViewById(R.id.txt_Save).performClick();

        assertEquals("Saturday", prefs().getString("CalendarStart", null));
    }
}
