/*
 * Lists image folders; each row shows a cover image and the folder name from a Model_GetImage
 * entry. A tap passes the cover's parent directory and the folder name to OnImgCallBack, so the
 * host gets a folder path rather than the path of one image.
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

import java.io.File;
import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.demo.Model_GetImage;

public class Folder_Image_Adapter extends RecyclerView.Adapter<Folder_Image_Adapter.MyViewHolder> {

    public interface OnImgCallBack {
        void onImgClick(String path, String name);
    }

    /**
     * Typed as Object, but onBindViewHolder casts every entry to Model_GetImage, so the list must
     * hold only that type.
     */
    ArrayList<Object> lst_Folder;
    Activity activity;
    OnImgCallBack onImgCallBack;

    public Folder_Image_Adapter(ArrayList<Object> lst_Folder, Activity activity, OnImgCallBack onImgCallBack) {
        this.lst_Folder = lst_Folder;
        this.activity = activity;
        this.onImgCallBack = onImgCallBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_folder_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final Model_GetImage bucket = (Model_GetImage) lst_Folder.get(position);
        Glide.with(activity).load(bucket.cover).placeholder(R.drawable.ic_invalid_img).into(holder.img_Folder);
        holder.txt_FolderName.setText(bucket.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder path is derived from the cover image's path, not stored separately on
                // the entry.
                onImgCallBack.onImgClick(removeFileName(bucket.cover), bucket.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lst_Folder.size();
    }

    /**
     * Drops the last path segment with File.getParent(). For example,
     * "/storage/emulated/0/Pictures/x.jpg" becomes "/storage/emulated/0/Pictures"; a bare name
     * with no separator gives null.
     */
    private static String removeFileName(String path) {
        return new File(path).getParent();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_FolderSize, txt_FolderName;
        ImageView img_Folder;

        public MyViewHolder(View itemView) {
            super(itemView);

            img_Folder = itemView.findViewById(R.id.img_Folder);
            txt_FolderName = itemView.findViewById(R.id.txt_FolderName);
        }
    }

}
