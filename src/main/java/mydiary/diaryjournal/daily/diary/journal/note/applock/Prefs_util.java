/*
 * Static getters and setters for PIN, question, answer, change flag and URI values, all kept in
 * one shared SharedPreferences instance. Setters use apply(), so later reads see the new value at
 * once. Getters return an empty string, or false for the change flag, when a key is absent.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.content.SharedPreferences;

public class Prefs_util {
    /**
     * Must be assigned before any method here is called, because every method dereferences it.
     */
    public static SharedPreferences preferences;

    public static void setPin(String s) {
        preferences.edit().putString("pin", s).apply();
    }

    public static String getSavedPin() {
        return preferences.getString("pin", "");
    }

    public static void setFirstPin(String s) {
        preferences.edit().putString("pin1", s).apply();
    }

    public static String getFirstPin() {
        return preferences.getString("pin1", "");
    }

    public static void setQues(String s) {
        preferences.edit().putString("qes", s).apply();
    }

    public static String getQues() {
        return preferences.getString("qes", "");
    }

    public static void setAns(String s) {
        preferences.edit().putString("ans", s).apply();
    }

    public static String getAns() {
        return preferences.getString("ans", "");
    }

    public static void setChange(Boolean s) {
        preferences.edit().putBoolean("change", s).apply();
    }

    public static boolean getChange() {
        return preferences.getBoolean("change", false);
    }

    public static void setUri(String s) {
        preferences.edit().putString("uri", s).apply();
    }

    public static String getUri() {
        return preferences.getString("uri", "");
    }
}
