/*
 * Runs the screen for writing or editing one daily diary entry: title, description, attached
 * images, drawings, audio and video, hashtags, mood icon, background, font and colours. onCreate
 * applies locale and theme, binds the views, picks a mode from the activity extra through
 * EditNotesData, and then wires each toolbar button either to a dialog in AllDialogClass or to
 * another activity whose result returns through onActivityResult. Attachments and hashtags live in
 * the shared static lists AllHashData.lst_MultiView and lst_HashTag. The RecyclerView adapter
 * shows those lists, and Gson writes them as JSON when the entry is saved. Saving inserts a new
 * row or updates the row named by the id extra through DBHandler, then waits three seconds behind
 * a progress dialog before handing over to the interstitial helper, whose callback opens
 * MainActivity. The background path and emoji id are kept in statics of Utils and AllDialogClass,
 * which this screen sets per mode and reads back when saving.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.admob.AppOpenManager;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.bannerAds.BannerAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.activity.drawing.DrawingActivity;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.MultiViewTypeAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.api.APIClient;
import mydiary.diaryjournal.daily.diary.journal.note.api.BackgroundInterface;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.extra.AllHashData;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;
import mydiary.diaryjournal.daily.diary.journal.note.notification.SFun;

public class DailyNotesActivity extends AppCompatActivity implements MultiViewTypeAdapter.OnClickInView {
    /**
     * Name of the preferences file that holds the UI language under check_language and the last
     * bullet style under bullet; onCreate reads both before anything else.
     */
    private static final String PREFS_NAME = "Daily_Journal";
    /**
     * Static so that the static setBulletList can reach it; it holds the adapter of whichever
     * instance of this screen ran onCreate most recently.
     */
    private static MultiViewTypeAdapter multiViewType_adapter;

    SQLiteDatabase sqLiteDatabase;
    /**
     * Built from APIClient.getClient() each time onCreate runs and kept in a public static field,
     * so it is replaced by every new instance.
     */
    public static BackgroundInterface apiInterface;
    DBHandler dbHandler;
    /**
     * DAY holds the two-digit day and Month_Year the month and year as MM.yyyy, and both are
     * written to the database on save. Time is fixed once in onCreate, so an entry keeps the
     * moment the screen was opened, not the moment it was saved. IconColor, font_Position and
     * font_Color are set by IconColor, FontFamily and FontColor, or restored from the intent in
     * edit mode.
     */
    String DAY, Month_Year, discription, Video, Audio, Act_Path, Time, font_Position, IconColor, font_Color;
    int year, month, dayOfMonth;
    RelativeLayout main_rel, rl_Scoll;
    LinearLayout ll_TextMenu, ll_Title_Dis, ll_Camera, ll_Drawing, ll_Galary, ll_Font, ll_Background, ll_Hashtag, ll_Calendar, ll_Record, ll_AddText;
    RecyclerView rcl_MultiView, rcl_HashTag;
    /**
     * bullet is the prefix appended after each typed line break; the description watcher
     * recomputes it on every change.
     */
    String bullet = "", TAG = "JJJJJJ_multiType", imgPath;
    TextView txt_Day, txt_MonthYear, txt_SaveNotes;
    EditText txt_Title, txt_Description;
    ImageView img_Back, img_Emoji, img_Spin, btnPlay;
    private Typeface TEXT_BITMAP_FONT;
    /**
     * Read from SFun under set_MoodView; when true, the mood picker dialog opens as soon as the
     * screen is created.
     */
    Boolean checkMoodStatus = true;
    /**
     * note_ID is the row id of the entry being edited, as text, taken from the int extra id.
     * BGPath holds the bg_path extra, which this class uses as a colour string rather than a file
     * path.
     */
    String note_ID, BGPath;
    SFun sFun;
    /**
     * Turns the JSON that Gson wrote on save back into the attachment list. The TypeToken keeps
     * the ModelMultiView element type, which Java erasure would otherwise lose, so Gson builds
     * ModelMultiView objects rather than maps. Gson returns null for null input, so a missing
     * extra yields a null list.
     */
    public static ArrayList<ModelMultiView> convertJsonStringToList(String json) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<ModelMultiView>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    /**
     * Same conversion for the hashtag list, whose elements are plain strings.
     */
    public static ArrayList<String> convertJsonStringToListHash(String json) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    /**
     * One player is shared with the adapter, the audio dialog and the discard dialog; onPause
     * stops it.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locale and theme are applied before super.onCreate and setContentView, because a theme
        // set after the layout is inflated would not style it.
        SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("check_language", "");
        // Restores the bullet style saved under bullet; the description watcher reads
        // AllDialogClass.listName on every text change.
        AllDialogClass.listName = sharedPreferences.getString("bullet", "");
        Utils.setApplicationLocale(language, DailyNotesActivity.this);
        // The theme index stored by ThemePrefUtils selects one entry of THEMES_STYLE.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(DailyNotesActivity.this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_notes);
        sFun = new SFun(this);
        checkMoodStatus = sFun.getboolvalue("set_MoodView");
        Log.e("CheckMoodStatus", "onCreate: " + checkMoodStatus);
        Utils.FullScreenTheme(DailyNotesActivity.this, 0, true);
        mediaPlayer = new MediaPlayer();
        rl_Scoll = findViewById(R.id.rl_Scoll);
        rcl_MultiView = findViewById(R.id.rcl_MultiView);
        rcl_HashTag = findViewById(R.id.rcl_HashTag);
        img_Back = findViewById(R.id.img_Back);
        txt_Day = findViewById(R.id.txt_Day);
        txt_MonthYear = findViewById(R.id.txt_MonthYear);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        txt_Description.setCursorVisible(true);
        txt_SaveNotes = findViewById(R.id.txt_SaveNotes);
        img_Emoji = findViewById(R.id.img_Emoji);

        img_Spin = findViewById(R.id.img_Spin);
        main_rel = findViewById(R.id.main_rel);
        ll_Title_Dis = findViewById(R.id.ll_Title_Dis);
        ll_Calendar = findViewById(R.id.ll_Calendar);
        ll_Drawing = findViewById(R.id.ll_Drawing);
        ll_Font = findViewById(R.id.ll_Font);
        ll_Background = findViewById(R.id.ll_Background);
        ll_Galary = findViewById(R.id.ll_Galary);
        ll_Camera = findViewById(R.id.ll_Camera);
        ll_Record = findViewById(R.id.ll_Record);
        ll_TextMenu = findViewById(R.id.ll_TextMenu);
        ll_Hashtag = findViewById(R.id.ll_Hashtag);
        dbHandler = new DBHandler(this);
        // One writable database is opened per screen; the save button goes through dbHandler's
        // insert and update methods.
        sqLiteDatabase = dbHandler.getWritableDatabase();
        apiInterface = APIClient.getClient().create(BackgroundInterface.class);
        // emojiDailoge is called with img_Emoji here, before emojiDialog is shown or dismissed
        // further down, and again each time the mood icon is tapped.
        AllDialogClass.emojiDailoge(this, img_Emoji);
        FrameLayout relative_ads_views1 = findViewById(R.id.relative_bottom1);
        // The banner container stays visible only when the device is online, a banner unit id is
        // set and the load does not fail. Every other path hides it, including both failure
        // callbacks.
        if (AdUtils.isOnline(this)) {
            if (!AdUtils.Google_Banner.equals("")) {
                BannerAdView loadBannerAd1 = findViewById(R.id.bannerView);
                Log.e("ADsssssss", "onCreate: "+AdUtils.Google_Banner);
                loadBannerAd1.loadBanner(this, AdUtils.Google_Banner, new DestinyAdCallback() {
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

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                AllDialogClass.dialog_Discard(DailyNotesActivity.this, mediaPlayer);
            }

        });
        // This runs before EditNotesData, which dismisses the same dialog when a saved entry is
        // opened. So when checkMoodStatus is true, the mood prompt stays up only for new and
        // calendar entries.
        if (checkMoodStatus) {
            AllDialogClass.emojiDialog.show();
        } else {
            AllDialogClass.emojiDialog.dismiss();
        }
        Date c = new Date();
        // The two header views get different shapes. txt_Day gets the bare day, and txt_MonthYear
        // begins with a dot. For day 7 of month 9 they read 07 and .09. followed by the year, so
        // joining them on save gives 07.09. and the year.
        DateFormat df = new SimpleDateFormat("dd");
        DateFormat month_year_format = new SimpleDateFormat(".MM.yyyy");
        // Month_Year keeps the same month and year without the leading dot, in the MM.yyyy form
        // stored in the database.
        DateFormat month_year = new SimpleDateFormat("MM.yyyy");
        // hh is the hour within AM/PM, from 01 to 12, so half past twelve noon formats as 12:30
        // PM.
        DateFormat time = new SimpleDateFormat("hh:mm aaa");
        String day = df.format(c);
        txt_Day.setText(day);
        txt_MonthYear.setText(month_year_format.format(c));
        DAY = df.format(c);
        Month_Year = month_year.format(c);
        Time = time.format(c);
        // This extra picks the mode in EditNotesData. View_Daily edits a saved entry, calendar
        // starts an entry for a date passed in, and any other value starts a new entry for today.
        Act_Path = getIntent().getStringExtra("activity");

        // The adapter is built on the list as it stands now. EditNotesData then replaces
        // AllHashData.lst_MultiView with a new list, and Data_Adapter hands that new list to this
        // adapter. The MultiIconClick callback remembers the last tapped play button, so onPause,
        // onResume and the audio dialog can reset its icon.
        multiViewType_adapter = new MultiViewTypeAdapter(AllHashData.lst_MultiView, Act_Path, DailyNotesActivity.this, mediaPlayer, this, new MultiViewTypeAdapter.MultiIconClick() {
            @Override
            public void onMultiIconClick(ImageView imageView) {
                btnPlay = imageView;
            }
        });
        rcl_MultiView.setLayoutManager(new LinearLayoutManager(DailyNotesActivity.this));
        rcl_MultiView.setAdapter(multiViewType_adapter);

        for (int y = 0; y < AllHashData.lst_MultiView.size(); y++) {
            Log.e(TAG, "onCreate0000: " + y + " " + AllHashData.lst_MultiView.get(y).getText());
        }
        // Order matters here. The mode must be set before Data_Adapter and HashTag_Adapter read
        // the shared lists, or they would still show the lists left over from earlier.
        EditNotesData(Act_Path);
        Data_Adapter();
        AllHashData.HashTag_Adapter(this, rcl_HashTag);
        img_Emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                AllDialogClass.emojiDailoge(DailyNotesActivity.this, img_Emoji);
            }
        });
        ll_Calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today, and setMinDate below blocks earlier days, so an entry
                // can only be moved to today or a later date.
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(DailyNotesActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String string_month, dd;
                        if (monthOfYear <= 9) {
                            string_month = "0" + (monthOfYear + 1);
                        } else {
                            string_month = String.valueOf(monthOfYear + 1);
                        }
                        // dayOfMonth counts from 1, so 5 becomes 05 and 12 stays 12.
                        if (dayOfMonth <= 9) {
                            dd = "0" + dayOfMonth;
                        } else {
                            dd = String.valueOf(dayOfMonth);
                        }
                        if (string_month.equals("010")) {
                            string_month = "10";
                        }
                        // Here the dot follows the day (07.) and the month has none (09. plus the
                        // year), the reverse of the initial header. Both layouts join into the
                        // same day.month.year text on save.
                        txt_MonthYear.setText(string_month + "." + year);
                        txt_Day.setText(dd + ".");
                        DAY = dd;
                        Month_Year = string_month + "." + year;
                    }
                }, year, month, dayOfMonth);
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        ll_Galary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                // From API 33 the media read permissions replace the storage permissions. Request
                // code 1 is shared by every permission request on this screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String[] permissions = {
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                    };
                    if (hasPermissions(permissions)) {
                        AllDialogClass.galaryShow(DailyNotesActivity.this);
                    } else {
                        ActivityCompat.requestPermissions(DailyNotesActivity.this, permissions, 1);
                    }
                } else {
                    String[] permissions = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    if (hasPermissions(permissions)) {
                        AllDialogClass.galaryShow(DailyNotesActivity.this);
                    } else {
                        ActivityCompat.requestPermissions(DailyNotesActivity.this, permissions, 1);
                    }
                }
            }
        });
        ll_Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                // Both branches ask only for CAMERA. No output file is passed, so the camera app
                // returns a thumbnail bitmap in the data extra, handled under request code 11.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String[] permissions = {
                            Manifest.permission.CAMERA
                    };
                    if (hasPermissions(permissions)) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(camera_intent, 11);
                        // Paired with enableAppResume in onResume, which runs when the camera app
                        // returns.
                        AppOpenManager.getInstance().disableAppResume();
                    } else {
                        ActivityCompat.requestPermissions(DailyNotesActivity.this, permissions, 1);
                    }
                } else {
                    String[] permissions = {
                            Manifest.permission.CAMERA
                    };
                    if (hasPermissions(permissions)) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(camera_intent, 11);
                        AppOpenManager.getInstance().disableAppResume();
                    } else {
                        ActivityCompat.requestPermissions(DailyNotesActivity.this, permissions, 1);
                    }
                }


            }
        });
        ll_Font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                AllDialogClass.FontFamily(DailyNotesActivity.this);

            }
        });
        ll_Background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                // The background picker needs a network connection; when offline, only a toast is
                // shown.
                if (Utils.isOnline(DailyNotesActivity.this)) {
                    AllDialogClass.Background(DailyNotesActivity.this, main_rel);
                } else {
                    Toast.makeText(DailyNotesActivity.this, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
        ll_Drawing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                Intent drawingActivity = new Intent(DailyNotesActivity.this, DrawingActivity.class);
                // Request code 10; the drawing's file path comes back through onActivityResult.
                startActivityForResult(drawingActivity, 10);
            }
        });
        ll_Record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String[] permissions = {
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.RECORD_AUDIO
                    };
                    if (hasPermissions(permissions)) {
                        // Clears the playing item before the audio dialog opens. The dialog
                        // receives the shared player and the last tapped play button.
                        setPlayingModel(null);
                        AllDialogClass.MusicShow(DailyNotesActivity.this, mediaPlayer, btnPlay);
                    } else {
                        ActivityCompat.requestPermissions(DailyNotesActivity.this, permissions, 1);
                    }
                } else {
                    String[] permissions = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    };
                    if (hasPermissions(permissions)) {
                        setPlayingModel(null);
                        AllDialogClass.MusicShow(DailyNotesActivity.this, mediaPlayer, btnPlay);
                    } else {
                        ActivityCompat.requestPermissions(DailyNotesActivity.this, permissions, 1);
                    }
                }
            }
        });
        txt_SaveNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                // The bullet style is cleared on every tap, even when validation then fails, so
                // later line breaks in the description get no prefix.
                AllDialogClass.listName = "";
                // Title and description must both be non-empty. Only the first missing one is
                // reported and focused.
                if (txt_Title.getText().toString().isEmpty()) {
                    Toast.makeText(DailyNotesActivity.this, R.string.please_enter_title, Toast.LENGTH_SHORT).show();
                    txt_Title.requestFocus();
                } else if (txt_Description.getText().toString().isEmpty()) {
                    Toast.makeText(DailyNotesActivity.this, R.string.please_enter_notes, Toast.LENGTH_SHORT).show();
                    txt_Description.requestFocus();
                } else {
                    String day = txt_Day.getText().toString();
                    String dayMonth = txt_MonthYear.getText().toString();
                    String title = txt_Title.getText().toString();
                    discription = txt_Description.getText().toString();
                    Log.e("TAG", "onClick:day " + day);
                    Log.e("TAG", "onClick:dayMonth " + dayMonth);
                    Gson gson = new Gson();
                    // Attachments and hashtags are stored as Gson JSON text, the form that
                    // convertJsonStringToList and convertJsonStringToListHash read back in edit
                    // mode.
                    String listMultiview = gson.toJson(AllHashData.lst_MultiView);
                    String listHashTag = gson.toJson(AllHashData.lst_HashTag);
                    // Joins the two header views. As the date formats above show, new entries and
                    // date-picked entries both yield day.month.year here.
                    String month_year = day + dayMonth;
                    // View_Daily updates the row note_ID, and any other mode inserts a new row.
                    // The background path and emoji id come from the shared statics, and the
                    // colours and font from this screen's fields.
                    if (Act_Path.equals("View_Daily")) {
                        dbHandler.updateDailyData(note_ID, DAY, Month_Year, month_year, Time, Utils.bg_Path,
                                title, discription, listMultiview, AllDialogClass.emoji_Path, IconColor, listHashTag, font_Position, font_Color);
                        Log.e("TAG", "onClick: Update");
                    } else {
                        dbHandler.insertDailyNotes(DAY, Month_Year, month_year, Time, Utils.bg_Path, title, discription, listMultiview, AllDialogClass.emoji_Path, IconColor, listHashTag, font_Position, font_Color);
                        Log.e("TAG", "onClick: New");
                    }
                    AllDialogClass.show_Progress(DailyNotesActivity.this);
                    // The progress dialog stays for a fixed 3000 ms after the database call
                    // returns, then the interstitial helper runs and its callback opens
                    // MainActivity. The Handler is created on the main thread inside a click, so
                    // run executes there too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AllDialogClass.show_Progress.dismiss();
                            AdUtils.ForceClickWithAds(DailyNotesActivity.this, AdUtils.Google_Interstitial, new AdUtils.InterClick() {
                                @Override
                                public void ClickAds() {
                                    startActivity(new Intent(DailyNotesActivity.this, MainActivity.class));
                                }
                            });
                        }
                    }, 3000);
                }
            }
        });

        ll_TextMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                AllDialogClass.Bulletlist(DailyNotesActivity.this, AllDialogClass.listName);

            }
        });
        txt_Description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The style is re-read on every change, so a bullet picked from the dialog takes
                // effect at the next line break. Unknown names, the empty name and bullet7 all
                // give no prefix.
                switch (AllDialogClass.listName) {
                    default:
                        bullet = "";
                        break;
                    case "bullet":
                        bullet = "\u25CF  ";
                        break;
                    case "bullet2":
                        bullet = "\u25B2  ";
                        break;
                    case "bullet3":
                        bullet = "\u279C  ";
                        break;
                    case "bullet4":
                        bullet = "\u25B6  ";
                        break;
                    case "bullet5":
                        bullet = "\u2605  ";
                        break;
                    case "bullet6":
                        bullet = "\u2764\uFE0E  ";
                        break;
                    case "bullet7":
                        bullet = "";
                        break;
                }
                // A newly typed line break starts the next line with the chosen bullet
                if ((s.length() > 0) && (count > before)) {
                    if (s.toString().endsWith("\n")) {
                        txt_Description.getText().append(bullet);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        ll_Hashtag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DailyNotesActivity.this, R.anim.button_pressed));
                AllDialogClass.HashTag(DailyNotesActivity.this, rcl_HashTag);
            }
        });
    }

    /**
     * Called from onCreate after EditNotesData. By then the adapter already exists, so it only
     * hands over the current AllHashData.lst_MultiView. The null branch builds the adapter the
     * same way onCreate does.
     */
    public void Data_Adapter() {
        if (multiViewType_adapter == null) {
            multiViewType_adapter = new MultiViewTypeAdapter(AllHashData.lst_MultiView, Act_Path, DailyNotesActivity.this, mediaPlayer, DailyNotesActivity.this, new MultiViewTypeAdapter.MultiIconClick() {
                @Override
                public void onMultiIconClick(ImageView imageView) {
                    btnPlay = imageView;
                }
            });
            rcl_MultiView.setLayoutManager(new LinearLayoutManager(DailyNotesActivity.this));
            rcl_MultiView.setAdapter(multiViewType_adapter);
        } else {
            multiViewType_adapter.setLst_MultiViewData(AllHashData.lst_MultiView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the camera. Any result carrying a bitmap under data is saved, whatever the
        // resultCode.
        if (requestCode == 11) {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey("data")) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                if (photo != null) {
                    // Photos go into a Temp folder inside the app's external files directory,
                    // which is created on first use.
                    File directory = getExternalFilesDir("");
                    File newFile = new File(directory, "Temp");
                    if (!newFile.exists()) {
                        newFile.mkdirs();
                    }
                    // Names are "Image-" followed by the current time in milliseconds, so a new
                    // photo never takes the name of an earlier file in Temp.
                    String newImageName = "Image" + "-" + System.currentTimeMillis() + ".png";
                    File myNewImagePath = new File(newFile, newImageName);
                    Log.e("TAG", "createDirectoryAndSaveFile: " + myNewImagePath.getAbsolutePath());
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(myNewImagePath);
                        // PNG ignores the quality value of 100. A false return from compress is
                        // turned into an IOException, so no item is added for a file that was not
                        // written.
                        if (!photo.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("PNG not written");
                        out.flush();
                        out.close();
                        Log.e("TAG", "createDirectoryAndSaveFile: file exist or not : " + myNewImagePath.exists());
                        // Registers the new file with the media scanner. Both callbacks are empty,
                        // so nothing waits for the scan to finish.
                        MediaScannerConnection.scanFile(
                                getApplicationContext(), new String[]{myNewImagePath.getAbsolutePath()}, null,
                                new MediaScannerConnection.MediaScannerConnectionClient() {
                                    @Override
                                    public void onMediaScannerConnected() {
                                    }

                                    @Override
                                    public void onScanCompleted(String s, Uri uri) {

                                    }
                                });
                        imgPath = myNewImagePath.getAbsolutePath();

                        Log.e("TAG", "onActivityResult: Path == " + imgPath);
                        // The item is added only after the file was written and closed;
                        // notifyDataSetChanged redraws the whole list.
                        AllHashData.lst_MultiView.add(new ModelMultiView(ModelMultiView.IMAGE_TYPE, imgPath, "", "", ""));
                        multiViewType_adapter.notifyDataSetChanged();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        try {
                            if (out != null) out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

            } else {
                // Reached when the result carries no data bitmap at all, for example when the
                // camera is backed out of.
                Toast.makeText(this, R.string.photo_not_captured, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 10) {
            // Drawing, audio and video results are taken only with RESULT_CANCELED. The else binds
            // to the inner data check, so its toast appears only for RESULT_CANCELED without data;
            // other result codes are ignored without a message.
            if (resultCode == RESULT_CANCELED)
                if (data != null) {
                    if (data.getStringExtra("imgPath") != null) {
                        imgPath = data.getStringExtra("imgPath");
                        AllHashData.lst_MultiView.add(new ModelMultiView(ModelMultiView.IMAGE_TYPE, imgPath, "", "", ""));
                        multiViewType_adapter.setLst_MultiViewData(AllHashData.lst_MultiView);
                    }
                    for (int y = 0; y < AllHashData.lst_MultiView.size(); y++) {
                        Log.e(TAG, "onCreate2222: " + y + " " + AllHashData.lst_MultiView.get(y).getText());
                    }
                } else {
                    Toast.makeText(this, R.string.image_not_selected, Toast.LENGTH_SHORT).show();
                }
        } else if (requestCode == 22) {
            if (resultCode == RESULT_CANCELED)
                if (data != null && data.getStringExtra("audioPath") != null) {
                    Audio = data.getStringExtra("audioPath");
                    String audioName = data.getStringExtra("audioName");
                    // Audio items also keep the audioName extra and the current time in
                    // milliseconds as text. Without an audioPath nothing is added and no toast is
                    // shown.
                    AllHashData.lst_MultiView.add(new ModelMultiView(ModelMultiView.AUDIO_TYPE, Audio, "", audioName, System.currentTimeMillis() + ""));
                    multiViewType_adapter.setLst_MultiViewData(AllHashData.lst_MultiView);
                    for (int y = 0; y < AllHashData.lst_MultiView.size(); y++) {
                        Log.e(TAG, "onCreate3333: " + y + " " + AllHashData.lst_MultiView.get(y).getText());
                    }
                }
        } else if (requestCode == 99) {
            if (resultCode == RESULT_CANCELED)
                if (data != null) {
                    if (data.getStringExtra("videoPath") != null) {
                        Video = data.getStringExtra("videoPath");
                        // Video items store only the path; the other three text fields stay empty.
                        AllHashData.lst_MultiView.add(new ModelMultiView(ModelMultiView.VIDEO_TYPE, Video, "", "", ""));
                        multiViewType_adapter.setLst_MultiViewData(AllHashData.lst_MultiView);
                        Log.e(TAG, "onActivityResult: ******************************* START *************************");
                        for (int y = 0; y < AllHashData.lst_MultiView.size(); y++) {
                            Log.e(TAG, "onCreate1111: " + y + " " + AllHashData.lst_MultiView.get(y).getText());
                        }
                        Log.e(TAG, "onActivityResult: ********************************* END ***********************");
                    }
                } else {
                    Toast.makeText(this, R.string.video_not_selected, Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Applies the chosen typeface to the header, title, description and adapter items, and stores
     * font_Path in font_Position. Edit mode later loads the asset font/ followed by that value, so
     * it must be a file name under the font asset folder.
     */
    public void FontFamily(Typeface typefaceText, String font_Path) {
        multiViewType_adapter.setTypeface(typefaceText);
        txt_Day.setTypeface(typefaceText);
        txt_MonthYear.setTypeface(typefaceText);
        txt_Title.setTypeface(typefaceText);
        txt_Description.setTypeface(typefaceText);
        this.font_Position = font_Path;
        Log.e("TAG", "FontFamily: " + typefaceText);
    }


    /**
     * colorFont must be a string that Color.parseColor accepts, such as #RRGGBB. Otherwise it
     * throws IllegalArgumentException before font_Color is stored. Hint colours are set to the
     * same value as the text colour.
     */
    public void FontColor(String colorFont) {
        multiViewType_adapter.setTextColor(colorFont);
        txt_Day.setTextColor(Color.parseColor(colorFont));
        txt_MonthYear.setTextColor(Color.parseColor(colorFont));
        txt_Title.setTextColor(Color.parseColor(colorFont));
        txt_Description.setTextColor(Color.parseColor(colorFont));
        txt_Day.setHintTextColor(Color.parseColor(colorFont));
        txt_MonthYear.setHintTextColor(Color.parseColor(colorFont));
        txt_Title.setHintTextColor(Color.parseColor(colorFont));
        txt_Description.setHintTextColor(Color.parseColor(colorFont));
        this.font_Color = colorFont;
        Log.e("TAG", "FontColor:color " + colorFont);
    }

    /**
     * The value is stored before it is applied to the save text and the back and spinner icons. It
     * is saved to the database as IconColor and comes back in edit mode through the bg_path extra.
     */
    public void IconColor(String iconColor) {
        IconColor = iconColor;
        txt_SaveNotes.setTextColor(Color.parseColor(iconColor));
        img_Back.setColorFilter(Color.parseColor(iconColor));
        img_Spin.setColorFilter(Color.parseColor(iconColor));
    }

    /**
     * Static entry point that forwards to the adapter held in the static field. An instance of
     * this screen must have run onCreate first, or there is no adapter.
     */
    public static void setBulletList(String s) {
        multiViewType_adapter.setBullet(s);
    }

    /**
     * Back does not finish the screen directly; the discard dialog is shown instead and is given
     * the shared player.
     */
    @Override
    public void onBackPressed() {
        AllDialogClass.dialog_Discard(DailyNotesActivity.this, mediaPlayer);
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops playback, clears the playing item and resets the last tapped
        // play button to its play icon.
        super.onPause();
        setPlayingModel(null);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (btnPlay != null) {
            btnPlay.setImageResource(R.drawable.ic_play1);
        }
    }

    @Override
    protected void onResume() {
        // Re-enables AppOpenManager resume after the camera or another screen returns. It also
        // resets the play state, since onPause stopped the player.
        super.onResume();
        AppOpenManager.getInstance().enableAppResume();
        setPlayingModel(null);
        if (btnPlay != null) {
            btnPlay.setImageResource(R.drawable.ic_play1);
        }
    }

    /**
     * Sets up the shared lists and statics for one of three modes. Every mode assigns fresh values
     * to AllHashData.lst_MultiView, lst_HashTag, Utils.bg_Path and AllDialogClass.emoji_Path, so
     * nothing from an earlier entry carries over.
     */
    public void EditNotesData(String ActivityPath) {
        if (ActivityPath.equals("View_Daily")) {
            // Hides the mood dialog that onCreate may have opened, since a saved entry already has
            // its mood.
            AllDialogClass.emojiDialog.dismiss();
            txt_SaveNotes.setText(R.string.update);
            String title = getIntent().getStringExtra("title");
            String notes = getIntent().getStringExtra("notes");
            String Json_MultiView = getIntent().getStringExtra("note_data");
            String hash_Tag = getIntent().getStringExtra("hash_tag");

            DAY = getIntent().getStringExtra("day");
            Month_Year = getIntent().getStringExtra("month_year");
            // The bg_path extra carries the icon colour string and fills both IconColor and
            // BGPath; the background image path arrives in notes_bg.
            IconColor = BGPath = getIntent().getStringExtra("bg_path");
            font_Position = getIntent().getStringExtra("font_family");
            font_Color = getIntent().getStringExtra("font_color");
            Utils.bg_Path = getIntent().getStringExtra("notes_bg");
            AllDialogClass.emoji_Path = getIntent().getStringExtra("emoji");
            txt_Day.setText(DAY + ".");
            txt_MonthYear.setText(Month_Year);
            main_rel.setBackground(Drawable.createFromPath(Utils.bg_Path));
            // The emoji value is a drawable resource id stored as decimal text, the same form the
            // other modes write with String.valueOf(R.drawable.ic_group). parseInt throws on
            // anything else.
            img_Emoji.setImageResource(Integer.parseInt(AllDialogClass.emoji_Path));

            // A missing id extra gives 0, so note_ID becomes the text 0.
            note_ID = String.valueOf(getIntent().getIntExtra("id", 0));

            txt_Title.setText(title);
            txt_Description.setText(notes);
            // A missing note_data extra leaves lst_MultiView null; the font colour step below then
            // skips the adapter.
            AllHashData.lst_MultiView = convertJsonStringToList(Json_MultiView);
            AllHashData.lst_HashTag = convertJsonStringToListHash(hash_Tag);
            if (BGPath != null) {
                txt_SaveNotes.setTextColor(Color.parseColor(BGPath));
                img_Back.setColorFilter(Color.parseColor(BGPath));
                img_Spin.setColorFilter(Color.parseColor(BGPath));
                // Only the exact text #000000 passes true to Utils.Text_StatusBar. Other spellings
                // of black, such as #FF000000, pass false.
                if (BGPath.equals("#000000")) {
                    Utils.Text_StatusBar(DailyNotesActivity.this, true);
                } else {
                    Utils.Text_StatusBar(DailyNotesActivity.this, false);
                }
            }
            if (font_Position != null) {
                // The font is loaded from the assets path font/ plus the saved name;
                // createFromAsset throws if no such asset exists.
                TEXT_BITMAP_FONT = Typeface.createFromAsset(getAssets(), "font/" + font_Position);
                txt_Day.setTypeface(TEXT_BITMAP_FONT);
                txt_MonthYear.setTypeface(TEXT_BITMAP_FONT);
                txt_Title.setTypeface(TEXT_BITMAP_FONT);
                txt_Description.setTypeface(TEXT_BITMAP_FONT);

                txt_Day.setTypeface(TEXT_BITMAP_FONT);
                txt_MonthYear.setTypeface(TEXT_BITMAP_FONT);
                txt_Title.setTypeface(TEXT_BITMAP_FONT);
                txt_Description.setTypeface(TEXT_BITMAP_FONT);
                multiViewType_adapter.setTypeface(TEXT_BITMAP_FONT);
            }
            if (font_Color != null) {
                txt_Day.setTextColor(Color.parseColor(font_Color));
                txt_MonthYear.setTextColor(Color.parseColor(font_Color));
                txt_Title.setTextColor(Color.parseColor(font_Color));
                txt_Description.setTextColor(Color.parseColor(font_Color));
                txt_Day.setHintTextColor(Color.parseColor(font_Color));
                txt_MonthYear.setHintTextColor(Color.parseColor(font_Color));
                txt_Title.setHintTextColor(Color.parseColor(font_Color));
                txt_Description.setHintTextColor(Color.parseColor(font_Color));
                if (AllHashData.lst_MultiView != null) {
                    multiViewType_adapter.setTextColor(font_Color);
                }
            }

        } else if (ActivityPath.equals("calendar")) {
            // Like a new entry, but the header date comes from the day and month_year extras
            // instead of today. Time still holds the moment this screen was opened.
            AllHashData.lst_MultiView = new ArrayList<>();
            AllHashData.lst_HashTag = new ArrayList<>();
            Utils.bg_Path = "";
            AllDialogClass.emoji_Path = String.valueOf(R.drawable.ic_group);
            DAY = getIntent().getStringExtra("day");
            Month_Year = getIntent().getStringExtra("month_year");

            txt_Day.setText(DAY + ".");
            txt_MonthYear.setText(Month_Year);

        } else {
            // A new note starts with an empty background path, the default mood, no media and no hashtags.
            Utils.bg_Path = "";
            AllDialogClass.emoji_Path = String.valueOf(R.drawable.ic_group);
            AllHashData.lst_MultiView = new ArrayList<>();
            AllHashData.lst_HashTag = new ArrayList<>();
        }
    }

    /**
     * Returns false at the first permission not granted and true when all are granted, which
     * includes an empty array.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                return false;
            }
        }
        // All permissions are granted
        return true;
    }

    /**
     * The item currently playing. This class only ever clears it: in onPause, in onResume and
     * before the audio dialog opens.
     */
    public ModelMultiView playingModel;

    /**
     * Callback required by MultiViewTypeAdapter.OnClickInView; this screen takes no action on it.
     */
    @Override
    public void onClickView() {

    }

    public ModelMultiView getPlayingModel() {
        return playingModel;
    }

    public void setPlayingModel(ModelMultiView playingModel) {

        this.playingModel = playingModel;
    }
}
