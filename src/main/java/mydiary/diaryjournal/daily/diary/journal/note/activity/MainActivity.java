/*
 * Runs the diary's home screen. It applies the saved theme and locale, reads the reminder, filter,
 * profile and backup settings from the "Daily_Journal" preferences, loads every stored note into a
 * list that the recycler view shows, and wires the buttons that open the note editor, calendar,
 * settings, theme and profile screens. Opening the editor first checks permissions; when a request
 * is needed, onRequestPermissionsResult finishes the same launch. When backup sync is on,
 * SynBackup uploads the database file to Google Drive, signing in first if needed through the
 * parent activity's callbacks, which keep the Drive repository in a field and mark it in
 * preferences. The screen also schedules a daily reminder, asks Play for an immediate app update,
 * and fades the toolbar and status bar colour as the app bar collapses.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelNotesDATA;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.bannerAds.BannerAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.AllDataAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.ExitDialog;
import mydiary.diaryjournal.daily.diary.journal.note.extra.RateBottomDialog;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;
import mydiary.diaryjournal.daily.diary.journal.note.googledrive.google.GoogleDriveActivity;
import mydiary.diaryjournal.daily.diary.journal.note.googledrive.google.GoogleDriveApiDataRepository;
import mydiary.diaryjournal.daily.diary.journal.note.index.IndexActivity;
import mydiary.diaryjournal.daily.diary.journal.note.notification.ReminderServiceHelper;

/**
 * Builds on GoogleDriveActivity, calling its sign-in methods and overriding its three sign-in
 * callbacks to keep the Drive repository and the account's name, email and photo.
 */
public class MainActivity extends GoogleDriveActivity {

    CollapsingToolbarLayout collapsing_toolbar;
    Toolbar toolbar;
    AppBarLayout appBarLayout;

    RelativeLayout rl_Main;
    CoordinatorLayout crd_Mian;

    ImageView img_Filter, img_Theme, img_Theme1, profile_image, img_Profile1;

    /**
     * Request code sent by both create-note buttons and matched in onRequestPermissionsResult,
     * where a full grant launches the editor.
     */
    public static final int PERMISSION_REQUEST_CODE_CREATION = 1;
    /**
     * Static, so it is shared by every instance; it is cleared and refilled on each permission
     * result and holds only the permissions not granted in the latest request.
     */
    public static ArrayList<String> deniedPermissions = new ArrayList<>();

    RelativeLayout ll_FirstTime;
    TextView txt_Create;
    /**
     * Replaced in onCreate by the list from dbHandler.getAllData(). The adapter is given this same
     * list object, so reversing it in place changes the order on screen.
     */
    ArrayList<ModelNotesDATA> lst_AllData = new ArrayList<>();
    RecyclerView rcl_MainData;

    TextView txt_UserName1, txt_UserName;

    LinearLayout ll_Home, ll_Calendar, ll_Profile;
    CardView btn_CreateNote;

    DBHandler dbHandler;
    SQLiteDatabase database;

    AllDataAdapter allData_adapter;

    /**
     * Reused by ToolBarScroll on every app bar offset change, so no new TypedValue is created
     * while scrolling.
     */
    TypedValue typedValue = new TypedValue();

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private String imgProfile, UserName, language, remiAMPM;
    /**
     * Reminder time handed to setNotification; it defaults to 9:00 when the preferences hold
     * nothing.
     */
    private int remiHour, remiMinute;
    /**
     * Set by checkList: true when the database returned at least one note. SynBackup uploads only
     * when it is true.
     */
    boolean checkNotesDB = false;
    private Dialog progressDoalog;

    private GoogleDriveApiDataRepository repository;
    /**
     * Empty until a Drive sign-in succeeds, because onGoogleDriveSignedInSuccess stores the
     * repository's toString under "repo". SynBackup only tests it for emptiness and logs it.
     */
    String googleRepository="";
    private boolean syncBackup;
    private AppUpdateManager mAppUpdateManager;
    /**
     * Request code passed to startUpdateFlowForResult for the immediate update flow.
     */
    private static final int RC_APP_UPDATE = 11;

