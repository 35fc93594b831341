/*
 * Shows a bottom sheet asking whether to leave the app. Exit finishes the activity and the ones
 * below it in its task, and Cancel closes the sheet. While the view is built, a native ad is
 * loaded into the sheet if the device is online and an ad unit id is set. Otherwise, or if the ad
 * fails to load or show, its container is hidden. onCreateDialog gives the window a layered
 * background that is transparent over the display height and white below it.
 */
package mydiary.diaryjournal.daily.diary.journal.note.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.nativeAds.NativeAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class ExitDialog extends BottomSheetDialogFragment {

    View view;
    ShimmerFrameLayout shimmerFrameLayout;
    RelativeLayout relative_ads_views;
    RelativeLayout relative_ads_views1;
    FrameLayout flPlaceHolder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, since onCreateView must return the root for
        // the framework to add. The view field has to be set before initView, which finds every
        // child through it.
        view = inflater.inflate(R.layout.exitdialog, container, false);
        initView();
        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Reached when the sheet is cancelled by back press or a touch outside; the Cancel button
        // calls dismiss() instead, which does not pass through here.
        Log.e("ffffffff", "dismiss: hgfhcggnh");
        super.onCancel(dialog);
    }

    private void initView() {
        TextView tv_Exit = view.findViewById(R.id.tv_exit);
        TextView tv_Cancel = view.findViewById(R.id.tv_cancel);

        NativeAdView destinyNativeAds = view.findViewById(R.id.destinyNativeAds);
        RelativeLayout relative_ads_views = view.findViewById(R.id.relative_ads_views);


        // The ad container is hidden at once when offline or when Google_Native_Banner is empty.
        // On the path that starts a load it stays visible, and is hidden later from the callback
        // only if loading or showing fails.
        if (AdUtils.isOnline(getActivity())) {
            if (!AdUtils.Google_Native_Banner.equals("")) {
                destinyNativeAds.loadNativeAd(getActivity(), AdUtils.Google_Native_Banner, new DestinyAdCallback() {

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                    }

                    @Override
                    public void onAdFailedToLoad(@Nullable ApAdError adError) {
                        super.onAdFailedToLoad(adError);
                        relative_ads_views.setVisibility(View.GONE);
                    }


                    @Override
                    public void onAdFailedToShow(@Nullable ApAdError adError) {
                        super.onAdFailedToShow(adError);
                        relative_ads_views.setVisibility(View.GONE);
                    }
                });
            } else {
                relative_ads_views.setVisibility(View.GONE);
            }
        } else {
            relative_ads_views.setVisibility(View.GONE);
        }

        // finishAffinity closes this activity and the ones beneath it in the same task; the press
        // animation is started first, but the finish does not wait for it.
        tv_Exit.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.button_pressed));
            getActivity().finishAffinity();

        });
        tv_Cancel.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.button_pressed));
            dismiss();
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Below API 23 the whole block is skipped, since setLayerInsetTop exists only from that
        // level, and the sheet keeps its default window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Window window = dialog.getWindow();

            if (window != null) {
                final DisplayMetrics metrics = new DisplayMetrics();

                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // A GradientDrawable with no colour set draws nothing, so this bottom layer leaves
                // the window transparent.
                final GradientDrawable dimDrawable = new GradientDrawable();

                final GradientDrawable navigationBarDrawable = new GradientDrawable();
                navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
                navigationBarDrawable.setColor(getResources().getColor(R.color.white));

                final Drawable[] layers = {dimDrawable, navigationBarDrawable};

                final LayerDrawable windowBackground = new LayerDrawable(layers);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Insetting the white layer by the display height moves its top edge to the
                    // bottom of the reported display, so it covers only window area beyond that
                    // height. For example, with heightPixels 2000 and a window 2130 px tall, only
                    // the lowest 130 px are white.
                    windowBackground.setLayerInsetTop(1, metrics.heightPixels);
                }

                window.setBackgroundDrawable(windowBackground);
            }
        }
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
