/*
 * Lets the user edit a profile (name, bio, email, picture) kept in the "Daily_Journal"
 * SharedPreferences, and switch a notification flag on or off. onCreate applies locale and theme,
 * loads the stored values into fields and views, and wires the buttons. Save validates the text
 * fields, writes everything back and opens MainActivity. A new picture goes from the gallery
 * picker through onActivityResult to startCropActivity, whose cropped result is stored in
 * imgProfile but persisted only by the next successful Save. The stored `check` flag decides
 * whether back shows a discard dialog or closes the whole task.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.admob.AppOpenManager;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.bannerAds.BannerAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;
import mydiary.diaryjournal.daily.diary.journal.note.notification.ReminderServiceHelper;
import mydiary.diaryjournal.daily.diary.journal.note.notification.SFun;

public class EditProfileActivity extends AppCompatActivity {

    ImageView img_Save, img_EditIMG, profile_image, img_Back;
    CardView cv_EditProfile;
    ImageView img_BottomImage;
    RelativeLayout rl_Main;
    LinearLayout ll_User, ll_Bio, ll_Emial;
    EditText txt_UserName, txt_Bio, txt_Email;
    Switch stc_Notifiacation;
    private static final int PICK_IMAGE_REQUEST = 1;
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private String imgProfile, UserName, UserBio, UserAccount;
    boolean check;
    Uri selectedImageUri, cropIMG;
    private Bitmap bitmap;
    SFun sFun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locale and theme are applied before super.onCreate and setContentView, so the inflated
        // layout uses them; the theme index from ThemePrefUtils selects an entry of THEMES_STYLE.
        sharedPreferences = getSharedPreferences("Daily_Journal", MODE_PRIVATE);
        String local = sharedPreferences.getString("check_language", "");
        Utils.setApplicationLocale(local, EditProfileActivity.this);
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(EditProfileActivity.this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        img_Save = findViewById(R.id.img_Save);
        img_EditIMG = findViewById(R.id.img_EditIMG);
        profile_image = findViewById(R.id.profile_image);
        cv_EditProfile = findViewById(R.id.cv_EditProfile);
        ll_User = findViewById(R.id.ll_User);
        txt_UserName = findViewById(R.id.txt_UserName);
        ll_Bio = findViewById(R.id.ll_Bio);
        txt_Bio = findViewById(R.id.txt_Bio);
        ll_Emial = findViewById(R.id.ll_Emial);
        txt_Email = findViewById(R.id.txt_Email);
        txt_Email.setCursorVisible(true);
        stc_Notifiacation = findViewById(R.id.stc_Notifiacation);
        img_BottomImage = findViewById(R.id.img_BottomImage);
        rl_Main = findViewById(R.id.rl_Main);
        img_Back = findViewById(R.id.img_Back);

        FrameLayout container = findViewById(R.id.relative_bottom1);
        // The banner is requested only when online and a unit id is configured; in every other
        // case, and on load or show failure in the callbacks, the container is hidden so it leaves
        // no blank space.
        if (AdUtils.isOnline(this)) {
            if (!AdUtils.Google_Banner.equals("")) {
                BannerAdView bannerAdView = findViewById(R.id.bannerView);
                Log.e("ADsssssss", "onCreate: " + AdUtils.Google_Banner);
                bannerAdView.loadBanner(this, AdUtils.Google_Banner, new DestinyAdCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Log.e("Banner_Subfolderlist", "onAdImpression: Banner_Main1 ");
                    }

                    @Override
                    public void onAdFailedToLoad(ApAdError adError) {
                        super.onAdFailedToLoad(adError);
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToShow(ApAdError adError) {
                        super.onAdFailedToShow(adError);
                        container.setVisibility(View.GONE);
                    }
                });

            } else {
                container.setVisibility(View.GONE);
                Log.e("Banner_Subfolderlist", "onCreate: Banner_Main2 ");
            }
        } else {
            container.setVisibility(View.GONE);
        }


        final View rootView = getWindow().getDecorView().getRootView();

        // Runs before every frame; returning true lets each draw go ahead, so the bottom image is
        // re-evaluated continuously as the keyboard opens or closes.
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // Example: root height 2000 and visible bottom 1200 give 800 hidden, more than 300
                // (15%), so the bottom image is hidden.
                int screenHeight = rootView.getHeight();

                // If more than 15% of the root view is hidden below the visible frame, the keyboard is assumed to be open
                if (screenHeight - r.bottom > screenHeight * 0.15) {
                    Log.e("TAG", "onPreDraw: 11111");
                    img_BottomImage.setVisibility(View.GONE);

                } else {
                    Log.e("TAG", "onPreDraw: 222222");
                    img_BottomImage.setVisibility(View.VISIBLE);

                }
                return true;
            }
        });

        // Key names here must match those written in the Save handler, including the "UseName"
        // spelling, or saved values will not load.
        sharedPreferences = getSharedPreferences("Daily_Journal", MODE_PRIVATE);
        imgProfile = sharedPreferences.getString("imgProfile", "");
        UserName = sharedPreferences.getString("UseName", "");
        UserBio = sharedPreferences.getString("UserBio", "");
        check = sharedPreferences.getBoolean("check", false);
        UserAccount = sharedPreferences.getString("UserAccount", "");
        // Kept as a field so the Save handler can reuse this one editor.
        editor = sharedPreferences.edit();

        Utils.FullScreenTheme(EditProfileActivity.this, 0, true);

        sFun = new SFun(this);

        Log.e("UUUUUUUUUUUUU", "onCreate: " + UserName);

        // When the shared Utils.setting holds 10 the back button is hidden, leaving only the
        // system back key, which goes through onBackPressed.
        if (Utils.setting == 10) {
            img_Back.setVisibility(View.GONE);
        }

        if (UserName != null) {
            txt_UserName.setText(UserName);
        }
        if (UserBio != null) {
            txt_Bio.setText(UserBio);
        }
        if (UserAccount != null) {
            txt_Email.setText(UserAccount);
        }

        // imgProfile holds a Uri as a string; an empty string means no picture was saved, so the
        // default drawable is shown.
        if (!imgProfile.equals("")) {
            Uri uri = Uri.parse(imgProfile);
            profile_image.setImageURI(uri);
        } else {
            profile_image.setImageResource(R.drawable.ic_profile1);
        }

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(EditProfileActivity.this, R.anim.button_pressed));
                AllDialogClass.dialog_Discard(EditProfileActivity.this, null);

            }
        });

        img_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(EditProfileActivity.this, R.anim.button_pressed));

                // Checks run in order (name empty, bio empty, bio over 50 characters, email
                // empty); the first failure shows a toast, focuses that field and saves nothing. A
                // 51-character bio is rejected; the email is only checked for being non-empty.
                if (txt_UserName.getText().toString().isEmpty()) {
                    Toast.makeText(EditProfileActivity.this, R.string.enter_user_name, Toast.LENGTH_SHORT).show();
                    txt_UserName.requestFocus();
                } else if (txt_Bio.getText().toString().isEmpty()) {
                    Toast.makeText(EditProfileActivity.this, R.string.please_write_your_bio, Toast.LENGTH_SHORT).show();
                    txt_Bio.requestFocus();
                } else if (txt_Bio.getText().toString().length() > 50) {
                    Toast.makeText(EditProfileActivity.this, R.string.please_write_only_50_words, Toast.LENGTH_SHORT).show();
                    txt_Bio.requestFocus();
                } else if (txt_Email.getText().toString().isEmpty()) {
                    Toast.makeText(EditProfileActivity.this, R.string.enter_your_e_mail, Toast.LENGTH_SHORT).show();
                    txt_Email.requestFocus();
                } else {
                    UserName = txt_UserName.getText().toString();
                    UserBio = txt_Bio.getText().toString();
                    UserAccount = txt_Email.getText().toString();
                    // imgProfile is either the value loaded at start or the Uri string from the
                    // latest crop.
                    editor.putString("imgProfile", imgProfile);
                    editor.putString("UseName", UserName);
                    editor.putString("UserBio", UserBio);
                    editor.putString("UserAccount", UserAccount);
                    // Marks that a profile exists; from now on onBackPressed shows the discard
                    // dialog instead of closing the task.
                    editor.putBoolean("check", true);
                    check = true;
                    editor.apply();
                    editor.commit();
                    // MainActivity is started without finishing this activity.
                    startActivity(new Intent(EditProfileActivity.this, MainActivity.class));
                }
            }
        });

        img_EditIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(EditProfileActivity.this, R.anim.button_pressed));
                // The picked image comes back to onActivityResult with PICK_IMAGE_REQUEST.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
                // App-open resume handling is paused so returning from the picker does not trigger
                // it; onResume turns it back on.
                AppOpenManager.getInstance().disableAppResume();
            }
        });


        stc_Notifiacation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both branches store the new state under "set_noti"; they differ only in the log
                // line.
                if (b) {
                    sFun.setboolvalue("set_noti", b);
                    Log.e("TAG", "onCheckedChanged:11  " + b);
                } else {
                    sFun.setboolvalue("set_noti", b);
                    Log.e("TAG", "onCheckedChanged:22  " + b);
                }

            }
        });

        // Read after the listener is attached, so if the stored value is true, setChecked fires
        // the listener, which writes the same value back.
        boolean setting = sFun.getboolvalue("set_noti");
        stc_Notifiacation.setChecked(setting);

    }

    /**
     * Schedules a reminder through ReminderServiceHelper starting today at 09:00 and repeating
     * every day; it runs only on API 26 and above.
     */
    public void setNotification() {
          LocalTime localTime = LocalTime.of(9, 00);

        ReminderServiceHelper reminderServiceHelper = new ReminderServiceHelper();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            reminderServiceHelper.setAlarm(this, "1001", "", true, 101, LocalDate.now(), localTime, AlarmManager.INTERVAL_DAY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The pick result is not shown directly; it is first sent to the crop screen, whose result
        // arrives here again as UCrop.REQUEST_CROP.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startCropActivity(data.getData());
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The crop output Uri is turned into a string with concatenation, then decoded to a
            // bitmap for the preview; a decode failure is rethrown as RuntimeException.
            cropIMG = UCrop.getOutput(data);
            imgProfile = "" + cropIMG;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cropIMG);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            profile_image.setImageBitmap(bitmap);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            Toast.makeText(this, "error: " + cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void startCropActivity(Uri sourceUri) {

        // The output file name is fixed, so each crop overwrites the previous image and the stored
        // Uri string stays the same; mkdirs creates the folder on first use.
        File croppedDir = new File(getFilesDir(), "cropped_images");
        if (!croppedDir.exists()) {
            croppedDir.mkdirs();
        }
        File outputFile = new File(croppedDir, "journal_profile.jpg");
        Uri destinationUri = Uri.fromFile(outputFile);

        UCrop.Options options = new UCrop.Options();
        // Quality 100 keeps full JPEG quality, and the 1:1 aspect ratio forces a square crop for
        // the round profile view.
        options.setCompressionQuality(100);
        options.setStatusBarColor(getResources().getColor(R.color.black));
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                        .withAspectRatio(1, 1)
                                .start(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counterpart of the disableAppResume call made before opening the picker.
        AppOpenManager.getInstance().enableAppResume();
    }

    @Override
    public void onBackPressed() {
        // With no saved profile (`check` false), back closes every activity in the task via
        // finishAffinity instead of offering to discard.
        if(check)
        {
            AllDialogClass.dialog_Discard(EditProfileActivity.this, null);
        }
        else
        {
            finishAffinity();
        }
    }
}
