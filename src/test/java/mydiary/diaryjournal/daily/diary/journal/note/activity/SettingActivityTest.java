/*
 * Checks the settings screen: the saved profile and reminder time it shows, the screen each row
 * starts, the share, rate and privacy-policy intents, their offline toasts, the mood switch's
 * effect on new notes, and the updates row. Every test reaches the screen through
 * SettingsFlow.openSettings and reads views back through its text helper, and preferences are
 * seeded through SettingsFlow.prefs before the screen opens. Started activities are read one at a
 * time from the shadow, so each check takes exactly the intent its own click produced.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.Home.next;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.openSettings;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.prefs;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.text;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.applock.ChangePasswordActivity;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DeleteDataBaseActivity;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.googledrive.BackupAndRestoreActivity;
import mydiary.diaryjournal.daily.diary.journal.note.langauge.Language_activity;
import mydiary.diaryjournal.daily.diary.journal.note.notification.NotificationActivity;

/**
 * FileImageDecoderShadow lets the profile picture, saved as a file, be decoded on the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class SettingActivityTest {

    @Test
    public void showsTheSavedProfileAndOpensItsScreens() throws Exception {
        // The picture helper yields a Uri for a 40 by 30 picture; hour 15 and minute 5 are
        // expected back as "15:05", minute zero-padded.
        prefs().edit().putString("UseName", "Ann").putString("UserBio", "Writes at night")
                .putString("imgProfile", SettingsFlow.picture("face.png", 40, 30).toString())
                .putInt("hour", 15).putInt("minute", 5).commit();
        SettingActivity settings = openSettings();

        assertEquals("Ann", text(settings, R.id.txt_UserName));
        assertEquals("Writes at night", text(settings, R.id.txt_Bio));
        Bitmap photo = ((BitmapDrawable) ((ImageView) settings.findViewById(R.id.profile_image)).getDrawable()).getBitmap();
        assertEquals(40, photo.getWidth());
        assertEquals("1.0", text(settings, R.id.version));
        assertEquals("15:05", text(settings, R.id.stc_Notification));

        // Paired by index with screens: the row at i must start the activity at i, so both arrays
        // change together.
        int[] rows = {R.id.rl_Theme, R.id.rl_Language, R.id.rl_Password, R.id.rl_Delete,
                R.id.rl_Notification, R.id.rl_BackupRestore, R.id.imgEdit};
        Class<?>[] screens = {ThemesActivity.class, Language_activity.class, ChangePasswordActivity.class,
                DeleteDataBaseActivity.class, NotificationActivity.class, BackupAndRestoreActivity.class,
                EditProfileActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // Idles so a start posted by the click has happened, then takes that started intent,
            // leaving none behind for the next row.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        // Share goes through a chooser whose wrapped ACTION_SEND intent carries plain text ending
        // in this package's store id.
        settings.findViewById(R.id.rl_Share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + settings.getPackageName()));

        settings.findViewById(R.id.rl_Rate).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.getPackageName(), rate.getDataString());
        settings.findViewById(R.id.rl_PrivacyPolicy).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
    }

    @Test
    public void rateAndPrivacyPolicyAskForTheInternetWhenOffline() {
        SettingActivity settings = openSettings();
        // A null active network makes the device look offline for both rows.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        for (int row : new int[]{R.id.rl_Rate, R.id.rl_PrivacyPolicy}) {
            // Clearing toasts makes the latest toast this row's own and not the one left by the
            // previous row.
            ShadowToast.reset();
            settings.findViewById(row).performClick();
            assertEquals(settings.getString(R.string.turn_on_your_internet), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(settings).getNextStartedActivity());
        }
    }

    @Test
    public void theMoodSwitchDecidesWhetherANewNoteOpensTheMoodDialog() {
        SettingActivity settings = openSettings();
        Switch mood = settings.findViewById(R.id.stc_Mood);
        // The mood switch starts on; the first click turns it off before returning home.
        assertTrue(mood.isChecked());
        mood.performClick();
        // Granted before going back because the home screen asks for these permissions when it
        // starts.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        settings.findViewById(R.id.img_Back).performClick();
        MainActivity main = next(settings, MainActivity.class);
        main.findViewById(R.id.btn_CreateNote).performClick();
        next(main, DailyNotesActivity.class);
        // With the switch off, a new note opens without the mood dialog.
        assertFalse(AllDialogClass.emojiDialog.isShowing());

        // The settings activity is still alive, so clicking its switch again turns mood back on;
        // the next new note must then open the dialog.
        mood.performClick();
        main.findViewById(R.id.btn_CreateNote).performClick();
        next(main, DailyNotesActivity.class);
        assertTrue(AllDialogClass.emojiDialog.isShowing());
    }

    /** No Play Store here: the library's update check fails at once, which the row reports as no update. */
    @Test
    public void updatesRowSaysNoUpdateWithoutThePlayStore() {
        // The main screen's own check at start ended quietly: the next screen it started is the settings.
        SettingActivity settings = openSettings();

        settings.findViewById(R.id.rl_Updates).performClick();
        // The failed update check reports back through the main looper, so the toast exists only
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(settings.getString(R.string.update_not_available), ShadowToast.getTextOfLatestToast());
        // No update means no screen is started.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
