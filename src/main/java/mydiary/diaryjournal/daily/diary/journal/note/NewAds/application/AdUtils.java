/*
 * Static shared ad state and helpers: ad unit ids and counters that MyApplication overwrites from
 * its remote settings, plus click handlers that show the cached interstitial before running the
 * caller's action. ClickWithAds and ForceClickWithAds show mInterstitialAd when it is ready.
 * Otherwise they start a load through DestinyAd, guarded by isAdLoading, and run the action at
 * once. In the not-ready, empty-id and offline branches the action runs directly; in the ready
 * branch it runs from the callback's onNextAction.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.application;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.ads.AdView;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAd;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApInterstitialAd;

public class AdUtils {

    /**
     * A connecting network counts as online, and no active network means offline; this uses the
     * deprecated NetworkInfo API.
     */
    public static boolean isOnline(Context activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static Boolean adshow1 = false;
    public static int AppUpdate_verion = 10;
    /**
     * Stays "off" until a remote reply sets it from ads_status.
     */
    public static String App_Ads_Status = "off";
    public static String Google_Native_Banner = "ca-app-pub-3940256099942544/2247696110";
    public static String Google_Native_Language = "ca-app-pub-3940256099942544/2247696110";
    public static String Google_Native = "ca-app-pub-3940256099942544/2247696110";
    /**
     * Raised by one on every click that does not show an interstitial; MyApplication resets it to
     * ads_click minus ads_first_click_interstitial, for example 3 - 1 = 2.
     */
    public static int Ads_clike_count = 3;
    public static String Google_Appopen = "ca-app-pub-3940256099942544/9257395921";
    public static String Google_Appopen_Splash = "ca-app-pub-3940256099942544/9257395921";
    public static String Google_Banner = "ca-app-pub-3940256099942544/9214589741";
    public static String Google_Interstitial = "ca-app-pub-3940256099942544/1033173712";
    public static int Click_interval = 3;
    public static int Native_Ads_Type = 2;
    public static boolean LoadingAllData = false;
    public static int totalRequest = 0;
    public static int interShowed = 0;
    /**
     * Blocks a second interstitial load while one is marked as in progress; it is set to true here
     * and in MyApplication.loadAdInterstitial.
     */
    public static boolean isAdLoading = false;
    public static boolean isAdLoaded = false;

    /**
     * Caller action to run once the interstitial is finished or skipped.
     */
    public static interface InterClick {
        public void ClickAds();
    }

    /**
     * Subtracted from ads_click when MyApplication parses the remote settings; a remote value of
     * -1 leaves it unchanged.
     */
    public static int ads_first_click_interstitial = 1;
    /**
     * The single cached interstitial shared by every click handler and by MyApplication; it is
     * replaced with the object DestinyAd returns each time a new load starts.
     */
    public static ApInterstitialAd mInterstitialAd = new ApInterstitialAd();
    public static AdView GoogleBannerAdView;
    public static Bitmap GalleryCutBitmap;
    /**
     * Selects the show path in ClickWithAds: false uses forceShowInterstitial, and true uses
     * showInterstitialAdByTimes.
     */
    public static Boolean isSplashAdShown = false;
    public static Boolean getData = false;


    /**
     * Branches are tested in this order: offline, then isSplashAdShown, then empty id, then
     * readiness. Offline or with an empty id, it only counts the click and runs the action.
     */
    public static void ClickWithAds(Activity activity, String Id, InterClick ApInterListener) {
        Log.e("JJJJJJJ", "ClickPreLoadWithAds: ClickPreLoadWithAds");
        if (isOnline(activity)) {
            if (!isSplashAdShown) {
                if (!Id.equals("")) {
                    if (mInterstitialAd.isReady()) {
                        // The action runs only when DestinyAd calls onNextAction; the failure and
                        // show callbacks just log.
                        DestinyAd.getInstance().forceShowInterstitial(activity, mInterstitialAd, new DestinyAdCallback() {
                            @Override
                            public void onNextAction() {
                                if (ApInterListener != null) {
                                    ApInterListener.ClickAds();
                                }
                            }

                            @Override
                            public void onAdFailedToShow(ApAdError e) {
                                super.onAdFailedToShow(e);
                                Log.e("check_Inter", "onAdFailedToShow:" + e.getMessage());
                            }

                            @Override
                            public void onInterstitialShow() {
                                super.onInterstitialShow();
                                Log.e("check_Inter", "onInterstitialShow");
                            }
                        }, true);
                    } else {
                        // Not ready: it counts the click, starts a load if none is marked in
                        // progress, and still runs the action right away instead of waiting for
                        // the ad.
                        Ads_clike_count++;
                        Log.e("JJJJJ_Adutils", "ClickWithAdsssss: ilklgiliguilkguilk 6666 ");
                        if (!isAdLoading) {
                            if (!mInterstitialAd.isReady()) {
                                Log.e("NNNNNNNN", "loadAdInterstitial: splash click loading inter is ==> " + mInterstitialAd.isReady());
                                isAdLoading = true;
                                // The new object replaces mInterstitialAd, so later clicks test
                                // readiness on this load.
                                mInterstitialAd = DestinyAd.getInstance().getInterstitialAds(activity, Id);
                            }
                        }
                        Log.e("check_Inter", "onClick:Noready ");
                        if (ApInterListener != null) {
                            ApInterListener.ClickAds();
                        }
                    }
                } else {
                    // With an empty id no load is attempted; the click is counted and the action
                    // runs.
                    Ads_clike_count++;
                    if (ApInterListener != null) {
                        ApInterListener.ClickAds();
                    }
                }
            } else {
                if (!Id.equals("")) {
                    if (mInterstitialAd.isReady()) {
                        Log.e("JJJJJ_Adutilsqwqwq", "ClickWithAdsssss: ilklgiliguilkguilk 6666 " + Ads_clike_count);
                        // Same flow as the branch above, but the ready ad is shown through
                        // showInterstitialAdByTimes.
                        DestinyAd.getInstance().showInterstitialAdByTimes(activity, mInterstitialAd, new DestinyAdCallback() {
                            @Override
                            public void onNextAction() {
                                if (ApInterListener != null) {
                                    ApInterListener.ClickAds();
                                }
                            }

                            @Override
                            public void onAdFailedToShow(ApAdError e) {
                                super.onAdFailedToShow(e);
                                Log.e("check_Inter", "onAdFailedToShow:" + e.getMessage());
                            }

                            @Override
                            public void onInterstitialShow() {
                                super.onInterstitialShow();
                                Log.e("check_Inter", "onInterstitialShow");
                            }
                        }, true);
                    } else {
                        Ads_clike_count++;
                        Log.e("JJJJJ_Adutils", "ClickWithAdsssss: ilklgiliguilkguilk 6666 ");
                        if (!isAdLoading) {
                            if (!mInterstitialAd.isReady()) {
                                Log.e("NNNNNNNN", "loadAdInterstitial: splash click loading inter is ==> " + mInterstitialAd.isReady());
                                isAdLoading = true;
                                mInterstitialAd = DestinyAd.getInstance().getInterstitialAds(activity, Id);
                            }
                        }
                        Log.e("check_Inter", "onClick:Noready ");
                        if (ApInterListener != null) {
                            ApInterListener.ClickAds();
                        }
                    }
                } else {
                    Ads_clike_count++;
                    if (ApInterListener != null) {
                        ApInterListener.ClickAds();
                    }
                }
            }

        } else {
            // Offline: no ad work at all, only the count and the action.
            Ads_clike_count++;
            if (ApInterListener != null) {
                ApInterListener.ClickAds();
            }
        }
    }


    /**
     * Same as ClickWithAds without the isSplashAdShown test: a ready ad always goes through
     * forceShowInterstitial.
     */
    public static void ForceClickWithAds(Activity activity, String Id, InterClick ApInterListener) {
        if (isOnline(activity)) {
            if (!Id.equals("")) {
                if (mInterstitialAd.isReady()) {
                    DestinyAd.getInstance().forceShowInterstitial(activity, mInterstitialAd, new DestinyAdCallback() {
                        @Override
                        public void onNextAction() {
                            if (ApInterListener != null) {
                                ApInterListener.ClickAds();
                            }
                        }

                        @Override
                        public void onAdFailedToShow(ApAdError e) {
                            super.onAdFailedToShow(e);
                            Log.e("check_Inter", "onAdFailedToShow:" + e.getMessage());
                        }

                        @Override
                        public void onInterstitialShow() {
                            super.onInterstitialShow();
                            Log.e("check_Inter", "onInterstitialShow");
                        }
                    }, true);
                } else {
                    Ads_clike_count++;
                    Log.e("JJJJJ_Adutils", "ClickWithAdsssss: ilklgiliguilkguilk 6666 ");
                    if (!isAdLoading) {
                        if (!mInterstitialAd.isReady()) {
                            Log.e("NNNNNNNN", "loadAdInterstitial: splash click loading inter is ==> " + mInterstitialAd.isReady());
                            isAdLoading = true;
                            mInterstitialAd = DestinyAd.getInstance().getInterstitialAds(activity, Id);
                        }
                    }
                    Log.e("check_Inter", "onClick:Noready ");
                    if (ApInterListener != null) {
                        ApInterListener.ClickAds();
                    }
                }
            } else {
                Ads_clike_count++;
                if (ApInterListener != null) {
                    ApInterListener.ClickAds();
                }
            }
        } else {
            Ads_clike_count++;
            if (ApInterListener != null) {
                ApInterListener.ClickAds();
            }
        }
    }
}
