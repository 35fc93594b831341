/*
 * Stores diary notes in one SQLite table of fifteen columns and returns them as ModelNotesDATA
 * lists. SQLiteOpenHelper calls onCreate the first time the database is opened and onUpgrade when
 * DB_VERSON is raised. Every other method opens the database itself through getWritableDatabase or
 * getReadableDatabase, so callers need nothing beyond the constructor. Inserts and updates pass
 * values as ContentValues, and deletes bind their arguments to ? placeholders. The three readers
 * run SELECT * and map each row by column position, so they depend on the column order fixed in
 * onCreate.
 */
package mydiary.diaryjournal.daily.diary.journal.note.data_base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelNotesDATA;

public class DBHandler extends SQLiteOpenHelper {
    private static final String DB_NAME = "Daily_JournalDB";
    private static final int DB_VERSON = 1;

    /**
     * Column-name constants. The readers and the title-based deletes also spell these names out
     * literally in their SQL strings, so renaming one here means changing those strings too.
     */
    private static final String TABLE_NAME = "Daily_Notes";
    private static final String ID_COL = "id";
    private static final String Day = "day";
    private static final String Month_Year = "month_Year";
    private static final String Date = "date";
    private static final String Time = "time";
    private static final String Note_BG = "note_bg";
    private static final String Title = "title";
    private static final String Note = "note";
    private static final String LIST_NOTES = "list_notes";
    private static final String Emoji = "emoji";
    private static final String BG_Path = "bg_path";
    private static final String HashTag = "hash_tag";
    private static final String Font_Position = "font_position";
    private static final String Font_Color = "font_color";
    private static final String BG_Color = "bg_color";

