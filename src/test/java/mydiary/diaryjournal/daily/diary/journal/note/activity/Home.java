package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.SplashActivity;

/**
 * Shared steps: reaching the home screen the normal way (a returning user, intro and privacy done,
 * starts the splash, which opens MainActivity; the permissions MainActivity asks for are granted,
 * as the device would once the user allowed them), following started activities and laying out
 * lists so their rows exist.
 */
public final class Home {

    private Home() {
    }

    public static ActivityController<MainActivity> open() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Daily_Journal", 0).edit()
                .putBoolean("check", true).putBoolean("checkPrivacy", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return start(splash, MainActivity.class);
    }

    /**
     * Builds the activity the given one started first among those not yet taken, after checking it
     * is of the expected class.
     */
    public static <T extends Activity> ActivityController<T> start(Activity from, Class<T> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return start(from, expected).get();
    }

    /**
     * Lays the list out on a phone-sized area and returns its row views in order.
     */
    public static View[] rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        View[] rows = new View[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getChildAt(i);
        }
        return rows;
    }

    /**
     * The drawable resource an image view shows: -1 for a picture not loaded from a resource, 0
     * for none.
     */
    public static int resId(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until cond holds, for at most 10 s, while other threads post their
     * work back to it.
     */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
