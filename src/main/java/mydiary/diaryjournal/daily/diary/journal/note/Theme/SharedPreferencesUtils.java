/*
 * Stores and reads int values by key in the private preferences file "theme_prefs", which each
 * call opens afresh.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Theme;

import android.content.Context;

/**
 * Int values kept in one preferences file.
 */
public class SharedPreferencesUtils {
    private static final String PREFS_NAME = "theme_prefs";

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /**
     * apply() writes to disk in the background, yet a later getInt sees the new value at once.
     */
    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
