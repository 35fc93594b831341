/*
 * Binds a mixed list of diary note entries to a RecyclerView, choosing one of four row layouts
 * from each entry's type: text, image, audio or video. Image and video rows show a decoded picture
 * or a Glide-loaded thumbnail, open a viewer activity on tap and drop the entry on delete. Audio
 * rows drive the single MediaPlayer handed in by the activity. Playback state lives in two places
 * that must stay in step: the activity's playing model, which decides the play or pause icon, and
 * currentPlayingPosition, which decides whether a tap stops or starts. Each list edit and playback
 * change ends with notifyDataSetChanged, so all rows rebind with fresh positions and icons.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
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

import java.io.File;
import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewImageActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewVideoActivty;

public class MultiViewTypeAdapter extends RecyclerView.Adapter {
    int total_types;
    /**
     * Player passed in by the activity and shared with it; the adapter only creates its own when
     * this is null at the moment of a play tap.
     */
    MediaPlayer mediaPlayer;
    String act_path;
    DailyNotesActivity activity;
    /**
     * Same list object the caller passed in, not a copy, so removals made in the click handlers
     * also change the caller's list.
     */
    private ArrayList<ModelMultiView> lst_MultiViewData;
    String listName = "";
    String bullet = "";
    Typeface typeface;
    String color;
    String TAG = "JJJJJJ_multiType";
    OnClickInView onClickInView;
    MultiIconClick multiIconClick;
    int click = 0;

    /**
     * Swaps in a new list and rebinds every row; currentPlayingPosition is left as it was.
     */
    public void setLst_MultiViewData(ArrayList<ModelMultiView> lst_MultiViewData) {
        this.lst_MultiViewData = lst_MultiViewData;
        notifyDataSetChanged();
    }

    /**
     * Stores the typeface and forces a full rebind; the same pattern holds for the text colour
     * setter below.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        Log.e("TAG", "setTypeface: " + typeface);
        notifyDataSetChanged();
    }

    public void setTextColor(String color) {
        this.color = color;
        Log.e("TAG", "setTextColor: " + color);
        notifyDataSetChanged();
    }

    public void setBullet(String bullet) {
        this.listName = bullet;
        notifyDataSetChanged();
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MultiViewTypeAdapter(ArrayList<ModelMultiView> lst_MultiViewData, String act_path, DailyNotesActivity activity, MediaPlayer mediaPlayer, OnClickInView onClickInView, MultiIconClick multiIconClick) {
        this.lst_MultiViewData = lst_MultiViewData;
        this.act_path = act_path;
        this.mediaPlayer = mediaPlayer;
        this.activity = activity;
        this.onClickInView = onClickInView;
        this.multiIconClick = multiIconClick;
        total_types = this.lst_MultiViewData.size();
        for (int i = 0; i < this.lst_MultiViewData.size(); i++) {
            Log.e(TAG, "onCreate5555: " + i + " " + this.lst_MultiViewData.get(i).getText());
        }

    }


    /**
     * Inflates one of four layouts, keyed by the value getItemViewType returns for the row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ModelMultiView.TEXT_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_type, parent, false);

                holder = new TextTypeViewHolder(view);
                break;
            case ModelMultiView.IMAGE_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type, parent, false);

                holder = new ImageTypeViewHolder(view);
                break;
            case ModelMultiView.AUDIO_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_type, parent, false);

                holder = new AudioTypeViewHolder(view);
                break;
            case ModelMultiView.VIDEO_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_type, parent, false);

                holder = new VideoTypeViewHolder(view);
                break;
        }
        return holder;

    }

    /**
     * Hands the entry's type field back as the same constant, so RecyclerView keeps a separate
     * recycled holder pool per type; any other value yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        Log.e(TAG, "getItemViewType: " + "position is ==> " + position);
        if (lst_MultiViewData.get(position).type == ModelMultiView.TEXT_TYPE) {
            return ModelMultiView.TEXT_TYPE;
        } else if (lst_MultiViewData.get(position).type == ModelMultiView.IMAGE_TYPE) {
            return ModelMultiView.IMAGE_TYPE;
        } else if (lst_MultiViewData.get(position).type == ModelMultiView.AUDIO_TYPE) {
            return ModelMultiView.AUDIO_TYPE;
        } else if (lst_MultiViewData.get(position).type == ModelMultiView.VIDEO_TYPE) {
            return ModelMultiView.VIDEO_TYPE;
        }
        return -1;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int listPosition) {

        // The type is recomputed from the data, so each cast below matches the layout created for
        // that type. Text rows have no case here and only get the row click listener at the end.
        int itemType = getItemViewType(listPosition);
        Log.e(TAG, "onBindViewHolder: " + listPosition + " position data is ==> " + lst_MultiViewData.get(listPosition).getText());
        switch (itemType) {
            case ModelMultiView.IMAGE_TYPE:

                // Decodes the whole file on the main thread at every bind; an unreadable path
                // gives null and an empty image.
                final Bitmap b = BitmapFactory.decodeFile(lst_MultiViewData.get(listPosition).data);
                final ImageTypeViewHolder imgHolder = ((ImageTypeViewHolder) holder);
                imgHolder.image.setImageBitmap(b);

                imgHolder.img_DeleteIMG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // listPosition was captured at bind time, so the size check skips removal
                        // if the list has already shrunk below it. A playing audio row after the
                        // removed one moves up: audio playing at 3 with image 1 removed leaves it
                        // at 2.
                        if (lst_MultiViewData.size() > listPosition) {
                            lst_MultiViewData.remove(listPosition);
                            if (currentPlayingPosition > listPosition) {
                                currentPlayingPosition--; // The playing row moved up one
                            }
                        }
                        Toast.makeText(activity, R.string.image_removed, Toast.LENGTH_SHORT).show();
                        // A full rebind lets every listener capture its row's new index.
                        notifyDataSetChanged();
                    }
                });

                imgHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ViewImageActivity.class);
                        // The entry's file path goes to the viewer under the extra key Image.
                        intent.putExtra("Image", lst_MultiViewData.get(listPosition).data);
                        activity.startActivity(intent);
                    }
                });

                break;
            case ModelMultiView.AUDIO_TYPE:

                AudioTypeViewHolder audioTypeViewHolder = ((AudioTypeViewHolder) holder);

                // text_data is the label shown for the recording.
                audioTypeViewHolder.txtType.setText(lst_MultiViewData.get(listPosition).text_data);

                // A row shows pause only when its time value equals that of the activity's playing
                // model; time acts as the entry's identity here, so it must not be null.
                if (activity.getPlayingModel() != null) {
                    if (lst_MultiViewData.get(listPosition).getTime().equals(activity.getPlayingModel().getTime())) {
                        audioTypeViewHolder.img_Play.setImageResource(R.drawable.ic_pause);
                    } else {
                        audioTypeViewHolder.img_Play.setImageResource(R.drawable.ic_play1);
                    }

                } else {
                    Log.e("JJJJJJJJJ", "onBindViewHolder: null");
                    audioTypeViewHolder.img_Play.setImageResource(R.drawable.ic_play1);
                }

                audioTypeViewHolder.img_DeleteMusic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // String.valueOf turns a null path into the text null rather than
                        // throwing, which then names no existing file.
                        String path = String.valueOf(lst_MultiViewData.get(listPosition).data);

                        // Stops the shared player whatever it is playing, before the file goes
                        // away.
                        if(mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                        }

                        // The recording is removed from disk as well as from the list; the result
                        // of delete is not checked.
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }

                        // Clearing the playing model means no row keeps a pause icon after the
                        // removal.
                        if (lst_MultiViewData.size() > listPosition) {
                            lst_MultiViewData.remove(listPosition);
                            activity.setPlayingModel(null);

                        }
                        // Tell the media scanner about the deleted file.
                        MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    // Only logs the scanned path and resulting uri; nothing waits
                                    // on the scan.
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                    }
                                });

                        Toast.makeText(activity, R.string.audio_removed, Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    }
                });

                audioTypeViewHolder.img_Play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The host hears about the tap first, with the icon view, before any
                        // playback logic runs.
                        multiIconClick.onMultiIconClick(audioTypeViewHolder.img_Play);

                        String audioPath = lst_MultiViewData.get(listPosition).data;

                        // An empty path skips the player entirely and only reports the audio as
                        // missing.
                        if (!audioPath.equals("")) {

                            if (mediaPlayer != null) {
                                // If this audio is currently playing, stop it
                                if (currentPlayingPosition == listPosition && mediaPlayer.isPlaying()) {
                                    // Second tap on the playing row: stop and reset return the
                                    // player to idle, and clearing the model and position makes
                                    // every row show play again.
                                    mediaPlayer.stop();
                                    mediaPlayer.reset();
                                    activity.setPlayingModel(null);
                                    notifyDataSetChanged();
                                    Toast.makeText(activity, R.string.audio_paused, Toast.LENGTH_SHORT).show();
                                    currentPlayingPosition = -1;

                                } else {
                                    // If a different audio is currently playing, stop it and play the selected one
                                    if (currentPlayingPosition != -1) {
                                        // reset is required before setDataSource once a source is
                                        // loaded; at -1 the player is taken as idle, since the
                                        // stop, completion, error and failure paths all reset it.
                                        mediaPlayer.reset();
                                    }

                                    try {
                                        // prepare is synchronous, so start follows at once; an
                                        // exception from any of these three calls lands in the
                                        // catch block below.
                                        mediaPlayer.setDataSource(audioPath);
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                        // Model and position are recorded only after start
                                        // returned, so a file that fails to load never gets a
                                        // pause icon.
                                        activity.setPlayingModel(lst_MultiViewData.get(listPosition));
                                        Toast.makeText(activity, R.string.audio_started_playing, Toast.LENGTH_SHORT).show();
                                        currentPlayingPosition = listPosition; // Set the new current playing position
                                        notifyDataSetChanged();

                                        // Both listeners are set again on each successful start
                                        // and replace the earlier ones on the shared player.
                                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                mp.reset(); // Back to idle, where setDataSource is accepted again
                                                currentPlayingPosition = -1; // Reset current playing position when playback ends
                                                activity.setPlayingModel(null);
                                                notifyDataSetChanged();
                                            }
                                        });

                                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                            @Override
                                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                                mp.reset(); // Reset the MediaPlayer
                                                activity.setPlayingModel(null);
                                                Toast.makeText(activity, R.string.error_playing_audio, Toast.LENGTH_SHORT).show();
                                                currentPlayingPosition = -1;
                                                notifyDataSetChanged();
                                                // Returning false makes MediaPlayer also call the
                                                // completion listener, which resets and clears the
                                                // same state a second time.
                                                return false;
                                            }
                                        });
                                    } catch (Exception e) {
                                        Log.e(TAG, "onClick: on play click ==> " + e.getMessage());
                                        // reset returns the player the activity shares to idle,
                                        // so the next tap can load a file.
                                        mediaPlayer.reset();
                                        e.printStackTrace();
                                        // Clearing the model makes every row show play after a
                                        // failed load.
                                        activity.setPlayingModel(null);
                                        notifyDataSetChanged();
                                        Toast.makeText(activity, R.string.error_preparing_the_audio, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // With no player, this tap only creates one; playback begins on
                                // the next tap.
                                mediaPlayer = new MediaPlayer();
                            }
                        } else {
                            activity.setPlayingModel(null);
                            notifyDataSetChanged();
                            Toast.makeText(activity, R.string.audio_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
            case ModelMultiView.VIDEO_TYPE:
                Bitmap myBitmap = BitmapFactory.decodeFile(lst_MultiViewData.get(listPosition).data);
                // Glide loads a frame from the video path off the main thread and shows the
                // invalid_video drawable while loading.
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                        .load(lst_MultiViewData.get(listPosition).data)
                        .placeholder(R.drawable.invalid_video);
                VideoTypeViewHolder videoTypeHolder = ((VideoTypeViewHolder) holder);
                requestBuilder.into(videoTypeHolder.img_Video);

                videoTypeHolder.img_DeleteVID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same index guard and playing-position shift as the image delete; the
                        // video file itself stays on disk.
                        if (lst_MultiViewData.size() > listPosition) {
                            lst_MultiViewData.remove(listPosition);
                            if (currentPlayingPosition > listPosition) {
                                currentPlayingPosition--; // The playing row moved up one
                            }
                        }
                        Toast.makeText(activity, R.string.video_removed, Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    }
                });
                videoTypeHolder.img_Video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ViewVideoActivty.class);
                        // The path is passed under the extra key videoPath.
                        intent.putExtra("videoPath", lst_MultiViewData.get(listPosition).data);
                        activity.startActivity(intent);

                    }
                });

                break;
        }
        // Every row type reports a plain tap to the host; taps on child views with their own
        // listeners, such as the thumbnails and delete icons, do not reach it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onClickInView.onClickView();
            }
        });


    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Reads the live list, so removals in the click handlers shrink the count on the next
        // layout pass.
        return lst_MultiViewData.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ImageTypeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Picture view and its delete icon, looked up once per inflated image row.
         */
        ImageView image, img_DeleteIMG;


        public ImageTypeViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.background);
            img_DeleteIMG = v.findViewById(R.id.img_DeleteIMG);
        }
    }

    public static class VideoTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView img_Video, img_DeleteVID;

        public VideoTypeViewHolder(View v) {
            super(v);
            img_Video = v.findViewById(R.id.img_Video);
            img_DeleteVID = v.findViewById(R.id.img_DeleteVID);
        }
    }

    /**
     * Audio rows hold the title text, a delete icon and the play icon, which bind swaps between
     * ic_play1 and ic_pause.
     */
    public static class AudioTypeViewHolder extends RecyclerView.ViewHolder {
        TextView txtType;
        ImageView img_DeleteMusic;
        ImageView img_Play;

        public AudioTypeViewHolder(View v) {
            super(v);

            txtType = v.findViewById(R.id.type_Audio);
            img_DeleteMusic = v.findViewById(R.id.img_DeleteMusic);
            img_Play = v.findViewById(R.id.img_Play);


        }
    }

    /**
     * Text rows only look up card_view; the adapter sets nothing on it.
     */
    public static class TextTypeViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout cardView;


        public TextTypeViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.card_view);

        }
    }

    /**
     * Index of the audio row this adapter started, or -1 when none; it is compared with
     * listPosition to choose stop or start, and image and video deletes shift it.
     */
    private int currentPlayingPosition = -1;

    /**
     * Implemented by the host to hear about every play icon tap, before playback changes.
     */
    public interface MultiIconClick {
        public void onMultiIconClick(ImageView imageView);
    }

    /**
     * Implemented by the host to hear a tap on any row outside its own child controls.
     */
    public interface OnClickInView {
        public void onClickView();
    }

}
