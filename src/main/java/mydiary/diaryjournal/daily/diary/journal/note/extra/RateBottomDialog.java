/*
 * Shows a five-star rating sheet whose buttons act on the chosen count. Star taps only record the
 * count and redraw the stars; the rate button reads that count, and the later button just closes
 * the sheet. The count lives in a field that starts at zero, so nothing counts as chosen until a
 * star is tapped.
 */
package mydiary.diaryjournal.daily.diary.journal.note.extra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.feedback.Feedback_Activity;

/**
 * Bottom sheet asking for a 1 to 5 star rating. Low ratings (1-3) go to the feedback screen, high
 * ones (4-5) to the store page; the latter also marks feedback as given in "feedback_policy", so
 * back then shows the exit sheet instead.
 */
public class RateBottomDialog extends BottomSheetDialogFragment {

    /**
     * Root of the inflated layout; initView finds every child through it, so it must be set before
     * initView runs.
     */
    View view;
    /**
     * The five stars in order, index i standing for a rating of i + 1.
     */
    ImageView[] stars;
    /**
     * Chosen star count, 0 while none is picked; the rate button refuses 0.
     */
    int rating = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        view = inflater.inflate(R.layout.dialog_rate_us, container, false);
        initView();
        return view;
    }

    private void initView() {
        stars = new ImageView[]{
                view.findViewById(R.id.img_Star1),
                view.findViewById(R.id.img_Star2),
                view.findViewById(R.id.img_Star3),
                view.findViewById(R.id.img_Star4),
                view.findViewById(R.id.img_Star5)};
        TextView txt_Rate = view.findViewById(R.id.txt_Rate);
        TextView txt_Later = view.findViewById(R.id.txt_Later);

        // Draws all five stars empty and sets rating to 0 before any tap.
        setRating(0);
        for (int i = 0; i < stars.length; i++) {
            // Captures a per-pass copy of i + 1 for the lambda, so tapping the third star sets
            // rating 3.
            final int count = i + 1;
            stars[i].setOnClickListener(v -> setRating(count));
        }

        txt_Rate.setOnClickListener(v -> {
            // The animation does not delay the action; the branch below runs at once.
            v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.button_pressed));
            if (rating == 0) {
                Toast.makeText(getActivity(), R.string.please_give_valid_feedback, Toast.LENGTH_SHORT).show();
            } else if (rating <= 3) {
                startActivity(new Intent(getActivity(), Feedback_Activity.class));
                dismiss();
            } else {
                // Written before the store is opened.
                getActivity().getSharedPreferences("feedback_policy", Context.MODE_PRIVATE).edit()
                        .putBoolean("Feedback", true).apply();
                openStorePage();
                dismiss();
            }
        });

        txt_Later.setOnClickListener(v -> {
            v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.button_pressed));
            dismiss();
        });
    }

    /**
     * Fills the first count stars and empties the rest.
     */
    private void setRating(int count) {
        rating = count;
        // For count 3, stars 0 to 2 get ic_selected and stars 3 and 4 get ic_unselect.
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < count ? R.drawable.ic_selected : R.drawable.ic_unselect);
        }
    }

    private void openStorePage() {
        String packageName = getActivity().getPackageName();
        // Tries the market: link first; when no app handles it, falls back to the web page for the
        // same package.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
