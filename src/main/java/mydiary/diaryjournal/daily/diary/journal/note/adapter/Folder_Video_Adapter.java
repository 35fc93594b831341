/*
 * Lists video folders; each row shows a thumbnail from the folder's video entry, the folder name
 * and its video count in brackets. A tap passes the video path, folder name and id to
 * OnVideoCallBack so the host can act on that folder. The adapter holds no other state.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelFolderVideo;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class Folder_Video_Adapter extends RecyclerView.Adapter<Folder_Video_Adapter.ViewHolder> {

    public interface OnVideoCallBack {
        /**
         * Arguments arrive in the order videoPath, folder, id, matching the getters read in the
         * click listener.
         */
        void onVideoClick(String videoPath, String folder, String id);
    }

    ArrayList<ModelFolderVideo> lst_FolderVideo;
    Activity activity;
    OnVideoCallBack onVideoCallBack;

    public Folder_Video_Adapter(ArrayList<ModelFolderVideo> lst_FolderVideo, Activity activity, OnVideoCallBack onVideoCallBack) {
        this.lst_FolderVideo = lst_FolderVideo;
        this.activity = activity;
        this.onVideoCallBack = onVideoCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_folder_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads whatever getVideo() returns into the row image and shows ic_invalid_video
        // until it loads.
        Glide.with(activity).load(lst_FolderVideo.get(position).getVideo()).placeholder(R.drawable.ic_invalid_video).into(holder.img_Folder);
        holder.txt_FolderName.setText(lst_FolderVideo.get(position).getFolder());

        // Puts spaces inside the brackets; for example, a count of 5 shows as "( 5 )".
        holder.text_count.setText("( " + lst_FolderVideo.get(position).getCountVideo() + " )");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are read from the list at click time using the position
                // captured at bind.
                onVideoCallBack.onVideoClick(lst_FolderVideo.get(position).getVideoPath(), lst_FolderVideo.get(position).getFolder(), lst_FolderVideo.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lst_FolderVideo.size();
    }

    /**
     * Caches the row's views; the image, folder name and count views are the ones filled on bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_IMGCount;
        ImageView img_Folder;
        TextView txt_FolderName;
        TextView text_count;

        public ViewHolder(View itemView) {
            super(itemView);

            img_Folder = itemView.findViewById(R.id.img_Folder);
            txt_FolderName = itemView.findViewById(R.id.txt_FolderName);
            txt_FolderName = itemView.findViewById(R.id.txt_FolderName);
            text_count = itemView.findViewById(R.id.text_count);

        }
    }
}
