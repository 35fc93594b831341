package mydiary.diaryjournal.daily.diary.journal.note.applock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.SplashActivity;

/**
 * A start of the app after the first run, with a lock set as the lock screens store it.
 */
final class LockedStart {

    private LockedStart() {
    }

    /** Stores the lock, starts the splash and returns the screen it opens. */
    static Intent start(String lockType, String key, String secret) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Daily_Journal", 0).edit()
                .putBoolean("checkPrivacy", true).putBoolean("check", true).putBoolean("stc_Pattern", true)
                .putString("lock_type", lockType).putString(key, secret).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }
}
