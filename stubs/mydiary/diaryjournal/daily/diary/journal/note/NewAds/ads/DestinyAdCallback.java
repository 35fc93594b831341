/*
 * Stand-in for the ad library's callback (not served by any registry): every hook does nothing
 * unless overridden.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;

public class DestinyAdCallback {
    public void onNextAction() {
    }

    public void onInterstitialShow() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToLoad(ApAdError adError) {
    }

    public void onAdFailedToShow(ApAdError adError) {
    }
}
