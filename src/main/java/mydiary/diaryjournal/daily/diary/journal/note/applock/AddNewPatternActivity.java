/*
 * Lets the user draw a new unlock pattern and passes it on for confirmation. Theme and locale come
 * from the "Daily_Journal" preferences and are applied before super.onCreate. Each completed
 * pattern is written under the "tempassword" key, and then ConfirmPatternActivity is started. When
 * the static Utils.setting is 10, the screen shows a skip link instead of a back arrow, and back
 * closes the app rather than returning to ChangePasswordActivity. Skipping stores lock type
 * "Other" and opens MainActivity. Switching to PIN sets Utils.lockStatus and opens
 * PINLockActivity.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class AddNewPatternActivity extends AppCompatActivity {
    ImageView imgBack;
    PatternLockView mPatternLockView;
    TextView txt_Skip;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    private String text;
    private boolean check;
    TextView txtSwitchToPIN;
    private boolean  CheckPattern;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that inflated views
        // use it; ThemePrefUtils supplies the index into THEMES_STYLE.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        text = sharedPreferences.getString("check_language", "");
        check = sharedPreferences.getBoolean("check", false);
        Utils.setApplicationLocale(text, this);
        editor = sharedPreferences.edit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_pattern);
        Utils.FullScreenTheme(this,0,true);
        imgBack = findViewById(R.id.imgBack);
        txt_Skip = findViewById(R.id.txt_Skip);
        txtSwitchToPIN = findViewById(R.id.txtSwitchToPIN);
        // This check only runs for the value 10. Any other value leaves the layout's own
        // visibility for the back arrow and the skip link.
        if (Utils.setting==10) {
            imgBack.setVisibility(View.GONE);
            txt_Skip.setVisibility(View.VISIBLE);
        }

        txt_Skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editor.putString("lock_type", "Other");
                editor.apply();
                Intent intent = new Intent(AddNewPatternActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtSwitchToPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.lockStatus = true ;
                Intent intent = new Intent(AddNewPatternActivity.this, PINLockActivity.class);
                startActivity(intent);
            }
        });
        mPatternLockView = findViewById(R.id.pattern_lock_view);
        mPatternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // patternToString turns the drawn dot sequence into a string for this grid. It is
                // stored under the temporary key rather than "lock_type" or a final lock key, and
                // the confirm screen opens on every completion.
                editor.putString("tempassword", PatternLockUtils.patternToString(mPatternLockView, pattern));
                editor.apply();
                Log.e("TAG", "onComplete");
                Intent intent = new Intent(getApplicationContext(),
                        ConfirmPatternActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCleared() {
                mPatternLockView.clearPattern();
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The grid is cleared on each resume, so coming back from the confirm screen or the PIN
        // screen starts with an empty pattern.
        mPatternLockView.clearPattern();
    }

    @Override
    public void onBackPressed() {
        // super is not called. With setting 10, finishAffinity ends this activity and those below
        // it in the task. Otherwise a new ChangePasswordActivity is started and this one is not
        // finished.
        if (Utils.setting==10) {
            finishAffinity();
        }else {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        }
    }
}
