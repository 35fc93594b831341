/*
 * Builds and shows the app's modal dialogs for the diary editor and settings screens: mood picker,
 * gallery and audio choosers, bullet style, font, hashtag, background, progress, discard, delete,
 * filter, calendar start and save. Each entry point creates a fresh Dialog, stores it in a static
 * field, wires click listeners, then calls show(). The listeners write results into static fields,
 * the SharedPreferences file "Daily_Journal", the DBHandler or the calling Activity. Most methods
 * cast the Context to Activity, so callers must pass an Activity. Several bottom sheets share
 * dialog_Navigation for placement and navigation-bar tint, and the bullet and hashtag flows keep
 * selection state in static fields between openings.
 */
package mydiary.diaryjournal.daily.diary.journal.note.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Calendar;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.VoiceRecordActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.FolderAudioActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.FolderImageActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.FolderVideoActivity;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.FontColorAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.FontStyleAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.extra.AllHashData;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

/**
 * Holds static state plus one instance method. The static fields outlive any single dialog, so
 * values chosen in one opening (emoji path, bullet choice, filter) are still present the next time
 * a dialog of that kind is built.
 */
public class AllDialogClass {

    /**
     * Each field is reassigned on every call of the matching method, and the listeners dismiss
     * through the field, so they close whichever dialog of that kind was built last.
     */
    public static Dialog emojiDialog, dailog_GalaryShow, dialog_Save, dialog_Discard, dialog_Delete, show_Progress;
    /**
     * Holds the chosen mood as the decimal string of a drawable resource id. It starts at the
     * first mood and changes only when a mood is tapped in the emoji dialog.
     */
    public static String emoji_Path = String.valueOf(R.drawable.ic_group);
    public static int REQUEST_GET_SINGLE_FILE = 11;
    public static Dialog dialog_CalendarStart, dialog_Filter, setNotificationTime, dialog_Music, dialog_Bullets, dialog_FontFamily, NewHash_Dialog, dialog_Background, dialod_Hash;
    /**
     * Pending choice of the filter and calendar-start dialogs. Each dialog seeds it when opened
     * and its Save handler writes it to preferences, so taps that are never saved still leave the
     * value changed here.
     */
    public static String Filter = "Latest", CalendarStart = "SystemDefault";
    /**
     * Shared by Bulletlist, dialog_Filter and dialog_CalendarStart. Each of them reassigns both
     * from the "Daily_Journal" file before its listeners use them.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    /**
     * Replaced with a new DBHandler by each of the delete, filter, calendar-start and save
     * dialogs.
     */
    public static DBHandler dbHandler;
    /**
     * listName is the committed bullet style: Bulletlist's Done sets it and dialog_Discard clears
     * it. listNameButtel is the pick made inside the dialog, which Done copies into listName.
     */
    public static String listName = "", listNameButtel = "", UserName = "",
            User_Bio = "",
            User_Account = "";
    /**
     * Per-style markers for the bullet dialog. A value of 0 means the next tap selects that style;
     * any other value (Done sets 10) means the next tap clears it and resets the marker to 0.
     */
    public static int bullet = 0, bullet2 = 0, bullet3 = 0, bullet4 = 0, bullet5 = 0, bullet6 = 0;


    /**
     * Shows a small mood popup anchored top-right. Tapping one of the ten icons puts its drawable
     * on img_Emoji, records the id in emoji_Path and closes the popup; nothing is returned.
     */
    public static void emojiDailoge(Context context, ImageView img_Emoji) {
        View view = LayoutInflater.from(context).inflate(R.layout.dailog_mood, null, false);
        emojiDialog = new Dialog(context, R.style.emoji_dialog);
        emojiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emojiDialog.setCancelable(true);
        emojiDialog.setContentView(view);

        // Width wraps the icon row and gravity pins the popup to the top-right corner. Clearing
        // FLAG_BLUR_BEHIND keeps the content behind it unblurred.
        Window window = emojiDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);
        // getAttributes returns the same attributes object edited above, and its y offset of 190
        // is set on it before show().
        WindowManager.LayoutParams wmlp = emojiDialog.getWindow().getAttributes();
        wmlp.y = 190;


        ImageView emoji_1 = emojiDialog.findViewById(R.id.emoji_1);
        ImageView emoji_2 = emojiDialog.findViewById(R.id.emoji_2);
        ImageView emoji_3 = emojiDialog.findViewById(R.id.emoji_3);
        ImageView emoji_4 = emojiDialog.findViewById(R.id.emoji_4);
        ImageView emoji_5 = emojiDialog.findViewById(R.id.emoji_5);
        ImageView emoji_6 = emojiDialog.findViewById(R.id.emoji_6);
        ImageView emoji_7 = emojiDialog.findViewById(R.id.emoji_7);
        ImageView emoji_8 = emojiDialog.findViewById(R.id.emoji_8);
        ImageView emoji_9 = emojiDialog.findViewById(R.id.emoji_9);
        ImageView emoji_10 = emojiDialog.findViewById(R.id.emoji_10);

