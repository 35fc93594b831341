/*
 * Reads and writes the chosen theme index under the "THEMES" preference key through
 * SharedPreferencesUtils, passing 0 as the default.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Theme;

import android.content.Context;

public class ThemePrefUtils {
    private final Context context;

    public ThemePrefUtils(Context context) {
        this.context = context;
    }

    public int getThemes() {
        return SharedPreferencesUtils.getInt(context, "THEMES", 0);
    }

    public void setThemes(int theme) {
        SharedPreferencesUtils.putInt(context, "THEMES", theme);
    }
}
