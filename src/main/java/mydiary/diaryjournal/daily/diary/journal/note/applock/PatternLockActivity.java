/*
 * Shows a splash layout, then after a two-second delay routes by whether a pattern is saved. It
 * reads "password" from the "PREFS" preferences file. The value "0", which is also the default
 * when the key is missing, opens ConfirmPatternActivity; any other value opens
 * InputPatterActivity.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class PatternLockActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pattern_lock);
        Utils.FullScreenTheme(this, 0, true);

        // The Handler is built on the main thread's looper, so the delayed routing also runs on
        // the main thread. This activity is not finished, so it stays in the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
                String password = preferences.getString("password", "0");

                if (password.equals("0")) {
                    Intent intent = new Intent(getApplicationContext(), ConfirmPatternActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), InputPatterActivity.class);
                    startActivity(intent);
                }
            }
        }, 2000);


    }
}
