/*
 * Shows the entries of one diary note in a RecyclerView, picking one of four row layouts (text,
 * image, audio, video) from each ModelMultiView's type code. Tapping an image or video row opens
 * ViewImageActivity or ViewVideoActivty with the entry's file path. Audio rows share one
 * MediaPlayer with ViewDailyNotesActivity. A tap starts or stops playback and records the playing
 * entry through activity.setPlayingModel. It then calls notifyDataSetChanged, so every audio row
 * redraws its play or pause icon from that shared state.
 */
package mydiary.diaryjournal.daily.diary.journal.note.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewDailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewImageActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.ViewVideoActivty;

@SuppressLint("SetTextI18n")
public class ViewDailyNotesAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, read by position in every callback; the adapter stores the list it was given,
     * so changes to it show only after a notify call.
     */
    private ArrayList<ModelMultiView> lst_MultiViewData;
    /**
     * Player handed in by the activity and reused for every audio row; it is replaced only when a
     * tap finds it null.
     */
    MediaPlayer mediaPlayer;
    ViewDailyNotesActivity activity;
    /**
     * Adapter position of the row whose audio was last started, or -1 when none; it tells a second
     * tap on the playing row (stop) apart from a tap on another row (switch).
     */
    private int currentPlayingPosition = -1;
    /**
     * These constants equal the raw ModelMultiView.type codes, which lets onBindViewHolder switch
     * on object.type directly while getItemViewType maps the same codes.
     */
    private final int TEXT_TYPE = 0;
    private final int IMAGE_TYPE = 1;
    private final int AUDIO_TYPE = 2;
    private final int VIDEO_TYPE = 3;
    Typeface typeface;

    int total_types;
    int click = 0;

    public ViewDailyNotesAdapter(ArrayList<ModelMultiView> lst_MultiViewData, MediaPlayer mediaPlayer, ViewDailyNotesActivity viewDailyNotesActivity) {
        this.lst_MultiViewData = lst_MultiViewData;
        this.mediaPlayer = mediaPlayer;
        activity = viewDailyNotesActivity;
        total_types = lst_MultiViewData.size();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        notifyDataSetChanged();
    }

    String color;

    public void setTextColor(String color) {
        this.color = color;
        notifyDataSetChanged();
    }

    public static class TextTypeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardView;


        public TextTypeViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view);

        }
    }

    public static class ImageTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageTypeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.background);
        }
    }

    public static class AudioTypeViewHolder extends RecyclerView.ViewHolder {
        TextView type_Audio;
        ImageView img_Play;

        public AudioTypeViewHolder(View itemView) {
            super(itemView);
            type_Audio = itemView.findViewById(R.id.type_Audio);
            img_Play = itemView.findViewById(R.id.img_Play);
        }
    }

    public static class VideoTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView img_Video;

        public VideoTypeViewHolder(View itemView) {
            super(itemView);
            img_Video = itemView.findViewById(R.id.img_Video);

        }
    }

    /**
     * Each of the four view types gets its own layout and holder class; the casts in
     * onBindViewHolder rely on this pairing.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case TEXT_TYPE:
                View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_type, parent, false);
                return new TextTypeViewHolder(textView);
            case IMAGE_TYPE:
                View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_image_type, parent, false);
                return new ImageTypeViewHolder(imageView);
            case AUDIO_TYPE:
                View audioView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_audio_type, parent, false);
                return new AudioTypeViewHolder(audioView);
            case VIDEO_TYPE:
                View videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_video_type, parent, false);
                return new VideoTypeViewHolder(videoView);
            default:
                return null;
        }
    }

    /**
     * Passes a type code of 0 to 3 through unchanged; any other code gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        switch (lst_MultiViewData.get(position).type) {
            case 0:
                return TEXT_TYPE;
            case 1:
                return IMAGE_TYPE;
            case 2:
                return AUDIO_TYPE;
            case 3:
                return VIDEO_TYPE;
            default:
                return -1;
        }
    }

    /**
     * Text rows have nothing bound here. The other branches cast the holder to the class made for
     * their type, which holds because RecyclerView only binds a holder to positions of the view
     * type it was created for.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int listPosition) {
        final ModelMultiView object = lst_MultiViewData.get(listPosition);
        if (object != null) {
            switch (object.type) {
                case TEXT_TYPE:
                    break;

                case IMAGE_TYPE:
                    // decodeFile returns null when the path cannot be decoded, and
                    // setImageBitmap(null) leaves the image empty; the file is decoded at full
                    // size.
                    Bitmap bitmap = BitmapFactory.decodeFile(object.data);
                    Log.e("TAG", "onBindViewHolder: " + bitmap);
                    ((ImageTypeViewHolder) holder).image.setImageBitmap(bitmap);
                    Log.e("TAG", "onBindViewHolder: 626261===> " + object.getText());

                    ((ImageTypeViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(activity, ViewImageActivity.class);
                            i.putExtra("Image", object.data);
                            activity.startActivity(i);
                        }
                    });
                    break;

                case AUDIO_TYPE:
                    ((AudioTypeViewHolder) holder).type_Audio.setText(object.text_data);
                    // The pause icon goes on the row whose getTime() equals that of the activity's
                    // playing entry, so entries are matched by that time value, not by position.
                    // With nothing playing, every audio row shows the play icon.
                    if (activity.getPlayingModel() != null) {
                        if (lst_MultiViewData.get(listPosition).getTime().equals(activity.getPlayingModel().getTime())) {
                            ((AudioTypeViewHolder) holder).img_Play.setImageResource(R.drawable.ic_pause);
                        } else {
                            ((AudioTypeViewHolder) holder).img_Play.setImageResource(R.drawable.ic_play1);
                        }
                    } else {
                        Log.e("JJJJJJJJJ", "onBindViewHolder: null");
                        ((AudioTypeViewHolder) holder).img_Play.setImageResource(R.drawable.ic_play1);
                    }
                    ((AudioTypeViewHolder) holder).img_Play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // listPosition is the position from the last bind; every state change
                            // below calls notifyDataSetChanged, so rows are rebound and their
                            // captured positions refresh.
                            String data = lst_MultiViewData.get(listPosition).data;


                            // An entry with an empty path clears the playing entry and shows a
                            // toast without touching the player.
                            if (!data.equals("")) {
                                if (mediaPlayer != null) {
                                    // Example: a tap on row 2 sets currentPlayingPosition to 2. A
                                    // tap on row 5 then takes the else branch, where the reset
                                    // drops row 2's audio and row 5 is loaded. Tapping row 5 again
                                    // while it plays lands here, stops it and sets -1.
                                    if (currentPlayingPosition == listPosition && mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                        mediaPlayer.reset();
                                        activity.setPlayingModel(null);
                                        notifyDataSetChanged();
                                        Toast.makeText(activity, R.string.audio_paused, Toast.LENGTH_SHORT).show();
                                        currentPlayingPosition = -1;
                                    } else {
                                        // reset returns a player that was given a source to the
                                        // idle state, where setDataSource is accepted again.
                                        if (currentPlayingPosition != -1) {
                                            mediaPlayer.reset();
                                        }
                                        try {
                                            mediaPlayer.setDataSource(data);
                                            // prepare is synchronous, so start can follow at once;
                                            // any exception from these steps lands in the catch
                                            // below.
                                            mediaPlayer.prepare();
                                            mediaPlayer.start();
                                            activity.setPlayingModel(lst_MultiViewData.get(listPosition));
                                            Toast.makeText(activity, R.string.audio_started_playing, Toast.LENGTH_SHORT).show();
                                            currentPlayingPosition = listPosition;
                                            notifyDataSetChanged();
                                            // The listeners are registered again each time a new
                                            // source starts; completion clears the playing state,
                                            // so all rows go back to the play icon.
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mediaPlayer) {
                                                    mediaPlayer.reset(); // Back to idle, where setDataSource is accepted again
                                                    currentPlayingPosition = -1;
                                                    activity.setPlayingModel(null);
                                                    notifyDataSetChanged();
                                                }
                                            });
                                            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                                @Override
                                                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                                    mediaPlayer.reset();
                                                    activity.setPlayingModel(null);
                                                    Toast.makeText(activity, R.string.error_playing_audio, Toast.LENGTH_SHORT).show();
                                                    currentPlayingPosition = -1;
                                                    notifyDataSetChanged();
                                                    // Returning false makes MediaPlayer also call the
                                                    // completion listener, which resets and clears the
                                                    // state a second time.
                                                    return false;
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            mediaPlayer.reset(); // A failed load leaves the player out of idle
                                            activity.setPlayingModel(null);
                                            notifyDataSetChanged();
                                            Toast.makeText(activity, R.string.error_preparing_the_audio, Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                } else {
                                    // With no player, the tap only creates one; the audio starts
                                    // on a later tap.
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
                case VIDEO_TYPE:
                    // This bitmap is only logged; the thumbnail shown comes from Glide below.
                    Bitmap bitmap1 = BitmapFactory.decodeFile(object.data);
                    Log.e("TAG", "onBindViewHolder:data ==> " + object.data);
                    Log.e("TAG", "onBindViewHolder:bitmap1 " + bitmap1);

                    // Glide loads from the file path off the main thread and shows the
                    // invalid_video drawable while loading.
                    Glide.with(activity).load(object.data).placeholder(R.drawable.invalid_video).into(((VideoTypeViewHolder) holder).img_Video);

                    ((VideoTypeViewHolder) holder).img_Video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(activity, ViewVideoActivty.class);
                            i.putExtra("videoPath", object.data);
                            activity.startActivity(i);
                        }
                    });

                    break;


                default:
                    break;
            }
        }
    }

    /**
     * Reads the list's current size on each call, so added or removed entries are counted after a
     * notify call.
     */
    @Override
    public int getItemCount() {
        return lst_MultiViewData.size();
    }
}
