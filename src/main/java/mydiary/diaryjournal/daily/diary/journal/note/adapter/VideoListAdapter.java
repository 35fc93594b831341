/*
 * Shows a row per video, each with a Glide-loaded thumbnail and a duration text built from a
 * millisecond string. Tapping a row records its index in pos and hands the video path to the host
 * through OnVideoCallBack. Rows bound at that index get the select_bg background and all others
 * stay transparent. The list is held by reference and never changed here.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelVideoList;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    ArrayList<ModelVideoList> lst_Videos;
    Activity activity;
    OnVideoCallBack onVideoCallBack;
    /**
     * Index of the last tapped row, -1 before any tap, so no row starts highlighted.
     */
    Integer pos = -1;

    public VideoListAdapter(ArrayList<ModelVideoList> lst_Videos, Activity activity, OnVideoCallBack onVideoCallBack) {
        this.lst_Videos = lst_Videos;
        this.activity = activity;
        this.onVideoCallBack = onVideoCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        RequestBuilder<Drawable> requestBuilder = Glide.with(activity)

                .load(lst_Videos.get(position).getPath())
                .placeholder(R.drawable.ic_invalid_video);
        requestBuilder.into(holder.img_Video);

        // Duration must be a decimal millisecond string; null leaves time null, which shows empty
        // text, and raises the invalid-folder toast on every bind of that row.
        String time = null;
        if (lst_Videos.get(position).getDuration() != null) {
            long millie = Long.parseLong(lst_Videos.get(position).getDuration());
            time = convertMillieToHMmSs(millie);
        } else {
            Toast.makeText(activity, R.string.invalide_folder, Toast.LENGTH_SHORT).show();
        }
        holder.txt_Duration.setText(time);
        // Cleared first because a recycled holder may still carry select_bg from the row it showed
        // before.
        holder.photoBG.setBackgroundColor(Color.parseColor("#00000000"));

        // pos is an Integer, so == unboxes it and compares values: pos 4 matches only position 4.
        if (pos == position) {
            Log.e("TAG", "onBindViewHolder: Same Position");
            holder.photoBG.setBackgroundResource(R.drawable.select_bg);
        } else {
            Log.e("TAG", "onBindViewHolder: Not Same ");
            holder.photoBG.setBackgroundColor(Color.parseColor("#00000000"));

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                // Sends the path as both arguments of onVideoClick.
                onVideoCallBack.onVideoClick(lst_Videos.get(position).getPath(), lst_Videos.get(position).getPath());
            }
        });

    }

    @Override
    public int getItemCount() {
        return lst_Videos.size();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, dropping leftover milliseconds: 3725000
     * gives 01:02:05 and 59000 gives 00:59. Hours wrap at 24, so 90000000 (25 hours) gives
     * 01:00:00.
     */
    public static String convertMillieToHMmSs(long millie) {
        long seconds = millie / 1000;
        long second = seconds % 60;
        long minute = (seconds / 60) % 60;
        long hour = (seconds / (60 * 60)) % 24;

        String result;
        if (hour > 0) {
            result = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            result = String.format("%02d:%02d", minute, second);
        }
        return result;
    }


    /**
     * Finds the thumbnail, highlight container and duration text once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout photoBG;
        TextView txt_Duration;

        ImageView img_Video;

        public ViewHolder(View itemView) {
            super(itemView);
            img_Video = itemView.findViewById(R.id.img_Video);
            photoBG = itemView.findViewById(R.id.photoBG);
            txt_Duration = itemView.findViewById(R.id.txt_Duration);

        }
    }

    /**
     * Implemented by the host to receive the tapped video's path.
     */
    public interface OnVideoCallBack {
        public void onVideoClick(String path, String type);
    }
}
