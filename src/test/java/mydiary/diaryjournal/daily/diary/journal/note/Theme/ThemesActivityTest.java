/*
 * Drives the theme picker end to end. A shared helper opens the picker, taps one thumbnail and
 * then the apply button. Each test then checks the stored theme index and which screen is started
 * next. The first-run test also confirms that the lock-setup screen resolves the picked style's
 * background. The last test recreates the picker and checks that restored preview pages keep their
 * own themes.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.applock.AddNewPatternActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {

    /**
     * findViewHolderForAdapterPosition returns only rows that are laid out, so the idle before it
     * matters; an off-screen position gives null and the click throws.
     */
    private static ThemesActivity pickTheme(int thumbnail) {
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView thumbnails = themes.findViewById(R.id.rcl_Theme);
        thumbnails.findViewHolderForAdapterPosition(thumbnail).itemView.performClick();
        themes.findViewById(R.id.theme_butoon).performClick();
        return themes;
    }

    /**
     * Resolves the background attribute through the context's current theme; the result is 0 when
     * the theme does not set it.
     */
    private static int backgroundOf(Context context) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{R.attr.background});
        int background = attrs.getResourceId(0, 0);
        attrs.recycle();
        return background;
    }

    @Test
    public void onTheFirstRunTheAppliedThemeIsStoredAndStylesTheLockSetup() {
        // Utils.setting is static state that the app reads; this test sets 10 and then expects the
        // first-run route to the lock setup.
        Utils.setting = 10;
        ThemesActivity themes = pickTheme(3);

        // The stored index equals the thumbnail's adapter position, here 3.
        assertEquals(3, new ThemePrefUtils(themes).getThemes());
        Intent next = shadowOf(themes).getNextStartedActivity();
        assertEquals(AddNewPatternActivity.class.getName(), next.getComponent().getClassName());
        AddNewPatternActivity lockSetup = Robolectric.buildActivity(AddNewPatternActivity.class, next).setup().get();
        // The default of -1, against the 0 that backgroundOf returns when the attribute is absent,
        // keeps two missing attributes from passing as equal.
        TypedArray style = themes.obtainStyledAttributes(Themes.Theme.THEMES_STYLE[3], new int[]{R.attr.background});
        assertEquals(style.getResourceId(0, -1), backgroundOf(lockSetup));
        style.recycle();
    }

    @Test
    public void withALockAlreadySetTheAppliedThemeLeadsToTheDiary() {
        // commit writes synchronously, so the flag is stored before the picker reads it; mode 0 is
        // MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("Daily_Journal", 0).edit()
                .putBoolean("stc_Pattern", true).commit();
        ThemesActivity themes = pickTheme(1);

        assertEquals(1, new ThemePrefUtils(themes).getThemes());
        assertEquals(MainActivity.class.getName(), shadowOf(themes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterRotationEachPreviewPageStillShowsItsOwnTheme() {
        ActivityController<ThemesActivity> controller = Robolectric.buildActivity(ThemesActivity.class).setup();
        ((ViewPager2) controller.get().findViewById(R.id.theme_viewpager)).setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation destroys the activity, and the fragment manager restores its fragments into
        // the new instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        int pages = 0;
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof ThemeFragment) {
                // The pager tags each page "f" and its position, which is also its theme.
                assertEquals(page.getTag(), "f" + ((ThemeFragment) page).theme);
                pages++;
            }
        }
        // Without this check, an empty fragment list would let the loop pass without testing
        // anything.
        assertTrue(pages > 0);
    }
}
