/*
 * Shows audio folders as a list; each row has the folder name and an image loaded from the
 * folder's audio entry, with a music placeholder shown by Glide. A tap hands the folder's audio
 * path and name to OnAudioCallBack. The adapter keeps no selection and never changes the list.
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

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelFolderAudio;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class FolderAudioAdapter extends RecyclerView.Adapter<FolderAudioAdapter.ViewHolder> {

    /**
     * The host implements this to react to a folder choice; it gets the path first and the folder
     * name second.
     */
    public interface OnAudioCallBack {
        void onAudioClick(String audioPath, String folder);
    }

    ArrayList<ModelFolderAudio> lst_FolderAudio;
    Activity activity;
    OnAudioCallBack onAudioCallBack;

    public FolderAudioAdapter(ArrayList<ModelFolderAudio> lst_FolderAudio, Activity activity, OnAudioCallBack onAudioCallBack) {
        this.lst_FolderAudio = lst_FolderAudio;
        this.activity = activity;
        this.onAudioCallBack = onAudioCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_folder_audio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(activity).load(lst_FolderAudio.get(position).getAudio()).placeholder(R.drawable.ic_invalid_music).into(holder.img_Folder);

        holder.txt_FolderName.setText(lst_FolderAudio.get(position).getFolder());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item again at click time using the bind position. The path and name
                // are passed in that order to match onAudioClick(audioPath, folder).
                onAudioCallBack.onAudioClick(lst_FolderAudio.get(position).getAudioPath(),
                        lst_FolderAudio.get(position).getFolder());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lst_FolderAudio.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_Folder;
        TextView txt_FolderName;

        public ViewHolder(View v) {
            super(v);

            img_Folder = (ImageView) v.findViewById(R.id.img_Folder);
            txt_FolderName = (TextView) v.findViewById(R.id.txt_FolderName);
        }
    }
}
