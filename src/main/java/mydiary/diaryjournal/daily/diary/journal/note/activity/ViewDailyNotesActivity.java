/*
 * Shows one saved diary note read-only. Every field of the note arrives as an Intent extra. The
 * note body is a Gson-encoded JSON list of ModelMultiView items shown in a vertical RecyclerView,
 * and its hashtags are a JSON string list shown in a flexbox RecyclerView. The chosen font and
 * text color go both to the header TextViews and to the body adapter. One MediaPlayer is created
 * here and handed to the body adapter; the activity stops it and clears playingModel on pause or
 * back, and releases it on destroy.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.bannerAds.BannerAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.ViewDailyNotesAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.ViewHashTagAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.dialog.AllDialogClass;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class ViewDailyNotesActivity extends AppCompatActivity {
    ImageView img_Emoji, img_Delete, img_Edit, img_Back;
    TextView txt_Day, txt_MonthYear, txt_Title, txt_Description;
    /**
     * Database ID of the shown note, read from the "note_id" extra, with 0 when the extra is
     * absent. It is sent as text to the delete dialog and under "id" to the edit screen.
     */
    int note_ID;

    String Day;
    String MonthYear;
    String TitleName;
    String Notes;
    String NoteData;
    String Emoji;
    String Font_Family;
    String Font_Color;
    String BG_Color;
    /**
     * Parsed with Color.parseColor to tint the Back, Edit and Delete icons, so when present it
     * must be a color string such as "#000000".
     */
    String BGPath;
    String Notes_BG;
    String Hash_TAG;

    Typeface TEXT_BITMAP_FONT;

    /**
     * Public, with a getter and setter, so holders of this activity can read or change it; this
     * screen resets it to null whenever it stops the player.
     */
    public ModelMultiView playingModel;
    /**
     * Single player shared with the body adapter: created in onCreate, stopped on pause or back,
     * released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    ArrayList<ModelMultiView> dataList;
    ArrayList<String> lst_HashTAG;

    RecyclerView rcl_ViewData, rcl_HashTag;
    RelativeLayout rl_MainBG;

    ViewDailyNotesAdapter view_dailyNotes_adapter;
    ViewHashTagAdapter view_hashTag_adapter;
    DBHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String languageToLoad;
        // Locale and theme are applied before super.onCreate and setContentView, because a theme
        // set after inflation does not restyle views that already exist. The language preference
        // falls back to "" when it was never saved.
        SharedPreferences sharedPreferences = getSharedPreferences("Daily_Journal", MODE_PRIVATE);
        languageToLoad = sharedPreferences.getString("check_language", "");
        Utils.setApplicationLocale(languageToLoad, ViewDailyNotesActivity.this);
        // The saved theme number is used as an index into Themes.Theme.THEMES_STYLE to pick the
        // style resource.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_daily_notes);
        Utils.FullScreenTheme(ViewDailyNotesActivity.this, 0, true);

        dbHandler = new DBHandler(ViewDailyNotesActivity.this);
        mediaPlayer = new MediaPlayer();


        /**
         * Get all Views
         */
        img_Emoji = findViewById(R.id.img_Emoji);
        txt_Day = findViewById(R.id.txt_Day);
        txt_MonthYear = findViewById(R.id.txt_MonthYear);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Description = findViewById(R.id.txt_Description);
        rcl_ViewData = findViewById(R.id.rcl_ViewData);
        rcl_HashTag = findViewById(R.id.rcl_HashTag);
        rl_MainBG = findViewById(R.id.rl_MainBG);
        img_Delete = findViewById(R.id.img_Delete);
        img_Edit = findViewById(R.id.img_Edit);
        img_Back = findViewById(R.id.img_Back);
        FrameLayout bannerframeMain = (FrameLayout) findViewById(R.id.relative_bottom1);

        // The banner frame is hidden in every case where no ad can appear: the device is offline,
        // no banner unit ID is set, or the ad fails to load or to show.
        if (AdUtils.isOnline(this)) {
            if (!AdUtils.Google_Banner.equals("")) {
                BannerAdView bannerAdView = (BannerAdView) findViewById(R.id.bannerView);
                Log.e("ADsssssss", "onCreate: " + AdUtils.Google_Banner);
                bannerAdView.loadBanner(ViewDailyNotesActivity.this, AdUtils.Google_Banner, new DestinyAdCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Log.e("Banner_Subfolderlist", "onAdImpression: Banner_Main1 ");
                    }

                    @Override
                    public void onAdFailedToLoad(ApAdError apAdError) {
                        super.onAdFailedToLoad(apAdError);

                        bannerframeMain.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToShow(ApAdError apAdError) {
                        super.onAdFailedToShow(apAdError);
                        bannerframeMain.setVisibility(View.GONE);
                    }
                });
            } else {
                bannerframeMain.setVisibility(View.GONE);
                Log.e("Banner_Subfolderlist", "onCreate: Banner_Main2 ");
            }
        } else {
            bannerframeMain.setVisibility(View.GONE);
        }


        img_Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewDailyNotesActivity.this, R.anim.button_pressed));
                finish();
            }
        });

        img_Delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewDailyNotesActivity.this, R.anim.button_pressed));
                // The note ID is passed as text together with the caller tag "View".
                AllDialogClass.dialog_Delete(ViewDailyNotesActivity.this, String.valueOf(note_ID), "View");
            }
        });

        /**
         * Get ID Data of note
         */
        note_ID = getIntent().getIntExtra("note_id", 0);
        Day = getIntent().getStringExtra("day");
        MonthYear = getIntent().getStringExtra("month_year");
        TitleName = getIntent().getStringExtra("title");
        Notes = getIntent().getStringExtra("notes");
        NoteData = getIntent().getStringExtra("note_data");
        Emoji = getIntent().getStringExtra("emoji");
        BGPath = getIntent().getStringExtra("bg_Path");

        Font_Family = getIntent().getStringExtra("font_family");
        BG_Color = getIntent().getStringExtra("bg_color");
        Font_Color = getIntent().getStringExtra("font_color");
        Notes_BG = getIntent().getStringExtra("background");
        Hash_TAG = getIntent().getStringExtra("hash_tag");


        // When this extra is absent, the icons keep their layout tint and the status bar is not
        // touched. The comparison is an exact string match: only "#000000" passes true to
        // Utils.Text_StatusBar, and any other color passes false.
        if (BGPath != null) {
            img_Delete.setColorFilter(Color.parseColor(BGPath));
            img_Edit.setColorFilter(Color.parseColor(BGPath));
            img_Back.setColorFilter(Color.parseColor(BGPath));
            Log.e("Kaidhar_heee", "onCreate: " + BGPath);
            if (BGPath.equals("#000000")) {
                Utils.Text_StatusBar(ViewDailyNotesActivity.this, true);
            } else  {
                Utils.Text_StatusBar(ViewDailyNotesActivity.this, false);
            }
        }

        img_Edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewDailyNotesActivity.this, R.anim.button_pressed));
                Log.e("MBNVNBMNVNBMNV", "onClick: " + Font_Color);
                // Forwards the note with "activity" set to "View_Daily". Several keys differ from
                // the ones read above: "id" for "note_id", "notes_bg" for "background", and
                // "bg_path" for "bg_Path".
                Intent intent = new Intent(ViewDailyNotesActivity.this, DailyNotesActivity.class);
                intent.putExtra("activity", "View_Daily");
                intent.putExtra("id", note_ID);
                intent.putExtra("day", Day);
                intent.putExtra("month_year", MonthYear);
                intent.putExtra("title", TitleName);
                intent.putExtra("notes", Notes);
                intent.putExtra("note_data", NoteData);
                intent.putExtra("emoji", Emoji);
                intent.putExtra("notes_bg", Notes_BG);
                intent.putExtra("hash_tag", Hash_TAG);
                intent.putExtra("font_family", Font_Family);
                intent.putExtra("font_color", Font_Color);
                intent.putExtra("bg_path", BGPath);
                startActivity(intent);

            }
        });


        /**
         * Set Details of note to Views
         */

        txt_Day.setText(Day + ".");
        txt_MonthYear.setText(MonthYear);
        txt_Title.setText(TitleName);
        txt_Description.setText(Notes);
        // The emoji extra holds a drawable resource ID written as decimal text; Integer.parseInt
        // throws NumberFormatException if it is missing or not a number.
        img_Emoji.setImageResource(Integer.parseInt(Emoji));

        // Gson returns null for a null JSON string, so dataList and lst_HashTAG are null when
        // their extras are missing.
        dataList = convertJsonStringToList(NoteData);
        lst_HashTAG = convertJsonStringToListHashTag(Hash_TAG);
        Log.e("checkkNotesBGG", "onCreate: " + Notes_BG);
        // An empty background extra keeps the layout's own background. Otherwise the value is
        // treated as a file path and decoded into a Drawable; createFromPath returns null for an
        // unreadable file, which clears the background.
        if (Notes_BG.equals("")) {
            TypedValue typedvalueattr = new TypedValue();
            getTheme().resolveAttribute(R.attr.background, typedvalueattr, true);

            int colorBG = typedvalueattr.data;
        } else {
            Drawable backGroundnew = Drawable.createFromPath(Notes_BG);
            rl_MainBG.setBackground(backGroundnew);
        }

        // The same MediaPlayer instance goes to the adapter, so the activity can stop it from its
        // own lifecycle callbacks.
        view_dailyNotes_adapter = new ViewDailyNotesAdapter(dataList, mediaPlayer, ViewDailyNotesActivity.this);
        LinearLayoutManager ll_layout = new LinearLayoutManager(ViewDailyNotesActivity.this);
        rcl_ViewData.setLayoutManager(ll_layout);
        rcl_ViewData.setAdapter(view_dailyNotes_adapter);
        Log.e("jjjhdhhsdhhsh", "onCreate: " + Font_Family);

        if (Font_Family != null) {
            // Fonts are looked up under the assets "font/" folder, so a font_family of "a.ttf"
            // loads "font/a.ttf". createFromAsset throws if that file does not exist.
            TEXT_BITMAP_FONT = Typeface.createFromAsset(getAssets(), "font/" + Font_Family);
            Log.e("FontFAmily", "onCreate: " + TEXT_BITMAP_FONT);
            view_dailyNotes_adapter.setTypeface(TEXT_BITMAP_FONT);
            txt_Day.setTypeface(TEXT_BITMAP_FONT);
            txt_Title.setTypeface(TEXT_BITMAP_FONT);
            txt_MonthYear.setTypeface(TEXT_BITMAP_FONT);
            txt_Description.setTypeface(TEXT_BITMAP_FONT);
        }


        if (Font_Color != null) {
            // The adapter receives the raw color string, while the header views need it parsed.
            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything else.
            view_dailyNotes_adapter.setTextColor(Font_Color);
            txt_Day.setTextColor(Color.parseColor(Font_Color));
            txt_MonthYear.setTextColor(Color.parseColor(Font_Color));
            txt_Title.setTextColor(Color.parseColor(Font_Color));
            txt_Description.setTextColor(Color.parseColor(Font_Color));
        }

        view_hashTag_adapter = new ViewHashTagAdapter(lst_HashTAG, ViewDailyNotesActivity.this);
        // Hashtag chips flow left to right in rows that start at the leading edge, and each chip
        // is centered on the cross axis.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(ViewDailyNotesActivity.this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.CENTER);
        rcl_HashTag.setLayoutManager(layoutManager);
        rcl_HashTag.setAdapter(view_hashTag_adapter);


    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type that Gson needs to build
     * ModelMultiView objects; a plain ArrayList.class would lose it.
     */
    public static ArrayList<ModelMultiView> convertJsonStringToList(String json) {
        Type listType = new TypeToken<ArrayList<ModelMultiView>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    public static ArrayList<String> convertJsonStringToListHashTag(String json) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    /**
     * Decodes a Base64 image string into a Bitmap. It returns null when the Base64 is malformed,
     * through the caught exception, and BitmapFactory also yields null when the bytes are not a
     * decodable image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            InputStream inputStream = new ByteArrayInputStream(encodeByte);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing playingModel and stopping the player here keeps audio from playing on after the
        // note screen is left.
        setPlayingModel(null);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same cleanup also covers leaving by Home or by opening Edit, which do not go through
        // onBackPressed.
        setPlayingModel(null);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources, after which the player must not be used; stopping
        // is therefore done earlier, in onPause and onBackPressed.
        mediaPlayer.release();
    }


    public ModelMultiView getPlayingModel() {
        return playingModel;
    }

    public void setPlayingModel(ModelMultiView playingModel) {
        this.playingModel = playingModel;
    }
}
