/*
 * Checks the user's existing PIN. Four typed digits are compared with the value stored under
 * "PINLock". When Utils.statusFinger is set and the stored "stcFinger" flag is true, a system
 * biometric prompt is offered on start. A success there skips the keypad and opens MainActivity. A
 * forgot-password link opens ForgetPassActivity, but only if a security question is stored. After
 * a correct PIN, Utils.lockStatus decides the next step. If set, the user goes on to choose a new
 * lock: a pattern or a PIN, picked by Utils.selectedLock. If not, the main screen opens. Back
 * press closes the task through finishAffinity.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class CurrentPINLockActivity extends AppCompatActivity {
    ImageView imgBack;
    LinearLayout btnRemove;
    TextView passwordText1, passwordText2, ForgetPassword;
    ImageView textOne, textTwo, textThree, textFour;
    SharedPreferences.Editor editor;
    private String text;
    private SharedPreferences sharedPreferences;
    private String confirmPIN;
    String passwordText = "";
    int check = 0;
    private String Question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        text = sharedPreferences.getString("check_language", "");
        confirmPIN = sharedPreferences.getString("PINLock", "");
        // This static flag is shared through Utils. It is reloaded from preferences each time this
        // screen is created.
        Utils.lockFinger = sharedPreferences.getBoolean("stcFinger", false);
        Question = sharedPreferences.getString("QueLock", "");
        Utils.setApplicationLocale(text, this);
        editor = sharedPreferences.edit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currentpinlock);
        Utils.FullScreenTheme(this, 0, true);

        imgBack = findViewById(R.id.backPassword);
        btnRemove = findViewById(R.id.removeButton);
        passwordText1 = findViewById(R.id.passwordText1);
        ForgetPassword = findViewById(R.id.ForgetPassword);
        textOne = findViewById(R.id.textOne);
        textTwo = findViewById(R.id.textTwo);
        textThree = findViewById(R.id.textThree);
        textFour = findViewById(R.id.textFour);
        // The prompt needs both flags. statusFinger is cleared right after the prompt is shown, so
        // later creations of this screen skip the prompt until other code sets the flag again.
        if (Utils.statusFinger && Utils.lockFinger) {
            showBiometricDialog();
            Utils.statusFinger=false;
        }
        imgBack.setOnClickListener(view -> onBackPressed());

        btnRemove.setOnClickListener(view -> RemovePass());

        // An empty stored question means none was set up. The user then gets a toast instead of
        // the recovery screen.
        ForgetPassword.setOnClickListener(view -> {
            if (Question.equals("")) {
                Toast.makeText(this, R.string.security_questions_not_available, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, ForgetPassActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Same keypad rule as in the confirm step: the digit comes from the view's tag, and the entry
     * is capped at four characters.
     */
    public void addNumber(View v) {
        if (passwordText.length() < 4) {
            passwordText += v.getTag().toString();
            SetPassDots();
        } else {
            Toast.makeText(this, getResources().getString(R.string.Pin_cannot_be_smaller_than_4_digits), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the last digit if there is one. The dots are redrawn either way.
     */
    public void RemovePass() {
        if (passwordText.length() > 0) {
            passwordText = passwordText.substring(0, passwordText.length() - 1);
        }
        SetPassDots();
    }

    /**
     * Shows filled dots for the entered digits. At four digits it checks the entry against the
     * stored PIN. Any other length only updates the dots.
     */
    private void SetPassDots() {
        switch (passwordText.length()) {
            case 0: {
                textOne.setImageResource(R.drawable.ic_blank);
                textTwo.setImageResource(R.drawable.ic_blank);
                textThree.setImageResource(R.drawable.ic_blank);
                textFour.setImageResource(R.drawable.ic_blank);
                break;
            }
            case 1: {
                textOne.setImageResource(R.drawable.ic_pass);
                textTwo.setImageResource(R.drawable.ic_blank);
                textThree.setImageResource(R.drawable.ic_blank);
                textFour.setImageResource(R.drawable.ic_blank);
                break;
            }
            case 2: {
                textOne.setImageResource(R.drawable.ic_pass);
                textTwo.setImageResource(R.drawable.ic_pass);
                textThree.setImageResource(R.drawable.ic_blank);
                textFour.setImageResource(R.drawable.ic_blank);
                break;
            }
            case 3: {
                textOne.setImageResource(R.drawable.ic_pass);
                textTwo.setImageResource(R.drawable.ic_pass);
                textThree.setImageResource(R.drawable.ic_pass);
                textFour.setImageResource(R.drawable.ic_blank);
                break;
            }
            case 4: {
                textOne.setImageResource(R.drawable.ic_pass);
                textTwo.setImageResource(R.drawable.ic_pass);
                textThree.setImageResource(R.drawable.ic_pass);
                textFour.setImageResource(R.drawable.ic_pass);
                if (passwordText.equals(confirmPIN)) {
                    // The entry equals the stored PIN at this point, so this rewrites the value
                    // the key already holds.
                    editor.putString("PINLock", passwordText);
                    editor.apply();
                    // When lockStatus is set, the correct PIN leads to choosing a new lock.
                    // Utils.setting is set to 1 before either screen starts.
                    if (Utils.lockStatus) {
                        Utils.setting = 1;

                        // selectedLock true opens the pattern setup; false opens the PIN setup.
                        if (Utils.selectedLock) {
                            Intent intent = new Intent(this, AddNewPatternActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, PINLockActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // MainActivity is only started on Android O or later. On older versions a
                        // correct PIN leaves the user on this screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                        }
                    }

                } else {
                    clearPassword();
                }
                break;
            }
            default: {
                textOne.setImageResource(R.drawable.ic_pass);
                textTwo.setImageResource(R.drawable.ic_pass);
                textThree.setImageResource(R.drawable.ic_pass);
                textFour.setImageResource(R.drawable.ic_pass);
                break;
            }
        }
    }

    /**
     * Saves the current entry as "PINLock" only when it is at least four characters long. A
     * shorter entry only shows a toast.
     */
    public void option() {
        if (passwordText.length() < 4) {
            Toast.makeText(this, getResources().getString(R.string.Pin_cannot_be_smaller_than_4_digits), Toast.LENGTH_SHORT).show();
        } else {
            editor.putString("PINLock", passwordText);
            editor.apply();
        }
    }

    /**
     * Empties the entry, blanks all dots through SetPassDots and shows the wrong-password toast.
     */
    void clearPassword() {
        passwordText = "";
        SetPassDots();
        Toast.makeText(this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
    }

    /**
     * The prompt is shown only when BiometricManager reports BIOMETRIC_SUCCESS. With no enrolled
     * biometrics or no hardware, nothing happens and the keypad stays in use.
     */
    private void showBiometricDialog() {
        BiometricManager biometricManager = BiometricManager.from(this);
        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            initiateBiometricAuthentication();
        }
    }

    private void initiateBiometricAuthentication() {
        // The callbacks run on the main executor, so they can start activities directly.
        Executor executor = ContextCompat.getMainExecutor(this);
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                // A biometric success opens MainActivity, with the same Android O check as the PIN
                // path. It writes no preferences.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(CurrentPINLockActivity.this, MainActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        };

        BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, callback);
        // BiometricPrompt requires negative button text when device credentials are not allowed,
        // and this builder does not allow them.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Lock")
                .setDescription("Use your fingerprint")
                .setNegativeButtonText("Cancel")
                .build();

        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * finishAffinity closes this activity together with the ones below it in the same task, so
     * Back leaves the app rather than returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
