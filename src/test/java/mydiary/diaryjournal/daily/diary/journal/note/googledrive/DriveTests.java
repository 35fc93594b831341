package mydiary.diaryjournal.daily.diary.journal.note.googledrive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.SignInActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import localserver.DriveServer;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.Home;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;

/** Shared steps of the Drive tests: the Drive stand-in, sign-in, notes and waiting for toasts. */
public final class DriveTests {

    private DriveTests() {
    }

    /** Starts the Drive stand-in and points the app's Drive client at it. */
    public static DriveServer startDrive() throws IOException {
        DriveServer drive = DriveServer.start(0);
        System.setProperty("drive.root.url", drive.rootUrl());
        return drive;
    }

    public static void stopDrive(DriveServer drive) {
        System.clearProperty("drive.root.url");
        drive.stop();
    }

    /** Answers the sign-in screen the activity started with the stand-in's signed-in account. */
    public static void signIn(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ShadowActivity signIn = shadowOf(Robolectric.buildActivity(SignInActivity.class, request.intent).create().get());
        shadowOf(activity).receiveResult(request.intent, signIn.getResultCode(), signIn.getResultIntent());
    }

    /** Runs the main looper until the latest toast reads text, for at most 10 s. */
    public static void waitForToast(String text) throws InterruptedException {
        Home.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    public static void addNote(String title) {
        new DBHandler(RuntimeEnvironment.getApplication()).insertDailyNotes("05", "03.2026", "05.03.2026",
                "10:30 AM", "bg", title, "text of " + title, "", String.valueOf(R.drawable.ic_group), "#FFFFFF", "", "2", "#000000");
    }

    public static File database() {
        return RuntimeEnvironment.getApplication().getDatabasePath("Daily_JournalDB");
    }

    public static byte[] databaseBytes() throws IOException {
        return Files.readAllBytes(database().toPath());
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
    }
}
