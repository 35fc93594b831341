/*
 * Checks the intro screen's skip path on a first run. It sets the first-run value, taps skip on
 * the first intro page and confirms the language screen is started. It then builds that language
 * screen from the same intent and expects its back button to be hidden.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;
import mydiary.diaryjournal.daily.diary.journal.note.langauge.Language_activity;

@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {

    @Test
    public void skipOnTheFirstPageOpensTheLanguageScreenOfTheFirstRun() {
        // Static state that the app reads; the value 0 sets up the first-run case this test names.
        Utils.setting = 0;
        AppInfoActivity intro = Robolectric.buildActivity(AppInfoActivity.class).setup().get();

        intro.findViewById(R.id.txt_Skip).performClick();

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(Language_activity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent passes any extras the intro set, so the language
        // screen sees the same first-run context.
        Language_activity language = Robolectric.buildActivity(Language_activity.class, next).setup().get();
        // The back button is GONE, not merely INVISIBLE, on the language screen reached this way.
        assertEquals(View.GONE, language.findViewById(R.id.btnBack).getVisibility());
    }
}
