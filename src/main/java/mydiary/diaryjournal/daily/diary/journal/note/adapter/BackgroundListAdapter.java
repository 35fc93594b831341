/*
 * Lists the background thumbnails of one category and lets the user pick one, downloading the full
 * image first if needed. Each bind checks the app data folder for <id>.jpg to decide whether the
 * download arrow shows. Tapping a saved item marks it selected, picks a color from its premium
 * flag, and passes the path, color and flag to the listener. Tapping a missing item starts a
 * DownloadTask that writes to a .part file, renames it when complete and rebinds the row, so the
 * next tap finds the file. The fields pos, bitmap and BGColor are shared by all rows.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelBackground;
import mydiary.diaryjournal.daily.diary.journal.note.R;

public class BackgroundListAdapter extends RecyclerView.Adapter<BackgroundListAdapter.ViewHolder> {

    /**
     * Receives the absolute path of the saved image, the color chosen by BGColor and the raw
     * premium string.
     */
    public interface OnClickBackgroundListListener {
        void addBackground(String path, String color, String Premium);
    }

    public OnClickBackgroundListListener clickBackgroundListListener;
    ArrayList<ModelBackground.Datum.CatArray> lst_SubBackground;
    Activity activity;
    /**
     * Selected row index; -1 means no checkmark shows until a saved background is tapped.
     */
    int pos = -1;
    Bitmap bitmap;
    /**
     * BGColor() writes this just before the click handler reads it, so it always holds the color
     * of the most recent selection.
     */
    String BGColor;

    public BackgroundListAdapter(ArrayList<ModelBackground.Datum.CatArray> lst_SubBackground, Activity activity, OnClickBackgroundListListener clickBackgroundListListener) {
        this.lst_SubBackground = lst_SubBackground;
        this.activity = activity;
        this.clickBackgroundListListener = clickBackgroundListListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_background_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ModelBackground.Datum.CatArray listData = lst_SubBackground.get(position);
        // Only the thumb URL is loaded here; the full img URL is fetched only by DownloadTask.
        Glide.with(activity).load(listData.thumb).placeholder(R.drawable.ic_invalid_img).into(holder.imgSticker);

        Log.e("BGGGGGGGGGG", "onBindViewHolder: " + listData.premium);
        // Saved images live at <app data dir>/background/<id>.jpg. The download arrow
        // shows only while that file is absent.
        File direct = new File(activity.getFilesDir().getParentFile(), "background");
        if (!direct.exists()) {
            direct.mkdirs();
        }
        // For example, id "12" resolves to .../background/12.jpg. DownloadTask writes to this
        // bind-time file, not to the one rebuilt in the click handler.
        File file = new File(direct.getAbsolutePath() + "/" + listData.id + ".jpg");
        File file1 = new File(String.valueOf(file));
        if (file1.exists()) {
            holder.download.setVisibility(View.GONE);
        } else {
            holder.download.setVisibility(View.VISIBLE);
        }

        // Recycled holders may still show another row's checkmark, so visibility is set again on
        // every bind.
        holder.checkmark.setVisibility(View.GONE);
        if (pos == position) {
            holder.checkmark.setVisibility(View.VISIBLE);
        } else {
            holder.checkmark.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File direct = new File(activity.getFilesDir().getParentFile(), "background");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                File file = new File(direct.getAbsolutePath() + "/" + listData.id + ".jpg");
                File file1 = new File(String.valueOf(file));
                // Checked again at click time because the file may have been saved after this row
                // was bound.
                if (file1.exists()) {
                    // pos changes only for saved backgrounds, so tapping one that still needs
                    // downloading leaves the old checkmark in place.
                    pos = position;
                    bitmap = getBitmap(file.getAbsolutePath());
                    new BitmapDrawable(activity.getResources(), bitmap);
                    String BG_Path = String.valueOf(file1);
                    // BGColor must run before addBackground so the listener gets the color for
                    // this item and not the previous one.
                    BGColor(lst_SubBackground.get(position).premium, BG_Path);
                    clickBackgroundListListener.addBackground(BG_Path, BGColor, lst_SubBackground.get(position).premium);
                    notifyDataSetChanged();
                    Log.e("Marekkkkkk", "onPostExecute: path" + BGColor);

                } else {
                    // Passes the full image URL and the id; doInBackground reads only params[0],
                    // and the target path comes from the bind-time file.
                    new DownloadTask().execute(listData.img, listData.id);
                    Log.e("Marekkkkkk", "onPostExecute: id " + listData.id);

                }
            }

            // Declared inside the click listener so its callbacks can reach holder, position and
            // file from this bind.
            class DownloadTask extends AsyncTask<String, Integer, String> {

                @Override
                protected void onPreExecute() {
                    holder.download.setVisibility(View.GONE);
                    holder.progress_wheel_download_progress.setVisibility(View.VISIBLE);
                }

                @Override
                protected String doInBackground(String... params) {

                    int count;
                    String path = params[0];
                    Log.e("Info: path", path);
                    OutputStream output = null;
                    InputStream input = null;
                    try {
                        URL url = new URL(path);
                        URLConnection conection = url.openConnection();
                        conection.connect();
                        // used to show a 0-100% progress
                        int file_length = conection.getContentLength();

                        // download the file, into <id>.jpg.part until it is complete
                        output = new FileOutputStream(file + ".part");
                        // Opens a second stream through url.openStream(); the connection above is
                        // used only to read the content length.
                        input = new BufferedInputStream(url.openStream(), 8192);
                        int total = 0;
                        byte data[] = new byte[1024];
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            output.write(data, 0, count);
                            // getContentLength() returns -1 when the length is unknown, and then
                            // progress stays 0. For example, 51200 of 102400 bytes gives 50.
                            int pro = file_length > 0 ? total * 100 / file_length : 0;
                            publishProgress(pro);

                            Log.e("Info", "Progress: " + pro);


                        }

                        input.close();
                        output.close();
                        // The rename happens only after both streams close, so a half-written
                        // download never takes the <id>.jpg name that the bind and click checks
                        // look for.
                        new File(file + ".part").renameTo(file);
                        Log.e("Info", "file_length: " + file_length);

                        return "Download complete.";
                    } catch (MalformedURLException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    finally {
                        // On an error the streams are still open, and the partial file is dropped.
                        try {
                            if (output != null) output.close();
                            if (input != null) input.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        // After a successful rename the .part file no longer exists, so this
                        // delete only removes what a failed transfer left behind.
                        new File(file + ".part").delete();
                    }
                    return "Download complete.";
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    // values[0] is the 0–100 percentage passed to publishProgress.
                    holder.progress_wheel_download_progress.setProgress(values[0]);
                }

                @Override
                protected void onPostExecute(String result) {
                    // Runs on the main thread after success or failure. The row is bound again,
                    // which shows the arrow again when the file is still missing.
                    holder.progress_wheel_download_progress.setVisibility(View.GONE);
                    notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lst_SubBackground.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSticker, checkmark, download;
        CardView linear1;
        ProgressBar progress_wheel_download_progress;

        public ViewHolder(View itemView) {
            super(itemView);

            linear1 = (CardView) itemView.findViewById(R.id.linear1);
            imgSticker = (ImageView) itemView.findViewById(R.id.imgView);
            checkmark = (ImageView) itemView.findViewById(R.id.checkmark);
            download = (ImageView) itemView.findViewById(R.id.download);
            progress_wheel_download_progress = (ProgressBar) itemView.findViewById(R.id.progress_wheel_download_progress);


        }
    }

    /**
     * Decodes the file at full size as ARGB_8888; decodeFile returns null when it cannot decode,
     * and that null is returned unchanged.
     */
    public Bitmap getBitmap(String path) {

        Bitmap bitmap = null;
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(f.getPath(), options);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void BGColor(String premium, String bgPath) {

        // Only the exact string "true" selects black ("#000000"); any other value gives white.
        // bgPath is not read.
        if (premium.equals("true")){
            BGColor = "#000000";
        }else{
            BGColor = "#FFFFFF";
        }
    }
}
