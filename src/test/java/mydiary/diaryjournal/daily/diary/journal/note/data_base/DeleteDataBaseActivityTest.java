/*
 * Checks the screen that wipes local notes, reached from settings by its Delete row. With the
 * local-data row ticked, the confirm tap empties the notes table, toasts success and returns to
 * settings. Without the tick, the confirm tap does nothing. With the tick and an empty table, the
 * screen toasts that there are no notes to delete and stays open.
 */
package mydiary.diaryjournal.daily.diary.journal.note.data_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.Home.next;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.openSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.SettingActivity;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;

@RunWith(RobolectricTestRunner.class)
public class DeleteDataBaseActivityTest {

    /**
     * Each test gets a new Robolectric application and so an empty database; the first test adds
     * exactly the two rows it later expects to be gone.
     */
    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());

    @Test
    public void tickAndConfirmEmptyTheNotes() {
        for (String title : new String[]{"First", "Second"}) {
            // The rows use the emoji path constant that AllDialogClass exposes, while the other
            // fields are fixed values.
            db.insertDailyNotes("05", "03.2026", "05.03.2026", "10:30 AM", "bg", title, "text", "", AllDialogClass.emoji_Path,
                    "#FFFFFF", "", "2", "#000000");
        }
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_Delete).performClick();
        // Home.next builds the activity that settings started, so the screen is reached through
        // the same intent a user's tap would send.
        DeleteDataBaseActivity delete = next(settings, DeleteDataBaseActivity.class);

        delete.findViewById(R.id.rl_LocalData).performClick();
        // The tap on txt_ChangePass is the confirmation this test is named for; it acts only
        // because rl_LocalData was tapped first.
        delete.findViewById(R.id.txt_ChangePass).performClick();

        assertTrue(db.getAllData().isEmpty());
        assertEquals(delete.getString(R.string.all_data_delete_successfully), ShadowToast.getTextOfLatestToast());
        // After a successful wipe the screen starts settings again.
        assertEquals(SettingActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmWaitsForTheTickAndSaysWhenThereAreNoNotes() {
        // The screen is built directly with nothing inserted, so the table is empty.
        DeleteDataBaseActivity delete = Robolectric.buildActivity(DeleteDataBaseActivity.class).setup().get();

        delete.findViewById(R.id.txt_ChangePass).performClick();
        // Before the tick, confirming shows no toast at all, not even the no-notes message.
        assertNull(ShadowToast.getLatestToast());

        delete.findViewById(R.id.rl_LocalData).performClick();
        delete.findViewById(R.id.txt_ChangePass).performClick();
        // With the tick set and no notes, the screen only toasts and starts nothing.
        assertEquals(delete.getString(R.string.notes_not_found_to_delete), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(delete).getNextStartedActivity());
    }
}