    public DBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSON);
    }

    /**
     * SELECT * returns columns in this declared order, and the readers take indexes 0 to 14 from
     * it. Every column except id is TEXT, so dates and times sort as strings.
     */
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        //CREATE TABLE
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS  " + TABLE_NAME + "(" + ID_COL + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Day + " TEXT, " + Month_Year + " TEXT, " + Date + " TEXT, " + Time + " TEXT, " + Note_BG + " TEXT, " + Title + " TEXT, " + Note + " TEXT, " + LIST_NOTES + " TEXT, " + Emoji + " TEXT, " + BG_Path + " TEXT, " + HashTag + " TEXT, " + Font_Position + " TEXT, " + Font_Color + " TEXT, " + BG_Color + " TEXT)");
    }

    /**
     * Adds one row from thirteen strings. The id comes from AUTOINCREMENT, and bg_color is not set
     * here, so it stays NULL. The insert result is not checked, and the method returns false in
     * every case after closing the database.
     */
    public boolean insertDailyNotes(String day, String month_Year, String date, String time, String note_bg, String title, String note, String lis_notes, String emoji, String bg_path, String hash_tag, String font_pos, String font_color) {
        SQLiteDatabase sQLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Day, day);
        contentValues.put(Month_Year, month_Year);
        contentValues.put(Date, date);
        contentValues.put(Time, time);
        contentValues.put(Note_BG, note_bg);
        contentValues.put(Title, title);
        contentValues.put(Note, note);
        contentValues.put(LIST_NOTES, lis_notes);
        contentValues.put(Emoji, emoji);
        contentValues.put(BG_Path, bg_path);
        contentValues.put(HashTag, hash_tag);
        contentValues.put(Font_Position, font_pos);
        contentValues.put(Font_Color, font_color);
        Log.e("VVVVVVVVVVVV", "insertnote12345: " + contentValues);
        sQLiteDatabase.insert(TABLE_NAME, null, contentValues);
        Log.e("VVVVVVVVVVVV", "insertnote: " + sQLiteDatabase);
        sQLiteDatabase.close();
        return false;
    }

    /**
     * Removes every row whose title equals the argument, so several notes sharing a title are all
     * deleted. Returns true when at least one row was removed.
     */
    public boolean deleteDailyData(String title) {
        SQLiteDatabase sQLiteDatabase = getWritableDatabase();
        int row1 = sQLiteDatabase.delete(TABLE_NAME, "title=?", new String[]{title});
        return row1 > 0;
    }

    /**
     * Rewrites the thirteen note fields of the row whose id matches. The id column is set to the
     * same value, so the key does not change, and bg_color is left as it was. Returns true
     * whatever the update affected, including when no row has that id.
     */
    public boolean updateDailyData(String id, String day, String month_Year, String date, String time, String note_bg, String title, String note, String lis_notes, String emoji, String bg_path, String hash_tag, String font_pos, String font_color) {
        SQLiteDatabase sQLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID_COL, id);
        contentValues.put(Day, day);
        contentValues.put(Month_Year, month_Year);
        contentValues.put(Date, date);
        contentValues.put(Time, time);
        contentValues.put(Note_BG, note_bg);
        contentValues.put(Title, title);
        contentValues.put(Note, note);
        contentValues.put(LIST_NOTES, lis_notes);
        contentValues.put(Emoji, emoji);
        contentValues.put(BG_Path, bg_path);
        contentValues.put(HashTag, hash_tag);
        contentValues.put(Font_Position, font_pos);
        contentValues.put(Font_Color, font_color);
        sQLiteDatabase.update(TABLE_NAME, contentValues, "id=?", new String[]{id});
        sQLiteDatabase.close();
        return true;
    }

    /**
     * Runs when DB_VERSON is raised above the installed version. After the DROP statement it calls
     * onCreate, whose IF NOT EXISTS leaves an existing Daily_Notes table and its rows in place.
     */
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVer, int newVer) {
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS contacts");
        onCreate(sQLiteDatabase);
    }

    /**
     * Returns the notes of one day, matching both month_Year and date exactly, sorted by the time
     * string. Because time is TEXT the order is by character, so "10:30" sorts before "9:15"
     * unless times are zero-padded. Returns an empty list when nothing matches.
     */
    public ArrayList<ModelNotesDATA> getDailyNotes(String month_Year, String date) {
        SQLiteDatabase sQLiteDatabase = getReadableDatabase();
        Cursor cursor = sQLiteDatabase.rawQuery("select * from Daily_Notes where month_Year=? AND date=? ORDER BY time ASC ", new String[]{String.valueOf(month_Year), String.valueOf(date)});
        ArrayList<ModelNotesDATA> arrayList = new ArrayList<>();
        // moveToFirst is false on an empty result, which skips the loop.
        if (cursor.moveToFirst()) {
            do {
                // Positions 0 to 14 follow the column order in onCreate, and the constructor's
                // argument order must match it.
                arrayList.add(new ModelNotesDATA(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.e("VVVVVVVVVVVV", "insernote12345: " + arrayList);
        return arrayList;
    }

    /**
     * Returns every note of one month, ordered by the date string under the same text-ordering
     * rule. Notes that share a date come back in no set order.
     */
    public ArrayList<ModelNotesDATA> getDailyNotesView(String month_Year) {
        SQLiteDatabase sQLiteDatabase = getReadableDatabase();
        Cursor cursor = sQLiteDatabase.rawQuery("select * from Daily_Notes where month_Year=? ORDER BY date ASC ", new String[]{String.valueOf(month_Year)});
        ArrayList<ModelNotesDATA> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(new ModelNotesDATA(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.e("VVVVVVVVVVVV", "insernote12345: " + arrayList);
        return arrayList;
    }

    /**
     * Returns every row, so the list size equals the table's row count. The order is alphabetical
     * on the month_Year text, which matches calendar order only if the stored format sorts that
     * way.
     */
    public ArrayList<ModelNotesDATA> getAllData() {
        SQLiteDatabase sQLiteDatabase = getReadableDatabase();
        Cursor cursor = sQLiteDatabase.rawQuery("select * from Daily_Notes ORDER BY month_Year ASC ", null);
        ArrayList<ModelNotesDATA> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(new ModelNotesDATA(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.e("uuuuuuuuuuuu", "insertnote12345: " + arrayList);
        return arrayList;
    }


    /**
     * Deletes rows that match both month_Year and title, so same-titled notes in other months are
     * kept. Returns true when any row was removed.
     */
    public boolean deleteNotes(String month_Year, String title) {
        SQLiteDatabase sQLiteDatabase = getWritableDatabase();
        int row1 = sQLiteDatabase.delete(TABLE_NAME, "month_Year=? AND title=?", new String[]{month_Year, title});
        return row1 > 0;
    }
    /**
     * Deletes by primary key. Because id is unique, at most one row is removed, and true means it
     * existed.
     */
    public boolean deleteNotesMain(String id) {
        SQLiteDatabase sQLiteDatabase = getWritableDatabase();
        int row1 = sQLiteDatabase.delete(TABLE_NAME, "id=?", new String[]{id});
        return row1 > 0;
    }

    /**
     * Empties the table but keeps it. Since the key is AUTOINCREMENT, new ids continue above the
     * highest ever issued rather than restarting at 1.
     */
    public void deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NAME);
        db.close();
    }
}
