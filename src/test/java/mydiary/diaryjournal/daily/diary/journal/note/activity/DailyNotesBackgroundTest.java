/*
 * Tests the note-background picker against a local HTTP server that serves pictures from a
 * temporary folder. Before each test the server starts and its address goes into the
 * background.api.url system property; after each test both are removed. The main test waits on
 * RecyclerView state through Home.waitFor while thumbnails load, a download finishes and the
 * background is applied. It then follows the saved note into the viewer. Other tests cover a
 * failed download and the offline toast.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import localserver.BackgroundServer;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;

@RunWith(RobolectricTestRunner.class)
public class DailyNotesBackgroundTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created fresh in startServer and stopped in stopServer for each test.
     */
    private BackgroundServer server;

    @Before
    public void startServer() throws Exception {
        // Each subfolder is served as a category, here Dark and Light with one picture each, and
        // the tests expect them listed in that order.
        File dark = tmp.newFolder("Dark");
        File light = tmp.newFolder("Light");
        ImageIO.write(picture(0x202020), "png", new File(dark, "night.png"));
        ImageIO.write(picture(0xF0F0F0), "jpg", new File(light, "paper.jpg"));
        // Port 0 lets the operating system choose a free port, which baseUrl then reports.
        server = BackgroundServer.start(tmp.getRoot(), 0);
        // Set before any activity is built, so the address is in place when the background dialog
        // loads.
        System.setProperty("background.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a later test never sees this test's port, which is closed once the
        // server stops.
        System.clearProperty("background.api.url");
    }

    @Test
    public void pickedBackgroundIsDownloadedAppliedSavedAndShown() throws Exception {
        // Granting every runtime permission up front keeps permission requests from interrupting
        // the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txt_Create).performClick();
        DailyNotesActivity notes = Robolectric.buildActivity(DailyNotesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        notes.findViewById(R.id.ll_Background).performClick();
        RecyclerView categories = AllDialogClass.dialog_Background.findViewById(R.id.rcl_BackgroundName);
        RecyclerView items = AllDialogClass.dialog_Background.findViewById(R.id.rcl_Background);
        // Two categories and one item for the first category, Dark, show that the listing came
        // back.
        Home.waitFor(() -> categories.getChildCount() == 2 && items.getChildCount() == 1);
        assertEquals("Dark", ((TextView) categories.getChildAt(0).findViewById(R.id.txtBackgroundCat)).getText().toString());
        assertEquals("Light", ((TextView) categories.getChildAt(1).findViewById(R.id.txtBackgroundCat)).getText().toString());
        assertEquals(View.GONE, AllDialogClass.dialog_Background.findViewById(R.id.progressBar).getVisibility());
        Home.waitFor(() -> thumbnailLoaded(items));

        // Selecting Light lists its single picture, not yet on disk, so its download arrow is
        // visible.
        categories.getChildAt(1).performClick();
        Home.waitFor(() -> items.getChildCount() == 1 && thumbnailLoaded(items));
        View item = items.getChildAt(0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.download).getVisibility());

        item.performClick();
        ProgressBar progress = item.findViewById(R.id.progress_wheel_download_progress);
        // The Light picture is stored as background/2.jpg beside the files directory; the failure
        // test expects the Dark picture as background/1.jpg.
        File saved = new File(notes.getFilesDir().getParentFile(), "background/2.jpg");
        Home.waitFor(() -> progress.getVisibility() == View.GONE);
        assertTrue(saved.isFile());
        assertEquals(100, progress.getProgress());
        // The first tap only downloads the picture; the page background is not yet a bitmap.
        assertFalse(notes.findViewById(R.id.main_rel).getBackground() instanceof BitmapDrawable);

        // Tapping the downloaded item applies it as a bitmap background, and the save label turns
        // black with this picture.
        items.getChildAt(0).performClick();
        assertTrue(notes.findViewById(R.id.main_rel).getBackground() instanceof BitmapDrawable);
        assertEquals(Color.BLACK, ((TextView) notes.findViewById(R.id.txt_SaveNotes)).getCurrentTextColor());

        AllDialogClass.dialog_Background.findViewById(R.id.img_Done).performClick();
        ((EditText) notes.findViewById(R.id.txt_Title)).setText("Paper");
        ((EditText) notes.findViewById(R.id.txt_Description)).setText("A light page");
        notes.findViewById(R.id.txt_SaveNotes).performClick();
        // Four seconds of looper time covers the delayed step after saving that starts the main
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        MainActivity list = Robolectric.buildActivity(MainActivity.class, shadowOf(notes).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcl_MainData);
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(0).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        // The viewer intent carries the stored picture path plus a bg_Path of "#000000", both
        // taken from the saved note.
        assertEquals(saved.getPath(), view.getStringExtra("background"));
        assertEquals("#000000", view.getStringExtra("bg_Path"));
        ViewDailyNotesActivity shown = Robolectric.buildActivity(ViewDailyNotesActivity.class, view).setup().get();
        assertTrue(shown.findViewById(R.id.rl_MainBG).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndTheArrowShowsAgain() throws Exception {
        DailyNotesActivity notes = Robolectric.buildActivity(DailyNotesActivity.class,
                new Intent().putExtra("activity", "Main")).setup().get();
        notes.findViewById(R.id.ll_Background).performClick();
        RecyclerView items = AllDialogClass.dialog_Background.findViewById(R.id.rcl_Background);
        Home.waitFor(() -> thumbnailLoaded(items));
        // The picture is gone from the server, so its download fails.
        assertTrue(new File(tmp.getRoot(), "Dark/night.png").delete());

        View item = items.getChildAt(0);
        item.performClick();
        // The wheel hides when the download ends, whether it succeeded or failed; idling then runs
        // any callbacks still queued.
        Home.waitFor(() -> item.findViewById(R.id.progress_wheel_download_progress).getVisibility() == View.GONE);
        Home.idle();
        // A failed download must leave no partial file behind.
        assertFalse(new File(notes.getFilesDir().getParentFile(), "background/1.jpg").exists());
        assertEquals(View.VISIBLE, items.getChildAt(0).findViewById(R.id.download).getVisibility());
    }

    @Test
    public void offlineTheDialogStaysClosedAndAToastAsksForTheInternet() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a disconnected Wi-Fi network as the active one, so the activity sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        DailyNotesActivity notes = Robolectric.buildActivity(DailyNotesActivity.class,
                new Intent().putExtra("activity", "Main")).setup().get();
        // The dialog field is static and can outlive an earlier test, so clearing it lets the null
        // check prove this click made no dialog.
        AllDialogClass.dialog_Background = null;

        notes.findViewById(R.id.ll_Background).performClick();

        assertNull(AllDialogClass.dialog_Background);
        assertEquals(notes.getString(R.string.please_check_your_internet), ShadowToast.getTextOfLatestToast());
    }

    private static BufferedImage picture(int rgb) {
        // A 24 x 24 picture filled with one colour is enough to decode and show as a thumbnail.
        BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 24; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return img;
    }

    /** Whether the first thumbnail is a served picture, cut to the cell, not the placeholder. */
    private static boolean thumbnailLoaded(RecyclerView items) {
        if (items.getChildCount() == 0) {
            return false;
        }
        // A width above zero requires that layout has run; equal bitmap and view sizes then show
        // that the bitmap was sized to the cell.
        ImageView thumb = items.getChildAt(0).findViewById(R.id.imgView);
        return thumb.getDrawable() instanceof BitmapDrawable && thumb.getWidth() > 0
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == thumb.getWidth()
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getHeight() == thumb.getHeight();
    }
}
