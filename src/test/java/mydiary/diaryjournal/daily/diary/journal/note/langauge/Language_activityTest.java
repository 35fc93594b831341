/*
 * Robolectric tests that walk the language picker from both of its entry points and check that the
 * chosen code is saved and applied to the next screen. On a first run the picker must store the
 * code and the "check" flag, then open ThemesActivity in that language with its back button
 * hidden. When opened from the settings screen, the back button must show and saving must return
 * to MainActivity, whose texts and calendar week labels must be in the new language. tapLanguage
 * scrolls and idles before clicking so the row exists.
 */
package mydiary.diaryjournal.daily.diary.journal.note.langauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.SettingActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;
import mydiary.diaryjournal.daily.diary.journal.note.index.IndexActivity;

@RunWith(RobolectricTestRunner.class)
public class Language_activityTest {

    /** Taps the row of the list at position (0 English ... 3 French ... 7 Indonesian, 8 German). */
    private static void tapLanguage(Language_activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.languageListView);
        // A RecyclerView only binds rows it has laid out, and findViewHolderForAdapterPosition
        // returns null for any other row, so the click would throw without the scroll and the
        // looper idle that follows.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void onTheFirstRunTheSavedLanguageIsStoredAndTheThemeScreenShowsInIt() {
        Utils.setting = 10;
        Language_activity language = Robolectric.buildActivity(Language_activity.class).setup().get();
        tapLanguage(language, 3);
        language.findViewById(R.id.save).performClick();

        // The defaults "" and false make a missing key fail the assertions rather than pass by
        // accident.
        SharedPreferences prefs = language.getSharedPreferences("Daily_Journal", 0);
        assertEquals("fr", prefs.getString("check_language", ""));
        assertTrue(prefs.getBoolean("check", false));
        // The popped intent is passed to buildActivity, so ThemesActivity starts with the same
        // extras the picker put on it.
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(ThemesActivity.class.getName(), next.getComponent().getClassName());
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class, next).setup().get();
        // The check reads the new screen's own resource configuration, so the saved language must
        // be applied when that activity starts, not just stored.
        assertEquals("fr", themes.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // On the first run there is no earlier screen to go back to, unlike the settings route
        // checked further down, where the back button must be visible.
        assertEquals(View.GONE, themes.findViewById(R.id.back).getVisibility());
    }

    @Test
    public void fromSettingsTheSavedLanguageLeadsBackToTheDiaryInThatLanguage() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Daily_Journal", 0);
        // commit writes synchronously, so the settings screen built next already sees a finished
        // first run with French saved.
        prefs.edit().putBoolean("check", true).putString("check_language", "fr").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_Language).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The picker is built from the intent the settings screen started, so whatever that intent
        // carries is what decides that the back button is shown.
        Language_activity language = Robolectric.buildActivity(Language_activity.class, next).setup().get();
        assertEquals(View.VISIBLE, language.findViewById(R.id.btnBack).getVisibility());

        tapLanguage(language, 7);
        language.findViewById(R.id.save).performClick();

        // Row 7 stores "in", the legacy code that java.util.Locale reports for Indonesian, not
        // "id".
        assertEquals("in", prefs.getString("check_language", ""));
        next = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Buat", ((TextView) main.findViewById(R.id.txt_Create)).getText().toString());
        assertEquals("Jurnal Harian", ((TextView) main.findViewById(R.id.txt_UserName)).getText().toString());
        main.findViewById(R.id.ll_Calendar).performClick();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The calendar view's first child is taken as the row of weekday labels, and its first
        // label must be the Indonesian "Min".
        ViewGroup weekBar = (ViewGroup) ((ViewGroup) index.findViewById(R.id.calendarView)).getChildAt(0);
        assertEquals("Min", ((TextView) weekBar.getChildAt(0)).getText().toString());
    }
}
