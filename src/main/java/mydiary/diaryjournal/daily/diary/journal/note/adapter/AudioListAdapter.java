/*
 * Binds audio entries to grid or list rows, each showing a Glide-loaded image from the file path
 * and the file name. A row tap passes that entry's path and name to the OnAudioCallBack given to
 * the constructor, then rebinds every row. The adapter only reads the list and does not change it.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelAudioList;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.ViewHolder>
{
    ArrayList<ModelAudioList> lst_AudioList;
    Activity activity;

    public AudioListAdapter(ArrayList<ModelAudioList> lst_AudioList, Activity activity, OnAudioCallBack onAudioCallBack) {
        this.lst_AudioList = lst_AudioList;
        this.activity = activity;
        this.onAudioCallBack = onAudioCallBack;
    }

    @NonNull
    @Override
    public AudioListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_audio_list,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioListAdapter.ViewHolder holder, int position) {

        // Glide loads straight from the audio file path, and ic_invalid_music fills the view while
        // that load runs.
        Glide.with(activity).load(lst_AudioList.get(position).getAudioPath()).placeholder(R.drawable.ic_invalid_music).into(holder.img_Music);
        holder.txt_fileName.setText(lst_AudioList.get(position).getAudioName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Path and name are read from the list by the position captured when the row was
                // bound.
                onAudioCallBack.onAudioClick(lst_AudioList.get(position).getAudioPath(),lst_AudioList.get(position).getAudioName());
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return lst_AudioList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView img_Music;
        TextView txt_fileName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            img_Music = (ImageView)itemView.findViewById(R.id.img_Music);
            txt_fileName = (TextView)itemView.findViewById(R.id.txt_fileName);
        }
    }

    /**
     * Implemented by the screen that owns the list and receives the tapped file's path and name.
     */
    public interface OnAudioCallBack{
        void onAudioClick(String path,String Name);
    }
    OnAudioCallBack onAudioCallBack;
}