    /**
     * Sets up the screen in a fixed order. The theme, preferences and locale come before
     * super.onCreate and setContentView; the views and ads follow; then the database is loaded,
     * the update check starts, the profile is filled in, the list state is decided, the backup
     * runs and the adapter is attached. After that come the click listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView so the layout inflates
        // with it. The stored index selects a style from THEMES_STYLE.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);

        language = sharedPreferences.getString("check_language", "");
        // Filter is a static field on AllDialogClass. Its stored value, "Latest" by default,
        // decides below whether the list is reversed.
        AllDialogClass.Filter = sharedPreferences.getString("filter", "Latest");
        imgProfile = sharedPreferences.getString("imgProfile", "");
        UserName = sharedPreferences.getString("UseName", "");

        remiAMPM = sharedPreferences.getString("am_pm", "");
        remiHour = sharedPreferences.getInt("hour", 9);
        remiMinute = sharedPreferences.getInt("minute", 0);

        // Applied before the layout is inflated so that inflated strings use the chosen language.
        Utils.setApplicationLocale(language, MainActivity.this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Utils.FullScreenTheme(this, 0, true);

        // Reschedules the reminder with the stored time every time the activity is created.
        setNotification(remiHour, remiMinute);

        googleRepository = sharedPreferences.getString("repo", "");
        syncBackup=sharedPreferences.getBoolean("syncBackup",false);

        img_Filter = findViewById(R.id.img_Filter);
        img_Theme = findViewById(R.id.img_Theme);
        img_Theme1 = findViewById(R.id.img_Theme1);

        ll_Home = findViewById(R.id.ll_Home);
        ll_Calendar = findViewById(R.id.ll_Calendar);
        ll_Profile = findViewById(R.id.ll_Profile);
        crd_Mian = findViewById(R.id.crd_Mian);
        ll_FirstTime = findViewById(R.id.ll_FirstTime);
        rl_Main = findViewById(R.id.rl_Main);
        btn_CreateNote = findViewById(R.id.btn_CreateNote);

        txt_UserName1 = findViewById(R.id.txt_UserName1);
        txt_UserName = findViewById(R.id.txt_UserName);
        rcl_MainData = findViewById(R.id.rcl_MainData);
        img_Profile1 = findViewById(R.id.profile_image11);

        txt_Create = findViewById(R.id.txt_Create);

        collapsing_toolbar = findViewById(R.id.collapsing_toolbar);
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        profile_image = findViewById(R.id.profile_image);

        FrameLayout relative_ads_views1 = findViewById(R.id.relative_bottom1);

        // The banner container is hidden when the device is offline, when no banner id is set, or
        // when the ad fails to load or show. An ad impression only logs.
        if (AdUtils.isOnline(this)) {

            if (!AdUtils.Google_Banner.equals("")) {

                BannerAdView bannerView = findViewById(R.id.bannerView);
                Log.e("ADsssssss", "onCreate: " + AdUtils.Google_Banner);

                bannerView.loadBanner(MainActivity.this, AdUtils.Google_Banner, new DestinyAdCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Log.e("Banner_Subfolderlist", "onAdImpression: Banner_Main1 ");
                    }

                    @Override
                    public void onAdFailedToLoad(@Nullable ApAdError adError) {
                        super.onAdFailedToLoad(adError);
                        relative_ads_views1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToShow(@Nullable ApAdError adError) {
                        super.onAdFailedToShow(adError);
                        relative_ads_views1.setVisibility(View.GONE);
                    }
                });
            } else {
                relative_ads_views1.setVisibility(View.GONE);
                Log.e("Banner_Subfolderlist", "onCreate: Banner_Main2 ");
            }
        } else {
            relative_ads_views1.setVisibility(View.GONE);
        }

        dbHandler = new DBHandler(this);

        editor = sharedPreferences.edit();
        database = dbHandler.getWritableDatabase();
        // Replaces the field's initial empty list with the notes from the database. The adapter
        // below receives this object.
        lst_AllData = dbHandler.getAllData();

        // Only builds the progress dialog and keeps it in progressDoalog; nothing in this method
        // shows it.
        Show_Dialoge();

        Log.e("CheckBackkkkkkkkkk", "onCreate: "+syncBackup);

        mAppUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        // The listener is removed in onDestroy, or by the listener itself once it sees INSTALLED.
        mAppUpdateManager.registerListener(installStateUpdatedListener);

        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();

        // Three outcomes. If an immediate update is available and allowed, the flow starts with
        // RC_APP_UPDATE. If an update is already downloaded, completeUpdate installs it. Anything
        // else is only logged.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                            AppUpdateType.IMMEDIATE, MainActivity.this, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                if (mAppUpdateManager != null) {
                    mAppUpdateManager.completeUpdate();
                }
            } else {
                Log.e("TAG", "checkForAppUpdateAvailability: something else");
            }
        });

        // An empty stored string means no profile picture, so both image views show the default
        // drawable. Otherwise both load the same URI.
        if(!imgProfile.equals("")) {
            Uri uri_Img = Uri.parse(imgProfile);
            profile_image.setImageURI(uri_Img);
            img_Profile1.setImageURI(uri_Img);
        } else {
            profile_image.setImageResource(R.drawable.ic_profile1);
            img_Profile1.setImageResource(R.drawable.ic_profile1);
        }

        // With no stored user name, both name views show the app name instead.
        if(!UserName.equals("")) {
            txt_UserName.setText(UserName);
            txt_UserName1.setText(UserName);
        } else {
            txt_UserName.setText(R.string.app_name);
            txt_UserName1.setText(R.string.app_name);
        }

        img_Filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_pressed));
                // The current filter is read again from preferences here, not from the static
                // field, and passed to the filter dialog.
                AllDialogClass.dialog_Filter(MainActivity.this, sharedPreferences.getString("filter", "Latest"));
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // progress is the collapsed fraction. With a scroll range of 300, an offset of 0
                // gives 0, -150 gives 0.5, and -300 gives 1.
                int scrollRange = appBarLayout.getTotalScrollRange();
                float progress = (float) Math.abs(verticalOffset) / scrollRange;
                ToolBarScroll(progress);
            }
        });

        // Runs before the adapter is attached: it sets checkNotesDB and toggles the first-time
        // view when no notes exist.
        checkList(lst_AllData);
        // Depends on syncBackup and googleRepository having been read from preferences above, and
        // on checkNotesDB set by checkList.
        SynBackup();

        // For "Latest", the list is reversed in place after the adapter is attached. Because the
        // adapter holds the same list, it shows the reversed database order at its first layout.
        // Any other filter keeps the database order.
        if (AllDialogClass.Filter.equals("Latest")) {
            allData_adapter = new AllDataAdapter(lst_AllData, MainActivity.this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this);
            rcl_MainData.setLayoutManager(linearLayoutManager);
            rcl_MainData.setAdapter(allData_adapter);
            Collections.reverse(lst_AllData);
        } else {
            allData_adapter = new AllDataAdapter(lst_AllData, MainActivity.this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this);
            rcl_MainData.setLayoutManager(linearLayoutManager);
            rcl_MainData.setAdapter(allData_adapter);
        }

        img_Theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_pressed));
                Utils.setting = 0;
                startActivity(new Intent(MainActivity.this, ThemesActivity.class));
            }
        });

        img_Theme1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_pressed));
                Utils.setting = 0;
                startActivity(new Intent(MainActivity.this, ThemesActivity.class));
            }
        });

        img_Profile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setting=0;
                Intent intent = new Intent(MainActivity.this, EditProfileActivity.class);
                startActivity(intent);
            }
        });

        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setting=0;
                Intent intent=new Intent(MainActivity.this,EditProfileActivity.class);
                startActivity(intent);
            }
        });

        txt_Create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_pressed));
                // Stores "bullet7" under "bullet" each time a new note is started, before the
                // permission check.
                editor.putString("bullet", "bullet7");
                editor.apply();
                editor.commit();

                // Android 13 and above asks for the media read permissions and notification
                // permission, and older versions ask for storage read and write. Both sets include
                // camera and audio recording. Each launch passes "activity" = "Main" to the
                // editor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (hasPermissions(new String[]{
                            android.Manifest.permission.READ_MEDIA_IMAGES,
                            android.Manifest.permission.READ_MEDIA_VIDEO,
                            android.Manifest.permission.READ_MEDIA_AUDIO,
                            android.Manifest.permission.POST_NOTIFICATIONS,
                            Manifest.permission.CAMERA,
                            android.Manifest.permission.RECORD_AUDIO,
                    })) {
                        Intent intent = new Intent(MainActivity.this, DailyNotesActivity.class);
                        intent.putExtra("activity", "Main");
                        startActivity(intent);

                    } else {
                        // If any one permission is missing, the whole set is requested;
                        // onRequestPermissionsResult then launches the editor or shows the
                        // settings dialog.
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                                android.Manifest.permission.READ_MEDIA_IMAGES,
                                android.Manifest.permission.READ_MEDIA_VIDEO,
                                android.Manifest.permission.READ_MEDIA_AUDIO,
                                android.Manifest.permission.POST_NOTIFICATIONS,
                                Manifest.permission.CAMERA,
                                android.Manifest.permission.RECORD_AUDIO,
                        }, PERMISSION_REQUEST_CODE_CREATION);
                    }
                } else {
                    if (hasPermissions(new String[]{
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                    })) {
                        Intent intent = new Intent(MainActivity.this, DailyNotesActivity.class);
                        intent.putExtra("activity", "Main");
                        startActivity(intent);

                    } else {
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                        }, PERMISSION_REQUEST_CODE_CREATION);
                    }
                }
            }
        });

        ll_Profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_pressed));
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });

        // Repeats txt_Create's steps exactly: bullet preference, version-based permission set,
        // then launch or request. A change to one should be made to the other.
        btn_CreateNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_pressed));
                editor.putString("bullet", "bullet7");
                editor.apply();
                editor.commit();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (hasPermissions(new String[]{
                            android.Manifest.permission.READ_MEDIA_IMAGES,
                            android.Manifest.permission.READ_MEDIA_VIDEO,
                            android.Manifest.permission.READ_MEDIA_AUDIO,
                            android.Manifest.permission.POST_NOTIFICATIONS,
                            Manifest.permission.CAMERA,
                            android.Manifest.permission.RECORD_AUDIO,
                    })) {
                        Intent intent = new Intent(MainActivity.this, DailyNotesActivity.class);
                        intent.putExtra("activity", "Main");
                        startActivity(intent);

                    } else {
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                                android.Manifest.permission.READ_MEDIA_IMAGES,
                                android.Manifest.permission.READ_MEDIA_VIDEO,
                                android.Manifest.permission.READ_MEDIA_AUDIO,
                                android.Manifest.permission.POST_NOTIFICATIONS,
                                Manifest.permission.CAMERA,
                                android.Manifest.permission.RECORD_AUDIO,
                        }, PERMISSION_REQUEST_CODE_CREATION);
                    }
                } else {
                    if (hasPermissions(new String[]{
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                    })) {
                        Intent intent = new Intent(MainActivity.this, DailyNotesActivity.class);
                        intent.putExtra("activity", "Main");
                        startActivity(intent);

                    } else {
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                        }, PERMISSION_REQUEST_CODE_CREATION);
                    }
                }
            }
        });

        ll_Calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.button_pressed));
                startActivity(new Intent(MainActivity.this, IndexActivity.class));
            }
        });

    }

    /**
     * DOWNLOADED triggers completeUpdate, which installs the update. INSTALLED makes the listener
     * unregister itself. Every other state is only logged.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new
            InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {

                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        if (mAppUpdateManager != null) {
                            mAppUpdateManager.completeUpdate();
                        }
                    } else if (state.installStatus() == InstallStatus.INSTALLED) {
                        if (mAppUpdateManager != null) {
                            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                        }
                    } else {
                        Log.e("asmithid", "InstallStateUpdatedListener: state: " + state.installStatus());
                    }
                }
            };

    /**
     * Stops listening for install states and closes the database handler when the activity goes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHandler.close();
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }


    /**
     * Resolves the theme's color_statusbar attribute into the shared typedValue on each call. It
     * blends from the transparent colour at progress 0 to that colour at progress 1, applies the
     * result to both the toolbar and the status bar, and then re-applies the status bar text
     * colour.
     */
    public void ToolBarScroll(float progress) {
        getTheme().resolveAttribute(R.attr.color_statusbar, typedValue, true);

        int interpolatedColor = interpolateColor(getResources().getColor(R.color.transparent), typedValue.data, progress);

        toolbar.setBackgroundColor(interpolatedColor);

        getWindow().setStatusBarColor(interpolatedColor);

        statusBarTextColor();
    }

