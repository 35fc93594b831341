/*
 * Plays one video full screen and closes itself when playback ends. The "videoPath" extra is
 * parsed into a Uri and set on a FullScreenVideoView, with a MediaController giving play, pause
 * and seek controls. Playback starts from the prepared callback, and the completion callback, the
 * Back icon and the back key all finish the activity.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.extra.FullScreenVideoView;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class ViewVideoActivty extends AppCompatActivity {
    FullScreenVideoView vv_Video;
    ImageView img_Back;

    String VideoPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video_activty);
        Utils.FullScreenTheme(ViewVideoActivty.this, 0, true);
        vv_Video = findViewById(R.id.vv_Video);
        img_Back = findViewById(R.id.img_Back);
        vv_Video.setFullscreen(true);

        VideoPath = getIntent().getStringExtra("videoPath");
        // The extra must be present, because Uri.parse throws NullPointerException on null. Both
        // plain file paths and content or http URIs parse.
        Uri uri = Uri.parse(VideoPath);

        MediaController mediacontroller = new MediaController(ViewVideoActivty.this);
        vv_Video.setMediaController(mediacontroller);
        vv_Video.setVideoURI(uri);
        vv_Video.requestFocus();

        // start() is called only once preparation completes, because the source loads
        // asynchronously after setVideoURI.
        vv_Video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                vv_Video.start();
            }
        });

        vv_Video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                finish();
            }
        });


        img_Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewVideoActivty.this, R.anim.button_pressed));
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
