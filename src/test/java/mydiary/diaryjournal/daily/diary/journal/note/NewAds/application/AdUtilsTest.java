/*
 * A single Robolectric test checks that screens cope when no ad arrives. With LoadingAllData
 * forced on, the main screen must clear the flag and hide its bottom slot, Settings and Themes
 * must still open, and the exit sheet shown on back must hide its ad area.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.Home;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void withoutAnyAdTheScreensHideTheirSlotsAndGoOn() throws Exception {
        // As if an earlier fetch of the remote ad settings had switched the ads on.
        AdUtils.LoadingAllData = true;

        MainActivity main = Home.open().get();
        // Waits until the flag goes false, meaning the ad load has ended, before the slot is
        // checked.
        Home.waitFor(() -> !AdUtils.LoadingAllData);
        assertFalse(AdUtils.LoadingAllData);
        assertEquals(View.GONE, main.findViewById(R.id.relative_bottom1).getVisibility());

        main.findViewById(R.id.ll_Profile).performClick();
        SettingActivity settings = Home.next(main, SettingActivity.class);
        settings.findViewById(R.id.rl_Theme).performClick();
        Home.next(settings, ThemesActivity.class);

        // Marking feedback as given makes back show the exit sheet rather than the rating sheet.
        main.getSharedPreferences("feedback_policy", 0).edit().putBoolean("Feedback", true).commit();
        main.onBackPressed();
        Home.idle();
        // The exit sheet is taken to be the first fragment on the main screen.
        Fragment exit = main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.GONE, exit.getView().findViewById(R.id.relative_ads_views).getVisibility());
    }
}
