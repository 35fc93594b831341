/*
 * A RelativeLayout that inflates the banner layout into itself whichever constructor is used, and
 * hands banner loading to the shared DestinyAd instance.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.bannerAds;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAd;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class BannerAdView extends RelativeLayout {
    private String TAG = "aabanerrr";

    public BannerAdView(Context context) {
        super(context);
        init();
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * The attributes are not read here; only the superclass constructor sees them.
     */
    private void init(AttributeSet attrs) {
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_banner_control, this);
    }

    /**
     * Passes the activity, ad unit id and callback straight to DestinyAd.getInstance().loadBanner;
     * nothing about the load is stored on this view.
     */
    public void loadBanner(Activity activity, String Id, DestinyAdCallback callback) {
        DestinyAd.getInstance().loadBanner(activity, Id, callback);
    }
}
