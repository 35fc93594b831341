/*
 * Shows a horizontal strip of image thumbnails, one per path in a list, each with a close icon.
 * Tapping the icon only reports the row's position to the onRemoveItem callback; the callback's
 * owner must remove the path from the same list and refresh the adapter.
 */
package mydiary.diaryjournal.daily.diary.journal.note.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class FeedBackImage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The caller's list is stored by reference, so removals the owner makes to it change what
     * getItemCount and onBindViewHolder see after the next notify.
     */
    ArrayList<String> lstImage;
    onRemoveItem removeItem;

    public FeedBackImage(Context context, ArrayList<String> lstImage, onRemoveItem removeItem) {
        this.context = context;
        this.lstImage = lstImage;
        this.removeItem = removeItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.feedback_selected_image, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Glide loads each path and centre-crops it to fill the thumbnail view.
        Glide.with(context).load(lstImage.get(position)).apply(new RequestOptions().centerCrop()).into(viewHolder.selectedIMG);
        viewHolder.ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter never edits lstImage itself; it passes the position bound here to
                // the callback and relies on it to remove and notify.
                removeItem.itemRemove(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstImage.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedIMG;
        ImageView ic_close;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedIMG = (ImageView) itemView.findViewById(R.id.selectedIMG);
            ic_close = (ImageView) itemView.findViewById(R.id.ic_close);
        }
    }

    /**
     * Receives the adapter position of a tapped close icon.
     */
    public interface onRemoveItem {
        void itemRemove(int position);
    }
}
