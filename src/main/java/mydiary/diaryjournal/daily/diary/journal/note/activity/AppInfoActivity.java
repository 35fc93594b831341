/*
 * Runs a three-page onboarding carousel with page dots, a Next button and a Skip link, both of
 * which end at the language selection screen. A page-change listener keeps pos equal to the
 * visible page, so Next can tell when the last page is reached. A bottom banner is loaded when
 * online and a banner id is configured; otherwise its container is hidden.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelInfo;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.bannerAds.BannerAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.AppInfoAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;
import mydiary.diaryjournal.daily.diary.journal.note.extra.ViewPagerFixed;
import mydiary.diaryjournal.daily.diary.journal.note.langauge.Language_activity;

public class AppInfoActivity extends AppCompatActivity {

    ViewPagerFixed vp_Image;
    TextView btnNext, txt_Skip;
    ArrayList<ModelInfo> lstInfo;
    /**
     * pos mirrors the selected page and starts at 0 to match the first page before any swipe.
     */
    int pos = 0;
    AppInfoAdapter appInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);

        vp_Image = findViewById(R.id.vp_Image);
        btnNext = findViewById(R.id.btnNext);
        txt_Skip = findViewById(R.id.txt_Skip);

        FrameLayout relative_ads_views1 = findViewById(R.id.relative_bottom1);

        // The banner container is hidden when offline, when no banner id is configured, or when
        // the ad fails to load or show.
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

        TabLayout tab_layout = findViewById(R.id.tab_layout);

        // Entry order is page order, and the list size drives Next's last-page check.
        lstInfo = new ArrayList<>();
        lstInfo.add(new ModelInfo(R.drawable.info1, "Welcome to My Diary", "Write your journal easy"));
        lstInfo.add(new ModelInfo(R.drawable.info2, "Capture Moments", "Add Videos, Photos, Audio to\nyour Daily Journal"));
        lstInfo.add(new ModelInfo(R.drawable.info3, "Create Notes By Date", "Easy journal with calendar entries"));

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(AppInfoActivity.this, R.anim.button_pressed));
                // With three entries the last index is 2. From pos 0 Next shows page 1, from 1 it
                // shows page 2, and from 2 it opens the language screen while this activity stays
                // on the stack.
                if (pos == lstInfo.size() - 1) {
                    startActivity(new Intent(AppInfoActivity.this, Language_activity.class));
                } else {
                    vp_Image.setCurrentItem(vp_Image.getCurrentItem() + 1, true);
                }
            }
        });

        txt_Skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(AnimationUtils.loadAnimation(AppInfoActivity.this, R.anim.button_pressed));
                // Only Skip sets Utils.setting to 10; Next leaves it unchanged. ThemesActivity
                // reads this value to hide its back arrow.
                Utils.setting = 10;
                startActivity(new Intent(AppInfoActivity.this, Language_activity.class));

            }
        });

        // The image-click callback is empty, so tapping a page image does nothing.
        appInfoAdapter = new AppInfoAdapter(this, lstInfo, new AppInfoAdapter.OnImageClickListener() {
            @Override
            public void onClickIMG(ImageView imgClick, int position) {

            }
        });
        vp_Image.setAdapter(appInfoAdapter);
        // The tabs act as page dots, and passing true makes them rebuild when the adapter's data
        // changes.
        tab_layout.setupWithViewPager(vp_Image, true);

        vp_Image.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page selection is the only event used; it keeps pos in step for the Next button.
                pos = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity and all below it in the task, so it leaves the app instead of
        // returning to an earlier screen.
        finishAffinity();
    }
}
