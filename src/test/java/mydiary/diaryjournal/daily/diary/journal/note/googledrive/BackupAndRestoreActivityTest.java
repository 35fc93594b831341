/*
 * Exercises backup and restore of the notes database against a local DriveServer, which DriveTests
 * starts before each test and stops after it. The first Backup tap starts a Google sign-in that
 * DriveTests.signIn answers; after that, a second tap uploads the database file, shows the backup
 * time and stores it as BackupDate. Restore downloads the stored file over the local one, so a
 * note deleted after the backup comes back, and restore fails when no backup exists. The remaining
 * tests cover refusal with no notes or no network, a cancelled and a late sign-in, and the sync
 * checkbox.
 */
package mydiary.diaryjournal.daily.diary.journal.note.googledrive;

import static mydiary.diaryjournal.daily.diary.journal.note.googledrive.DriveTests.addNote;
import static mydiary.diaryjournal.daily.diary.journal.note.googledrive.DriveTests.database;
import static mydiary.diaryjournal.daily.diary.journal.note.googledrive.DriveTests.databaseBytes;
import static mydiary.diaryjournal.daily.diary.journal.note.googledrive.DriveTests.prefs;
import static mydiary.diaryjournal.daily.diary.journal.note.googledrive.DriveTests.signIn;
import static mydiary.diaryjournal.daily.diary.journal.note.googledrive.DriveTests.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import localserver.DriveServer;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.SettingActivity;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;

@RunWith(RobolectricTestRunner.class)
public class BackupAndRestoreActivityTest {

    private DriveServer drive;

    @Before
    public void startDrive() throws Exception {
        // startDrive also points the app's Drive client at this server through the drive.root.url
        // system property, which stopDrive clears again.
        drive = DriveTests.startDrive();
    }

    @After
    public void stopDrive() {
        DriveTests.stopDrive(drive);
    }

    @Test
    public void backupFromSettingsSignsInAndUploadsTheDatabase() throws Exception {
        addNote("First");
        addNote("Second");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_BackupRestore).performClick();
        BackupAndRestoreActivity screen = Robolectric.buildActivity(BackupAndRestoreActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        // The first tap only starts the sign-in. The upload needs the second tap, made after
        // signIn has delivered the account.
        screen.findViewById(R.id.txt_Backup).performClick();
        signIn(screen);
        // The clock is read on both sides of the upload so that the displayed time can be checked
        // against every whole second in between.
        long start = System.currentTimeMillis();
        screen.findViewById(R.id.txt_Backup).performClick();
        waitForToast("Upload success");
        long end = System.currentTimeMillis();

        // The file stored under the database's own path must match the local database byte for
        // byte.
        assertArrayEquals(databaseBytes(), drive.content(database().getPath()));
        Set<String> backupTimes = new HashSet<>();
        SimpleDateFormat format = new SimpleDateFormat("EEEE,  dd.LLLL.yyyy HH:mm:ss aaa");
        // The start is rounded down to a whole second. For example, 12345 ms to 14200 ms gives
        // candidate times at 12000, 13000 and 14000 ms, because the format has no milliseconds.
        for (long t = start / 1000 * 1000; t <= end; t += 1000) {
            backupTimes.add(format.format(new Date(t)));
        }
        String shown = ((TextView) screen.findViewById(R.id.txtBackupTime)).getText().toString();
        // The shown text doubles as the failure message, so a mismatch prints what the screen
        // displayed.
        assertTrue(shown, backupTimes.contains(shown));
        // BackupDate holds the same string that the screen shows.
        assertEquals(shown, prefs().getString("BackupDate", ""));
    }

