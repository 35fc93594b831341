/*
 * Checks that MainActivity uploads the notes database to a local Drive server at start when backup
 * sync is on, and how the sign-in outcome changes that. Each test gets its own server from the
 * @Before step and stops it in @After, so uploads never carry over between tests. A test seeds a
 * note and the "syncBackup" preference, builds MainActivity, then moves the main looper's clock
 * forward so work the start posts with a delay gets to run. Last, it compares what the server
 * holds at the database's path with the local database bytes.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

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
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import localserver.DriveServer;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.googledrive.BackupAndRestoreActivity;
import mydiary.diaryjournal.daily.diary.journal.note.googledrive.DriveTests;

@RunWith(RobolectricTestRunner.class)
public class MainActivityDriveTest {

    /**
     * Set anew before each test; the assertions read uploads back through content(path), which the
     * tests treat as null while nothing has been stored at that path.
     */
    private DriveServer drive;

    @Before
    public void startDrive() throws Exception {
        drive = DriveTests.startDrive();
    }

    @After
    public void stopDrive() {
        DriveTests.stopDrive(drive);
    }

    @Test
    public void syncSwitchMakesTheStartUploadTheDatabase() throws Exception {
        addNote("First");
        BackupAndRestoreActivity screen = Robolectric.buildActivity(BackupAndRestoreActivity.class).setup().get();
        screen.findViewById(R.id.txt_Backup).performClick();
        signIn(screen);
        screen.findViewById(R.id.ck_Sync).performClick();
        assertTrue(prefs().getBoolean("syncBackup", false));
        // Turning the switch on in the backup screen must not upload by itself; the upload is
        // expected only from the next MainActivity start.
        assertNull(drive.content(database().getPath()));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Moves simulated time on by 7 s, so any runnable MainActivity posted with a delay at
        // start runs before the toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Upload completion is reported only as a toast, so the bytes are compared after it
        // appears and never mid-upload.
        waitForToast("Upload success");

        assertArrayEquals(databaseBytes(), drive.content(database().getPath()));
    }

    @Test
    public void startWithSyncOnAndSignInCancelledUploadsNothing() {
        addNote("First");
        // Stores sync as already on from an earlier session instead of turning it on through the
        // backup screen as the first test does.
        prefs().edit().putBoolean("syncBackup", true).putString("repo", "stored").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With sync on, the start launches an activity for a result; answering it with
        // RESULT_CANCELED and no data acts as a user closing the sign-in.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        // The default passed here is true, so the assertion holds only if the cancel actually
        // wrote false under "GoogleUser", not when the key is absent.
        assertFalse(prefs().getBoolean("GoogleUser", true));
        assertNull(drive.content(database().getPath()));
    }

    @Test
    public void startWithSyncOnUploadsAfterASlowSignIn() throws Exception {
        addNote("First");
        prefs().edit().putBoolean("syncBackup", true).putString("repo", "stored").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets 8 s pass before signing in, longer than the 7 s the other tests allow, to check the
        // upload still happens when the sign-in result comes late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        signIn(main);
        waitForToast("Upload success");

        assertArrayEquals(databaseBytes(), drive.content(database().getPath()));
    }

    @Test
    public void googleNameIsStoredForTheProfile() {
        addNote("First");
        prefs().edit().putBoolean("syncBackup", true).commit();
        // The first MainActivity only signs in; the second one is built fresh, so the name it
        // shows must come from what the first stored.
        signIn(Robolectric.buildActivity(MainActivity.class).setup().get());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Test User", ((TextView) main.findViewById(R.id.txt_UserName)).getText().toString());
    }
}
