/*
 * Robolectric tests that drive the start screens through the app's shared preferences and the main
 * looper's virtual clock. The first walks a fresh install from the privacy consent through the
 * three intro pages to the language screen. The second seeds a saved pattern lock and checks that
 * drawing it reaches the main screen. Each step advances the clock with idleFor so delayed posts
 * run, then reads the next activity from the shadow of the one that started it and builds that
 * activity from the recorded intent.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.AppInfoActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.applock.InputPatterActivity;
import mydiary.diaryjournal.daily.diary.journal.note.applock.LockInput;
import mydiary.diaryjournal.daily.diary.journal.note.langauge.Language_activity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAcceptsThePrivacyPolicyAndWalksTheIntroToTheLanguageScreen() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The button ignores presses within a second of the clock's start, as of a previous press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With nothing stored yet, the consent panel is expected to be visible.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.PrivacyContainer).getVisibility());

        ((CheckBox) splash.findViewById(R.id.BtnCheck)).setChecked(true);
        splash.findViewById(R.id.btn_Permission).performClick();
        // Two seconds of virtual time let any work the press posts with a delay run before results
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The accepted consent is expected under checkPrivacy in the Daily_Journal preferences.
        assertTrue(splash.getSharedPreferences("Daily_Journal", 0).getBoolean("checkPrivacy", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppInfoActivity.class.getName(), next.getComponent().getClassName());
        // Back on the next screen leaves the app instead of returning to the splash.
        assertTrue(splash.isFinishing());

        AppInfoActivity intro = Robolectric.buildActivity(AppInfoActivity.class, next).setup().get();
        ViewPager pages = intro.findViewById(R.id.vp_Image);
        assertEquals(3, pages.getAdapter().getCount());
        // Two Next presses move from page 0 to page 2 without starting anything; only the third,
        // on the last page, opens the language screen.
        intro.findViewById(R.id.btnNext).performClick();
        intro.findViewById(R.id.btnNext).performClick();
        assertEquals(2, pages.getCurrentItem());
        assertNull(shadowOf(intro).getNextStartedActivity());
        intro.findViewById(R.id.btnNext).performClick();

        next = shadowOf(intro).getNextStartedActivity();
        assertEquals(Language_activity.class.getName(), next.getComponent().getClassName());
        Language_activity language = Robolectric.buildActivity(Language_activity.class, next).setup().get();
        // Reached from the intro, the language screen hides its back button.
        assertEquals(View.GONE, language.findViewById(R.id.btnBack).getVisibility());
    }

    @Test
    public void withAPatternLockTheStartAsksForThePatternAndTheRightOneOpensTheDiary() {
        // commit() writes synchronously, so the values are in place before the splash reads them.
        // The pattern drawn below uses cells 0, 1, 2 and 4, the same digits as the stored
        // password.
        RuntimeEnvironment.getApplication().getSharedPreferences("Daily_Journal", 0).edit()
                .putBoolean("checkPrivacy", true).putBoolean("check", true).putBoolean("stc_Pattern", true)
                .putString("lock_type", "Pattern").putString("password", "0124").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of virtual time let the splash's delayed work run before its next screen
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InputPatterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        InputPatterActivity unlock = Robolectric.buildActivity(InputPatterActivity.class, next).setup().get();
        LockInput.drawPattern(unlock.findViewById(R.id.pattern_lock_view), 0, 1, 2, 4);

        // A correct pattern is expected to open MainActivity, read from the unlock screen's
        // shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }
}
