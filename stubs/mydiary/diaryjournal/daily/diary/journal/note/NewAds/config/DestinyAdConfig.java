/*
 * Stand-in for the ad library's config (not served by any registry): only keeps the values.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.config;

import android.app.Application;

public class DestinyAdConfig {
    private final Application application;
    private final int mediationProvider;
    private final String environment;
    private String idAdResume;

    public DestinyAdConfig(Application application, int mediationProvider, String environment) {
        this.application = application;
        this.mediationProvider = mediationProvider;
        this.environment = environment;
    }

    public void setIdAdResume(String idAdResume) {
        this.idAdResume = idAdResume;
    }
}
