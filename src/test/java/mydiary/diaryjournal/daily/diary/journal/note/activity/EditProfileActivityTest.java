/*
 * Tests editing the user profile: picking a picture, cropping it square and saving name, bio and
 * email to preferences. It uses static helpers from SettingsFlow and Home to open screens and
 * follow started intents. A shadow decodes the image files. The crop runs through a real
 * UCropActivity whose result is passed back to the editor. A second test types field values step
 * by step and checks the validation toast each time.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.Home.next;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.openSettings;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.prefs;
import static mydiary.diaryjournal.daily.diary.journal.note.activity.SettingsFlow.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mydiary.diaryjournal.daily.diary.journal.note.R;

/**
 * Every test here runs with FileImageDecoderShadow installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class EditProfileActivityTest {

    /** The 80 x 40 picture, cropped 1:1, shows as 40 x 40. */
    private static void assertSquarePhoto(Activity activity) {
        // The casts require the view to hold a BitmapDrawable; any other drawable fails with
        // ClassCastException rather than a size mismatch.
        Bitmap photo = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.profile_image)).getDrawable()).getBitmap();
        assertEquals(40, photo.getWidth());
        assertEquals(40, photo.getHeight());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void pickedPictureIsCroppedSquareAndTheSavedProfileShowsOnMainAndSettings() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.imgEdit).performClick();
        EditProfileActivity edit = next(settings, EditProfileActivity.class);

        edit.findViewById(R.id.img_EditIMG).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture is 80 x 40, so a square crop can only be 40 x 40.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(SettingsFlow.picture("pick.png", 80, 40)));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        // The crop intent the editor starts goes to a real UCropActivity; only create runs, and
        // whatever result it has set is passed back to the editor.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        type(edit, R.id.txt_UserName, "Ann");
        type(edit, R.id.txt_Bio, "Writes at night");
        type(edit, R.id.txt_Email, "ann@example.org");
        edit.findViewById(R.id.img_Save).performClick();

        // The name key is spelled "UseName", exactly as the app stores it.
        assertEquals("Ann", prefs().getString("UseName", null));
        assertEquals("Writes at night", prefs().getString("UserBio", null));
        assertEquals("ann@example.org", prefs().getString("UserAccount", null));
        File cropped = new File(edit.getFilesDir(), "cropped_images/journal_profile.jpg");
        // The profile is stored as the file URI of the cropped JPEG under the files directory, not
        // as the original pick URI.
        assertEquals(Uri.fromFile(cropped).toString(), prefs().getString("imgProfile", null));

        // After saving, the editor moves to the main screen, which shows the name and the square
        // photo; the profile button then opens settings showing the same values.
        MainActivity main = next(edit, MainActivity.class);
        assertEquals("Ann", text(main, R.id.txt_UserName));
        assertSquarePhoto(main);
        main.findViewById(R.id.ll_Profile).performClick();
        SettingActivity shown = next(main, SettingActivity.class);
        assertEquals("Ann", text(shown, R.id.txt_UserName));
        assertEquals("Writes at night", text(shown, R.id.txt_Bio));
        assertSquarePhoto(shown);
    }

    @Test
    public void saveNamesTheFirstMissingOrTooLongFieldAndStoresNothing() {
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // fifty is exactly 50 characters, which passes the bio check and moves on to the email
        // message; adding one character, to 51, triggers the limit toast.
        String fifty = "12345678901234567890123456789012345678901234567890";
        String[][] steps = {
                {null, null, null, edit.getString(R.string.enter_user_name)},
                {"Ann", null, null, edit.getString(R.string.please_write_your_bio)},
                {"Ann", fifty + "1", null, edit.getString(R.string.please_write_only_50_words)},
                {"Ann", fifty, null, edit.getString(R.string.enter_your_e_mail)},
        };
        // setText(null) on a text field leaves it empty, so null entries clear each field before
        // the save click.
        for (String[] step : steps) {
            type(edit, R.id.txt_UserName, step[0]);
            type(edit, R.id.txt_Bio, step[1]);
            type(edit, R.id.txt_Email, step[2]);
            edit.findViewById(R.id.img_Save).performClick();
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // After all four rejected saves, no profile key is stored and no screen has been started.
        assertFalse(prefs().contains("UseName"));
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
