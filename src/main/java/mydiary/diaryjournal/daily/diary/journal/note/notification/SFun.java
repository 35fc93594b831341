/*
 * Reads and writes single typed values in a private preference file named "mypref" plus the
 * package name. Each getter or setter reopens the file, handles one key and, for writes, commits
 * synchronously. Any exception is swallowed, so getters fall back to a default and setters
 * silently store nothing. A key read as the wrong type makes SharedPreferences throw
 * ClassCastException, which is caught and gives the default.
 */
package mydiary.diaryjournal.daily.diary.journal.note.notification;

import android.content.Context;
import android.content.SharedPreferences;

public class SFun {

    /**
     * The Context passed in is kept for the object's lifetime; here it is the calling Activity.
     */
    private Context myActivity;
    /**
     * Reassigned on every call, so it only holds the handle from the last access.
     */
    private SharedPreferences sPref;
    String prefname = "mypref";

    public SFun(Context c) {
        myActivity = c;

    }

    /**
     * Returns 0 both for a missing key and for a failed read, so callers cannot tell those apart
     * from a stored 0.
     */
    public int getTimeVar(String varname) {
        int val = 0;
        try {
            sPref = myActivity.getSharedPreferences(prefname + myActivity.getPackageName(), Context.MODE_PRIVATE);
            val = sPref.getInt(varname, 0);

        } catch (Exception e) {

        }
        return val;
    }


    public void setTimeVar(String key, int value) {
        try {
            sPref = myActivity.getSharedPreferences(prefname + myActivity.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(key, value);
            ed.commit();

        } catch (Exception e) {

        }
    }

    /**
     * Returns 0.0f when the key is missing or the read fails.
     */
    public float getVolumeBoost(String varname) {
        float val = 0.0f;
        try {
            sPref = myActivity.getSharedPreferences(prefname + myActivity.getPackageName(), Context.MODE_PRIVATE);
            val = sPref.getFloat(varname, 0.0f);

        } catch (Exception e) {

        }
        return val;
    }


    public void setVolumeBoost(String key, float value) {
        try {
            sPref = myActivity.getSharedPreferences(prefname + myActivity.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putFloat(key, value);
            ed.commit();

        } catch (Exception e) {

        }
    }

    /**
     * Returns "" for a missing key or a failed read.
     */
    public String getVar(String varname) {
        String val = "";
        try {
            sPref = myActivity.getSharedPreferences(prefname + myActivity.getPackageName(), Context.MODE_PRIVATE);
            val = sPref.getString(varname, "");
        } catch (Exception e) {

        }
        return val;
    }

    public void setVar(String key, String value) {
        try {
            sPref = myActivity.getSharedPreferences(prefname + myActivity.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(key, value);
            ed.commit();
        } catch (Exception e) {

        }
    }

    public void setboolvalue(String varname, boolean val) {
        try {
            sPref = myActivity.getSharedPreferences(prefname + myActivity.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putBoolean(varname,val);
            ed.commit();
        } catch (Exception e) {

        }
    }

    /**
     * A missing key gives true, but an exception, such as a non-boolean value under the key,
     * leaves b at false.
     */
    public boolean getboolvalue(String varname) {
        boolean b=false;
        try {
            sPref=myActivity.getSharedPreferences(prefname + myActivity.getPackageName(), Context.MODE_PRIVATE);
            b=sPref.getBoolean(varname, true);
        }catch (Exception e) {
        }
        return b;
    }


    /**
     * Uses the fixed key "THEMES" in this file, defaulting to 0; it is separate from
     * ThemePrefUtils, which onCreate uses.
     */
    public int getThemes()
    {
        int value = 0;
        try {
            sPref = myActivity.getSharedPreferences(prefname + myActivity.getPackageName(), Context.MODE_PRIVATE);
            value = sPref.getInt("THEMES", 0);

        } catch (Exception e) {}

        return value;
    }
    public void setThemes(int value)
    {
        try {
            sPref = myActivity.getSharedPreferences(prefname + myActivity.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("THEMES", value);
            ed.commit();

        } catch (Exception e) { }
    }

}
