/*
 * Records microphone audio to a 3GP file with AMR-NB encoding in the Temp folder of the app's
 * external files directory. One toggle button drives both a seconds timer and the MediaRecorder
 * through the shared flags isRunning, isPaused and isRecording. Done stops and releases the
 * recorder and returns the file path and name to the caller. Only one file is prepared per
 * activity instance, since the recorder and its output path are set up once in onCreate.
 */
package mydiary.diaryjournal.daily.diary.journal.note.extra;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;

public class DemoActivity extends AppCompatActivity {
    private MediaRecorder mediaRecorder;
    private String outputFile;
    private boolean isRecording = false;
    private boolean isPaused = false;
    private long pauseOffset = 0;
    private TextView txtPlay, tvTimer;
    private int seconds = 0;
    private Handler handler;
    private Runnable runnable;
    private boolean isRunning = false;
    private String audioName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_record);
        handler = new Handler();
        // The name must exist before setOutputFile; getFilename also fills audioName as a side
        // effect.
        outputFile = getFilename();
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and output
        // file, all before prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(outputFile);

        LinearLayout record = findViewById(R.id.record_Audio);
        LinearLayout play = findViewById(R.id.play_Audio);
        ImageView ivDone = findViewById(R.id.btn_Done);

        tvTimer = findViewById(R.id.tv_record);
        txtPlay = findViewById(R.id.txtPlay);

        record.setOnClickListener(v -> {
            // The timer runs first and the recorder second, because the timer methods flip
            // isPaused and the recorder branch below reads the new value. The first tap starts
            // both and shows "pause". The second tap's pauseTimer sets isPaused true, so
            // pauseRecording runs. The third tap's resumeTimer clears it, so resumeRecording runs.
            if (isRunning || isPaused) {
                if (isPaused) {
                    resumeTimer();
                } else {
                    pauseTimer();
                }
            } else {
                startTimer();
            }
            if (isRecording) {
                if (isPaused) {
                    pauseRecording();
                    txtPlay.setText("Pause");
                } else {
                    resumeRecording();
                    txtPlay.setText("record");
                }
            } else {
                startRecording();
                // If prepare or start threw, startRecording has already reset the timer and
                // isRecording is still false, so the label is left unchanged.
                if (!isRecording) {
                    return;
                }
                txtPlay.setText("pause");
            }
        });

        ivDone.setOnClickListener(v -> {
            if (isRecording) {
                stopTimer();
                mediaRecorder.stop();
                mediaRecorder.release();
                // Nulling the recorder lets onDestroy tell that it was already released.
                mediaRecorder = null;
                isRecording = false;
                Toast.makeText(DemoActivity.this, "stop", Toast.LENGTH_SHORT).show();

                Intent returnIntent = new Intent();
                returnIntent.putExtra("audioPath", outputFile);
                returnIntent.putExtra("audioName", audioName);

                Log.e("audioPath", "next_btn: " + outputFile);
                // The path and name are returned under RESULT_CANCELED, not RESULT_OK, so a caller
                // must test for that code and read the audioPath and audioName extras.
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            } else {
                Toast.makeText(DemoActivity.this, "first start record", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String getFilename() {
        Date now = new Date();
        // The name is "Daily Journal " plus the timestamp plus ".3gp", with hyphens in the time
        // part so the name holds no colons.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(now);
        String prefix = "Daily Journal ";
        String filename = prefix + timestamp;

        File directory = getExternalFilesDir("");
        Log.e("TAG", "getFilename: " + directory);
        File imageDirectory = new File(directory, "Temp");
        // The folder is made, with its parents, only on first use.
        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
            imageDirectory.setWritable(true);
            imageDirectory.setReadable(true);
        }
        audioName = filename + ".3gp";
        return imageDirectory.getAbsolutePath() + "/" + filename + ".3gp";
    }

    private void startRecording() {
        try {
            // prepare must succeed before start. On failure, the timer started by the click is
            // stopped, which also resets isPaused.
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            isPaused = false;
        } catch (Exception e) {
            e.printStackTrace();
            stopTimer();
            Toast.makeText(this, R.string.audio_not_recorded, Toast.LENGTH_SHORT).show();
        }
    }

    private void pauseRecording() {
        if (isRecording) {
            // Below API 24 there is no pause and a stopped recorder can't go on, so pausing ends
            // the recording as Done does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaRecorder.pause();
            } else {
                findViewById(R.id.btn_Done).performClick();
            }
            isPaused = true;
        }
    }

    private void resumeRecording() {
        if (isRecording) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaRecorder.resume();
            } else {
                mediaRecorder.start();
            }
            isPaused = false;
        }
    }

    private void startTimer() {
        if (!isRunning) {
            isRunning = true;
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Ticks once a second by reposting itself; for example, at 75 seconds it shows
                    // 1 minute and 15 seconds as "01:15".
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

    private void pauseTimer() {
        if (isRunning) {
            isRunning = false;
            isPaused = true;
            // seconds is kept, so a later resume continues the count.
            handler.removeCallbacks(runnable);
        }
    }

    private void resumeTimer() {
        if (!isRunning) {
            isRunning = true;
            isPaused = false;
            // The first tick after resuming comes a full second later.
            handler.postDelayed(runnable, 1000);
        }
    }

    private void stopTimer() {
        isRunning = false;
        // Unlike a pause, stopping zeroes the count and the label.
        seconds = 0;
        isPaused = false;
        tvTimer.setText("00:00");
        handler.removeCallbacks(runnable);
    }

    /**
     * Leaving without Done stops the timer and releases the recorder, if Done has not already done
     * so.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
    }
}
