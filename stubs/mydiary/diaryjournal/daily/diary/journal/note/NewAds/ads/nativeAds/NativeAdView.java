/*
 * Stand-in for the ad library's native ad slot (not served by any registry): an empty
 * FrameLayout whose load always fails, so callers hide their ad container.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.nativeAds;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadNativeAd(Activity activity, String id, DestinyAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new ApAdError("No ad to show."));
            }
        });
    }
}
