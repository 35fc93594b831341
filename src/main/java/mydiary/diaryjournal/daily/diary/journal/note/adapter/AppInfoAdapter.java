/*
 * Feeds a ViewPager with info pages, each built from one ModelInfo as an image and two titles.
 * instantiateItem inflates the page and gives its ImageView to the OnImageClickListener passed to
 * the constructor. It records that view by position, loads the picture with Glide and adds the
 * page to the container. destroyItem removes the page again.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelInfo;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class AppInfoAdapter extends PagerAdapter {

    List<ModelInfo> imgData;
    Context context;
    LayoutInflater mLayoutInflater;
    /**
     * These fields hold only the views of the page instantiated most recently.
     */
    ImageView imageView;
TextView txt_Title, txt_Title2;

    /**
     * Maps a page position to its ImageView; a page built again for the same position replaces the
     * earlier entry.
     */
    HashMap<Integer, ImageView> mylist = new HashMap<>();

    public AppInfoAdapter(Context context, List<ModelInfo> imgData,OnImageClickListener onImageClickListener) {
        this.context = context;
        this.imgData = imgData;
        this.onImageClickListener = onImageClickListener;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return imgData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View itemView = mLayoutInflater.inflate(R.layout.info_adapter, container, false);

        imageView = (ImageView) itemView.findViewById(R.id.img_Image);
        txt_Title = itemView.findViewById(R.id.txt_Title);
        txt_Title2 = itemView.findViewById(R.id.txt_Title2);

        // The listener receives the view before Glide loads into it.
        onImageClickListener.onClickIMG(imageView,position);

        mylist.put(position, imageView);
        // The image value is loaded as an Integer, that is, as a resource id.
        Glide.with(context).load(Integer.valueOf(imgData.get(position).getImage())).into(imageView);


        txt_Title.setText(imgData.get(position).getTitle());
        txt_Title2.setText(imgData.get(position).getTitle2());



        Objects.requireNonNull(container).addView(itemView);
        return itemView;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast needs the root of info_adapter to be a LinearLayout; any other root type throws
        // ClassCastException here.
        container.removeView((LinearLayout) object);

    }


    OnImageClickListener onImageClickListener;

    public interface OnImageClickListener {
        void onClickIMG(ImageView img,int pos);
    }
}
