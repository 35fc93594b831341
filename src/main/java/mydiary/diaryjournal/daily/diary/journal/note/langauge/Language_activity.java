/*
 * Lets the user pick the app's display language from a fixed list and saves the choice to the
 * "Daily_Journal" preferences. onCreate applies the saved locale and theme, may load a native ad,
 * and hands the list to LanguagesAdapter. The adapter's tap callback stages the chosen code in a
 * shared preferences editor, and nothing is written until the save button calls apply. The stored
 * "check" flag decides whether saving leads to MainActivity or, before the first save, to
 * ThemesActivity behind an interstitial ad. The same flag decides whether back closes only this
 * screen or the whole task.
 */
package mydiary.diaryjournal.daily.diary.journal.note.langauge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.nativeAds.NativeAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class Language_activity extends AppCompatActivity
{
    String TYPE;
    RecyclerView languageListView;
    LanguagesAdapter languagesAdapter;
    ImageView save, btnBack;
    /**
     * Value of the "check" preference as read in onCreate; it is true once save has been pressed
     * at least once. It is not refreshed when save writes the flag, so the branches taken on save
     * and on back follow the state at the time the screen was created.
     */
    boolean check;
    ArrayList<LenguageModel> lenguageModel = new ArrayList<>();
    SharedPreferences sharedPreferences;
    /**
     * One editor is shared by the language tap callback and the save button. Taps only stage
     * values in it, so the last tap before save is the one written.
     */
    SharedPreferences.Editor editor;
    int flagg;
    ArrayList<Object> myworkList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Preferences are read, and the locale and theme are set, before super.onCreate and
        // setContentView. This lets the inflated layout pick up the saved language's resources and
        // the chosen style.
        SharedPreferences languagePrefrancesItem = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        String languageCode = languagePrefrancesItem.getString("check_language", "");
        String languageName = languagePrefrancesItem.getString("language_name", "");
        check = languagePrefrancesItem.getBoolean("check", false);
        flagg = languagePrefrancesItem.getInt("language_flag", 0);
        Utils.setApplicationLocale(languageCode,Language_activity.this);
       // The stored theme number indexes THEMES_STYLE directly, so it must stay within that
       // array's bounds.
       setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        Utils.FullScreenTheme(Language_activity.this,0,true);
        Utils.Text_StatusBar(Language_activity.this,true);
        languageListView = (RecyclerView) findViewById(R.id.languageListView);
        save = (ImageView) findViewById(R.id.save);
        btnBack = (ImageView) findViewById(R.id.btnBack);

        NativeAdView nativeAdView = (NativeAdView) findViewById(R.id.destinyNativeAds);
        RelativeLayout relative_ads_views = findViewById(R.id.relative_ads_views);
        // The ad container stays visible only while the device is online, the ad unit id is
        // non-empty, and loading and showing don't fail. Every other path hides it so no empty
        // space is left.
        if(AdUtils.isOnline(Language_activity.this)){
            if (!AdUtils.Google_Native_Language.equals("")){
                nativeAdView.loadNativeAd(Language_activity.this,AdUtils.Google_Native_Language, new DestinyAdCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdFailedToLoad(ApAdError i) {
                        super.onAdFailedToLoad(i);
                        relative_ads_views.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToShow(ApAdError adError) {
                        super.onAdFailedToShow(adError);
                        relative_ads_views.setVisibility(View.GONE);
                    }
                });
            }else {
                relative_ads_views.setVisibility(View.GONE);
            }
        }else {
            relative_ads_views.setVisibility(View.GONE);
        }
        // On the first-run path, save sets Utils.setting to 10 before opening ThemesActivity.
        // While it holds 10, the back button on this screen is hidden.
        if (Utils.setting==10){
            btnBack.setVisibility(View.GONE);
        }
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                        v.startAnimation(AnimationUtils.loadAnimation(Language_activity.this, R.anim.button_pressed));
                        finish();
            }
        });
        Log.e("DDDDDD111", "onBindViewHolder: " + TYPE);
        Log.e("DDDDDD111", "onBindViewHolder: " + languageCode);
        // Nine fixed entries. The adapter reports taps by position and the callback below reads
        // the code back from this same list, so the order here is the on-screen order.
        lenguageModel.add(new LenguageModel("English", "en", R.drawable.english));
        lenguageModel.add(new LenguageModel("Hindi", "hi", R.drawable.hindi));
        lenguageModel.add(new LenguageModel("Spanish", "es", R.drawable.spanish));
        lenguageModel.add(new LenguageModel("French", "fr", R.drawable.french));
        lenguageModel.add(new LenguageModel("Chinese", "zh", R.drawable.chinese));
        lenguageModel.add(new LenguageModel("Russian", "ru", R.drawable.russia));
        lenguageModel.add(new LenguageModel("Portuguese", "pt", R.drawable.portuguese));
        lenguageModel.add(new LenguageModel("Indonesian", "in", R.drawable.indonesia));
        lenguageModel.add(new LenguageModel("German", "de", R.drawable.german));
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        String text = sharedPreferences.getString("check_language", "");
        String text1 = sharedPreferences.getString("language_name", "");
        flagg = sharedPreferences.getInt("language_flag", 0);
        Log.e("ssssss", "onCreate: text11 " + text);
        editor = sharedPreferences.edit();
        // No saved language yet: preselect English
        if (text.equals("")) {

            text = "en";
        }

        // The "en" default only decides which row is highlighted and is never written to
        // preferences. Saving without tapping a row therefore leaves check_language as it was,
        // which may be empty.
        languagesAdapter = new LanguagesAdapter(lenguageModel, text, Language_activity.this, new LanguagesAdapter.onLanguageClickListener() {
            @Override
            public void onLanguageClick(int position) {
                String language_code = lenguageModel.get(position).getLanguage_code();
                Log.e("TAG", "onLanguageClick: " + language_code);
                // This only stages the value; it is written when save calls apply. Leaving by back
                // without saving keeps the previous language.
                editor.putString("check_language", language_code);
                sharedPreferences.getBoolean("check", false);
            }
        });
        languageListView.setAdapter(languagesAdapter);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save.startAnimation(AnimationUtils.loadAnimation(Language_activity.this, R.anim.button_pressed));
                // Marks that save has been pressed once. Later saves then go to MainActivity, and
                // back presses become a plain finish.
                editor.putBoolean("check", true);
                editor.apply();
                editor.commit();

                        Log.e("checkIntent", "onClick: "+check );
                        // Uses the value read at creation. On a first run it is still false here
                        // even though true was just written, so the flow continues to
                        // ThemesActivity.
                        if (check==true){
                            Intent intent = new Intent(Language_activity.this, MainActivity.class);
                            startActivity(intent);
                        }else {

                            Utils.setting=10;
                            Intent intent = new Intent(Language_activity.this, ThemesActivity.class);
                            // Navigation waits until AdUtils.ClickWithAds calls ClickAds, so
                            // ThemesActivity opens only after the interstitial step hands control
                            // back.
                            AdUtils.ClickWithAds(Language_activity.this, AdUtils.Google_Interstitial, new AdUtils.InterClick() {
                                @Override
                                public void ClickAds() {
                                    startActivity(intent);
                                }
                            });
                        }

            }
        });

    }
    @Override
    public void onBackPressed() {
        // Before the first save, back closes all activities in this task via finishAffinity. After
        // it, only this screen closes.
        if (check){
            finish();
        }else {
            finishAffinity();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
