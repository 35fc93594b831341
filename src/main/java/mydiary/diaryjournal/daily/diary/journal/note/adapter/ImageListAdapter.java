/*
 * Shows image thumbnails that Glide loads from each item's file path. A tap first decodes the
 * file. For a readable image, pos is set, the callback receives the path, and all rows rebind so
 * only that row shows select_bg. An unreadable file shows a toast and leaves the selection and
 * callback untouched.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelImageList;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    ArrayList<ModelImageList> lst_Images;
    Activity activity;
    OnImgCallBack onImgCallBack;

    /**
     * -1 means no image has been chosen yet, so no row starts highlighted.
     */
    Integer pos=-1;

    public ImageListAdapter(ArrayList<ModelImageList> lst_Images, Activity activity ,OnImgCallBack onImgCallBack) {
        this.lst_Images = lst_Images;
        this.activity = activity;
        this.onImgCallBack=onImgCallBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_image_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // ic_invalid_img is shown as the placeholder while Glide loads the path.
        Glide.with(activity).load(lst_Images.get(position).getPicturePath()).placeholder(R.drawable.ic_invalid_img).into(holder.imgImage);
        // Reset to transparent so a recycled holder loses a highlight from its earlier row.
        holder.photoBG.setBackgroundColor(Color.parseColor("#00000000"));
        if (pos==position)
        {
            holder.photoBG.setBackgroundResource(R.drawable.select_bg);
        }
        else
        {
            holder.photoBG.setBackgroundColor(Color.parseColor("#00000000"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is set only for a readable image, so an unreadable tap leaves the earlier
                // choice highlighted.
                // The full file is decoded on the main thread only to check it is readable. A null
                // result, from a missing or undecodable file, just shows a toast.
                Bitmap bitmapImg = BitmapFactory.decodeFile(lst_Images.get(position).getPicturePath());
                if (bitmapImg == null) {
                    Toast.makeText(activity, R.string.invalid_images, Toast.LENGTH_SHORT).show();
                } else {
                    pos=position;
                    // The same picture path is passed for both parameters, images and imagesName.
                    onImgCallBack.onImgClick(lst_Images.get(position).getPicturePath(),lst_Images.get(position).getPicturePath());
                    // The full rebind moves select_bg from the previous choice to this row.
                    notifyDataSetChanged();
                }

            }
        });
    }




    @Override
    public int getItemCount() {
        return lst_Images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgImage;
        RelativeLayout  photoBG;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgImage = itemView.findViewById(R.id.imgImage);
            photoBG = itemView.findViewById(R.id.photoBG);
        }
    }
    /**
     * Callback fired only for an image that decoded; both arguments receive the item's picture
     * path.
     */
    public interface OnImgCallBack {
        void onImgClick(String images, String imagesName);
    }
}
