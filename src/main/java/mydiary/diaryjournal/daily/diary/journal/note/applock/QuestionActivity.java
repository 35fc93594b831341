/*
 * Lets the user choose one of five fixed security questions and type an answer. Confirm saves both
 * to the "Daily_Journal" preferences, together with a "stc_Pattern" flag set to true, and opens
 * MainActivity. InputPatterActivity later reads "QueLock" to decide whether password recovery is
 * offered. When Utils.setting is 10, the back arrow is hidden and back exits the whole task.
 * Otherwise back returns to ChangePasswordActivity.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class QuestionActivity extends AppCompatActivity {

    ImageView imgBack;
    Spinner sn_Question;
    EditText txtAns;
    TextView txtConfirm;
    ArrayList<String> lstQuestion;
    SharedPreferences.Editor editor;
    /**
     * The question chosen in the spinner, which is saved as "QueLock". It is set by the selection
     * listener.
     */
    String nameQue;
    private String text;
    private SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        text = sharedPreferences.getString("check_language", "");
        Utils.setApplicationLocale(text, this);
        editor = sharedPreferences.edit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        Utils.FullScreenTheme(this, 0, true);
        sn_Question = findViewById(R.id.sn_Question);
        txtAns = findViewById(R.id.txtAns);
        txtConfirm = findViewById(R.id.txtConfirm);
        imgBack = findViewById(R.id.imgBack);
        // A value of 10 hides the back arrow so this step cannot be skipped by tapping it.
        if (Utils.setting == 10)
        {
            imgBack.setVisibility(View.GONE);
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        lstQuestion = new ArrayList<>();
        lstQuestion.add("What's your favourite city?");
        lstQuestion.add("In which city were you born?");
        lstQuestion.add("What's your favourite color?");
        lstQuestion.add("What's your favourite game?");
        lstQuestion.add("Where did you go the first time on trip?");

        ArrayAdapter adapter = new ArrayAdapter(QuestionActivity.this, android.R.layout.simple_spinner_item, lstQuestion);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sn_Question.setAdapter(adapter);

        sn_Question.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A Spinner reports its first item as selected after the first layout, so nameQue
                // gets the first question even if the user never opens the list.
                nameQue = (String) adapterView.getItemAtPosition(i);
                // Child 0 is the view showing the current selection. Its colour comes from the
                // theme's text_bold attribute, so it matches the active theme.
                TypedValue textBoldValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.text_bold, textBoldValue, true);
                ((TextView) adapterView.getChildAt(0)).setTextColor(textBoldValue.data);
                ((TextView) adapterView.getChildAt(0)).setTextSize(16);
                Typeface mediumFont = ResourcesCompat.getFont(QuestionActivity.this, R.font.medium);
                ((TextView) adapterView.getChildAt(0)).setTypeface(mediumFont);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank answer is refused with an inline error, and nothing is saved.
                if (txtAns.getText().toString().isEmpty()) {
                    txtAns.setError("Write ans here !!");
                    txtAns.requestFocus();
                } else {
                    String ans = txtAns.getText().toString();

                    // The three values are written in a single apply(), so they update together.
                    editor.putBoolean("stc_Pattern", true);
                    editor.putString("QueLock", nameQue);
                    editor.putString("AnsLock", ans);
                    editor.apply();
                    startActivity(new Intent(QuestionActivity.this, MainActivity.class));
                    Log.e("TAG", "onItemSelected: " + nameQue);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() has already finished this screen. This branch then either closes
        // the whole task or opens ChangePasswordActivity.
        if (Utils.setting == 10) {
            finishAffinity();
        } else {
            startActivity(new Intent(this, ChangePasswordActivity.class));

        }
    }
}
