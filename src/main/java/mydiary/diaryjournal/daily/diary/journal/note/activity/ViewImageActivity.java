/*
 * Shows one image full screen. The path from the "Image" extra is loaded with Glide into
 * img_ViewImage, with invalid_img as the placeholder until the load finishes, and both the Back
 * icon and the system back key close the screen.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class ViewImageActivity extends AppCompatActivity {
    ImageView img_ViewImage, img_Back;

    String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        img_ViewImage = findViewById(R.id.img_ViewImage);
        img_Back = findViewById(R.id.img_Back);

        Utils.FullScreenTheme(ViewImageActivity.this, 0, true);

        imgPath = getIntent().getStringExtra("Image");
        Log.e("TAG", "onCreate: " + imgPath);

        // Glide takes the path string as its model, loads it off the main thread and fills the
        // view once the load is done.
        Glide.with(ViewImageActivity.this).load(imgPath).placeholder(R.drawable.invalid_img).into(img_ViewImage);

        img_Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewImageActivity.this, R.anim.button_pressed));
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
