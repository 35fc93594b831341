/*
 * Collects a new four-digit PIN from on-screen digit keys, drawing one filled or blank dot per
 * digit. Once the fourth digit arrives, the PIN is saved under "tempPIN" and
 * ConfirmPINLockActivity opens to check it. The entry is cleared whenever this screen resumes, so
 * returning from the confirm screen starts fresh. The screen also links to pattern setup, and back
 * either exits the task or returns to ChangePasswordActivity.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class PINLockActivity extends AppCompatActivity {

    ImageView imgBack;
    TextView passwordText1, ForgetPassword, txtDone, txtSwitchPattern;
    /**
     * Digits typed so far; addNumber keeps it from growing past four characters.
     */
    String passwordText = "";
    LinearLayout btnRemove;
    /**
     * Editor for the "Daily_Journal" preferences, used to store the temporary PIN.
     */
    SharedPreferences.Editor editor;

    private String text;
    private SharedPreferences sharedPreferences;

    ImageView textOne, textTwo, textThree, textFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        text = sharedPreferences.getString("check_language", "");
        Utils.setApplicationLocale(text, this);
        editor = sharedPreferences.edit();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pinlock);

        Utils.FullScreenTheme(this, 0, true);
        imgBack = findViewById(R.id.backPassword);
        btnRemove = findViewById(R.id.removeButton);
        passwordText1 = findViewById(R.id.passwordText1);
        ForgetPassword = findViewById(R.id.ForgetPassword);
        txtSwitchPattern = findViewById(R.id.txtSwitchPattern);

        textOne = findViewById(R.id.textOne);
        textTwo = findViewById(R.id.textTwo);
        textThree = findViewById(R.id.textThree);
        textFour = findViewById(R.id.textFour);

        // The back arrow shows only during a lock change started from settings.
        if (!Utils.lockStatus) {
            imgBack.setVisibility(View.GONE);
        }

        imgBack.setOnClickListener(view -> {
            onBackPressed();
        });
        btnRemove.setOnClickListener(view -> RemovePass());
        txtSwitchPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PINLockActivity.this, AddNewPatternActivity.class));
            }
        });
    }


    /**
     * Its public signature with a single View parameter fits a layout onClick handler. The digit
     * comes from the pressed view's tag.
     */
    public void addNumber(View view) {
        if (passwordText.length() < 4) {
            // Each press appends the tag text; for example, tags "3" then "7" give "37", and
            // SetPassDots fills two dots.
            passwordText = passwordText + view.getTag().toString();
            SetPassDots();
        } else {
            // Reached only when four digits are already entered; the extra press is ignored apart
            // from the toast.
            Toast.makeText(this, getResources().getString(R.string.Pin_cannot_be_smaller_than_4_digits), Toast.LENGTH_SHORT).show();
        }

    }

    public void RemovePass() {
        // Deleting from an empty entry changes nothing, but the dots are still redrawn.
        if (passwordText.length() > 0) {
            passwordText = passwordText.substring(0, passwordText.length() - 1);
        }
        SetPassDots();
    }

    /**
     * Redraws the four dot images from the current length. Length four also saves the PIN and
     * moves on, so the stored value always has exactly four digits.
     */
    private void SetPassDots() {
        int length = passwordText.length();
        switch (length) {
            case 0:
                textOne.setImageResource(R.drawable.ic_blank);
                textTwo.setImageResource(R.drawable.ic_blank);
                textThree.setImageResource(R.drawable.ic_blank);
                textFour.setImageResource(R.drawable.ic_blank);
                break;
            case 1:
                textOne.setImageResource(R.drawable.ic_pass);
                textTwo.setImageResource(R.drawable.ic_blank);
                textThree.setImageResource(R.drawable.ic_blank);
                textFour.setImageResource(R.drawable.ic_blank);
                break;
            case 2:
                textOne.setImageResource(R.drawable.ic_pass);
                textTwo.setImageResource(R.drawable.ic_pass);
                textThree.setImageResource(R.drawable.ic_blank);
                textFour.setImageResource(R.drawable.ic_blank);
                break;
            case 3:
                textOne.setImageResource(R.drawable.ic_pass);
                textTwo.setImageResource(R.drawable.ic_pass);
                textThree.setImageResource(R.drawable.ic_pass);
                textFour.setImageResource(R.drawable.ic_blank);
                break;
            case 4:
                textOne.setImageResource(R.drawable.ic_pass);
                textTwo.setImageResource(R.drawable.ic_pass);
                textThree.setImageResource(R.drawable.ic_pass);
                textFour.setImageResource(R.drawable.ic_pass);
                Log.e("TAG", "SetPassDots: PIN entered");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the confirm screen can read "tempPIN" straight away.
                editor.putString("tempPIN", passwordText);
                editor.apply();
                startActivity(new Intent(PINLockActivity.this, ConfirmPINLockActivity.class));

                break;
            // Any length above four shows all dots filled but neither saves nor opens the confirm
            // screen.
            default:
                textOne.setImageResource(R.drawable.ic_pass);
                textTwo.setImageResource(R.drawable.ic_pass);
                textThree.setImageResource(R.drawable.ic_pass);
                textFour.setImageResource(R.drawable.ic_pass);

        }
    }

    /**
     * Resets the entry and dots, then shows the given message.
     */
    void clearPassword(String string) {
        passwordText = "";
        SetPassDots();
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here stops a finished four-digit entry from staying on screen when the user
        // comes back from the confirm step.
        passwordText = "";
        SetPassDots();
    }

    @Override
    public void onBackPressed() {
        // A value of 10 in Utils.setting makes back close the whole task; any other value returns
        // to ChangePasswordActivity.
        if (Utils.setting == 10) {
            finishAffinity();
        } else {
            startActivity(new Intent(PINLockActivity.this, ChangePasswordActivity.class));
        }
    }
}
