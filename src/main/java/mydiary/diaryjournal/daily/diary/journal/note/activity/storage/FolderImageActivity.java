/*
 * Shows one tile per MediaStore image bucket and relays an image picked in ImageListActivity back
 * to its own caller. onCreate posts the bucket query 250 ms later, so the layout and its progress
 * bar appear first. The posted task fills lst_FolderList from getImageBuckets, chooses the grid or
 * the empty view, attaches the adapter and hides the progress bar. Tapping a bucket starts
 * ImageListActivity with request code 10. onActivityResult then passes a returned "imgPath" upward
 * under RESULT_CANCELED and finishes.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import android.annotation.SuppressLint;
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
import java.util.LinkedHashSet;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelFolderImage;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.activity.demo.Model_GetImage;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.Folder_Image_Adapter;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class FolderImageActivity extends AppCompatActivity implements Folder_Image_Adapter.OnImgCallBack {

    RecyclerView rcl_Folder;
    ImageView img_Back;
    ProgressBar pb_Galary;
    /**
     * Typed as Object because getImageBuckets returns its Model_GetImage items in an
     * ArrayList<Object>, which the adapter constructor takes as is.
     */
    ArrayList<Object> lst_FolderList = new ArrayList<>();
    ArrayList<ModelFolderImage> lst_FolderIMG = new ArrayList<>();
    ArrayList<String> lst_ImgPath = new ArrayList<>();
    LinearLayout ll_noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_image);
        rcl_Folder = (RecyclerView) findViewById(R.id.rcl_FolderImage);
        img_Back = (ImageView) findViewById(R.id.img_Back);
        pb_Galary = (ProgressBar) findViewById(R.id.pb_Galary);
        ll_noData = (LinearLayout) findViewById(R.id.ll_noData);
        Utils.FullScreenTheme(this, 0, true);

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Created in onCreate, so it uses the main looper and the posted Runnable also runs on the
        // main thread; the query there still blocks the UI while it runs.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lst_FolderList = getImageBuckets(FolderImageActivity.this);

                if (lst_FolderList.size()==0){
                    ll_noData.setVisibility(View.VISIBLE);
                    rcl_Folder.setVisibility(View.GONE);
                }else {
                    rcl_Folder.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                }
                Log.e("TAG", "onCreate: " + lst_FolderList.size());
                Folder_Image_Adapter folder_image_adapter = new Folder_Image_Adapter(lst_FolderList, FolderImageActivity.this, FolderImageActivity.this);
                rcl_Folder.setLayoutManager(new GridLayoutManager(FolderImageActivity.this, 2));
                rcl_Folder.setAdapter(folder_image_adapter);
                // Hidden last, so the progress bar stays up until the adapter is in place.
                pb_Galary.setVisibility(View.GONE);

            }
        }, 250);

    }

    /**
     * Joins the two strings with no separator; for example, concat("bucket_id = ", "42") gives
     * "bucket_id = 42".
     */
    public static String concat(String id, String whereClause) {
        return id + whereClause;
    }

    /**
     * Reads every image row and turns each into a Model_GetImage with the bucket id, the bucket
     * name, that image's path as cover and the image id; count is set to 0 and isImages to
     * "IMAGES". Rows with no bucket name are skipped, and a null cursor yields an empty list. The
     * NewApi suppression silences lint's API-level check on the column constants used here.
     */
    @SuppressLint("NewApi")
    private ArrayList<Object> getImageBuckets(Context context) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns._ID
        };

        Cursor cursor = context.getContentResolver().query(images, projection, null, null,
                null);
        ArrayList<Object> temp = new ArrayList<>();
        if (cursor == null) {
            return temp;
        }

        // moveToNext from the start position visits the first row, and returns false at once on an
        // empty cursor, so no rows simply gives an empty list.
        while (cursor.moveToNext()) {
            final int columnIndexBuckedId = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            final int columnIndexFolderName = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int columnIndexData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            Model_GetImage getImage = new Model_GetImage();
            getImage.id = cursor.getString(columnIndexBuckedId);
            getImage.name = cursor.getString(columnIndexFolderName);
            getImage.cover = cursor.getString(columnIndexData);
            getImage.count = 0;
            getImage.imageId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));

            getImage.isCameraBucket = false;
            getImage.isImages = "IMAGES";
            if (getImage.name == null) {
                continue;
            }

            temp.add(getImage);
        }
        cursor.close();

        // Drop duplicates while keeping the original order
        LinkedHashSet<Model_GetImage> hashSet = new LinkedHashSet<>(temp.size());
        // The cast through Object lets the ArrayList<Object> be treated as
        // ArrayList<Model_GetImage>, since it holds only those objects. Which entries count as
        // duplicates depends on Model_GetImage's equals and hashCode.
        hashSet.addAll((ArrayList<Model_GetImage>) (Object) temp);
        ArrayList<Object> finalValue = new ArrayList<>(hashSet.size());
        for (Model_GetImage gi : hashSet) {
            finalValue.add(gi);
        }
        return finalValue;
    }

    @Override
    public void onImgClick(String path, String folderName) {
        Log.e("VInuu", "onImgClick: " + path);
        Intent intent = new Intent(FolderImageActivity.this, ImageListActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("folder", path);
        intent.putExtra("folderName", folderName);
        // "path" and "folder" both carry the value the adapter passed; 10 is the request code
        // onActivityResult matches.
        startActivityForResult(intent, 10);
    }

    /**
     * Forwards only request 10 with RESULT_CANCELED and a non-null "imgPath"; a null intent or a
     * missing extra leaves this screen open and shows no message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode ==10) {
            if (resultCode == RESULT_CANCELED) {
                if (data != null && data.getStringExtra("imgPath")!=null) {

                    Intent intent = new Intent();
                    intent.putExtra("imgPath", data.getStringExtra("imgPath"));
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
        }
    }

    /**
     * Finishes without setting a result, so the caller gets RESULT_CANCELED with no data.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
