/*
 * Second step of setting a pattern lock: the user redraws a pattern, which is turned into a string
 * with PatternLockUtils.patternToString and compared with the string stored under "tempassword".
 * If that key is missing, the default is "0". On a match, the user goes to the security question
 * screen or the main screen, chosen by Utils.addLock. The match also stores "stc_Pattern" as true,
 * lock_type as "Pattern" and the pattern string under "password". On a mismatch a toast appears
 * and the drawn pattern is cleared.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class ConfirmPatternActivity extends AppCompatActivity {
    ImageView img_Back;
    PatternLockView mPatternLockView;
    SharedPreferences.Editor editor;
    private String password;
    private boolean check;
    private String text;
    private boolean CheckPattern;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        text = sharedPreferences.getString("check_language", "");
        CheckPattern = sharedPreferences.getBoolean("stc_Pattern", false);
        Utils.setApplicationLocale(text, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pattern);
        Utils.FullScreenTheme(this, 0, true);

        img_Back = findViewById(R.id.img_Back);
        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The stored pattern is read once, in onCreate, and every later attempt is compared with
        // this copy.
        password = sharedPreferences.getString("tempassword", "0");
        check = sharedPreferences.getBoolean("check", false);
        editor = this.sharedPreferences.edit();
        mPatternLockView = findViewById(R.id.pattern_lock_view);
        // Only onComplete acts, once the user lifts their finger. The start, progress and cleared
        // callbacks do nothing.
        mPatternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // Both sides are strings made by patternToString, so a drawn pattern matches only
                // if it visits the same dots in the same order.
                if (password.equals(PatternLockUtils.patternToString(mPatternLockView, pattern))) {
                    Intent intent = null;
                    // Same routing as in the PIN confirm step: Utils.setting is set to 10 and
                    // QuestionActivity opens when addLock is set, otherwise MainActivity opens.
                    if (Utils.addLock) {
                        Utils.setting = 10;
                        intent = new Intent(ConfirmPatternActivity.this, QuestionActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);

                    }
                    // The preferences are written after startActivity is called. apply() saves
                    // them in the background.
                    editor.putBoolean("stc_Pattern", true);
                    editor.putString("lock_type", "Pattern");
                    editor.putString("password", PatternLockUtils.patternToString(mPatternLockView, pattern));
                    editor.apply();
                } else {
                    Toast.makeText(ConfirmPatternActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    // Clearing the view lets the user draw again right away.
                    mPatternLockView.clearPattern();
                }
            }

            @Override
            public void onCleared() {

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
