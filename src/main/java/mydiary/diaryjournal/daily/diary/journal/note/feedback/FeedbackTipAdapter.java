/*
 * Renders a list of FeedbackModal entries as tappable chips and lets each be toggled on or off.
 * The selected flag lives in each FeedbackModal, so a rebind restores the right style from the
 * model. A tap flips that flag, restyles the chip at once, and reports the chip's name to
 * FeedbackOptionSelect, which gets the same call for selecting and deselecting.
 */
package mydiary.diaryjournal.daily.diary.journal.note.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class FeedbackTipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Held by reference; the selected flags set by taps are written straight into these objects.
     */
    ArrayList<FeedbackModal> lstFeedTips;

    FeedbackOptionSelect feedbackOptionSelect;

    public FeedbackTipAdapter(Context context, ArrayList<FeedbackModal> lstFeedTips, FeedbackOptionSelect feedbackOptionSelect) {
        this.context = context;
        this.lstFeedTips = lstFeedTips;
        this.feedbackOptionSelect = feedbackOptionSelect;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_feedback_tip, parent, false);
        return new ViewHolder(root);
    }

    private int selectedItemPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final FeedbackModal feedbackModal = lstFeedTips.get(position);
        viewHolder.txtCalFeed.setText(feedbackModal.getTypeName());
        // Unselected chips get the primary_border background with black text; selected ones get
        // card_back with white text.
        if (!feedbackModal.isSelected()) {
            viewHolder.txtCalFeed.setBackground(context.getDrawable(R.drawable.primary_border));
            viewHolder.txtCalFeed.setTextColor(context.getColor(R.color.black));
        } else {
            viewHolder.txtCalFeed.setBackground(context.getDrawable(R.drawable.card_back));
            viewHolder.txtCalFeed.setTextColor(context.getColor(R.color.white));
        }
        // Each chip toggles on tap rather than acting as a single choice, so several chips can be
        // selected together.
        viewHolder.txtCalFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedItemPosition = position;
                if (position == selectedItemPosition) {
                    // The model flag and the view's style change together here without a notify
                    // call, which keeps the visible chip and the stored state in step.
                    if (feedbackModal.isSelected()) {
                        feedbackModal.setSelected(false);
                        viewHolder.txtCalFeed.setBackground(context.getDrawable(R.drawable.primary_border));
                        viewHolder.txtCalFeed.setTextColor(context.getColor(R.color.black));
                    } else {
                        feedbackModal.setSelected(true);
                        viewHolder.txtCalFeed.setBackground(context.getDrawable(R.drawable.card_back));
                        viewHolder.txtCalFeed.setTextColor(context.getColor(R.color.white));
                    }
                    // The name is sent on both select and deselect, so the receiver cannot tell
                    // which happened and must track membership itself, for example by toggling the
                    // name in a list.
                    feedbackOptionSelect.onFeedbackOptionSelect(feedbackModal.getTypeName());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return lstFeedTips.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCalFeed;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCalFeed = (TextView) itemView.findViewById(R.id.txtCalFeed);
        }
    }

    /**
     * Called with a chip's type name on every tap.
     */
    public interface FeedbackOptionSelect {
        void onFeedbackOptionSelect(String name);
    }

}
