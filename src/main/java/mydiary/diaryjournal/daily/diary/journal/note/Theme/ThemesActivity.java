/*
 * Lets the user preview and pick an app theme. A ViewPager2 shows the themes, and a horizontal
 * RecyclerView of thumbnails jumps the pager to a tapped index. Each selected page repaints the
 * root background, the status-bar text and the icon tint from the Themes.Theme arrays at that same
 * index. Pressing the use button stores the pager's current index through ThemePrefUtils, then
 * opens the main screen or the pattern setup screen depending on a stored flag. The ad banner area
 * is hidden whenever no banner can be shown.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Theme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.bannerAds.BannerAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.applock.AddNewPatternActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class ThemesActivity extends AppCompatActivity {

    TextView txt_Theme;
    ViewPager2 vp_Theme;
    ImageView btn_Theme;
    RelativeLayout rl1;
    private SharedPreferences sharedPreferences;
    /**
     * selectTheme uses -1 to mean no explicit choice, and position keeps its default of 0 because
     * nothing in this class assigns it.
     */
    int selectTheme = -1, position, posTemp;
    ThemePrefUtils setPrefUtil;
    ImageView imgBack;
    /**
     * Both flags are read once in onCreate: check decides how back behaves, and CheckPattern
     * decides where the use button leads.
     */
    boolean check, CheckPattern;
    RecyclerView rcl_Theme;
    ArrayList<Integer> lst_Themes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate and inflation so the layout's strings load
        // in the stored language; with nothing saved the empty default is passed on.
        String language = getSharedPreferences("Daily_Journal", MODE_PRIVATE).getString("check_language", "");
        Utils.setApplicationLocale(language, this);

        // The style must be set before super.onCreate and setContentView so the inflated views
        // pick it up, and the saved index must lie within THEMES_STYLE or this throws.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        Utils.FullScreenTheme(this, 0, true);

        sharedPreferences = getSharedPreferences("Daily_Journal", MODE_PRIVATE);
        check = sharedPreferences.getBoolean("check", false);
        CheckPattern = sharedPreferences.getBoolean("stc_Pattern", false);

        txt_Theme = findViewById(R.id.text_theme);
        vp_Theme = findViewById(R.id.theme_viewpager);
        btn_Theme = findViewById(R.id.theme_butoon);
        rl1 = findViewById(R.id.rl1);
        imgBack = findViewById(R.id.back);
        rcl_Theme = findViewById(R.id.rcl_Theme);
        FrameLayout relative_ads_views1 = findViewById(R.id.relative_bottom1);

        // The banner container is hidden in four cases: offline, no banner id configured, the ad
        // failing to load, or the ad failing to show.
        if (AdUtils.isOnline(this)) {
            if (!AdUtils.Google_Banner.equals("")) {
                BannerAdView banner = findViewById(R.id.bannerView);

                Log.e("ADsssssss", "onCreate: " + AdUtils.Google_Banner);
                banner.loadBanner(this, AdUtils.Google_Banner, new DestinyAdCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Log.e("Banner_Subfolderlist", "onAdImpression: Banner_Main1 ");
                    }

                    @Override
                    public void onAdFailedToLoad(ApAdError adError) {
                        super.onAdFailedToLoad(adError);
                        relative_ads_views1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToShow(ApAdError adError) {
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

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ThemesActivity.this, R.anim.button_pressed));
                onBackPressed();
            }
        });
        // Utils.setting becomes 10 after onboarding's Skip or after statmain sends the user to
        // pattern setup, and in that case no back arrow is offered.
        if (Utils.setting == 10)
            imgBack.setVisibility(View.GONE);


        // List order is the index space shared with the pager and the THEMES_BACKGROUND and
        // STATUSBAR arrays, because thumbnail i selects page i. For example, bottom_theme_11 sits
        // at index 9 and bottom_theme_9 at index 13, so reordering entries changes which thumbnail
        // opens which page.
        lst_Themes.add(R.drawable.bottom_defult);
        lst_Themes.add(R.drawable.bottom_theme_1);
        lst_Themes.add(R.drawable.bottom_theme_2);
        lst_Themes.add(R.drawable.bottom_theme_3);
        lst_Themes.add(R.drawable.bottom_theme_4);
        lst_Themes.add(R.drawable.bottom_theme_5);
        lst_Themes.add(R.drawable.bottom_theme_6);
        lst_Themes.add(R.drawable.bottom_theme_7);
        lst_Themes.add(R.drawable.bottom_theme_8);
        lst_Themes.add(R.drawable.bottom_theme_11);
        lst_Themes.add(R.drawable.bottom_theme_12);
        lst_Themes.add(R.drawable.bottom_theme_13);
        lst_Themes.add(R.drawable.bottom_theme_14);
        lst_Themes.add(R.drawable.bottom_theme_9);
        lst_Themes.add(R.drawable.bottom_theme_10);

        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(this);
        vp_Theme.setAdapter(pagerAdapter);

        setPrefUtil = new ThemePrefUtils(this);
        // While selectTheme is still -1, the pager starts on the theme saved in preferences.
        if (selectTheme == -1) {
            vp_Theme.setCurrentItem(setPrefUtil.getThemes(), false);

        } else {
            vp_Theme.setCurrentItem(selectTheme, false);
        }
        // Because position is 0, this moves to the first page and styles the screen from index 0;
        // the saved theme is restored again further down.
        vp_Theme.setCurrentItem(position, false);
        rl1.setBackgroundResource(Themes.Theme.THEMES_BACKGROUND[position]);
        // Boolean.parseBoolean yields true only for "true" in any case; any other value gives
        // false, which means white text and icons.
        boolean isLight = Boolean.parseBoolean(Themes.Theme.STATUSBAR[position]);
        IconColor(isLight);
        Utils.Text_StatusBar(this, isLight);
        // Restyling happens on every page change, whether from a swipe, a thumbnail tap or a
        // programmatic setCurrentItem.
        pageListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                rl1.setBackgroundResource(Themes.Theme.THEMES_BACKGROUND[position]);
                boolean isLight = Boolean.parseBoolean(Themes.Theme.STATUSBAR[position]);
                IconColor(isLight);
                Utils.Text_StatusBar(ThemesActivity.this, isLight);

                super.onPageSelected(position);
            }
        };

        vp_Theme.getCurrentItem();

        vp_Theme.registerOnPageChangeCallback(pageListener);

        btn_Theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUseClick();
            }
        });
        // The callback is already registered, so this smooth jump to the saved index fires
        // onPageSelected and repaints; for example, saved 3 paints background 3. If the saved
        // index is 0, the pager is already there and the styling from index 0 stands.
        posTemp = setPrefUtil.getThemes();
        vp_Theme.setCurrentItem(posTemp);

        // Tapping thumbnail pos moves the pager to the same index, which in turn triggers the page
        // callback above.
        ThemeAdapter cadapter = new ThemeAdapter(this, lst_Themes, posTemp, new ThemeAdapter.OnThemeCallBack() {
            @Override
            public void onThemeClick(int pos) {
                vp_Theme.setCurrentItem(pos);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                ThemesActivity.this, RecyclerView.HORIZONTAL, false);

        rcl_Theme.setLayoutManager(linearLayoutManager);
        rcl_Theme.setAdapter(cadapter);
        // Scrolls the thumbnail strip so the saved theme's thumbnail is in view.
        rcl_Theme.scrollToPosition(posTemp);
    }


    ViewPager2.OnPageChangeCallback pageListener;


    /**
     * Saves the index of the page currently shown, not the last tapped thumbnail, then navigates
     * on without finishing this activity.
     */
    private void onUseClick() {
        int pos = vp_Theme.getCurrentItem();
        Log.e("ThemeAdapter", "onUseClick: " + pos);
        setPrefUtil.setThemes(pos);
        statmain();
    }

    /**
     * With a pattern already enabled the user goes to the main screen; otherwise setting is marked
     * 10 first, so a later themes screen hides its back arrow, and pattern setup opens.
     */
    public void statmain() {
        if (CheckPattern) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Utils.setting = 10;
            startActivity(new Intent(this, AddNewPatternActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When check is true only this screen closes; otherwise finishAffinity closes every
        // activity below it in the task as well.
        if (check) {
            finish();
        } else {
            finishAffinity();
        }
    }

    /**
     * True selects black tint for the use button, title and back arrow, suited to light
     * backgrounds; false selects white.
     */
    public void IconColor(boolean value) {

        Log.e("TAG", "IconColor: " + value);
        if (value) {
            btn_Theme.setColorFilter(Color.parseColor("#000000"));
            txt_Theme.setTextColor(Color.parseColor("#000000"));
            imgBack.setColorFilter(Color.parseColor("#000000"));

        } else {
            btn_Theme.setColorFilter(Color.parseColor("#FFFFFF"));
            txt_Theme.setTextColor(Color.parseColor("#FFFFFF"));
            imgBack.setColorFilter(Color.parseColor("#FFFFFF"));
        }
    }
}
