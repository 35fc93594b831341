package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The device's media store in tests: lists the files a test made under
 * content://media/external/{images,video,audio}/media and answers queries on them with SQL, as
 * the real provider does. A file's bucket is its folder.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * In-memory database created in onCreate; it belongs to this provider instance, and its rows
     * go away with it.
     */
    private SQLiteDatabase db;

    public static MediaStoreProvider register() {
        return Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so no file is left between tests.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video", "audio"}) {
            // The tables are named after the URI segment query() reads; add() never fills
            // mime_type, artist or resolution, so those columns stay NULL.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, duration INTEGER,"
                    + " mime_type TEXT, artist TEXT, resolution TEXT)");
        }
        return true;
    }

    /** Writes content to folder/name and lists the file in table ("images", "video" or "audio"). */
    public File add(String table, File folder, String name, byte[] content, long duration) throws IOException {
        // If the folder can't be made, the FileOutputStream below throws FileNotFoundException,
        // which is an IOException.
        folder.mkdirs();
        File file = new File(folder, name);
        // The stream is closed before the row is inserted, so a query never finds a row whose file
        // is still being written.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("_size", content.length);
        // Files in the same folder share a bucket id; the lower-casing with Locale.ROOT gives
        // "/Pics" and "/pics" the same id on any device locale.
        values.put("bucket_id", folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", folder.getName());
        values.put("duration", duration);
        // _id is the INTEGER PRIMARY KEY, so SQLite assigns it (1, 2, 3 for the first three adds
        // to a table).
        db.insert(table, null, values);
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(uri.getPathSegments().get(1), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Insert, delete and update all throw, so rows enter only through add().
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
