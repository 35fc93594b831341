/*
 * Shows the pattern unlock screen: it applies the saved theme and locale, can open a fingerprint
 * prompt, and checks the drawn pattern against the stored one. The stored "password" and security
 * question come from the "Daily_Journal" preferences at creation, so changes made elsewhere take
 * effect only when this screen is recreated. Shared static flags in Utils choose what a correct
 * pattern leads to. When a lock change is in progress (Utils.lockStatus), it goes on to set a new
 * pattern or PIN. Otherwise it opens MainActivity. Back exits the whole task, so the lock cannot
 * be skipped by backing out.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;
import java.util.concurrent.Executor;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class InputPatterActivity extends AppCompatActivity {

    PatternLockView mPatternLockView;

    TextView txtForgotPassword;
    /**
     * Stored pattern string, or "0" when none is saved. It is compared directly with the string
     * form of each completed pattern.
     */
    String password;

    private String text;
    private SharedPreferences sharedPreferences;

    /**
     * Stored security question, which QuestionActivity writes under "QueLock". An empty value
     * means no recovery question has been set.
     */
    private String Question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale are applied before super.onCreate so that the views inflated afterwards
        // pick them up.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);

        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        text = sharedPreferences.getString("check_language", "");

        // Whether the user has enabled fingerprint unlock; together with Utils.statusFinger it
        // decides whether the prompt appears.
        Utils.lockFinger = sharedPreferences.getBoolean("stcFinger", false);
        Utils.setApplicationLocale(text, this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_input_patter);


        txtForgotPassword = findViewById(R.id.txtForgotPassword);
        Utils.FullScreenTheme(this, 0, true);

        SharedPreferences preferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        password = preferences.getString("password", "0");
        Question = preferences.getString("QueLock", "");



        // The prompt appears only when both flags are set, and statusFinger is cleared right
        // after. Recreating this screen therefore does not prompt again unless other code sets the
        // flag back to true.
        if (Utils.statusFinger && Utils.lockFinger) {
            showBiometricDialog();
            Utils.statusFinger = false;
        }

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
                // A correct pattern has the same dot sequence, so patternToString gives a string
                // equal to the stored one. With no pattern saved, the stored "0" is compared
                // instead.
                if (password.equals(PatternLockUtils.patternToString(mPatternLockView, pattern))) {

                    // lockStatus marks a lock change started from settings. Setting Utils.setting
                    // to 1 tells the next screens about it, and selectedLock picks the pattern
                    // screen over the PIN screen.
                    if (Utils.lockStatus) {
                        Utils.setting = 1;
                        if (Utils.selectedLock) {
                            startActivity(new Intent(InputPatterActivity.this, AddNewPatternActivity.class));
                        } else {
                            startActivity(new Intent(InputPatterActivity.this, PINLockActivity.class));
                        }
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }

                } else {
                    // On a mismatch the grid is cleared so the user can draw again straight away;
                    // there is no limit on attempts.
                    Toast.makeText(InputPatterActivity.this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
                    mPatternLockView.clearPattern();
                }
            }

            @Override
            public void onCleared() {
            }
        });

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recovery is offered only when a question was saved; otherwise only a toast is
                // shown.
                if (Question.equals("")) {
                    Toast.makeText(InputPatterActivity.this, R.string.security_questions_not_available, Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(InputPatterActivity.this, ForgetPassActivity.class));
                }
            }
        });
    }

    private void showBiometricDialog() {

        BiometricManager biometricManager = BiometricManager.from(this);

        // The prompt starts only when the device reports usable biometrics. Otherwise nothing
        // happens and pattern entry is the only way in.
        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            initiateBiometricAuthentication();
        }
    }

    private void initiateBiometricAuthentication() {
        Executor executor = ContextCompat.getMainExecutor(this);

        // Callbacks run on the main executor, so starting an activity from them is allowed. Only
        // success acts; errors, cancels and failed matches leave the user on the pattern screen.
        final BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                startActivity(new Intent(InputPatterActivity.this, MainActivity.class));
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        };
        final BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor,
                authenticationCallback);

        // BiometricPrompt needs negative button text when device credentials are not allowed;
        // build() throws without it.
        final BiometricPrompt.PromptInfo dialogInfo = new BiometricPrompt.PromptInfo.Builder().setTitle("Lock").setDescription("Use your fingerprint").setNegativeButtonText("Cancel").build();

        biometricPrompt.authenticate(dialogInfo);
    }

    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBackPressed() {
        // Finishes every activity in this task, so back closes the app instead of revealing
        // screens behind the lock.
        finishAffinity();
    }
}