    @Test
    public void backupIsRefusedWithoutNotesOrOffline() {
        BackupAndRestoreActivity screen = Robolectric.buildActivity(BackupAndRestoreActivity.class).setup().get();
        screen.findViewById(R.id.txt_Backup).performClick();
        // With an empty notes table, Backup is refused with the no_data toast.
        assertEquals(screen.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());

        addNote("First");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow now reports a disconnected Wi-Fi network, and a new
        // screen is built after the change.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        screen = Robolectric.buildActivity(BackupAndRestoreActivity.class).setup().get();
        screen.findViewById(R.id.txt_Backup).performClick();
        assertEquals(screen.getString(R.string.please_check_your_internet),
                ShadowToast.getTextOfLatestToast());
        // When offline, no sign-in or other activity is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void restoreBringsBackANoteDeletedAfterTheBackup() throws Exception {
        addNote("Kept");
        addNote("Deleted");
        BackupAndRestoreActivity screen = Robolectric.buildActivity(BackupAndRestoreActivity.class).setup().get();
        screen.findViewById(R.id.txt_Backup).performClick();
        signIn(screen);
        screen.findViewById(R.id.txt_Backup).performClick();
        waitForToast("Upload success");
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        // Index 1 is the second note. It is deleted after the upload, so the restore has a missing
        // row to bring back.
        db.deleteNotesMain(String.valueOf(db.getAllData().get(1).getId()));

        screen.findViewById(R.id.txtRestore).performClick();
        // Three seconds of main-looper time run any delayed steps after the tap before the test
        // waits for the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForToast("Downloaded");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity reads the restored database, and two rows mean the deleted note is
        // back.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rcl_MainData)).getAdapter().getItemCount());
    }

    @Test
    public void restoreWithoutABackupFailsAndKeepsTheNotes() throws Exception {
        addNote("Kept");
        BackupAndRestoreActivity screen = Robolectric.buildActivity(BackupAndRestoreActivity.class).setup().get();
        // This tap and signIn only sign in. Nothing is uploaded, so the server holds no backup to
        // restore.
        screen.findViewById(R.id.txt_Backup).performClick();
        signIn(screen);

        screen.findViewById(R.id.txtRestore).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForToast("Failed");

        // A failed restore leaves the local notes as they were.
        assertEquals("Kept", new DBHandler(RuntimeEnvironment.getApplication()).getAllData().get(0).getTitle());
    }

    @Test
    public void backupAndRestoreWaitForASlowSignIn() throws Exception {
        addNote("Kept");
        addNote("Deleted");
        prefs().edit().putString("repo", "stored").commit();
        BackupAndRestoreActivity screen = Robolectric.buildActivity(BackupAndRestoreActivity.class).setup().get();
        screen.findViewById(R.id.txt_Backup).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The sign-in request is answered with RESULT_CANCELED, and the latest dialog must then be
        // closed.
        ShadowActivity.IntentForResult cancelled = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second tap starts the sign-in again; this time it is answered with an account and the
        // upload completes.
        screen.findViewById(R.id.txt_Backup).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        signIn(screen);
        waitForToast("Upload success");
        assertArrayEquals(databaseBytes(), drive.content(database().getPath()));

        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        db.deleteNotesMain(String.valueOf(db.getAllData().get(1).getId()));
        // Clearing the google_sign_in preferences and building a new screen means the restore
        // starts its own sign-in, which signIn then answers.
        RuntimeEnvironment.getApplication().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE)
                .edit().clear().commit();
        screen = Robolectric.buildActivity(BackupAndRestoreActivity.class).setup().get();
        screen.findViewById(R.id.txtRestore).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        signIn(screen);
        waitForToast("Downloaded");
        // There are two rows again, so the download replaced the database that had lost a note.
        assertEquals(2, new DBHandler(RuntimeEnvironment.getApplication()).getAllData().size());
    }

    @Test
    public void syncSwitchShowsTheStoredChoiceAndTurnsOffInOneTap() {
        // A stored true value must show as a ticked box when the screen is built.
        prefs().edit().putBoolean("syncBackup", true).commit();
        BackupAndRestoreActivity screen = Robolectric.buildActivity(BackupAndRestoreActivity.class).setup().get();
        CheckBox sync = screen.findViewById(R.id.ck_Sync);
        assertTrue(sync.isChecked());

        sync.performClick();

        // One tap writes false at once. It is read back with a default of true, so a missing key
        // would fail the check as well.
        assertFalse(prefs().getBoolean("syncBackup", true));
    }
}
