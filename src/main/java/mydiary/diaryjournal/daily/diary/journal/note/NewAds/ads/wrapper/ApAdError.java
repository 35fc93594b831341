/*
 * Wraps an AdMob AdError, a LoadAdError or a plain message, and reports one text from whichever
 * was given.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

public class ApAdError {
    private AdError adError;
    private LoadAdError loadAdError;
    private String message = "";

    public ApAdError(AdError adError) {
        this.adError = adError;
    }

    public ApAdError(LoadAdError loadAdError) {
        this.loadAdError = loadAdError;
    }

    public ApAdError(String message) {
        this.message = message;
    }

    /**
     * Checks in fixed order: load error, then ad error, then a non-empty message, and falls back
     * to "unknown error"; for example, a wrapper built from "timeout" returns "timeout".
     */
    public String getMessage() {
        if (loadAdError != null) {
            return loadAdError.getMessage();
        } else if (adError != null) {
            return adError.getMessage();
        }else if(!message.isEmpty()){
            return message;
        }
        return "unknown error";
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