        // Every mood handler follows the same order: animate, set the image, record the id,
        // dismiss. emoji_1 maps to ic_group and emoji_N maps to ic_group_(N-1) otherwise; for
        // example, emoji_4 gives ic_group_3.
        emoji_1.setOnClickListener(view1 -> {
            view1.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Emoji.setImageResource(R.drawable.ic_group);
            emoji_Path = String.valueOf(R.drawable.ic_group);
            emojiDialog.dismiss();
        });
        emoji_2.setOnClickListener(view12 -> {
            view12.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Emoji.setImageResource(R.drawable.ic_group_1);
            emoji_Path = String.valueOf(R.drawable.ic_group_1);
            emojiDialog.dismiss();
        });
        emoji_3.setOnClickListener(view13 -> {
            view13.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Emoji.setImageResource(R.drawable.ic_group_2);
            emoji_Path = String.valueOf(R.drawable.ic_group_2);
            emojiDialog.dismiss();
        });
        emoji_4.setOnClickListener(view14 -> {
            view14.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Emoji.setImageResource(R.drawable.ic_group_3);
            emoji_Path = String.valueOf(R.drawable.ic_group_3);
            emojiDialog.dismiss();
        });
        emoji_5.setOnClickListener(view15 -> {
            view15.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Emoji.setImageResource(R.drawable.ic_group_4);
            emoji_Path = String.valueOf(R.drawable.ic_group_4);
            emojiDialog.dismiss();
        });
        emoji_6.setOnClickListener(view16 -> {
            view16.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Emoji.setImageResource(R.drawable.ic_group_5);
            emoji_Path = String.valueOf(R.drawable.ic_group_5);
            emojiDialog.dismiss();
        });
        emoji_7.setOnClickListener(view17 -> {
            view17.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Emoji.setImageResource(R.drawable.ic_group_6);
            emoji_Path = String.valueOf(R.drawable.ic_group_6);
            emojiDialog.dismiss();
        });
        emoji_8.setOnClickListener(view18 -> {
            view18.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Emoji.setImageResource(R.drawable.ic_group_7);
            emoji_Path = String.valueOf(R.drawable.ic_group_7);
            emojiDialog.dismiss();
        });
        emoji_9.setOnClickListener(view19 -> {
            view19.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Emoji.setImageResource(R.drawable.ic_group_8);
            emoji_Path = String.valueOf(R.drawable.ic_group_8);
            emojiDialog.dismiss();
        });
        emoji_10.setOnClickListener(view110 -> {
            view110.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Emoji.setImageResource(R.drawable.ic_group_9);
            emoji_Path = String.valueOf(R.drawable.ic_group_9);
            emojiDialog.dismiss();
        });
        // show() comes last, so every listener is attached before the user can tap.
        emojiDialog.show();
    }

    /**
     * Offers two routes, video or image, each starting a picker Activity for a result and closing
     * the chooser. The picked item comes back through the calling Activity's onActivityResult.
     */
    public static void galaryShow(Context context) {
        dailog_GalaryShow = new Dialog(context, R.style.full_screen_dialog1);
        dailog_GalaryShow.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailog_GalaryShow.setCancelable(true);
        dailog_GalaryShow.setContentView(R.layout.galary_show);

        ImageView img_Video = dailog_GalaryShow.findViewById(R.id.img_Video);
        ImageView img_File = dailog_GalaryShow.findViewById(R.id.img_File);

        // The cast throws ClassCastException if the Context is not an Activity; an Activity is
        // needed for startActivityForResult.
        Activity activity = (Activity) context;
        img_Video.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            Intent intent = new Intent(context, FolderVideoActivity.class);
            // Request code 99 marks the video picker and 10 marks the image picker, so the caller
            // tells the two results apart by code.
            activity.startActivityForResult(intent, 99);
            dailog_GalaryShow.dismiss();
        });

        img_File.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            Intent intent = new Intent(context, FolderImageActivity.class);
            activity.startActivityForResult(intent, 10);
            dailog_GalaryShow.dismiss();
        });
        dailog_GalaryShow.show();

    }

    /**
     * Lets the user record new audio or pick a stored file. Before leaving, any playing
     * MediaPlayer is stopped and the play button is reset, so preview audio does not keep running
     * under the next screen.
     */
    public static void MusicShow(Context context, MediaPlayer mediaPlayer, ImageView btn_Play) {
        dialog_Music = new Dialog(context, R.style.full_screen_dialog1);
        dialog_Music.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Music.setCancelable(true);
        dialog_Music.setContentView(R.layout.music_dialog_layout);

        ImageView img_Record = dialog_Music.findViewById(R.id.img_Record);
        ImageView img_File = dialog_Music.findViewById(R.id.img_File);

        Activity activity = (Activity) context;
        img_Record.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            // Both mediaPlayer and btn_Play may be null, for callers with no preview playing; each
            // is checked before use.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            if (btn_Play != null) {
                btn_Play.setImageResource(R.drawable.ic_play1);
            }
            Intent intent = new Intent(context, VoiceRecordActivity.class);
            // The recorder and the file picker both use request code 22, so the caller's result
            // handler cannot tell them apart by code alone and must read the returned data.
            activity.startActivityForResult(intent, 22);
            dialog_Music.dismiss();
        });

        img_File.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            if (btn_Play != null) {
                btn_Play.setImageResource(R.drawable.ic_play1);
            }
            Intent intent = new Intent(context, FolderAudioActivity.class);
            activity.startActivityForResult(intent, 22);
            dialog_Music.dismiss();
        });
        dialog_Music.show();
    }

    /**
     * Bottom sheet for choosing one of six bullet styles; list_Name sets the initial highlight and
     * must not be null. Taps update the static listNameButtel and the highlights, and only Done
     * commits the choice to listName, DailyNotesActivity and preferences.
     */
    public static void Bulletlist(Context context, String list_Name) {
        sharedPreferences = context.getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Activity activity = (Activity) context;

        dialog_Bullets = new Dialog(context, R.style.full_screen_dialog1);
        dialog_Bullets.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Bullets.setCancelable(true);
        dialog_Bullets.setContentView(R.layout.bullet_list_dialog);

        ImageView img_Bullet1 = dialog_Bullets.findViewById(R.id.img_Bullet);
        ImageView img_Bullet2 = dialog_Bullets.findViewById(R.id.img_Bullet2);
        ImageView img_Bullet3 = dialog_Bullets.findViewById(R.id.img_Bullet3);
        ImageView img_Bullet4 = dialog_Bullets.findViewById(R.id.img_Bullet4);
        ImageView img_Bullet5 = dialog_Bullets.findViewById(R.id.img_Bullet5);
        ImageView img_Bullet6 = dialog_Bullets.findViewById(R.id.img_Bullet6);

        ImageView img_Done = dialog_Bullets.findViewById(R.id.img_Done);
        ImageView img_Remove = dialog_Bullets.findViewById(R.id.img_Line);

        LinearLayout llBullet = dialog_Bullets.findViewById(R.id.llBullet);
        LinearLayout llBullet2 = dialog_Bullets.findViewById(R.id.llBullet2);
        LinearLayout llBullet3 = dialog_Bullets.findViewById(R.id.llBullet3);
        LinearLayout llBullet4 = dialog_Bullets.findViewById(R.id.llBullet4);
        LinearLayout llBullet5 = dialog_Bullets.findViewById(R.id.llBullet5);
        LinearLayout llBullet6 = dialog_Bullets.findViewById(R.id.llBullet6);

        // Must run after setContentView so the window exists. It places the sheet at the bottom
        // and tints the Activity's navigation bar.
        dialog_Navigation(activity, dialog_Bullets);

        // Only highlights the row and does not copy list_Name into listNameButtel. So Done without
        // any tap commits whatever listNameButtel held from an earlier opening, which is "" at
        // first.
        if (list_Name.equals("bullet")) {
            llBullet.setBackgroundResource(R.drawable.select_bg);
        } else if (list_Name.equals("bullet2")) {
            llBullet2.setBackgroundResource(R.drawable.select_bg);
        } else if (list_Name.equals("bullet3")) {
            llBullet3.setBackgroundResource(R.drawable.select_bg);
        } else if (list_Name.equals("bullet4")) {
            llBullet4.setBackgroundResource(R.drawable.select_bg);
        } else if (list_Name.equals("bullet5")) {
            llBullet5.setBackgroundResource(R.drawable.select_bg);
        } else if (list_Name.equals("bullet6")) {
            llBullet6.setBackgroundResource(R.drawable.select_bg);
        }

        // Example: open the sheet and tap bullet3 while its marker is 0, so listNameButtel becomes
        // "bullet3"; Done sets listName to "bullet3", stores it under key "bullet" and sets
        // bullet3 to 10. Next time, a tap on bullet3 finds 10, so it clears the row, sets
        // listNameButtel to "bullet7" and sets bullet3 to 0. Done then stores "bullet7" and
        // changes no marker.
        img_Done.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            listName = listNameButtel;
            DailyNotesActivity.setBulletList(listName);
            editor.putString("bullet", listName);
            editor.apply();
            editor.commit();

            // Only the committed style's marker is raised. A value like "bullet7" matches no
            // branch and leaves all markers as they are.
            if (listNameButtel.equals("bullet")) {
                bullet = 10;
            } else if (listNameButtel.equals("bullet2")) {
                bullet2 = 10;
            } else if (listNameButtel.equals("bullet3")) {
                bullet3 = 10;
            } else if (listNameButtel.equals("bullet4")) {
                bullet4 = 10;
            } else if (listNameButtel.equals("bullet5")) {
                bullet5 = 10;
            } else if (listNameButtel.equals("bullet6")) {
                bullet6 = 10;
            }
            dialog_Bullets.dismiss();
        });

        // Handler for the first style, kept in a variable but the same in shape as the five inline
        // ones below. When the marker is 0 it selects this row and clears the other five;
        // otherwise it clears only this row and resets its marker.
        View.OnClickListener listener = view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            if (bullet == 0) {
                listNameButtel = "bullet";
                llBullet.setBackgroundResource(R.drawable.select_bg);
                llBullet2.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet3.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet4.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet5.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet6.setBackgroundColor(Color.parseColor("#00000000"));

            } else {
                // In this clearing branch the other five rows keep their backgrounds. A tap while
                // the marker is 0 never changes the marker, so repeated taps before Done keep
                // selecting.
                listNameButtel = "bullet7";
                llBullet.setBackgroundColor(Color.parseColor("#00000000"));
                bullet = 0;
            }
        };

        img_Bullet1.setOnClickListener(listener);
        img_Bullet2.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            if (bullet2 == 0) {
                listNameButtel = "bullet2";
                llBullet2.setBackgroundResource(R.drawable.select_bg);
                llBullet.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet3.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet4.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet5.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet6.setBackgroundColor(Color.parseColor("#00000000"));

            } else {
                listNameButtel = "bullet7";
                llBullet2.setBackgroundColor(Color.parseColor("#00000000"));
                bullet2 = 0;
            }
        });
        img_Bullet3.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            if (bullet3 == 0) {
                listNameButtel = "bullet3";
                llBullet3.setBackgroundResource(R.drawable.select_bg);
                llBullet2.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet4.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet5.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet6.setBackgroundColor(Color.parseColor("#00000000"));

            } else {
                listNameButtel = "bullet7";
                llBullet3.setBackgroundColor(Color.parseColor("#00000000"));
                bullet3 = 0;
            }
        });
        img_Bullet4.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            if (bullet4 == 0) {
                listNameButtel = "bullet4";
                llBullet4.setBackgroundResource(R.drawable.select_bg);
                llBullet2.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet3.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet5.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet6.setBackgroundColor(Color.parseColor("#00000000"));

            } else {
                listNameButtel = "bullet7";
                llBullet4.setBackgroundColor(Color.parseColor("#00000000"));
                bullet4 = 0;
            }
        });
        img_Bullet5.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            if (bullet5 == 0) {
                listNameButtel = "bullet5";
                llBullet5.setBackgroundResource(R.drawable.select_bg);
                llBullet2.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet3.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet4.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet6.setBackgroundColor(Color.parseColor("#00000000"));

            } else {
                listNameButtel = "bullet7";
                llBullet5.setBackgroundColor(Color.parseColor("#00000000"));
                bullet5 = 0;
            }

        });
        img_Bullet6.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            if (bullet6 == 0) {
                listNameButtel = "bullet6";
                llBullet6.setBackgroundResource(R.drawable.select_bg);
                llBullet2.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet3.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet4.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet5.setBackgroundColor(Color.parseColor("#00000000"));
                llBullet.setBackgroundColor(Color.parseColor("#00000000"));

            } else {
                listNameButtel = "bullet7";
                llBullet6.setBackgroundColor(Color.parseColor("#00000000"));
                bullet6 = 0;
            }

        });
        dialog_Bullets.show();
    }

    /**
     * Shows a bottom sheet with a three-column grid of fonts from Utils.lst_Font and a horizontal
     * strip of colours from Utils.color_String. Both adapters receive the Activity; Done only
     * closes the sheet and stores nothing itself.
     */
    public static void FontFamily(Context context) {
        Activity activity = (Activity) context;
        dialog_FontFamily = new Dialog(context, R.style.full_screen_dialog1);
        dialog_FontFamily.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_FontFamily.setCancelable(true);
        dialog_FontFamily.setContentView(R.layout.layout_font_style);

        RecyclerView rcl_FontColor = dialog_FontFamily.findViewById(R.id.rcl_FontColor);
        RecyclerView rcl_FontStyle = dialog_FontFamily.findViewById(R.id.rcl_FontStyle);
        ImageView img_Done = dialog_FontFamily.findViewById(R.id.img_Done);

        dialog_Navigation(activity, dialog_FontFamily);


        img_Done.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            dialog_FontFamily.dismiss();
        });

        FontStyleAdapter adapter = new FontStyleAdapter(Utils.lst_Font, activity);
        rcl_FontStyle.setLayoutManager(new GridLayoutManager(context, 3));
        rcl_FontStyle.setAdapter(adapter);

        FontColorAdapter colorAdapter = new FontColorAdapter(Utils.color_String, activity);
        rcl_FontColor.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rcl_FontColor.setAdapter(colorAdapter);
        dialog_FontFamily.show();
    }

    /**
     * Hashtag picker sheet. AllHashData.getData fills the category and tag lists and is also given
     * the editor's rcl_HashTag. The "new hashtag" text closes this sheet and opens NewHash_TAG
     * with the same target list.
     */
    public static void HashTag(Context context, RecyclerView rcl_HashTag) {
        Activity activity = (Activity) context;

        NewHash_Dialog = new Dialog(context, R.style.full_screen_dialog1);
        NewHash_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        NewHash_Dialog.setCancelable(true);
        NewHash_Dialog.setContentView(R.layout.hashtag_dialoge);

        TextView txt_HashTag = NewHash_Dialog.findViewById(R.id.txt_NewHashTag);
        RecyclerView rcl_HashCat = NewHash_Dialog.findViewById(R.id.rcl_HashCat);
        RecyclerView rcl_HashList = NewHash_Dialog.findViewById(R.id.rcl_HashList);
        ImageView img_Done = NewHash_Dialog.findViewById(R.id.img_Done);

        dialog_Navigation(activity, NewHash_Dialog);

        txt_HashTag.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            // Dismissing first leaves only the entry dialog on screen; the picker is not reopened
            // after a tag is added.
            NewHash_Dialog.dismiss();
            NewHash_TAG(context, rcl_HashTag);
        });

        img_Done.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            NewHash_Dialog.dismiss();
        });

        // Called before show() with the views already found, so the lists are populated as the
        // sheet appears.
        AllHashData.getData(context, rcl_HashList, rcl_HashCat, rcl_HashTag);

        NewHash_Dialog.show();
    }

    /**
     * Centered text-entry dialog for a new tag. Cancel and the close icon only dismiss. Add
     * rejects empty text with a toast; otherwise it appends the tag to AllHashData.lst_HashTag,
     * refreshes AllHashData.has_data and rebuilds the adapter on rcl_HashTag.
     */
    public static void NewHash_TAG(Context context, RecyclerView rcl_HashTag) {
        dialod_Hash = new Dialog(context, R.style.full_screen_dialog1);
        dialod_Hash.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialod_Hash.setCancelable(true);
        dialod_Hash.setContentView(R.layout.new_hashtags);

        TextView txt_NewHashTag = dialod_Hash.findViewById(R.id.txt_NewHash);
        TextView txt_Cancel = dialod_Hash.findViewById(R.id.txt_Cancel);
        TextView txt_Add = dialod_Hash.findViewById(R.id.txt_Add);
        ImageView img_Close = dialod_Hash.findViewById(R.id.img_Cancel);

        Window window = dialod_Hash.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // Clearing FLAG_DIM_BEHIND leaves the screen behind undimmed, and the width wraps the
        // content.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);

        txt_Cancel.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            dialod_Hash.dismiss();
        });
        img_Close.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            dialod_Hash.dismiss();
        });

        txt_Add.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            // isEmpty checks only the length, so text made of spaces passes and is added as a tag.
            if (txt_NewHashTag.getText().toString().isEmpty()) {
                Toast.makeText(context, R.string.enter_hash_tag, Toast.LENGTH_SHORT).show();
            } else {
                String hashtag = txt_NewHashTag.getText().toString();
                AllHashData.lst_HashTag.add(hashtag);
                Log.e("TAG", "SetHashTag: " + AllHashData.lst_HashTag.size());
                // has_data is rebuilt by serializing lst_MultiView with Gson, not lst_HashTag, so
                // the string reflects lst_MultiView's contents at this moment.
                AllHashData.has_data = new Gson().toJson(AllHashData.lst_MultiView);
                // Rebuilding the adapter here makes the new tag show in the editor's list before
                // the dialog closes.
                AllHashData.HashTag_Adapter(context, rcl_HashTag);
                dialod_Hash.dismiss();
            }
        });

        dialod_Hash.show();
    }

    /**
     * Background chooser anchored at the bottom at full width. Utils.GetBackgroundToVolley
     * receives both lists, the progress bar and rl_Dailog, the layout passed in by the caller.
     * Done only dismisses.
     */
    public static void Background(Context context, RelativeLayout rl_Dailog) {
        dialog_Background = new Dialog(context, R.style.full_screen_dialog1);
        dialog_Background.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Background.setCancelable(true);
        dialog_Background.setContentView(R.layout.layout_background_dialog);

        RecyclerView rcl_BackgroundName = dialog_Background.findViewById(R.id.rcl_BackgroundName);
        RecyclerView rcl_Background = dialog_Background.findViewById(R.id.rcl_Background);
        ProgressBar progressBar = dialog_Background.findViewById(R.id.progressBar);
        ImageView img_Done = dialog_Background.findViewById(R.id.img_Done);

        // Same window setup as dialog_Navigation, but without the navigation-bar tint.
        Window window = dialog_Background.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);

        img_Done.setOnClickListener(v -> {
            v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            dialog_Background.dismiss();
        });

        // Called before show() with the views already found, so the loader can fill the lists and
        // drive the progress bar while the sheet is visible.
        Utils.GetBackgroundToVolley(context, rcl_Background, rcl_BackgroundName, rl_Dailog, progressBar);
        dialog_Background.show();
    }

    /**
     * Instance method, unlike the rest, that opens a 24-hour time picker seeded with the current
     * hour and minute. The chosen time is written only into the local Calendar, which is neither
     * returned nor stored.
     */
    public void showHourPicker(Context context) {
        final Calendar myCalender = Calendar.getInstance();
        int hour = myCalender.get(Calendar.HOUR_OF_DAY);
        int minute = myCalender.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The hour and minute are copied only while the picker's view is on screen; a
                // callback from a picker that is not shown leaves the Calendar unchanged.
                if (view.isShown()) {
                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    myCalender.set(Calendar.MINUTE, minute);
                }
            }
        };

        // The last argument, true, selects 24-hour mode; hour and minute come from the Calendar
        // read above.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute, true);
        timePickerDialog.setTitle("Choose hour:");
        // A transparent window background lets the Holo dialog theme draw without the default
        // frame.
        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        timePickerDialog.show();
    }

    /**
     * Blocking spinner. It is not cancelable, so back presses and outside taps do nothing; the
     * caller must dismiss it through the static show_Progress field when its work ends.
     */
    public static void show_Progress(Context context) {
        show_Progress = new Dialog(context, R.style.MyDialog);
        show_Progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        show_Progress.setCancelable(false);
        show_Progress.setContentView(R.layout.progress);
        show_Progress.show();
    }

    /**
     * Shared setup for bottom sheets: full width, bottom gravity, no dim, and the host Activity's
     * navigation bar tinted to the theme's dialog_color. It uses dialog.getWindow(), so it must be
     * called after setContentView.
     */
    public static void dialog_Navigation(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);


        // resolveAttribute with resolveRefs true follows a reference to its final value, so data
        // holds the colour as an int.
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.dialog_color, typedValue, true);
        String color = String.valueOf(typedValue.data);
        Log.e("TAG", "dialog_Navigation: " + color);
        // -1 as an int is 0xFFFFFFFF, opaque white, and that case uses R.color.white. Any other
        // colour is applied directly from data; for example, 0xFF121212 would become the
        // navigation bar colour unchanged.
        if (color.equals("-1")) {
            activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.white));

        } else {
            activity.getWindow().setNavigationBarColor(typedValue.data);

        }
    }

    /**
     * Confirm-leave dialog. Opening it clears listName; Discard stops any MediaPlayer and finishes
     * the Activity, and Cancel only closes the dialog.
     */
    public static void dialog_Discard(Context context, MediaPlayer mediaPlayer) {
        dialog_Discard = new Dialog(context, R.style.full_screen_dialog1);
        dialog_Discard.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Discard.setCancelable(true);
        dialog_Discard.setContentView(R.layout.dialog_discard);
        TextView txt_Cancel = dialog_Discard.findViewById(R.id.txt_Cancel);
        TextView txt_Discard = dialog_Discard.findViewById(R.id.txt_Discard);

        Activity activity = (Activity) context;
        // Cleared when the dialog opens, not on Discard, so the committed bullet style stays empty
        // even if the user then taps Cancel.
        listName = "";
        txt_Discard.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            // finish() closes the Activity; nothing is saved on this path.
            activity.finish();
        });

        txt_Cancel.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            dialog_Discard.dismiss();
        });

        dialog_Discard.show();
    }

    /**
     * Confirm-delete dialog. Delete removes the note with NoteID through
     * DBHandler.deleteNotesMain, opens MainActivity, shows a toast and closes; Cancel only closes.
     */
    public static void dialog_Delete(Context context, String NoteID, String Title) {
        dialog_Delete = new Dialog(context, R.style.full_screen_dialog1);
        dialog_Delete.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Delete.setCancelable(true);
        dialog_Delete.setContentView(R.layout.dialog_delete);
        TextView txt_Cancel = dialog_Delete.findViewById(R.id.txt_Cancel);
        TextView txt_Discard = dialog_Delete.findViewById(R.id.txt_Delete);

        Activity activity = (Activity) context;
        dbHandler = new DBHandler(context);
        txt_Discard.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            dbHandler.deleteNotesMain(NoteID);
            // MainActivity is started as a new screen without finishing the current one.
            Intent intend = new Intent(context, MainActivity.class);
            context.startActivity(intend);
            Toast.makeText(context, R.string.note_delete, Toast.LENGTH_SHORT).show();
            dialog_Delete.dismiss();
        });

        txt_Cancel.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            dialog_Delete.dismiss();
        });

        dialog_Delete.show();
    }

    /**
     * Preferences are read from the "Daily_Journal" file under the key "filter".
     * The filter argument sets the highlight when the dialog opens.
     */
    public static void dialog_Filter(Context context, String filter) {
        sharedPreferences = context.getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Seeded from the argument, so Save stores it unchanged when neither row is tapped.
        Filter = filter;
        dialog_Filter = new Dialog(context, R.style.full_screen_dialog1);
        dialog_Filter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Filter.setCancelable(true);
        dialog_Filter.setContentView(R.layout.dialog_filter);

        TextView txt_Cancel = dialog_Filter.findViewById(R.id.txt_Cancel);
        TextView txt_Save = dialog_Filter.findViewById(R.id.txt_Save);

        ImageView img_Select = dialog_Filter.findViewById(R.id.img_select);
        ImageView img_Select1 = dialog_Filter.findViewById(R.id.img_select1);

        RelativeLayout Latest = dialog_Filter.findViewById(R.id.rl_Latest);
        RelativeLayout Oldest = dialog_Filter.findViewById(R.id.rl_Oldest);

        Activity activity = (Activity) context;
        dbHandler = new DBHandler(context);

        // Only the exact string "Oldest" ticks the oldest row (img_Select). Any other value,
        // including "Latest" or an unknown one, ticks the latest row (img_Select1).
        if (filter.equals("Oldest")) {
            img_Select.setImageResource(R.drawable.ic_selected);
            img_Select1.setImageResource(R.drawable.ic_unselect);
        } else {
            img_Select1.setImageResource(R.drawable.ic_selected);
            img_Select.setImageResource(R.drawable.ic_unselect);
        }

        // Row taps only move the tick and set Filter; nothing is written until Save.
        Oldest.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Select.setImageResource(R.drawable.ic_selected);
            img_Select1.setImageResource(R.drawable.ic_unselect);
            Filter = "Oldest";

        });
        Latest.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Select1.setImageResource(R.drawable.ic_selected);
            img_Select.setImageResource(R.drawable.ic_unselect);
            Filter = "Latest";
        });

        // Save writes the static Filter, not the filter argument. If neither row is tapped, it
        // stores the filter argument the dialog opened with.
        txt_Save.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            Log.e("FilterDialog", "onClick: " + Filter);

            // Writes to the "Daily_Journal" file under key "filter". The stored value is "Oldest",
            // "Latest" or the argument the dialog opened with.
            editor.putString("filter", Filter);
            editor.apply();
            editor.commit();
            // recreate rebuilds the calling Activity, so its setup runs again after the new filter
            // is stored.
            activity.recreate();
            dialog_Filter.dismiss();
        });

        txt_Cancel.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            dialog_Filter.dismiss();
        });

        dialog_Filter.show();
    }

   /**
    * Stored in "Daily_Journal" under the key "CalendarStart". The stored day, else cal, sets the
    * highlight when the dialog opens.
    */
   public static void dialog_CalendarStart(Context context, String cal) {
        sharedPreferences = context.getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The stored value wins over cal, which is used only when the key is absent. Both the
        // local cal and the static CalendarStart receive the result.
        CalendarStart = cal = sharedPreferences.getString("CalendarStart", cal);
        dialog_CalendarStart = new Dialog(context, R.style.full_screen_dialog1);
        dialog_CalendarStart.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_CalendarStart.setCancelable(true);
        dialog_CalendarStart.setContentView(R.layout.dialog_calendar_start);

        ImageView txt_Cancel = dialog_CalendarStart.findViewById(R.id.txt_Cancel);
        ImageView txt_Save = dialog_CalendarStart.findViewById(R.id.txt_Save);

        ImageView img_Select = dialog_CalendarStart.findViewById(R.id.img_select);
        ImageView img_Select1 = dialog_CalendarStart.findViewById(R.id.img_select1);
        ImageView img_Select2 = dialog_CalendarStart.findViewById(R.id.img_select2);
        ImageView img_Select3 = dialog_CalendarStart.findViewById(R.id.img_select3);


        RelativeLayout SystemDefault = dialog_CalendarStart.findViewById(R.id.rl_SystemDefault);
        RelativeLayout Monday = dialog_CalendarStart.findViewById(R.id.rl_Monday);
        RelativeLayout Sunday = dialog_CalendarStart.findViewById(R.id.rl_Sunday);
        RelativeLayout Saturday = dialog_CalendarStart.findViewById(R.id.rl_Saturday);

        Activity activity = (Activity) context;
        dbHandler = new DBHandler(context);
        // A stored value outside these four names matches no branch, so the icons keep their
        // layout defaults.
        if (cal.equals("SystemDefault")) {
            img_Select.setImageResource(R.drawable.ic_selected);
            img_Select1.setImageResource(R.drawable.ic_unselect);
            img_Select2.setImageResource(R.drawable.ic_unselect);
            img_Select3.setImageResource(R.drawable.ic_unselect);
        } else if (cal.equals("Monday")) {
            img_Select.setImageResource(R.drawable.ic_unselect);
            img_Select1.setImageResource(R.drawable.ic_selected);
            img_Select2.setImageResource(R.drawable.ic_unselect);
            img_Select3.setImageResource(R.drawable.ic_unselect);
        } else if (cal.equals("Sunday")) {
            img_Select.setImageResource(R.drawable.ic_unselect);
            img_Select1.setImageResource(R.drawable.ic_unselect);
            img_Select2.setImageResource(R.drawable.ic_selected);
            img_Select3.setImageResource(R.drawable.ic_unselect);
        } else if (cal.equals("Saturday")) {
            img_Select.setImageResource(R.drawable.ic_unselect);
            img_Select1.setImageResource(R.drawable.ic_unselect);
            img_Select2.setImageResource(R.drawable.ic_unselect);
            img_Select3.setImageResource(R.drawable.ic_selected);
        }


        // Row taps only move the tick and set CalendarStart; nothing is written until Save.
        SystemDefault.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Select.setImageResource(R.drawable.ic_selected);
            img_Select1.setImageResource(R.drawable.ic_unselect);
            img_Select2.setImageResource(R.drawable.ic_unselect);
            img_Select3.setImageResource(R.drawable.ic_unselect);
            CalendarStart = "SystemDefault";

        });
        Monday.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Select.setImageResource(R.drawable.ic_unselect);
            img_Select1.setImageResource(R.drawable.ic_selected);
            img_Select2.setImageResource(R.drawable.ic_unselect);
            img_Select3.setImageResource(R.drawable.ic_unselect);
            CalendarStart = "Monday";
        });

        Sunday.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Select.setImageResource(R.drawable.ic_unselect);
            img_Select1.setImageResource(R.drawable.ic_unselect);
            img_Select2.setImageResource(R.drawable.ic_selected);
            img_Select3.setImageResource(R.drawable.ic_unselect);
            CalendarStart = "Sunday";
        });

        Saturday.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            img_Select.setImageResource(R.drawable.ic_unselect);
            img_Select1.setImageResource(R.drawable.ic_unselect);
            img_Select2.setImageResource(R.drawable.ic_unselect);
            img_Select3.setImageResource(R.drawable.ic_selected);
            CalendarStart = "Saturday";
        });

        // Like the filter dialog, this stores the static CalendarStart, which keeps the opened day's
        // value when no row is tapped. No recreate follows, so the calling screen is not rebuilt
        // here.
        txt_Save.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            Log.e("FilterDialog", "onClick: " + CalendarStart);

            editor.putString("CalendarStart", CalendarStart);
            editor.apply();
            editor.commit();
            dialog_CalendarStart.dismiss();
        });

        txt_Cancel.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            dialog_CalendarStart.dismiss();
        });

        dialog_CalendarStart.show();
    }

    /**
     * Confirm-save dialog that carries every field of a note. If activityPath is "View_Daily",
     * Save updates the row for NodeID; otherwise it inserts a new note from the same fields.
     * Either way it shows a toast, opens MainActivity and closes.
     */
    public static void dialog_Save(Context context, String NodeID, String Day, String Month_Year, String Date, String Time, String BackgroundPath, String Title, String Discription_String, String Discription_HTML, String EmojiPath, String IconColor, String HashTagData, String Font_Position, String FontColor, String activityPath) {
        dialog_Save = new Dialog(context, R.style.full_screen_dialog1);
        dialog_Save.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Save.setCancelable(true);
        dialog_Save.setContentView(R.layout.dialog_save);

        TextView txt_Cancel = dialog_Save.findViewById(R.id.txt_Cancel);
        TextView txt_Save = dialog_Save.findViewById(R.id.txt_Save);

        Activity activity = (Activity) context;
        dbHandler = new DBHandler(context);
        txt_Save.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            // activityPath must not be null, since equals is called on it.
            if (activityPath.equals("View_Daily")) {
                dbHandler.updateDailyData(NodeID, Day, Month_Year, Date, Time, BackgroundPath, Title, Discription_String, Discription_HTML, EmojiPath, IconColor, HashTagData, Font_Position, FontColor);
                Log.e("TAG", "onClick: Update");
                Toast.makeText(activity, R.string.notes_updated, Toast.LENGTH_SHORT).show();
            } else {
                // The insert path does not pass NodeID; only the content fields go to
                // insertDailyNotes.
                dbHandler.insertDailyNotes(Day, Month_Year, Date, Time, BackgroundPath, Title, Discription_String, Discription_HTML, EmojiPath, IconColor, HashTagData, Font_Position, FontColor);
                Log.e("TAG", "onClick: New");
                Toast.makeText(activity, R.string.notes_save, Toast.LENGTH_SHORT).show();
            }

            // MainActivity is started without finishing the current Activity, so the editor stays
            // below it in the back stack.
            activity.startActivity(new Intent(context, MainActivity.class));
            dialog_Save.dismiss();
        });

        txt_Cancel.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_pressed));
            dialog_Save.dismiss();
        });

        dialog_Save.show();
    }
}
