/*
 * Builds the settings screen: onCreate applies the stored locale and theme, reads profile,
 * week-start and reminder values from the "Daily_Journal" preferences, fills the header, then
 * wires each row to another activity, a dialog, an external intent or a stored flag. Rows that
 * hand off to another app or to the Play update flow call AppOpenManager.disableAppResume, and
 * onResume turns it back on, so the two calls pair across leaving and returning. The in-app update
 * path shares mAppUpdateManager with the install-state listener, onActivityResult and onDestroy.
 * Back is routed to MainActivity.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.admob.AppOpenManager;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.applock.ChangePasswordActivity;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DeleteDataBaseActivity;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;
import mydiary.diaryjournal.daily.diary.journal.note.googledrive.BackupAndRestoreActivity;
import mydiary.diaryjournal.daily.diary.journal.note.langauge.Language_activity;
import mydiary.diaryjournal.daily.diary.journal.note.notification.NotificationActivity;
import mydiary.diaryjournal.daily.diary.journal.note.notification.SFun;

public class SettingActivity extends AppCompatActivity {
    private SharedPreferences sharedPreferences;
    private String imgProfile;
    private String UserName;
    private String UserBio;
    /**
     * Reminder time from the preferences; onCreate reads it and onResume reads it again, falling
     * back to 9 and 0 when the keys are absent.
     */
    String remiAMPM;
    SharedPreferences.Editor editor;
    ImageView img_Back ;
    TextView txt_UserName,txt_Bio;
    RelativeLayout rl_Theme, rl_Share, rl_Rate, rl_PrivacyPolicy, rl_Updates, rl_Language,rl_CalendarStart,rl_Password,rl_Delete,rl_Notification,rl_BackupRestore;
    ImageView imgEdit ,profile_image ;
    TextView version;
    Switch stc_Mood;
    SFun sFun;
    int remiHour,remiMinute;
    /**
     * Week-start choice read once in onCreate, default "SystemDefault", and passed to the
     * calendar-start dialog; onResume does not reread it.
     */
    String WeekStatus;
    Switch stc_Notification;
    /**
     * Request code for the immediate update flow; onActivityResult acts only on results that carry
     * this value.
     */
    private static final int RC_APP_UPDATE = 11;

    /**
     * Null until the first tap on the Updates row, then replaced on every tap, so the listener and
     * onDestroy always see the most recent manager.
     */
    private AppUpdateManager mAppUpdateManager;
    /**
     * Reacts to install progress from the update manager: a finished download is installed at
     * once, a finished install unregisters the listener, and any other status is only logged.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(@NonNull InstallState installState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED){
                if (mAppUpdateManager!=null){
                    mAppUpdateManager.completeUpdate();
                }
            } else if (installState.installStatus() == InstallStatus.INSTALLED){
                if (mAppUpdateManager!=null){
                    mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            } else {
                Log.e("AppUpdate", "InstallStateUpdatedListener: state: " + installState.installStatus());
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Locale and theme are applied before super.onCreate and setContentView so the layout is
        // inflated with them; setting them afterwards would leave this screen in the old style.
        sharedPreferences = getSharedPreferences("Daily_Journal", MODE_PRIVATE);
        String language=sharedPreferences.getString("check_language","");
        Utils.setApplicationLocale(language,this);
        ThemePrefUtils prefUtils = new ThemePrefUtils(this);
        // The stored theme number indexes THEMES_STYLE directly, so it must lie within that
        // array's bounds.
        setTheme(Themes.Theme.THEMES_STYLE[prefUtils.getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Utils.FullScreenTheme(this, 0,true);
        sFun = new SFun(this);
        imgProfile = sharedPreferences.getString("imgProfile", "");
        // The key is "UseName" as written; reading with any other spelling returns the empty
        // default.
        UserName = sharedPreferences.getString("UseName", "");
        UserBio = sharedPreferences.getString("UserBio", "");
        WeekStatus = sharedPreferences.getString("CalendarStart", "SystemDefault");
        remiHour = sharedPreferences.getInt("hour", 9);
        remiMinute = sharedPreferences.getInt("minute", 0);
        // A preferences editor is opened here; the row handlers below store their flags through
        // sFun instead.
        editor = sharedPreferences.edit();

        img_Back = findViewById(R.id.img_Back);
        profile_image = findViewById(R.id.profile_image);
        txt_UserName = findViewById(R.id.txt_UserName);
        txt_Bio = findViewById(R.id.txt_Bio);
        rl_Theme = findViewById(R.id.rl_Theme);
        rl_Share = findViewById(R.id.rl_Share);
        rl_Rate = findViewById(R.id.rl_Rate);
        rl_PrivacyPolicy = findViewById(R.id.rl_PrivacyPolicy);
        rl_Updates = findViewById(R.id.rl_Updates);
        rl_Language = findViewById(R.id.rl_Language);
        rl_CalendarStart = findViewById(R.id.rl_CalendarStart);
        imgEdit = findViewById(R.id.imgEdit);
        version = findViewById(R.id.version);
        stc_Mood = findViewById(R.id.stc_Mood);
        rl_Password = findViewById(R.id.rl_Password);
        rl_Delete = findViewById(R.id.rl_Delete);
        stc_Notification = findViewById(R.id.stc_Notification);
        rl_Notification = findViewById(R.id.rl_Notification);
        rl_BackupRestore = findViewById(R.id.rl_BackupRestore);

        // The minute is zero-padded, so 9:05 shows as "9:05" and the default shows as "9:00".
        stc_Notification.setText(remiHour + ":" + (remiMinute < 10 ? "0" : "") + remiMinute);

        img_Back.setOnClickListener(view -> {
            onBackPressed();
        });
        // Name and bio are shown only as a pair: if either is empty, both fall back to the
        // placeholder strings, e.g. a saved name with an empty bio still shows the default name.
        if (!UserName.equals("") && !UserBio.equals("")) {
            txt_UserName.setText(UserName);
            txt_Bio.setText(UserBio);
        } else {
            txt_UserName.setText(R.string.user_name);
            txt_Bio.setText(R.string.bio);
        }
        // The stored profile value is a URI string; an empty string means none was chosen, so the
        // bundled drawable is used.
        if (!imgProfile.equals("")) {
            Uri uri = Uri.parse(imgProfile);
            Log.e("uriImage", "onCreate: " + uri);
            profile_image.setImageURI(uri);
        } else {
            profile_image.setImageResource(R.drawable.ic_profile1);
        }
        // The label shows this package's versionName; if the lookup throws, the trace is printed
        // and the label keeps whatever text the layout gave it.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        rl_BackupRestore.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            startActivity(new Intent(this, BackupAndRestoreActivity.class));
        });
        rl_Notification.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            startActivity(new Intent(this, NotificationActivity.class));
        });
        rl_Updates.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            // A manager is created and the listener registered on each tap. The listener reaches
            // it through the field, so it always acts on the latest one.
            // The earlier manager lets go of the listener first.
            if (mAppUpdateManager != null) {
                mAppUpdateManager.unregisterListener(installStateUpdatedListener);
            }
            mAppUpdateManager = AppUpdateManagerFactory.create(this);
            mAppUpdateManager.registerListener(installStateUpdatedListener);

            // Only UPDATE_AVAILABLE leads to action: an allowed immediate update starts the flow
            // with RC_APP_UPDATE, otherwise an update already downloaded is installed directly.
            // Every other availability, and any failure of the query, shows the same not-available
            // toast.
            mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, SettingActivity.this, RC_APP_UPDATE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        if (mAppUpdateManager != null) {
                            mAppUpdateManager.completeUpdate();
                        }
                    }
                    // Runs whenever an update is available, even when neither branch above acted;
                    // onResume re-enables app resume when the user comes back.
                    AppOpenManager.getInstance().disableAppResume();
                } else {
                    Log.e("TAG", "checkForAppUpdateAvailability: something else");
                    Toast.makeText(this, R.string.update_not_available, Toast.LENGTH_SHORT).show();
                }
            }).addOnFailureListener(e -> Toast.makeText(this, R.string.update_not_available, Toast.LENGTH_SHORT).show());
        });
        rl_Language.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            // Utils.setting is reset to 0 before leaving for the language, theme and profile
            // screens.
            Utils.setting = 0;
            Intent intent=new Intent(this, Language_activity.class);
            // The next screen opens only from the ClickAds callback, so navigation waits on
            // AdUtils calling it.
            AdUtils.ClickWithAds(SettingActivity.this, AdUtils.Google_Interstitial, new AdUtils.InterClick() {
                @Override
                public void ClickAds() {
                    startActivity(intent);
                }
            });

        });
        rl_Theme.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            Utils.setting = 0;
            Intent intent=new Intent(this, ThemesActivity.class);
            AdUtils.ClickWithAds(SettingActivity.this, AdUtils.Google_Interstitial, new AdUtils.InterClick() {
                @Override
                public void ClickAds() {
                    startActivity(intent);
                }
            });
        });
        rl_Share.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text ends with a store link built from this package name, so it follows
            // whatever package the app is installed under.
            sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Let me recommend you this application \nhttps://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName());
            startActivity(Intent.createChooser(sendIntent, "choose one"));
            // Called after the chooser is started, because the user leaves for another app;
            // onResume turns app resume back on.
            AppOpenManager.getInstance().disableAppResume();
        });
        rl_Rate.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            // The store page and the privacy page open only when AdUtils reports a connection;
            // offline, a toast is shown and nothing is launched.
            if (AdUtils.isOnline(this)){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse( "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName() ));
                startActivity(intent);
                AppOpenManager.getInstance().disableAppResume();
            }else {
                Toast.makeText(this, R.string.turn_on_your_internet, Toast.LENGTH_SHORT).show();
            }
        });
        rl_PrivacyPolicy.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            if (AdUtils.isOnline(this)){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/p/privacy-policy-of-smart-notes-pro.html")));
                AppOpenManager.getInstance().disableAppResume();
            }else {
                Toast.makeText(this, R.string.turn_on_your_internet, Toast.LENGTH_SHORT).show();
            }
        });
        imgEdit.setOnClickListener(view -> {
            Utils.setting = 0;
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            startActivity(new Intent(this, EditProfileActivity.class));
        });
        rl_CalendarStart.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            // The dialog receives the week-start value read in onCreate, so a choice made there is
            // not reflected in WeekStatus until this activity is created again.
            AllDialogClass.dialog_CalendarStart(this,WeekStatus);
        });
        rl_Delete.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            startActivity(new Intent(this, DeleteDataBaseActivity.class));
        });
        // Both branches store isChecked under "set_MoodView"; they differ only in the log text.
        stc_Mood.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                sFun.setboolvalue("set_MoodView", isChecked);
                Log.e("TAG", "onCheckedChanged:11  " + isChecked);
            } else {
                sFun.setboolvalue("set_MoodView", isChecked);
                Log.e("TAG", "onCheckedChanged:22  " + isChecked);
            }
        });
        // The listener is attached before the stored state is restored, so if that state differs
        // from the switch's current one, the listener fires and writes the same value back.
        stc_Mood.setChecked(sFun.getboolvalue("set_MoodView"));

        rl_Password.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_pressed));
            startActivity(new Intent(this, ChangePasswordActivity.class));
        });
        // Both branches store isChecked under "set_noti"; the switch's text, not its state,
        // carries the reminder time.
        stc_Notification.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                sFun.setboolvalue("set_noti", isChecked);
                Log.e("TAG", "onCheckedChanged:11  " + isChecked);
            } else {
                sFun.setboolvalue("set_noti", isChecked);
                Log.e("TAG", "onCheckedChanged:22  " + isChecked);
            }
        });
        // As with the mood switch, restoring the state after the listener is attached may write
        // the stored value back once.
        stc_Notification.setChecked(sFun.getboolvalue("set_noti"));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result from the update flow is only logged; no retry or message follows.
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.e("TAG", "onActivityResult: app download failed");
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The reminder time is read again on each return to the foreground, so values written to
        // these keys since onCreate appear in the label.
        remiHour = sharedPreferences.getInt("hour", 9);
        remiMinute = sharedPreferences.getInt("minute", 0);
        stc_Notification.setText(remiHour+":"+(remiMinute < 10 ? "0" : "")+remiMinute);
        // Pairs with the disableAppResume calls made before handing off to the chooser, the
        // browser, the store or the update flow.
        AppOpenManager.getInstance().enableAppResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the manager from the last Updates tap still holds the listener, because earlier
        // ones released it when replaced.
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }
    @Override
    public void onBackPressed(){
        // Back opens MainActivity through a new intent; super.onBackPressed is not called, so this
        // activity is not finished here.
        startActivity(new Intent(SettingActivity.this, MainActivity.class));
    }
}