    /**
     * Passes true to Utils.Text_StatusBar only when the theme's statusbar_text attribute resolves
     * to the int -1, which is the colour value 0xFFFFFFFF (opaque white).
     */
    public void statusBarTextColor() {
        TypedValue typedValue1 = new TypedValue();

        getTheme().resolveAttribute(R.attr.statusbar_text, typedValue1, true);
        Utils.Text_StatusBar(this, String.valueOf(typedValue1.data).equals("-1"));
    }

    /**
     * With an empty list, the flag becomes false and the first-time view toggles: if it was
     * hidden, it is shown while the main coordinator and the create button are hidden; if it was
     * already visible, it is hidden. With a non-empty list, only the flag is set and no view
     * changes.
     */
    public void checkList(ArrayList<ModelNotesDATA> list) {

        if (list.size() == 0) {
            checkNotesDB=false;

            if (ll_FirstTime.getVisibility() == View.GONE) {
                ll_FirstTime.setVisibility(View.VISIBLE);
                crd_Mian.setVisibility(View.GONE);
                btn_CreateNote.setVisibility(View.GONE);

            } else {
                ll_FirstTime.setVisibility(View.GONE);
            }
        }
        else{
            checkNotesDB = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only notifies the adapter about its current list. The list is not reloaded from the
        // database here, so only changes made to that same list object appear.
        allData_adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The "Feedback" flag lives in a separate "feedback_policy" preferences file. When it is
        // false or missing, the rate sheet opens; otherwise the exit sheet opens. super is not
        // called, so this method never closes the activity itself.
        boolean check_feedback = getSharedPreferences("feedback_policy", Context.MODE_PRIVATE).getBoolean("Feedback", false);

        if (!check_feedback) {
            RateBottomDialog bottomSheetDialog = new RateBottomDialog();
            bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        } else {
            ExitDialog bottomSheetDialog = new ExitDialog();
            bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared on every result, even for other request codes, so the list never carries denials
        // over from an earlier request.
        deniedPermissions.clear();

        if (requestCode == PERMISSION_REQUEST_CODE_CREATION) {

            // An empty result array, which the platform gives when the request is interrupted,
            // goes straight to the settings dialog.
            if (grantResults.length > 0) {

                // For example, four permissions with only CAMERA refused leave deniedPermissions
                // holding CAMERA, so its size is 1 and the settings dialog opens instead of the
                // editor.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.size() == 0) {

                    Intent intent = new Intent(MainActivity.this, DailyNotesActivity.class);
                    intent.putExtra("activity", "Main");
                    startActivity(intent);
                } else {
                    showPermissionSettingsDialog();

                }
            } else {
                showPermissionSettingsDialog();
            }
        }
    }

    /**
     * Title, message and button labels are literal strings, not resources. "settings" opens the
     * app's system settings page, and "cancel" just closes the dialog.
     */
    private void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("permission_denied");
        builder.setMessage("some permissions are permanently denied_please_enable_them_in_the_app_settings");
        builder.setPositiveButton("settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    /**
     * Opens the system details page for this app, addressed by a "package:" URI built from the
     * package name.
     */
    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Returns false at the first permission not granted, and true when all are granted; an empty
     * array returns true.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each ARGB channel is blended linearly and cast to int, which truncates. For example, alpha 0
     * and 255 at progress 0.5 give (int) 127.5 = 127.
     */
    private int interpolateColor(int color1, int color2, float progress) {
        int alpha = (int) ((1 - progress) * Color.alpha(color1) + progress * Color.alpha(color2));
        int red = (int) ((1 - progress) * Color.red(color1) + progress * Color.red(color2));
        int green = (int) ((1 - progress) * Color.green(color1) + progress * Color.green(color2));
        int blue = (int) ((1 - progress) * Color.blue(color1) + progress * Color.blue(color2));
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The formatted current time and the requested time are only logged; the reminder itself is
     * scheduled through ReminderServiceHelper with id "1001", request code 101, today's date and
     * the given time.
     */
    public void setNotification(int hour, int minute) {
        Log.e("TAG", "setNotification: "+hour+":"+minute);

        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("HH:m");
        String strDate = dateFormat.format(date);

        String strDate1 = hour + ":" + minute;

        Log.e("TAG", "setNotification:11 "+strDate);
        Log.e("TAG", "setNotification:22 "+strDate1);

        // LocalTime.of throws DateTimeException when the hour is outside 0–23 or the minute
        // outside 0–59, so the stored values must stay in those ranges.
        LocalTime localTime = LocalTime.of(hour, minute);
        ReminderServiceHelper reminderServiceHelper = new ReminderServiceHelper();
        // The alarm is set only on API 26 and above.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // daily repeating reminder
            reminderServiceHelper.setAlarm(MainActivity.this, "1001", "", true, 101, LocalDate.now(), localTime, AlarmManager.INTERVAL_DAY);
        }
    }

    /**
     * Does nothing unless sync is on. Offline, it shows a toast. Online with at least one note: if
     * a repository string is stored, it uploads the database, signing in first when this activity
     * has no repository yet; if none is stored, it only starts a sign-in and uploads nothing in
     * this call. With no notes, nothing happens.
     */
    public void SynBackup(){
        if (syncBackup){
            {
                if (Utils.isOnline(MainActivity.this)) {
                    if (checkNotesDB) {
                        // The SQLite file named "Daily_JournalDB"; its path is also passed to
                        // uploadFile as the second argument.
                        File db = getDatabasePath("Daily_JournalDB");

                        Log.e("repos==>", "onClick:1 "+googleRepository);

                        if (!googleRepository.equals("")) {
                            // Only onGoogleDriveSignedInSuccess assigns this field, so in a
                            // freshly created activity it is null even when an earlier sign-in
                            // left "repo" stored.
                            if (repository == null) {
                                Log.e("loginData==>", "onCreate:3 " + repository);

                                // the upload waits for the sign-in to finish
                                startGoogleDriveSignIn(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The repository field is read when this runs, after
                                        // onGoogleDriveSignedInSuccess has assigned it.
                                        Log.e("loginAgain", "run: loginAgain");
                                        if (repository == null) {
                                            return;
                                        }

                                        // Success and failure of the upload are reported only
                                        // through short toasts.
                                        repository.uploadFile(db, db.getPath())
                                                .addOnSuccessListener(string -> Toast.makeText(MainActivity.this, "Upload success", Toast.LENGTH_SHORT).show())
                                                .addOnFailureListener(e -> Toast.makeText(MainActivity.this, "Error upload", Toast.LENGTH_SHORT).show());

                                    }
                                });
                            } else {
                                Log.e("directlogin", "run: directlogin");

                                repository.uploadFile(db, db.getPath())
                                        .addOnSuccessListener(string -> Toast.makeText(MainActivity.this, "Upload success", Toast.LENGTH_SHORT).show())
                                        .addOnFailureListener(e -> Toast.makeText(MainActivity.this, "Error upload", Toast.LENGTH_SHORT).show());
                            }
                        }
                        else {
                            // A plain sign-in with no follow-up action. Its success stores "repo",
                            // so a later SynBackup call takes the upload path.
                            startGoogleDriveSignIn();
                        }
                    }
                } else {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Wraps the Drive service in a repository kept in the field and marks GoogleUser true. It also
     * stores the toString of the repository and of the service; SynBackup checks the stored "repo"
     * string on the next launch.
     */
    @Override
    protected void onGoogleDriveSignedInSuccess(Drive googleDriveService) {
        this.repository = new GoogleDriveApiDataRepository(googleDriveService);
        Log.e("jdoeExe012", "onGoogleDriveSignedInSuccess: "+ this.repository);

        editor.putBoolean("GoogleUser", true);
        editor.putString("repo", repository.toString());
        editor.putString("driveRepo", googleDriveService.toString());
        editor.apply();
        editor.commit();
    }

    /**
     * Records GoogleUser as false and leaves the repository field unchanged, so a pending upload
     * action finds it null and returns.
     */
    @Override
    protected void onGoogleDriveSignedInFailed(ApiException e) {
        Log.e("jdoeExe0123", "error google drive sign in", e);
        editor.putBoolean("GoogleUser", false);
        editor.apply();
        editor.commit();
    }

    /**
     * Stores the account's display name under "UseName", the same key onCreate reads for the
     * greeting, so the name appears from the next creation. A missing photo URL is stored as the
     * text "null" by String.valueOf.
     */
    @Override
    protected void onGoogleSignedInSuccess(GoogleSignInAccount googleSignInAccount) {
        super.onGoogleSignedInSuccess(googleSignInAccount);

        editor.putString("UseName", googleSignInAccount.getDisplayName());
        editor.putString("UserEID", googleSignInAccount.getEmail());
        editor.putString("UserProfile", String.valueOf(googleSignInAccount.getPhotoUrl()));
        editor.apply();
        editor.commit();

        Log.e("TAG", "onGoogleSignedInSuccess: "+googleSignInAccount.getDisplayName());
    }

    /**
     * Builds a title-less dialog that cannot be cancelled, using the driveload_dialog layout, and
     * keeps it in progressDoalog without showing it.
     */
    public void Show_Dialoge(){
        progressDoalog = new Dialog(this);
        progressDoalog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDoalog.setCancelable(false);
        progressDoalog.setContentView(R.layout.driveload_dialog);
    }
}
