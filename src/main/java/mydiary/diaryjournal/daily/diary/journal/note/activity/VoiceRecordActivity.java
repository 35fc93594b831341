/*
 * Records microphone audio into a 3GP file in the app's external Temp folder and hands its path
 * and name back to the activity that opened this screen. onCreate applies locale and theme, loads
 * an optional native ad, and configures one MediaRecorder whose output path comes from
 * getFilename. The record button steps through start, pause and resume. Each step drives the
 * recorder, a one-second Handler timer and a Lottie animation together, with isRunning, isPaused
 * and isRecording as the shared state. Done stops and releases the recorder and finishes with the
 * result, and onDestroy frees whatever is left.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.nativeAds.NativeAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class VoiceRecordActivity extends AppCompatActivity {
    ImageView btn_play, btn_stop, btn_record, btn_Done, img_Back;
    TextView txtPause, tvTimer, txtPlay, txtVoiceRecord;
    LottieAnimationView lt_Record;

    /**
     * Configured once in onCreate and used for a single recording. next_btn releases it and sets
     * it to null just before the activity finishes.
     */
    private MediaRecorder mediaRecorder;
    private String outputFile;
    private Handler handler;
    private Runnable runnable;
    /**
     * Set only when prepare and start both succeed and never reset. The click handler reads it
     * right after startRecording to see whether the start worked.
     */
    private boolean isRecording = false;
    /**
     * True while a started recording is paused. The click handler flips it only after
     * pauseRecording or resumeRecording has read the old value, and stopTimer clears it.
     */
    private boolean isPaused = false;
    private long pauseOffset = 0;
    /**
     * Whole seconds elapsed, counted by the timer runnable and reset to zero by stopTimer.
     */
    private int seconds = 0;
    /**
     * True from the first successful start until stopTimer. The record button uses it to tell a
     * start from a pause or resume, and Done refuses to finish while it is false.
     */
    private boolean isRunning = false;
    private String audioName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Locale and theme are applied before super.onCreate and setContentView so the inflated
        // layout picks up both.
        SharedPreferences preferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        String language = preferences.getString("check_language", "");
        Utils.setApplicationLocale(language, this);

        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_record);
        Utils.FullScreenTheme(this, 0, true);
        btn_play = findViewById(R.id.btn_play);
        btn_stop = findViewById(R.id.btn_stop);
        btn_record = findViewById(R.id.btn_record);
        tvTimer = findViewById(R.id.tv_record);
        txtPause = findViewById(R.id.play_Pause);
        btn_Done = findViewById(R.id.btn_Done);
        img_Back = findViewById(R.id.back);
        lt_Record = findViewById(R.id.lt_Record);
        txtPlay = findViewById(R.id.txtPlay);

        NativeAdView nativeAdView = findViewById(R.id.destinyNativeAds);
        RelativeLayout relative_ads_views = findViewById(R.id.relative_ads_views);
        // The ad container is hidden when the device is offline, when no ad unit id is set, or
        // when the ad fails to load or show. Otherwise it stays as laid out.
        if (AdUtils.isOnline(this)) {
            if (!AdUtils.Google_Native_Banner.equals("")) {
                nativeAdView.loadNativeAd(this, AdUtils.Google_Native_Banner, new DestinyAdCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdFailedToLoad(ApAdError apAdError) {
                        super.onAdFailedToLoad(apAdError);
                        relative_ads_views.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToShow(ApAdError apAdError) {
                        super.onAdFailedToShow(apAdError);
                        relative_ads_views.setVisibility(View.GONE);
                    }
                });
            } else {
                relative_ads_views.setVisibility(View.GONE);
            }
        } else {
            relative_ads_views.setVisibility(View.GONE);
        }
        handler = new Handler();
        outputFile = getFilename();
        // MediaRecorder needs its source, then its format, then its encoder and output file set
        // before prepare, which startRecording calls. The path is fixed here, so one visit to this
        // screen writes one file.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(outputFile);

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(VoiceRecordActivity.this, R.anim.button_pressed));
                finish();
            }
        });

        // The theme's text_bold attribute is resolved once. The callback returns its data for the
        // Color property of every layer, because "**" matches all key paths, so the animation
        // follows the current theme.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.text_bold, typedValue, true);
        lt_Record.addValueCallback(new KeyPath("**", "Color"), LottieProperty.COLOR, new SimpleLottieValueCallback<Integer>() {
            @Override
            public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                return typedValue.data;
            }
        });

        btn_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(VoiceRecordActivity.this, R.anim.button_pressed));
                // Once a recording is running, each tap toggles between pause and resume.
                // Otherwise the tap starts a new recording.
                if (isRunning) {
                    if (isPaused) {
                        // resumeRecording acts only while isPaused is true, so it must run before
                        // isPaused is cleared below.
                        resumeTimer();
                        resumeRecording();
                        btn_record.setImageResource(R.drawable.ic_pause);
                        lt_Record.loop(true);
                        lt_Record.playAnimation();
                        txtPlay.setText(R.string.pause);
                        isPaused = false;
                        Log.e("VoiceRecordLog", "onClick: resume");
                    } else {
                        // pauseRecording acts only while isPaused is still false, so isPaused is
                        // set after it. Below API 24 this call ends the activity through next_btn.
                        pauseRecording();
                        pauseTimer();
                        btn_record.setImageResource(R.drawable.ic_record1);
                        lt_Record.loop(false);
                        txtPlay.setText(R.string.record);
                        isPaused = true;
                        Log.e("VoiceRecordLog", "onClick: Pause");
                    }
                } else {
                    startRecording();
                    // If prepare or start threw, the timer, animation, button icon and label are
                    // left in their idle state.
                    if (!isRecording) {
                        return;
                    }
                    startTimer();
                    lt_Record.loop(true);
                    lt_Record.playAnimation();
                    btn_record.setImageResource(R.drawable.ic_pause);
                    txtPlay.setText(R.string.pause);
                    Log.e("VoiceRecordLog", "onClick: start");
                }
            }
        });

        btn_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(VoiceRecordActivity.this, R.anim.button_pressed));
                // Pressing Done before anything was recorded only shows a toast and keeps the
                // screen open.
                if (!isRunning) {
                    Toast.makeText(VoiceRecordActivity.this, R.string.audio_not_recorded, Toast.LENGTH_SHORT).show();
                } else {
                    next_btn();
                }
            }
        });
    }

    /**
     * Stops the timer, then stops the recorder so the file is finished. It nulls mediaRecorder so
     * onDestroy does not release it a second time, and returns the file path and name as extras
     * with RESULT_CANCELED before finishing.
     */
    private void next_btn() {
        if (isRunning) {
            stopTimer();
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
            lt_Record.loop(false);
            btn_record.setImageResource(R.drawable.ic_record1);
            txtPlay.setText(R.string.record);
        }
        Intent intent = new Intent();
        intent.putExtra("audioPath", outputFile);
        intent.putExtra("audioName", audioName);
        Log.e("audioPath", "next_btn: " + outputFile);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Builds "Daily Journal yyyy-MM-dd HH-mm-ss.3gp", using hyphens instead of colons in the time.
     * As a side effect it sets audioName. Names have one-second resolution, so two calls within
     * the same second yield the same path.
     */
    private String getFilename() {
        final Date date = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String timeStamp = formatter.format(date);

        String temp = "Daily Journal " + timeStamp;

        // getExternalFilesDir with an empty type gives the app-specific external files directory.
        // The Temp subfolder is created there on first use and reused afterwards.
        File file = this.getExternalFilesDir("");

        Log.e("TAG", "getFilename: " + file);

        file = new File(file, "Temp");
        if (!file.exists()) {
            file.mkdirs();
            file.setWritable(true);
            file.setReadable(true);
        }

        audioName = temp + ".3gp";
        return (file.getAbsolutePath() + "/" + temp + ".3gp");
    }

    /**
     * A failure in prepare or start is printed and shown as "not recorded". isRecording then stays
     * false, so the caller starts neither the timer nor the animation.
     */
    private void startRecording() {
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.audio_not_recorded, Toast.LENGTH_SHORT).show();
        }
    }

    private void pauseRecording() {
        if (!isPaused) {
            // MediaRecorder.pause and resume exist only from API 24.
            // Below it a stopped recorder can't go on, so pausing ends the recording as Done does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaRecorder.pause();
            } else {
                next_btn();
            }
        }
    }

    private void resumeRecording() {
        if (isPaused) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaRecorder.resume();
            } else {
                mediaRecorder.start();
            }
        }
    }

    /**
     * The first tick fires one second after the start. Each tick increments seconds, formats
     * minutes and seconds (for example 75 becomes "01:15" and 3600 becomes "60:00", because
     * minutes never wrap), and reposts itself, so counting goes on until the runnable is removed.
     */
    private void startTimer() {
        if (!isRunning) {
            isRunning = true;
            runnable = new Runnable() {
                @Override
                public void run() {
                    seconds++;
                    int minutes = seconds / 60;
                    int remainingSeconds = seconds % 60;

                    String time = String.format("%02d:%02d", minutes, remainingSeconds);
                    tvTimer.setText(time);
                    handler.postDelayed(this, 1000);
                }
            };
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Removing the pending tick stops the count but leaves isRunning true, so the record button
     * still treats the session as running.
     */
    private void pauseTimer() {
        if (isRunning) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Reposts the same runnable with a full one-second delay, so any part of a second that passed
     * between the last tick and the pause is not counted.
     */
    private void resumeTimer() {
        if (isRunning) {
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Returns all timer state to idle, including isPaused, and shows 00:00. next_btn calls it
     * before stopping the recorder.
     */
    private void stopTimer() {
        isRunning = false;
        seconds = 0;
        isPaused = false;
        tvTimer.setText("00:00");
        handler.removeCallbacks(runnable);
    }

    /**
     * Leaving without Done (back icon or back key) stops the timer and releases the recorder, if
     * Done has not already done so.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the runnable stops updating tvTimer once the activity is
        // gone.
        handler.removeCallbacks(runnable);
        // mediaRecorder is null here if next_btn has already released it.
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
    }
}
