/*
 * Shows a bottom sheet with three icons: close, browse stored audio in FolderAudioActivity, or
 * record with VoiceRecordActivity. The recording screen is started from this fragment with request
 * code 22, so its result comes back to onActivityResult here. That method hands any returned
 * audioPath on to the host activity as the host's own result, then finishes it. The window
 * background is built the same way as in ExitDialog.
 */
package mydiary.diaryjournal.daily.diary.journal.note.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.VoiceRecordActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.storage.FolderAudioActivity;

public class MusicDialog extends BottomSheetDialogFragment {
    View view;
    ImageView img_Cancel, img_Record, img_File;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.music_dialog_layout, container, false);
        initView();
        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        Log.e("ffffffff", "dismiss: hgfhcggnh");
        super.onCancel(dialog);
    }

    private void initView() {
        img_Cancel = view.findViewById(R.id.img_Cancel);
        img_Record = view.findViewById(R.id.img_Record);
        img_File = view.findViewById(R.id.img_File);


        img_Cancel.setOnClickListener(view -> dismiss());
        img_File.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.button_pressed));
            // Opened with startActivity, so nothing comes back from the folder screen and the
            // sheet stays open beneath it.
            startActivity(new Intent(getActivity(), FolderAudioActivity.class));
        });
        img_Record.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.button_pressed));
            Intent i = new Intent(getActivity(), VoiceRecordActivity.class);
            // Called on the fragment rather than the activity, so the result is routed to this
            // fragment's onActivityResult with request code 22, the value checked there.
            startActivityForResult(i, 22);
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Window window = dialog.getWindow();

            if (window != null) {
                final DisplayMetrics metrics = new DisplayMetrics();

                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                final GradientDrawable dimDrawable = new GradientDrawable();

                final GradientDrawable navigationBarDrawable = new GradientDrawable();
                navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
                navigationBarDrawable.setColor(getResources().getColor(R.color.white));

                final Drawable[] layers = {dimDrawable, navigationBarDrawable};

                final LayerDrawable windowBackground = new LayerDrawable(layers);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    windowBackground.setLayerInsetTop(1, metrics.heightPixels);
                }

                window.setBackgroundDrawable(windowBackground);
            }
        }
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_CANCELED result is acted on, and a path counts as returned when the
        // audioPath extra is present; RESULT_OK or any other code from request 22 is ignored.
        if (requestCode == 22 && resultCode == Activity.RESULT_CANCELED) {
            // A null Intent gets a short toast instead of a silent return.
            if (data != null) {
                String audioPath = data.getStringExtra("audioPath");
                // Without an audioPath extra nothing happens and the sheet stays open.
                if (audioPath != null) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("audioPath", data.getStringExtra("audioPath"));
                    // The path is passed up under RESULT_CANCELED too, so whoever started the host
                    // activity must check for that same code. Finishing the host also takes this
                    // sheet down with it.
                    getActivity().setResult(Activity.RESULT_CANCELED, returnIntent);
                    getActivity().finish();
                }
            } else
                Toast.makeText(getActivity(), R.string.image_not_selected, Toast.LENGTH_SHORT).show();
        }
    }
}
