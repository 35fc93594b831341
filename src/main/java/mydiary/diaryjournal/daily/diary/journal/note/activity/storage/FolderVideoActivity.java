/*
 * Groups MediaStore videos into one tile per folder with a per-bucket video count, and relays a
 * video picked in VideoListActivity back to its own caller. onCreate posts the load 250 ms later
 * on a main-thread Handler. That task fills lst_FolderList from getFolderVideo, shows the grid or
 * the empty view, attaches the adapter and hides the progress bar. getFolderVideo keeps the first
 * video seen for each folder path and runs a second MediaStore query to count that bucket's
 * videos. Tapping a tile starts VideoListActivity with request code 99, and onActivityResult
 * forwards a returned "videoPath" under RESULT_CANCELED and finishes.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelFolderVideo;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.Folder_Video_Adapter;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class FolderVideoActivity extends AppCompatActivity implements Folder_Video_Adapter.OnVideoCallBack {

    RecyclerView rcl_FolderVideo;
    ImageView img_Back;
    ProgressBar pb_Galary;

    ArrayList<ModelFolderVideo> lst_FolderList = new ArrayList<>();
    ArrayList<ModelFolderVideo> lst_FolderVideo = new ArrayList<>();
    ArrayList<String> lst_videoPath = new ArrayList<>();
    private static final int SECOND_ACTIVITY_REQUEST_CODE = 10;
    LinearLayout ll_noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_video);

        rcl_FolderVideo = (RecyclerView) findViewById(R.id.rcl_FolderVideo);
        img_Back = (ImageView) findViewById(R.id.img_Back);
        pb_Galary = findViewById(R.id.pb_Galary);
        ll_noData = findViewById(R.id.ll_noData);
        Utils.FullScreenTheme(this, 0, true);

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Built on the main thread in onCreate, so the delayed load runs there too; the delay only
        // lets the layout and progress bar show before the queries block the UI.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                lst_FolderList = getFolderVideo(FolderVideoActivity.this);
                if (lst_FolderList.size() == 0) {
                    ll_noData.setVisibility(View.VISIBLE);
                    rcl_FolderVideo.setVisibility(View.GONE);
                } else {
                    rcl_FolderVideo.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                }

                Log.e("TAG", "onCreate: " + lst_FolderList.size());

                Folder_Video_Adapter folder_image_adapter = new Folder_Video_Adapter(lst_FolderList, FolderVideoActivity.this, FolderVideoActivity.this);
                rcl_FolderVideo.setLayoutManager(new GridLayoutManager(FolderVideoActivity.this, 2));
                rcl_FolderVideo.setAdapter(folder_image_adapter);
                // Hidden only after the adapter is attached, so the spinner covers the whole load.
                pb_Galary.setVisibility(View.GONE);
            }

        }, 250);

    }

    /**
     * Joins the two strings with no separator; getFolderVideo uses it to build a selection such as
     * "bucket_id = 42" from the bucket id.
     */
    public static String concat(String id, String whereClause) {
        return id + whereClause;
    }

    /**
     * Resets lst_videoPath and lst_FolderVideo, then walks every video row. The first row seen for
     * each folder path adds one ModelFolderVideo holding that path, the bucket name, the row's
     * file, the bucket id and the bucket count. A null cursor or an empty result throws inside the
     * try and is logged, so the returned list holds whatever was added before that point.
     */
    public ArrayList<ModelFolderVideo> getFolderVideo(Context context) {
        lst_videoPath = new ArrayList<>();
        lst_FolderVideo = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.BUCKET_ID};
        Cursor cur = context.getContentResolver().query(uri, projection, null, null, null);
        String img = "";
        try {
            if (cur != null) cur.moveToFirst();
            do {
                ModelFolderVideo folderVideo = new ModelFolderVideo();
                String id = cur.getString(cur.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID));
                if (!lst_FolderList.contains(id)) {

                    String name = cur.getString(cur.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                    String buckname = cur.getString(cur.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));
                    String data = cur.getString(cur.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                    // A null display name becomes "0" so the fallback's replace call below gets a
                    // non-null argument; String.replace throws on null.
                    if (name == null) {
                        name = "0";
                    }
                    // Number of videos in this bucket
                    Cursor videoPlayList = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, concat("bucket_id = ", id), null, null);

                    // Stays 0 when the count query returns null. Example: for a bucket holding 3
                    // videos, each of its 3 rows runs the same query and gets 3, and only the
                    // first row's count is stored.
                    int coun = 0;
                    if (videoPlayList != null) {
                        coun = videoPlayList.getCount();
                        videoPlayList.close();
                    }
                    try {
                        // Example: data "/storage/emulated/0/Movies/Trip/clip.mp4" with buckname
                        // "Trip" gives "/storage/emulated/0/Movies/Trip/". If buckname + "/" does
                        // not occur, substring(0, -1) throws and the catch strips the file name
                        // instead.
                        img = data.substring(0, data.lastIndexOf(buckname + "/")) + buckname + "/";
                    } catch (Exception e) {
                        img = data.replace(name, "");
                    }
                    // This path check limits the list to one entry per folder; later rows of the
                    // same folder are dropped here.
                    if (!lst_videoPath.contains(img)) {
                        lst_videoPath.add(img);
                        folderVideo.setVideoPath(img);
                        folderVideo.setFolder(buckname);
                        folderVideo.setVideo(data);
                        folderVideo.setId(id);
                        folderVideo.setCountVideo(coun);
                        folderVideo.addVideos();
                        lst_FolderVideo.add(folderVideo);
                        Log.e("TAG", "getFolderImage: " + lst_FolderVideo.size());
                        Log.e("counttttttt", "getFolderVideo: " + coun);
                    }
                }

            } while (cur.moveToNext());
            cur.close();
        } catch (Exception e) {
            Log.e("sssssssss", "eeeeeee: " + e.getMessage());
        }
        finally { if (cur != null) cur.close(); }
        return lst_FolderVideo;
    }

    @Override
    public void onVideoClick(String path, String folderName, String id) {
        Log.e("VInuu", "onImgClick: " + path);

        Intent intent = new Intent(FolderVideoActivity.this, VideoListActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("folder", path);
        intent.putExtra("id", id);
        intent.putExtra("folderName", folderName);
        // The bucket id travels under "id" along with the folder path and name; 99 is the request
        // code onActivityResult matches.
        startActivityForResult(intent, 99);
    }

    /**
     * Handles only request 99 with RESULT_CANCELED. A non-null "videoPath" is copied into this
     * activity's result and the activity closes. A null intent or a missing extra leaves the
     * screen open with no message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode ==99) {
            if (resultCode == RESULT_CANCELED) {
                if (data != null && data.getStringExtra("videoPath")!=null) {
                    Intent intent = new Intent();
                    intent.putExtra("videoPath", data.getStringExtra("videoPath"));
                    Log.e("TAG", "onActivityResult: " + data.getStringExtra("videoPath"));
                    setResult(RESULT_CANCELED, intent);
                    finish();

                }
            }
        }
    }

    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED and a null intent.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
