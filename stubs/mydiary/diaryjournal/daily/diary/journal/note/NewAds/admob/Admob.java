/*
 * Stand-in for the ad library's AdMob settings (not served by any registry): only keeps the
 * settings, since no ad is ever shown.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.admob;

public class Admob {
    private static Admob instance;
    private int numToShowAds;
    private boolean disableAdResumeWhenClickAds;
    private boolean openActivityAfterShowInterAds;

    public static synchronized Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    public void setNumToShowAds(int numToShowAds) {
        this.numToShowAds = numToShowAds;
    }

    public void setDisableAdResumeWhenClickAds(boolean disableAdResumeWhenClickAds) {
        this.disableAdResumeWhenClickAds = disableAdResumeWhenClickAds;
    }

    public void setOpenActivityAfterShowInterAds(boolean openActivityAfterShowInterAds) {
        this.openActivityAfterShowInterAds = openActivityAfterShowInterAds;
    }
}
