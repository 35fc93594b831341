/*
 * Builds a grid with one tile per folder that holds audio, then relays a file picked in
 * AudioListActivity back to its own caller. onCreate calls getFolderAudio, which scans every
 * MediaStore audio row and keeps the first file it sees for each folder path. The grid or the
 * empty view is shown depending on whether that list is empty. Tapping a folder starts
 * AudioListActivity with request code 22, and onActivityResult copies the returned "audioPath" and
 * "audioName" into this activity's own result before finishing. Both steps use RESULT_CANCELED, so
 * callers read the extras to tell that a file was picked.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelFolderAudio;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.FolderAudioAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class FolderAudioActivity extends AppCompatActivity implements FolderAudioAdapter.OnAudioCallBack {
    RecyclerView rcl_FolderAudio;
    /**
     * Holds the list getFolderAudio returned in onCreate; the adapter is built on this list.
     */
    ArrayList<ModelFolderAudio> lst_FolderList = new ArrayList<>();
    ArrayList<ModelFolderAudio> lst_FolderAudio = new ArrayList<>();
    /**
     * Folder paths already added to lst_FolderAudio, one per entry and in the same order;
     * getFolderAudio resets both at its start.
     */
    ArrayList<String> lst_ImgPath = new ArrayList<>();
    LinearLayout ll_noData;
    ImageView img_Back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_audio);

        rcl_FolderAudio = (RecyclerView) findViewById(R.id.rcl_FolderAudio);
        ll_noData = (LinearLayout) findViewById(R.id.ll_noData);
        Utils.FullScreenTheme(this, 0, true);
        img_Back = (ImageView) findViewById(R.id.img_Back);

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The MediaStore scan runs on the main thread inside onCreate, before the screen is first
        // drawn.
        lst_FolderList = getFolderAudio(FolderAudioActivity.this);
        Log.e("lstFolderList", "onCreate: " + lst_FolderList.size());
        if (lst_FolderList.size() != 0) {
            rcl_FolderAudio.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
            FolderAudioAdapter videoAudioAdapter = new FolderAudioAdapter(lst_FolderList, FolderAudioActivity.this, FolderAudioActivity.this);
            rcl_FolderAudio.setLayoutManager(new GridLayoutManager(FolderAudioActivity.this, 2));
            rcl_FolderAudio.setAdapter(videoAudioAdapter);
        } else {
            ll_noData.setVisibility(View.VISIBLE);
            rcl_FolderAudio.setVisibility(View.GONE);
        }
    }

    /**
     * Draws behind the system bars and hides the navigation bar in sticky immersive mode.
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older releases get the same
     * flags without it.
     */
    public void hideNav() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        else
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each folder path seen for the first time yields one ModelFolderAudio holding that path, the
     * bucket name and the first audio file found there; later files in the same folder are
     * skipped. The membership test is a linear search of lst_ImgPath, so n rows across f folders
     * cost about n·f string comparisons. A null cursor or a result with no rows throws inside the
     * try, and the exception is logged. The method then returns whatever was added before the
     * failure.
     */
    public ArrayList<ModelFolderAudio> getFolderAudio(Context context) {
        lst_ImgPath = new ArrayList<>();
        lst_FolderAudio = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME, MediaStore.Audio.AudioColumns.BUCKET_ID};
        Cursor cur = context.getContentResolver().query(uri, projection, null, null, null);
        String img = "";
        try {
            if (cur != null) cur.moveToFirst();
            do {
                ModelFolderAudio folderAudio = new ModelFolderAudio();
                String fileName = cur.getString(cur.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                String name = cur.getString(cur.getColumnIndex(MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME));
                String data = cur.getString(cur.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
                // Folder path up to and including the bucket name
                try {
                    // Example: data "/storage/emulated/0/Music/Rock/song.mp3" with name "Rock"
                    // gives "/storage/emulated/0/Music/Rock/". Using the last match picks the
                    // deepest folder when the same name also appears higher up the path.
                    img = data.substring(0, data.lastIndexOf(name + "/")) + name + "/";
                } catch (Exception e) {
                    // Reached when name + "/" does not occur in data: lastIndexOf returns -1 and
                    // substring(0, -1) throws. A null bucket name, for instance, searches for
                    // "null/". Cutting out the file name leaves the parent path with its trailing
                    // slash.
                    img = data.replace(fileName, "");
                }
                if (!lst_ImgPath.contains(img)) {
                    lst_ImgPath.add(img);
                    folderAudio.setAudioPath(img);
                    folderAudio.setFolder(name);
                    folderAudio.setAudio(data);
                    folderAudio.addAudios();
                    lst_FolderAudio.add(folderAudio);
                    Log.e("TAG", "getFolderImage: " + lst_FolderAudio.size());
                }

            } while (cur.moveToNext());
            cur.close();
        } catch (Exception e) {
            Log.e("sssssssss", "eeeeeee: " + e.getMessage());
        }
        finally { if (cur != null) cur.close(); }
        return lst_FolderAudio;
    }

    @Override
    public void onAudioClick(String path, String name) {
        // "path" and "folder" both carry the folder path; AudioListActivity reads "path" and
        // "folderName".
        Intent intent=new Intent(this,AudioListActivity.class);
        intent.putExtra("path",path);
        intent.putExtra("folder",path);
        intent.putExtra("folderName",name);
        // 22 is the request code onActivityResult matches.
        startActivityForResult(intent,22);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only request 22 with RESULT_CANCELED is handled. If the returned intent is non-null and
     * carries "audioPath", that value and "audioName" are copied into this activity's result and
     * the activity closes, so the pick travels two levels up. A null intent, which
     * AudioListActivity returns on back press or its back arrow, shows the not-selected toast. An
     * intent without "audioPath" does neither.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode ==22) {

            if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    String audioPath = data.getStringExtra("audioPath");
                    if (audioPath != null) {
                        Intent intent = new Intent();
                        intent.putExtra("audioPath", data.getStringExtra("audioPath"));
                        intent.putExtra("audioName", data.getStringExtra("audioName"));
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                } else {
                    Toast.makeText(this,R.string.audio_not_selected , Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
