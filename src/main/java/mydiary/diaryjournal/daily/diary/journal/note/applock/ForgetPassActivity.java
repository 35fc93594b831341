/*
 * Recovery through the security question. The screen shows the question stored under "QueLock" and
 * compares the typed answer with the one stored under "AnsLock". A correct answer clears
 * Utils.addLock and opens the pattern or PIN setup, chosen by the stored lock_type. A wrong answer
 * shows a toast and empties the field.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class ForgetPassActivity extends AppCompatActivity {
    EditText txtAns;
    TextView txtQuestion, txtConfirm;
    String Question, Answer;
    private SharedPreferences sharedPreferences;
    private String LockType, text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        text = sharedPreferences.getString("check_language", "");
        LockType = sharedPreferences.getString("lock_type", "");
        Question = sharedPreferences.getString("QueLock", "");
        Answer = sharedPreferences.getString("AnsLock", "");
        Utils.setApplicationLocale(text, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        Utils.FullScreenTheme(this, 0, true);

        txtAns = findViewById(R.id.txtAns);
        txtQuestion = findViewById(R.id.txtQuestion);
        txtConfirm = findViewById(R.id.txtConfirm);
        txtQuestion.setText(Question);
        Log.e("TAG", "onCreate: "+Question );
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is rejected first, with an inline error, so a blank answer never
                // reaches the comparison.
                if (txtAns.getText().toString().isEmpty()) {
                    txtAns.setError("Write answer here !");
                    txtAns.requestFocus();
                } else if (Answer.equals(txtAns.getText().toString())) {
                    Intent intent;
                    // The confirm screens in this package branch on Utils.addLock. Setting it to
                    // false sends them to MainActivity instead of QuestionActivity, so recovery
                    // does not ask for the question again.
                    Utils.addLock = false;
                    // Only the exact value "Pattern" opens the pattern setup. Any other lock_type,
                    // including none, opens the PIN setup.
                    if (LockType.equals("Pattern")) {
                        intent = new Intent(ForgetPassActivity.this, AddNewPatternActivity.class);
                    } else
                        intent = new Intent(ForgetPassActivity.this, PINLockActivity.class);
                    startActivity(intent);

                } else {
                    Toast.makeText(ForgetPassActivity.this, "Wrong Password..", Toast.LENGTH_SHORT).show();
                    txtAns.getText().clear();
                    txtAns.requestFocus();
                }
            }
        });
    }
}
