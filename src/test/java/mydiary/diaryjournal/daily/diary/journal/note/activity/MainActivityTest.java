/*
 * Checks the home screen: the note list and its order filter, the profile header, the view shown
 * when there are no notes, deleting a note, the rating and exit sheets on back, and a new note's
 * text. Notes go straight into the database through DBHandler and settings into the
 * "Daily_Journal" preferences before Home.open walks splash to MainActivity, so the activity reads
 * exactly that seeded state. Rows exist only after Home.rows lays the list out, and dialogs and
 * bottom sheets are reached through AllDialogClass's static fields, ShadowDialog or the fragment
 * manager.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.ExitDialog;
import mydiary.diaryjournal.daily.diary.journal.note.extra.RateBottomDialog;
import mydiary.diaryjournal.daily.diary.journal.note.feedback.Feedback_Activity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the same application the activities use, so notes inserted here are the ones the
     * home list loads.
     */
    private final DBHandler db = new DBHandler(app);

    /**
     * Derives the stored date as day + "." + monthYear, e.g. "06" and "04.2026" give "06.04.2026",
     * the text a row shows; the mood is stored as the decimal string of a drawable id, which the
     * row shows again as its emoji.
     */
    private void note(String day, String monthYear, String time, String title, int mood) {
        db.insertDailyNotes(day, monthYear, day + "." + monthYear, time, "", title, "text of " + title, "[]",
                String.valueOf(mood), null, "[]", null, null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsEveryNoteLatestFirstWithTheProfileAndTheFilterTurnsToOldest() {
        // April is the later date, so with the default latest-first order it is expected in row 0
        // and March in row 1.
        note("05", "03.2026", "10:30 AM", "March", R.drawable.ic_group_1);
        note("06", "04.2026", "11:00 PM", "April", R.drawable.ic_group_2);
        // The host's graphics decode pictures from streams only (not from file descriptors), so the
        // saved picture is one the device's content resolver serves.
        Uri picture = Uri.parse("content://pictures.example/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // "UseName" is spelled as the key the screen reads; with it and "imgProfile" set, the
        // header shows the name and the picture instead of the app name and the default icon.
        app.getSharedPreferences("Daily_Journal", 0).edit().putString("UseName", "Ann")
                .putString("imgProfile", picture.toString()).commit();

        ActivityController<MainActivity> home = Home.open();
        MainActivity main = home.get();

        assertEquals("Ann", ((TextView) main.findViewById(R.id.txt_UserName)).getText().toString());
        ImageView profile = main.findViewById(R.id.profile_image);
        assertNotNull(profile.getDrawable());
        // Home.resId gives -1 for a drawable not built from a resource, so any value other than
        // the default icon's id means the saved picture was loaded.
        assertNotEquals(R.drawable.ic_profile1, Home.resId(profile));
        View[] rows = Home.rows(main.findViewById(R.id.rcl_MainData));
        assertEquals(2, rows.length);
        assertEquals("April", text(rows[0], R.id.txt_TitleName));
        assertEquals("text of April", text(rows[0], R.id.txt_Discription));
        assertEquals("06.04.2026", text(rows[0], R.id.txt_Date));
        assertEquals("11:00 PM", text(rows[0], R.id.txt_Time));
        // The emoji row shows the very resource id passed as the note's mood.
        assertEquals(R.drawable.ic_group_2, Home.resId(rows[0].findViewById(R.id.img_Emoji)));
        assertEquals("March", text(rows[1], R.id.txt_TitleName));

        main.findViewById(R.id.img_Filter).performClick();
        // Choosing Oldest takes effect only on Save; the idle lets the list reload before its rows
        // are laid out again.
        AllDialogClass.dialog_Filter.findViewById(R.id.rl_Oldest).performClick();
        AllDialogClass.dialog_Filter.findViewById(R.id.txt_Save).performClick();
        Home.idle();

        rows = Home.rows(home.get().findViewById(R.id.rcl_MainData));
        assertEquals("March", text(rows[0], R.id.txt_TitleName));
        assertEquals("April", text(rows[1], R.id.txt_TitleName));
    }

    @Test
    public void aCancelledFilterChoiceIsNotShownOrSavedNextTime() {
        // The Oldest choice is followed by Cancel, so the reopened dialog must still mark its
        // first option and a Save then stores "Latest" under "filter".
        MainActivity main = Home.open().get();
        main.findViewById(R.id.img_Filter).performClick();
        AllDialogClass.dialog_Filter.findViewById(R.id.rl_Oldest).performClick();
        AllDialogClass.dialog_Filter.findViewById(R.id.txt_Cancel).performClick();

        main.findViewById(R.id.img_Filter).performClick();
        assertEquals(R.drawable.ic_selected, Home.resId(AllDialogClass.dialog_Filter.findViewById(R.id.img_select1)));
        AllDialogClass.dialog_Filter.findViewById(R.id.txt_Save).performClick();
        assertEquals("Latest", app.getSharedPreferences("Daily_Journal", 0).getString("filter", null));
    }

    @Test
    public void withoutNotesOrProfileTheFirstTimeViewAndTheAppNameShow() {
        MainActivity main = Home.open().get();

        // With no notes and no saved name or picture, the list card and create button are hidden
        // and the header falls back to the app name and ic_profile1.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_FirstTime).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.crd_Mian).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_CreateNote).getVisibility());
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.txt_UserName)).getText().toString());
        assertEquals(R.drawable.ic_profile1, Home.resId(main.findViewById(R.id.profile_image)));
    }

    @Test
    public void longPressAndDeleteRemovesTheNoteAndTheEmptyListShowsTheFirstTimeView() {
        note("05", "03.2026", "10:30 AM", "Only", R.drawable.ic_group);
        MainActivity main = Home.open().get();
        RecyclerView list = main.findViewById(R.id.rcl_MainData);
        View row = Home.rows(list)[0];

        // A long press shows the row's delete area; its delete icon opens a confirmation dialog,
        // which the latest-dialog lookup reaches.
        row.performLongClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_Delete).getVisibility());
        row.findViewById(R.id.img_Delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Delete).performClick();

        // After confirming, the database, the laid-out list, the toast and the first-time view all
        // must agree that no note is left.
        assertTrue(db.getAllData().isEmpty());
        assertEquals(0, Home.rows(list).length);
        assertEquals(main.getString(R.string.notes_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_FirstTime).getVisibility());
    }

    /**
     * Idles first so pending fragment transactions are committed, then returns the first added
     * fragment of the type, or null when none is shown; the null case is what the exit-sheet
     * assertions test.
     */
    private static <T extends Fragment> T sheet(MainActivity main, Class<T> type) {
        Home.idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void backShowsTheRatingUntilFeedbackIsGivenThenTheExitSheet() {
        MainActivity main = Home.open().get();

        // A 2-star rating goes to Feedback_Activity and the rating sheet comes back on the next
        // back press; a 5-star rating opens the store page and writes "Feedback" to
        // "feedback_policy", after which back shows only the exit sheet.
        main.onBackPressed();
        RateBottomDialog rate = sheet(main, RateBottomDialog.class);
        rate.getView().findViewById(R.id.img_Star2).performClick();
        rate.getView().findViewById(R.id.txt_Rate).performClick();
        assertEquals(Feedback_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        rate = sheet(main, RateBottomDialog.class);
        rate.getView().findViewById(R.id.img_Star5).performClick();
        rate.getView().findViewById(R.id.txt_Rate).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(app.getSharedPreferences("feedback_policy", 0).getBoolean("Feedback", false));

        main.onBackPressed();
        assertNull(sheet(main, RateBottomDialog.class));
        ExitDialog exit = sheet(main, ExitDialog.class);
        // Cancel must close the exit sheet without finishing; only the exit button finishes the
        // activity.
        exit.getView().findViewById(R.id.tv_cancel).performClick();
        assertNull(sheet(main, ExitDialog.class));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        sheet(main, ExitDialog.class).getView().findViewById(R.id.tv_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNoteStartedAfterBackBeginsWithoutTheLastBullets() {
        // A "bullet" value is saved before home opens; leaving the rating sheet with Later keeps
        // home open so a note can be started.
        app.getSharedPreferences("Daily_Journal", 0).edit().putString("bullet", "bullet2").commit();
        MainActivity main = Home.open().get();
        main.onBackPressed();
        sheet(main, RateBottomDialog.class).getView().findViewById(R.id.txt_Later).performClick();

        main.findViewById(R.id.txt_Create).performClick();
        DailyNotesActivity notes = Home.next(main, DailyNotesActivity.class);
        TextView text = notes.findViewById(R.id.txt_Description);
        // A trailing newline is typed; the note must keep the text exactly as set, with nothing
        // added after the line break.
        text.setText("first\n");

        assertEquals("first\n", text.getText().toString());
    }
}
