/*
 * Exercises writing, validating, timing and editing diary notes through the real screens. Each
 * flow opens the main list, goes to the note editor and fills fields through dialogs and text
 * boxes. It saves through a helper that advances the clock and moves on to the next main screen.
 * The database is then read through DBHandler and compared field by field, and the listed row is
 * checked on the main screen.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelNotesDATA;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;

@RunWith(RobolectricTestRunner.class)
public class DailyNotesActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own handler on
     * the Robolectric application.
     */
    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());

    private static void type(DailyNotesActivity notes, int id, String text) {
        ((TextView) notes.findViewById(id)).setText(text);
    }

    /**
     * Advancing the main looper by 3 seconds lets delayed work after the save click run before the
     * next started screen is taken.
     */
    private static MainActivity save(DailyNotesActivity notes) {
        notes.findViewById(R.id.txt_SaveNotes).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Home.next(notes, MainActivity.class);
    }

    @Test
    public void aNewNoteWithMoodDateBulletsFontColourAndTagsIsSavedAndListed() {
        MainActivity main = Home.open().get();
        main.findViewById(R.id.txt_Create).performClick();
        DailyNotesActivity notes = Home.next(main, DailyNotesActivity.class);

        notes.findViewById(R.id.img_Emoji).performClick();
        // Mood button emoji_4 is stored as the ic_group_3 drawable id, as checked below.
        AllDialogClass.emojiDialog.findViewById(R.id.emoji_4).performClick();

        // Next year's date can never equal the editor's default of today. updateDate takes a
        // 0-based month, so (year, 9, 5) is 5 October and is saved as "05", "10.<year>" and
        // "05.10.<year>".
        int year = LocalDate.now().getYear() + 1;
        notes.findViewById(R.id.ll_Calendar).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, 9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date-set callback posted by the positive button run before the next dialog
        // opens.
        Home.idle();

        notes.findViewById(R.id.ll_TextMenu).performClick();
        // Choosing a bullet adds its marker and two spaces after the typed text, which is why the
        // saved notes end with that marker after "Packed\n".
        AllDialogClass.dialog_Bullets.findViewById(R.id.img_Bullet2).performClick();
        AllDialogClass.dialog_Bullets.findViewById(R.id.img_Done).performClick();

        notes.findViewById(R.id.ll_Font).performClick();
        // Font row 1 maps to DejaVuSerif.ttf and colour row 2 to #F44336 in the asserts below.
        Home.rows(AllDialogClass.dialog_FontFamily.findViewById(R.id.rcl_FontStyle))[1].performClick();
        Home.rows(AllDialogClass.dialog_FontFamily.findViewById(R.id.rcl_FontColor))[2].performClick();
        AllDialogClass.dialog_FontFamily.findViewById(R.id.img_Done).performClick();

        notes.findViewById(R.id.ll_Hashtag).performClick();
        // List row 0 adds "#diary"; the new tag dialog then adds "#mine", and both are saved as a
        // JSON array in that order.
        Home.rows(AllDialogClass.NewHash_Dialog.findViewById(R.id.rcl_HashList))[0].performClick();
        AllDialogClass.NewHash_Dialog.findViewById(R.id.txt_NewHashTag).performClick();
        ((TextView) AllDialogClass.dialod_Hash.findViewById(R.id.txt_NewHash)).setText("#mine");
        AllDialogClass.dialod_Hash.findViewById(R.id.txt_Add).performClick();

        type(notes, R.id.txt_Title, "Trip");
        type(notes, R.id.txt_Description, "Packed\n");
        main = save(notes);

        List<ModelNotesDATA> all = db.getAllData();
        assertEquals(1, all.size());
        ModelNotesDATA saved = all.get(0);
        assertEquals("Trip", saved.getTitle());
        assertEquals("Packed\n\u25B2  ", saved.getNotes());
        assertEquals("05", saved.getDay());
        assertEquals("10." + year, saved.getMonth_Year());
        assertEquals("05.10." + year, saved.getDate());
        assertEquals(String.valueOf(R.drawable.ic_group_3), saved.getEmoji());
        assertEquals("DejaVuSerif.ttf", saved.getFontFamily());
        assertEquals("#F44336", saved.getFontColor());
        assertEquals("[\"#diary\",\"#mine\"]", saved.getHashTag());
        View row = Home.rows(main.findViewById(R.id.rcl_MainData))[0];
        assertEquals("Trip", ((TextView) row.findViewById(R.id.txt_TitleName)).getText().toString());

        main.findViewById(R.id.txt_Create).performClick();
        notes = Home.next(main, DailyNotesActivity.class);
        type(notes, R.id.txt_Title, "Next");
        type(notes, R.id.txt_Description, "No mood picked");
        save(notes);
        // A second note saved with no mood picked falls back to the ic_group drawable.
        ModelNotesDATA next = db.getAllData().stream().filter(n -> n.getTitle().equals("Next")).findFirst().get();
        assertEquals(String.valueOf(R.drawable.ic_group), next.getEmoji());
    }

    @Test
    public void aNoteWrittenAtHalfPastTwelveIsTimedTwelveNotZero() {
        // The default zone is JVM-wide, so it is restored in finally to keep other tests
        // unaffected.
        TimeZone zone = TimeZone.getDefault();
        // A zone in which it is now about half past twelve.
        long minutes = System.currentTimeMillis() / 60000 % 1440;
        // 750 minutes is 12:30. For example, at 09:10 UTC minutes is 550, so the offset is +200
        // minutes (+03:20) and local time is 12:30. The offset always lies between -11:29 and
        // +12:30, inside ZoneOffset's range of plus or minus 18 hours.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (750 - minutes) * 60)));
        try {
            MainActivity main = Home.open().get();
            main.findViewById(R.id.txt_Create).performClick();
            DailyNotesActivity notes = Home.next(main, DailyNotesActivity.class);
            type(notes, R.id.txt_Title, "Lunch");
            type(notes, R.id.txt_Description, "Soup");
            save(notes);
            // The failure message shows the stored time. The hour must read 12, not 00, for a note
            // written just after noon.
            assertTrue(db.getAllData().get(0).getTime(), db.getAllData().get(0).getTime().startsWith("12:"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aNoteNeedsATitleAndAText() {
        MainActivity main = Home.open().get();
        main.findViewById(R.id.txt_Create).performClick();
        DailyNotesActivity notes = Home.next(main, DailyNotesActivity.class);

        // Validation checks the title first: an empty form gives the title toast, and only once a
        // title is set does the missing text give the notes toast.
        notes.findViewById(R.id.txt_SaveNotes).performClick();
        assertEquals(notes.getString(R.string.please_enter_title), ShadowToast.getTextOfLatestToast());
        type(notes, R.id.txt_Title, "Title only");
        notes.findViewById(R.id.txt_SaveNotes).performClick();
        assertEquals(notes.getString(R.string.please_enter_notes), ShadowToast.getTextOfLatestToast());

        // Runs any delayed save before checking that neither rejected attempt reached the
        // database.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(db.getAllData().isEmpty());
    }

    @Test
    public void editingANoteUpdatesItsRowAndKeepsWhatWasNotChanged() {
        // One stored note is seeded directly, so the edit starts from known values that are each
        // checked again after the update.
        db.insertDailyNotes("05", "03.2026", "05.03.2026", "10:30 AM", "", "Old title", "Kept text", "[]",
                String.valueOf(R.drawable.ic_group_5), "#F44336", "[\"#diary\"]", "DejaVuSans.ttf", "#2196F3");
        MainActivity main = Home.open().get();
        Home.rows(main.findViewById(R.id.rcl_MainData))[0].performClick();
        ViewDailyNotesActivity view = Home.next(main, ViewDailyNotesActivity.class);
        view.findViewById(R.id.img_Edit).performClick();
        DailyNotesActivity notes = Home.next(view, DailyNotesActivity.class);

        assertEquals("Old title", ((TextView) notes.findViewById(R.id.txt_Title)).getText().toString());
        assertEquals("Kept text", ((TextView) notes.findViewById(R.id.txt_Description)).getText().toString());
        // In edit mode the save button carries the update label, which tells edit apart from
        // create.
        assertEquals(notes.getString(R.string.update), ((TextView) notes.findViewById(R.id.txt_SaveNotes)).getText().toString());
        type(notes, R.id.txt_Title, "New title");
        main = save(notes);

        List<ModelNotesDATA> all = db.getAllData();
        // Still exactly one row, so the edit updated the note in place rather than inserting a
        // copy.
        assertEquals(1, all.size());
        ModelNotesDATA saved = all.get(0);
        assertEquals("New title", saved.getTitle());
        assertEquals("Kept text", saved.getNotes());
        assertEquals("05.03.2026", saved.getDate());
        assertEquals(String.valueOf(R.drawable.ic_group_5), saved.getEmoji());
        assertEquals("#F44336", saved.getBG_Path());
        assertEquals("[\"#diary\"]", saved.getHashTag());
        assertEquals("DejaVuSans.ttf", saved.getFontFamily());
        assertEquals("#2196F3", saved.getFontColor());
        View row = Home.rows(main.findViewById(R.id.rcl_MainData))[0];
        assertEquals("New title", ((TextView) row.findViewById(R.id.txt_TitleName)).getText().toString());
    }
}
