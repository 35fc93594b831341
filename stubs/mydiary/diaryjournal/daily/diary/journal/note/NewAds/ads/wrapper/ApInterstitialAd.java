/*
 * Stand-in for the ad library's interstitial wrapper (not served by any registry): no ad ever
 * loads, so it is never ready.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper;

public class ApInterstitialAd extends ApAdBase {

    @Override
    public boolean isReady() {
        return false;
    }
}
