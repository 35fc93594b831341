/*
 * Launches the app's manifest launcher activity inside a Robolectric sandbox. It then prints every
 * visible non-empty text on the screen and saves a picture of that screen as a PNG. The launcher
 * class comes from the package manager's launch intent and is loaded by reflection. The activity
 * is driven through setup, and the main looper is drained before anything is read, so work posted
 * during startup is already done. The screen is walked by a recursive helper and then drawn into a
 * bitmap at the decor view's size.
 */
package mydiary.diaryjournal.daily.diary.journal.note;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the manifest's LAUNCHER activity under Robolectric, the host here. Prints the
 * texts on screen and writes a PNG of the screen to target/screen.png (drawn where Robolectric's
 * native graphics are chosen, as the README's start command does). The test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Robolectric answers from the merged manifest; an app with no LAUNCHER activity gives
        // null here, and the next line then stops the run.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity, so a wrong
        // manifest entry fails here rather than inside buildActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs tasks posted during create and resume, such as a started follow-up activity or
        // deferred layout, before the screen is inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // peek leaves the intent queued; it only adds the started component to the printed
        // heading.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + launcher.getSimpleName() + (next == null ? "" : " (started " + next.getComponent() + ")") + ":");
        printTexts(root);
        // The qualifiers give a 360 x 640 dp screen at xhdpi (2x), so the decor view normally
        // measures 720 x 1280 pixels; a zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist or
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG of the screen: " + png.getAbsolutePath());
    }

    /**
     * Depth-first, parent before children, in child order. A view that is INVISIBLE or GONE is
     * skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts, such as blank input fields, are left out so that only visible words are
        // printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
