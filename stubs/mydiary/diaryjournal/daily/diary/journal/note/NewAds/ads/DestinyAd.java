/*
 * Stand-in for the ad library's entry point (not served by any registry): no ad ever loads.
 * Callbacks come on the main thread, as an ad SDK's do, so callers always go on to their next
 * step.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApInterstitialAd;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.config.DestinyAdConfig;

public class DestinyAd {
    private static DestinyAd instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DestinyAdConfig adConfig;

    public static synchronized DestinyAd getInstance() {
        if (instance == null) {
            instance = new DestinyAd();
        }
        return instance;
    }

    public void init(Application application, DestinyAdConfig adConfig, boolean enableDebug) {
        this.adConfig = adConfig;
    }

    /**
     * The returned ad never becomes ready; its load fails and clears AdUtils.isAdLoading.
     */
    public ApInterstitialAd getInterstitialAds(Context context, String id) {
        ApInterstitialAd ad = new ApInterstitialAd();
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdUtils.isAdLoading = false;
            }
        });
        return ad;
    }

    /**
     * There is never an ad to show, so the caller's next action runs.
     */
    public void forceShowInterstitial(Context context, ApInterstitialAd ad, DestinyAdCallback callback, boolean reload) {
        callback.onNextAction();
    }

    public void showInterstitialAdByTimes(Context context, ApInterstitialAd ad, DestinyAdCallback callback, boolean reload) {
        callback.onNextAction();
    }

    public void loadBanner(Activity activity, String id, DestinyAdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new ApAdError("No ad to show."));
            }
        });
    }
}
