/*
 * Settings screen for the app lock. A master switch enables or greys out the pattern, PIN and
 * question rows, the change-password button and the fingerprint switch, and both switches save
 * their state in the "Daily_Journal" preferences. The stored "lock_type" ("Pattern", "PIN" or
 * anything else) decides which row icon shows as selected and which activity each row opens. When
 * a lock exists, its verification screen opens first; when there is none, the pattern or PIN setup
 * screen opens directly. Before launching, the rows set static flags in Utils. Colours for the
 * enabled and greyed looks come from theme attributes resolved once in onCreate.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.activity.SettingActivity;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;
import mydiary.diaryjournal.daily.diary.journal.note.notification.SFun;

public class ChangePasswordActivity extends AppCompatActivity {
    ImageView imgBack;
    RelativeLayout rl_PIN, rl_Pattern, rl_Question;
    ImageView img_Pattern, img_PIN, img_Que;
    TextView txt_PIN, txt_Pattern, txt_Que;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    private String text;
    /**
     * Read only in onCreate and never refreshed, for example in onResume. The row and button
     * handlers therefore act on the lock type that was stored when this instance was created.
     */
    String LockType;
    Switch stc_Password, stc_Finger;
    /**
     * These hold the switch states read at creation. The switch listeners write preferences but
     * never update these fields.
     */
    private boolean  CheckPattern,CheckFinger;
    TextView txt_ChangePass;
    SFun sFun;
    TypedValue lineColorValue, textBoldValue, dialogColorValue;
    ImageView imgQue, imgPIN, imgPattern;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // As in the other lock screens, theme and locale are applied before super.onCreate so the
        // inflated layout picks them up.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        text = sharedPreferences.getString("check_language", "");
        LockType = sharedPreferences.getString("lock_type", "");
        CheckPattern = sharedPreferences.getBoolean("stc_Pattern", false);
        CheckFinger = sharedPreferences.getBoolean("stcFinger", false);
        // Copies the stored list filter into a static field of AllDialogClass, using "Latest" when
        // nothing is stored.
        AllDialogClass.Filter = sharedPreferences.getString("filter", "Latest");
        Utils.setApplicationLocale(text, this);
        editor = sharedPreferences.edit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        Utils.FullScreenTheme(this,0,true);
        sFun = new SFun(this);
        imgBack = findViewById(R.id.imgBack);
        rl_PIN = findViewById(R.id.rl_PIN);
        rl_Pattern = findViewById(R.id.rl_Pattern);
        img_Pattern = findViewById(R.id.img_Pattern);
        img_PIN = findViewById(R.id.img_PIN);
        rl_Question = findViewById(R.id.rl_Question);
        txt_ChangePass = findViewById(R.id.txt_ChangePass);
        stc_Password = findViewById(R.id.stc_Password);
        stc_Finger = findViewById(R.id.stc_Finger);
        txt_PIN = findViewById(R.id.txt_PIN);
        txt_Pattern = findViewById(R.id.txt_Pattern);
        txt_Que = findViewById(R.id.txt_Que);
        imgPattern = findViewById(R.id.imgPattern);
        imgPIN = findViewById(R.id.imgPIN);
        imgQue = findViewById(R.id.imgQue);
        img_Que = findViewById(R.id.img_Que);
        // resolveAttribute with resolveRefs true follows references, so each data field holds the
        // final value used as a colour below. Dialog_color and text_bold give the enabled look,
        // and line_color gives the greyed look.
        lineColorValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.line_color, lineColorValue, true);
        textBoldValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.text_bold, textBoldValue, true);
        dialogColorValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.dialog_color, dialogColorValue, true);

        // This sets the initial enabled or disabled look and must match the two branches in the
        // stc_Password listener. setChecked(false) may not fire that listener, so this block and
        // the one after the click listeners are the only places the disabled state is applied at
        // start.
        if (CheckPattern){
            rl_PIN.setClickable(true);
            stc_Finger.setClickable(true);
            rl_Question.setClickable(true);
            rl_Pattern.setClickable(true);
            txt_ChangePass.setClickable(true);
            txt_ChangePass.setBackgroundResource(R.drawable.btn_main1);
            txt_ChangePass.setTextColor(dialogColorValue.data);
            txt_PIN.setTextColor(textBoldValue.data);
            txt_Pattern.setTextColor(textBoldValue.data);
            txt_Que.setTextColor(textBoldValue.data);
            stc_Finger.setTextColor(textBoldValue.data);
            img_Pattern.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
            img_PIN.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
            imgPattern.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
            imgPIN.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
            imgQue.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
            img_Que.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
        }else {
            stc_Finger.setClickable(false);
            txt_ChangePass.setBackgroundResource(R.drawable.bg_unselectmain);
            txt_ChangePass.setTextColor(lineColorValue.data);
            txt_PIN.setTextColor(lineColorValue.data);
            txt_Pattern.setTextColor(lineColorValue.data);
            txt_Que.setTextColor(lineColorValue.data);
            stc_Finger.setTextColor(lineColorValue.data);
            img_Pattern.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);
            img_PIN.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);
            imgPattern.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);
            imgPIN.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);
            imgQue.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);
            img_Que.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);

        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // For any other lock type, including "Other" or an empty string, both indicator icons keep
        // their layout defaults.
        if (LockType.equals("Pattern")) {
            img_Pattern.setImageResource(R.drawable.ic_selected);
            img_PIN.setImageResource(R.drawable.ic_unselect);
        } else if (LockType.equals("PIN")) {
            img_Pattern.setImageResource(R.drawable.ic_unselect);
            img_PIN.setImageResource(R.drawable.ic_selected);
        }


        rl_Pattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Pattern and PIN rows set the same flags except selectedLock, which is true
                // here and false in the PIN row. The indicator icons switch at once, before any
                // lock is changed.
                Utils.setting =1;
                Utils.addLock = false ;
                Utils.lockStatus = true ;
                Utils.selectedLock = true ;
                img_Pattern.setImageResource(R.drawable.ic_selected);
                img_PIN.setImageResource(R.drawable.ic_unselect);
                Intent intent;
                // With a stored lock, the screen for the current lock type opens whichever row was
                // tapped. For example, a "PIN" user tapping Pattern goes to
                // CurrentPINLockActivity. With no stored lock, pattern setup opens directly.
                if (LockType.equals("Pattern")){
                    intent = new Intent(ChangePasswordActivity.this, InputPatterActivity.class);
                } else if (LockType.equals("PIN")){
                    intent = new Intent(ChangePasswordActivity.this, CurrentPINLockActivity.class);
                } else {
                    intent = new Intent(ChangePasswordActivity.this, AddNewPatternActivity.class);
                }
                startActivity(intent);
            }
        });

        rl_PIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setting =1;
                Utils.addLock = false ;
                Utils.lockStatus = true ;
                Utils.selectedLock = false ;
                img_Pattern.setImageResource(R.drawable.ic_unselect);
                img_PIN.setImageResource(R.drawable.ic_selected);
                Intent intent;
                if (LockType.equals("Pattern")){
                    intent = new Intent(ChangePasswordActivity.this, InputPatterActivity.class);
                } else if (LockType.equals("PIN")){
                    intent = new Intent(ChangePasswordActivity.this, CurrentPINLockActivity.class);
                } else {
                    // With no stored lock type, the PIN row opens PIN setup directly, mirroring
                    // the pattern row's fallback to AddNewPatternActivity.
                    intent = new Intent(ChangePasswordActivity.this, PINLockActivity.class);
                }
                startActivity(intent);
            }
        });

        // The question row sets no Utils flags and does not depend on the lock type.
        rl_Question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangePasswordActivity.this, QuestionActivity.class);
                startActivity(intent);
            }
        });

        txt_ChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the rows, the button leaves addLock and selectedLock unchanged, so they
                // keep whatever value was last assigned elsewhere.
                Utils.setting =1;
                Utils.lockStatus = true ;
                Intent intent;
                if (LockType.equals("Pattern")) {
                    intent = new Intent(ChangePasswordActivity.this, InputPatterActivity.class);

                } else if (LockType.equals("PIN")) {
                    intent = new Intent(ChangePasswordActivity.this, CurrentPINLockActivity.class);
                } else {
                    // With no stored lock type, the button opens the same pattern input screen as
                    // for "Pattern".
                    intent = new Intent(ChangePasswordActivity.this, InputPatterActivity.class);
                }
                startActivity(intent);
            }
        });
        // setOnClickListener makes a view clickable, so the greyed rows and button are made
        // unclickable only after their listeners are set.
        if (!CheckPattern) {
            rl_PIN.setClickable(false);
            rl_Question.setClickable(false);
            rl_Pattern.setClickable(false);
            txt_ChangePass.setClickable(false);
        }

        // Each toggle saves "stc_Pattern" at once and reapplies the same enabled or greyed look as
        // the start-up block. Only the enabled branch makes the rows, button and fingerprint
        // switch clickable again.
        stc_Password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    editor.putBoolean("stc_Pattern", b);
                    editor.apply();
                    rl_PIN.setClickable(true);
                    stc_Finger.setClickable(true);
                    rl_Question.setClickable(true);
                    rl_Pattern.setClickable(true);
                    txt_ChangePass.setClickable(true);
                    txt_ChangePass.setBackgroundResource(R.drawable.btn_main1);
                    txt_ChangePass.setTextColor(dialogColorValue.data);
                    txt_PIN.setTextColor(textBoldValue.data);
                    txt_Pattern.setTextColor(textBoldValue.data);
                    txt_Que.setTextColor(textBoldValue.data);
                    stc_Finger.setTextColor(textBoldValue.data);
                    img_Pattern.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
                    img_PIN.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
                    imgPattern.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
                    imgPIN.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
                    imgQue.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
                    img_Que.setColorFilter(textBoldValue.data, PorterDuff.Mode.SRC_IN);
                } else {
                    editor.putBoolean("stc_Pattern", b);
                    editor.apply();
                    rl_PIN.setClickable(false);
                    stc_Finger.setClickable(false);
                    rl_Question.setClickable(false);
                    rl_Pattern.setClickable(false);
                    txt_ChangePass.setClickable(false);
                    txt_ChangePass.setBackgroundResource(R.drawable.bg_unselectmain);
                    txt_ChangePass.setTextColor(lineColorValue.data);
                    txt_PIN.setTextColor(lineColorValue.data);
                    txt_Pattern.setTextColor(lineColorValue.data);
                    txt_Que.setTextColor(lineColorValue.data);
                    stc_Finger.setTextColor(lineColorValue.data);
                    img_Pattern.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);
                    img_PIN.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);
                    imgPattern.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);
                    imgPIN.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);
                    imgQue.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);
                    img_Que.setColorFilter(lineColorValue.data, PorterDuff.Mode.SRC_IN);

                    Log.e("TAG", "onCheckedChanged:TAG22  " + b );
                }
            }
        });
        // This call comes after the listener is attached. If the stored value differs from the
        // switch's current state, the listener fires, writes the same value back and reapplies the
        // look. If they match, nothing fires.
        stc_Password.setChecked(CheckPattern);
        // Both branches store the new state under "stcFinger"; only the log text differs.
        stc_Finger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    editor.putBoolean("stcFinger", b);
                    editor.apply();
                    Log.e("TAG", "onCheckedChanged:11  " + b );
                } else {
                    editor.putBoolean("stcFinger", b);
                    editor.apply();
                    Log.e("TAG", "onCheckedChanged:22  " + b );
                }
            }
        });

        // Like the master switch, this runs after the listener is set, so a change of state here
        // saves the stored value again.
        stc_Finger.setChecked(CheckFinger);

    }


    @Override
    public void onBackPressed() {
        // super is not called: back opens a new SettingActivity and finishes this screen, as the
        // screen below may be a lock screen whose own back opened this one.
        Intent intent = new Intent(ChangePasswordActivity.this, SettingActivity.class);
        startActivity(intent);
        finish();
    }
}
