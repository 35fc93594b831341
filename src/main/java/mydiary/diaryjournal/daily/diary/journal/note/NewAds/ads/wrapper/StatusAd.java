/*
 * Lifecycle states an ad wrapper can record, from creation through loading to rendering.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper;

public enum StatusAd {
    AD_INIT, AD_LOADING, AD_LOADED, AD_LOAD_FAIL, AD_RENDER_SUCCESS
}
