/*
 * Base for ad wrappers: it holds a StatusAd that starts at AD_INIT unless a constructor gives
 * another, and leaves readiness to subclasses.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper;

public abstract class ApAdBase {
    protected StatusAd status = StatusAd.AD_INIT;

    public ApAdBase() {
    }

    public ApAdBase(StatusAd status) {
        this.status = status;
    }

    abstract boolean isReady();

    public boolean isNotReady() {
        return !isReady();
    }

    public StatusAd getStatus() {
        return status;
    }

    public void setStatus(StatusAd status) {
        this.status = status;
    }

}
