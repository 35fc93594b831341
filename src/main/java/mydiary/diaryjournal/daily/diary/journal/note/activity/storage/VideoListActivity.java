/*
 * Lists videos from MediaStore in a three-column grid and returns the one the user taps to the
 * caller. onCreate reads the folder name and an optional bucket id from the launching intent.
 * getVideoList then fills lst_Videos, either with that bucket's videos or, with no id, with every
 * external video. The list's size picks between the grid and the empty-state layout, and a tap in
 * VideoListAdapter reaches onVideoClick, which finishes at once with the chosen path.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelVideoList;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.VideoListAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class VideoListActivity extends AppCompatActivity implements VideoListAdapter.OnVideoCallBack {
    /**
     * The list is created here because getVideoList only appends to it. A failed query leaves it
     * empty rather than null.
     */
    ArrayList<ModelVideoList> lst_Videos = new ArrayList<>();
    RecyclerView rcl_Video;
    TextView txt_FolderName;
    TextView txt_Done;
    ImageView img_Back;
    LinearLayout ll_noData;


    String FolderName;
    String Path;
    String videoPath;
    /**
     * Bucket id from the launching intent; when it is absent, getVideoList applies no filter and
     * lists all videos.
     */
    String videoID;
    public static ArrayList<ModelVideoList> allVideo;

    /**
     * Rebuilt on each getVideoList call from videoID; null means the query has no WHERE clause.
     */
    String selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        {   // set status bar and navigation bar theme
            Utils.FullScreenTheme(this,0,true);
        }

        rcl_Video = findViewById(R.id.rcl_Video);
        txt_FolderName = findViewById(R.id.txt_FolderName);
        txt_Done = findViewById(R.id.txt_Done);
        ll_noData = findViewById(R.id.ll_noData);

        img_Back = findViewById(R.id.img_Back);

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FolderName = getIntent().getStringExtra("folderName");
        txt_FolderName.setText(FolderName);

        videoPath = getIntent().getStringExtra("path");
        videoID = getIntent().getStringExtra("id");

        // Must run before the size check below, because that check and the adapter both read the
        // list it fills.
        getVideoList();

        if (lst_Videos.size() == 0) {
            ll_noData.setVisibility(View.VISIBLE);
            rcl_Video.setVisibility(View.GONE);
        } else {
            rcl_Video.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
        }

        rcl_Video.setLayoutManager(new GridLayoutManager(VideoListActivity.this, 3));
        VideoListAdapter adapter = new VideoListAdapter(lst_Videos, this, this);
        rcl_Video.setAdapter(adapter);
    }

    /**
     * Appends one ModelVideoList per cursor row to lst_Videos and does not clear the list first.
     * Any exception is swallowed, so a failure partway keeps the rows added before it.
     */
    public void getVideoList() {
        Cursor cursor = null;
        try {

            final String[] colums = {MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.ARTIST,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.RESOLUTION,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.DURATION,};
            if (videoID != null){
                // The id is joined into the SQL text as is; for "12345" the clause reads
                // "bucket_id = 12345".
                selection = "bucket_id = "+videoID;
            }else {
                selection = null;
            }
            cursor = getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, colums,
                    selection,
                    null, MediaStore.Video.Media.DISPLAY_NAME + " DESC");

            if (cursor != null) {
                // Gives each row a position number starting at 0, in the sorted order, stored in
                // the model's first argument.
                int count = 0;
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndex returns -1 for a column the provider lacks; getString(-1)
                        // then throws, which ends the loop and leaves only the rows already added.
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST));
                        String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                        String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        String resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));

                        ModelVideoList modadapterObj = new ModelVideoList(count++, title, artist, data, mime, duration,size,resolution);
                        lst_Videos.add(modadapterObj);
                        Log.e("getdata", "getVideoList: " + title);
                        Log.e("getdata", "getVideoList: " + mime);
                        Log.e("getdata", "getVideoList: " + size);

                    }
                    while (cursor.moveToNext());
                    cursor.close();

                }
            }
        } catch (Exception e) {

        }
        finally { if (cursor != null) cursor.close(); }


    }

    /**
     * Returns on the first tap, with no separate confirm step. The path goes under "videoPath"
     * with RESULT_CANCELED, so the caller must accept that result code.
     */
    @Override
    public void onVideoClick(String path, String name) {
        Intent intent = new Intent();
        intent.putExtra("videoPath",path);
        Log.e("TAG", "onVideoClick: "+path );
        setResult(Activity.RESULT_CANCELED,intent);
        finish();

    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
