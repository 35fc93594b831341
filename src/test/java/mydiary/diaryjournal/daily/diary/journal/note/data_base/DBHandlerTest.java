/*
 * Exercises DBHandler's note table directly: inserting rows, reading every field back through its
 * getter, deleting by id, and filtering by month key or by month key plus full date. Each test
 * inserts into the empty database of a fresh Robolectric application, so the row counts cover only
 * that test's own inserts.
 */
package mydiary.diaryjournal.daily.diary.journal.note.data_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelNotesDATA;

@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {

    /**
     * A field initializer runs once per test instance, and Robolectric gives each test a new
     * application, so every test starts with an empty table.
     */
    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());

    private void insert(String day, String monthYear, String title) {
        // The third argument joins day and month key with a dot, which is the full date key that
        // getDailyNotes matches. The remaining arguments are distinct fixed values, so a swapped
        // column would fail one of the getter checks.
        db.insertDailyNotes(day, monthYear, day + "." + monthYear, "10:30 AM", "bg", title, "text of " + title,
                "a,b", "3", "#FFFFFF", "work,home", "2", "#000000");
    }

    @Test
    public void insertedNotesAreListedWithTheirFieldsAndDeletedById() {
        insert("05", "03.2026", "First");
        insert("06", "04.2026", "Second");

        ArrayList<ModelNotesDATA> all = db.getAllData();
        assertEquals(2, all.size());
        // The test relies on getAllData returning rows in insertion order, so index 0 is the first
        // note inserted.
        ModelNotesDATA first = all.get(0);
        assertEquals("First", first.getTitle());
        assertEquals("text of First", first.getNotes());
        assertEquals("05", first.getDay());
        assertEquals("03.2026", first.getMonth_Year());
        assertEquals("10:30 AM", first.getTime());
        assertEquals("a,b", first.getList_Notes());
        assertEquals("3", first.getEmoji());
        assertEquals("#FFFFFF", first.getBG_Path());
        assertEquals("work,home", first.getHashTag());
        assertEquals("2", first.getFontFamily());
        assertEquals("#000000", first.getFontColor());

        // Deletion takes the id as a string and returns true when a row was removed. The second
        // delete of the same id below returns false, so the result reports whether a row was
        // actually deleted.
        assertTrue(db.deleteNotesMain(String.valueOf(first.getId())));
        all = db.getAllData();
        assertEquals(1, all.size());
        assertEquals("Second", all.get(0).getTitle());
        assertFalse(db.deleteNotesMain(String.valueOf(first.getId())));
    }

    @Test
    public void monthAndDayQueriesReturnOnlyTheirRows() {
        insert("05", "03.2026", "March");
        insert("06", "04.2026", "April");

        // getDailyNotesView filters by month key alone, while getDailyNotes needs both the month
        // key and the full date.
        assertEquals("March", db.getDailyNotesView("03.2026").get(0).getTitle());
        assertEquals(1, db.getDailyNotesView("03.2026").size());
        assertEquals(1, db.getDailyNotes("04.2026", "06.04.2026").size());
        // The month matches but the day does not, so the result is empty and not the whole month.
        assertTrue(db.getDailyNotes("04.2026", "05.04.2026").isEmpty());
    }
}
