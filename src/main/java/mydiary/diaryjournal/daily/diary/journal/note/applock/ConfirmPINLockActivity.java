/*
 * Second step of setting a PIN lock: the user re-types four digits, and the entry is checked
 * against the PIN stored under "tempPIN" in the "Daily_Journal" preferences. Digit buttons call
 * addNumber and the remove button calls RemovePass. Both then call SetPassDots, which redraws four
 * dot images from the entry length and runs the comparison once the entry reaches four digits. On
 * a match the PIN is saved as "PINLock" with lock_type "PIN", and the user moves on to the
 * security question screen or the main screen, chosen by Utils.addLock. On a mismatch the entry is
 * wiped.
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

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class ConfirmPINLockActivity extends AppCompatActivity {
    ImageView imgBack;
    SharedPreferences.Editor editor;
    String passwordText = "";
    LinearLayout btnRemove;
    TextView passwordText1, passwordText2;
    String tempPIN;
    ImageView textOne, textTwo, textThree, textFour;
    private String text;
    private SharedPreferences sharedPreferences;
    private String confirmPIN;
    boolean isFirstPassword = false;
    TextView one, ForgetPassword;
    int check = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and locale are applied before super.onCreate and setContentView, so the
        // inflated layout uses them. The stored theme number indexes THEMES_STYLE directly.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        text = sharedPreferences.getString("check_language", "");
        // The PIN to match is read once, at creation. Later changes to "tempPIN" are not seen
        // while this screen is open.
        confirmPIN = sharedPreferences.getString("tempPIN", "");
        Utils.setApplicationLocale(text, this);
        editor = sharedPreferences.edit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmpinlock);
        Utils.FullScreenTheme(this, 0, true);

        imgBack = findViewById(R.id.backPassword);
        btnRemove = findViewById(R.id.removeButton);
        passwordText1 = findViewById(R.id.passwordText1);
        one = findViewById(R.id.one);
        textOne = findViewById(R.id.textOne);
        textTwo = findViewById(R.id.textTwo);
        textThree = findViewById(R.id.textThree);
        textFour = findViewById(R.id.textFour);

        imgBack.setOnClickListener(view -> onBackPressed());

        btnRemove.setOnClickListener(view -> RemovePass());
    }

    /**
     * Appends the digit held in the pressed view's tag. For example, an entry of "12" plus a tag
     * of "7" gives "127". Entries are capped at four characters, so a fifth press only shows a
     * toast and leaves the entry unchanged.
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
     * Drops the last digit, so "127" becomes "12". On an empty entry nothing is removed, but the
     * dots are still redrawn.
     */
    public void RemovePass() {
        if (passwordText.length() > 0) {
            passwordText = passwordText.substring(0, passwordText.length() - 1);
        }
        SetPassDots();
    }

    /**
     * Shows one filled dot per entered digit and blanks the rest. Only case 4 does more: it
     * compares the entry with confirmPIN. The default branch, for lengths over four, only fills
     * every dot; addNumber's cap keeps the entry from getting that long.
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
                    // Utils.addLock picks the next screen. When it is set, Utils.setting is set to
                    // 10 before QuestionActivity starts.
                    if (Utils.addLock) {
                        Utils.setting = 10;
                        Intent intent = new Intent(this, QuestionActivity.class);
                        startActivity(intent);
                    } else {
                        // MainActivity and the success toast are only reached on Android O or
                        // later. On older versions neither branch starts a screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                            Toast.makeText(this, R.string.set_pin_lock_successfully, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // These writes run whichever branch was taken. Because apply() saves in the
                    // background, the next screen may start before the write is on disk.
                    editor.putString("PINLock", passwordText);
                    editor.putString("lock_type", "PIN");
                    editor.apply();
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
     * Resets the entry to empty, which turns all four dots blank through SetPassDots, then shows
     * the wrong-password toast.
     */
    void clearPassword() {
        passwordText = "";
        SetPassDots();
        Toast.makeText(this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
    }

}
