/*
 * Lists the audio files whose MediaStore path contains the folder path passed in by the caller,
 * and returns the tapped file to that caller. onCreate reads the "path" and "folderName" extras,
 * runs getAllAudioByFolder, and shows either the two-column grid or the empty view. It also wires
 * the adapter back to this activity as its click callback. onAudioClick puts the chosen path and
 * name into the result intent and finishes, while the back arrow and back press only close the
 * screen.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelAudioList;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.AudioListAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class AudioListActivity extends AppCompatActivity implements AudioListAdapter.OnAudioCallBack {

    RecyclerView rcl_Audio;
    TextView txt_FolderName;
    ArrayList<ModelAudioList> lst_Audio;
    String audioPath, FolderName;
    /**
     * Owned by this activity for its whole life; onDestroy releases it.
     */
    final MediaPlayer mp = new MediaPlayer();
    /**
     * Static, so it outlives any one activity instance; each getAllAudioByFolder call replaces it
     * with the list that call returns.
     */
    public static ArrayList<ModelAudioList> allAudios;
    LinearLayout ll_noData;
    ImageView img_Back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // use it; the saved theme value is used directly as an index into THEMES_STYLE.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        Utils.FullScreenTheme(this, 0, true);

        rcl_Audio = (RecyclerView) findViewById(R.id.rcl_Audio);
        txt_FolderName = (TextView) findViewById(R.id.txt_FolderName);
        ll_noData = findViewById(R.id.ll_noData);
        img_Back = findViewById(R.id.img_Back);

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // FolderAudioActivity.onAudioClick supplies both extras; "path" is the folder path used as
        // the substring filter in the query.
        FolderName = getIntent().getStringExtra("folderName");

        txt_FolderName.setText(FolderName);

        audioPath = getIntent().getStringExtra("path");
        lst_Audio = getAllAudioByFolder(audioPath);

        // The adapter is attached below in both cases; only which view is visible differs.
        if (lst_Audio.isEmpty()) {
            ll_noData.setVisibility(View.VISIBLE);
            rcl_Audio.setVisibility(View.GONE);

        } else {
            rcl_Audio.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
        }

        AudioListAdapter audioListAdapter = new AudioListAdapter(lst_Audio, this, AudioListActivity.this);
        rcl_Audio.setLayoutManager(new GridLayoutManager(AudioListActivity.this, 2));
        rcl_Audio.setAdapter(audioListAdapter);

    }

    /**
     * Queries MediaStore for audio rows whose DATA path contains path anywhere. For example,
     * "/storage/emulated/0/Music/Rock/" matches ".../Rock/a.mp3" and also ".../Rock/Live/b.mp3" in
     * a deeper folder. Each row becomes a ModelAudioList with name, path and size, and the size is
     * read as a string. A null cursor or a result with no rows makes the first row access throw
     * inside the try, so the method returns an empty list instead of failing.
     */
    public ArrayList<ModelAudioList> getAllAudioByFolder(String path) {
        ArrayList<ModelAudioList> allSongsList = new ArrayList<ModelAudioList>();
        Uri allSongsUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.AudioColumns.SIZE};
        String selection = MediaStore.Audio.Media.DATA + " like ? ";
        // The path goes in as a bound argument of the LIKE clause, and the % added on both sides
        // lets it match at any position in DATA.
        String[] selectionArgs = {"%" + path + "%"};
        Cursor cursor = getContentResolver().query(allSongsUri, projection, selection, selectionArgs, null);
        try {
            cursor.moveToFirst();
            do {
                ModelAudioList songData = new ModelAudioList();
                songData.setAudioName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
                songData.setAudioPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                songData.setAudioSize(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
                allSongsList.add(songData);

            } while (cursor.moveToNext());
            cursor.close();

            // Newest entries first
            ArrayList<ModelAudioList> reversedData = new ArrayList<ModelAudioList>();
            // Walks from the last index down to 0, so rows A, B, C come out as C, B, A; this step
            // runs only when the row loop finished without throwing.
            for (int i = allSongsList.size() - 1; i > -1; --i) {
                reversedData.add(allSongsList.get(i));
            }
            allSongsList = reversedData;

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally { if (cursor != null) cursor.close(); }
        // Assigned on every path, including after a caught exception, so the static field always
        // matches the return value.
        allAudios = allSongsList;
        return allSongsList;
    }

    @Override
    public void onAudioClick(String path, String name) {
        Log.e("TAG", "onAudioClick: " + path);
        // FolderAudioActivity.onActivityResult reads these two keys and passes them on to its own
        // caller.
        Intent intent = new Intent();
        intent.putExtra("audioPath", path);
        intent.putExtra("audioName", name);
        // RESULT_CANCELED is also what a back press yields. Callers
        // therefore tell a pick from a cancel by the extras, not by the code.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED with a null intent, which
     * FolderAudioActivity treats as no selection.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy frees the player's native resources; mp must not be
        // touched after this point.
        mp.release();
        super.onDestroy();
    }
}
