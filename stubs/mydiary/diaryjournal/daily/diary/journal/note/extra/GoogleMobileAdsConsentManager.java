/*
 * Stand-in for the app's consent helper over the User Messaging Platform (not served by any
 * registry): no consent form is needed, so gathering ends at once without error and ads may be
 * requested.
 */
package mydiary.diaryjournal.daily.diary.journal.note.extra;

import android.app.Activity;

import com.google.android.ump.FormError;

public class GoogleMobileAdsConsentManager {

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    public GoogleMobileAdsConsentManager(Activity activity) {
    }

    public void gatherConsent(OnConsentGatheringCompleteListener listener) {
        listener.consentGatheringComplete(null);
    }

    public boolean canRequestAds() {
        return true;
    }
}
