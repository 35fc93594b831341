/*
 * Shows the images under one storage folder in a three-column grid and lets the user pick one to
 * return to the caller. onCreate reads the folder name and path from the launching intent and
 * fills the list through getAllImageByFolder, which queries MediaStore. The list's size decides
 * whether the grid or the empty-state layout shows. Tapping an image calls back into onImgClick,
 * which remembers its path, and Done sends that path back in the result intent.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.storage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelImageList;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.ImageListAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class ImageListActivity extends AppCompatActivity implements ImageListAdapter.OnImgCallBack {
    ArrayList<ModelImageList> lst_Images;
    RecyclerView rcl_Image;

    TextView txt_FolderName;
    TextView txt_Done;
    ImageView img_Back;
    LinearLayout ll_noData;



    String FolderName;
    String imgPath;
    private Uri imageuri;

    /**
     * Replaced on every getAllImageByFolder call with the same list that call returns, so it holds
     * the most recent folder's images.
     */
    public static ArrayList<ModelImageList> allpictures;
    /**
     * Path of the last image tapped; it stays null until onImgClick runs, and each later tap
     * overwrites it.
     */
    String Path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored theme index selects a style from THEMES_STYLE; it is applied before
        // setContentView so the inflated layout uses that style.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);
        Utils.FullScreenTheme(this,0,true);


        rcl_Image = findViewById(R.id.rcl_Image);
        txt_FolderName = findViewById(R.id.txt_FolderName);
        txt_Done = findViewById(R.id.txt_Done);

        img_Back = findViewById(R.id.img_Back);
        ll_noData = findViewById(R.id.ll_noData);

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FolderName = getIntent().getStringExtra("folderName");
        txt_FolderName.setText(FolderName);

        imgPath = getIntent().getStringExtra("path");
        lst_Images = getAllImageByFolder(imgPath);

        txt_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
Intent intent = new Intent();
// The chosen path travels under "imgPath" with RESULT_CANCELED, so a caller reading this result
// must accept that code rather than RESULT_OK.
intent.putExtra("imgPath",Path);
setResult(Activity.RESULT_CANCELED,intent);
                finish();
            }
        });



        // An empty list, including one left empty by a failed query, hides the grid and shows the
        // no-data layout instead.
        if (lst_Images.size() == 0) {
            ll_noData.setVisibility(View.VISIBLE);
            rcl_Image.setVisibility(View.GONE);

        } else {
            rcl_Image.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
        }

        rcl_Image.setLayoutManager(new GridLayoutManager(ImageListActivity.this, 3));
        ImageListAdapter adapter = new ImageListAdapter(lst_Images, this, this);
        rcl_Image.setAdapter(adapter);

    }

    public ArrayList<ModelImageList> getAllImageByFolder(String path) {
        ArrayList<ModelImageList> images = new ArrayList<>();
        Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE

        };

        // SQL LIKE pattern: for a path of "/sdcard/DCIM" it becomes "%/sdcard/DCIM/%", which
        // matches "/sdcard/DCIM/a.jpg" and also files in subfolders such as
        // "/sdcard/DCIM/Camera/b.jpg".
        String[] selectionArgs = new String[]{"%" + path + "/%"};

        String selection = MediaStore.Images.Media.DATA + " like ? ";

        Cursor cursor = getContentResolver().query(allImagesuri, projection, selection, selectionArgs, null);
        try {
            // With a null or empty cursor, the first call or read in this block throws; the catch
            // absorbs it and the method returns an empty list.
            cursor.moveToFirst();

            do {
                ModelImageList model = new ModelImageList();

                model.setPicturName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                model.setPicturePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                model.setPictureSize(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));

                images.add(model);

            }
            while (cursor.moveToNext());

            cursor.close();

            ArrayList<ModelImageList> reSelection = new ArrayList<>();
            // No sort order is passed to the query, so this loop only reverses the provider's
            // order: rows [a, b, c] become [c, b, a].
            for (int i = images.size() - 1; i > -1; i--) {
                reSelection.add(images.get(i));
            }
            images = reSelection;
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally { if (cursor != null) cursor.close(); }
        allpictures = images;
        return images;
    }

    @Override
    public void onImgClick(String path, String name) {

        // The first tap reveals Done; later taps only replace the stored path.
        if (txt_Done.getVisibility() == View.GONE){
            txt_Done.setVisibility(View.VISIBLE);

        }

        Path = path;

    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
