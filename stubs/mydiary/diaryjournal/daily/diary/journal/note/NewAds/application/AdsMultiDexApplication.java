/*
 * Stand-in for the ad library's application base (not served by any registry): a plain
 * Application that holds the ad config.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.application;

import android.app.Application;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.config.DestinyAdConfig;

public class AdsMultiDexApplication extends Application {
    protected DestinyAdConfig destinyAdConfig;
}
