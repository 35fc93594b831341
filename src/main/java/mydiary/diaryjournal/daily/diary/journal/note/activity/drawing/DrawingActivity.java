/*
 * Runs a drawing pad built on the DrawingView library, with a BrushView preview, a size slider,
 * brush buttons, color swatches, undo and redo, clear and save. onCreate wires every control to
 * the shared drawView and seekSize fields and shows a banner ad only when online with a non-empty
 * ad id. On save, the view's drawing cache is written as a PNG under the app's external files
 * "Temp" folder, and the absolute path is returned under "imgPath" in the result intent before the
 * activity finishes. A result for REQUEST_CODE_IMPORT_IMAGE with RESULT_OK places the picked image
 * behind the drawing.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.drawing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raed.drawingview.BrushView;
import com.raed.drawingview.DrawingView;
import com.raed.drawingview.brushes.BrushSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.bannerAds.BannerAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class DrawingActivity extends AppCompatActivity {


    /**
     * Only an activity result carrying this request code is handled in onActivityResult; results
     * with any other code are ignored.
     */
    private static final int REQUEST_CODE_IMPORT_IMAGE = 10;
    private DrawingView drawView;
    private ImageView img_Undo, img_Redo;
    private SeekBar seekSize;
    TextView btn_Save;
    ImageView img_Back;
    /**
     * Holds the path returned by createDirectoryAndSaveFile, which is an empty string when the PNG
     * could not be written.
     */
    String DrawPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views take
        // the chosen style; the stored theme index selects an entry of THEMES_STYLE.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(DrawingActivity.this).getThemes()]);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_drawing);

        btn_Save = findViewById(R.id.btn_Save);
        Utils.FullScreenTheme(DrawingActivity.this,0,true);

        img_Back=findViewById(R.id.img_Back);

        FrameLayout relativeAdsView = findViewById(R.id.relative_bottom1);
        // The banner is requested only when the device is online and the ad id is non-empty; in
        // every other branch, and on a failed load or show, the bottom container is hidden.
        if (AdUtils.isOnline(this)){
            if(!AdUtils.Google_Banner.equals("")){
                BannerAdView adView = findViewById(R.id.bannerView);
                Log.e("ADsssssss", "onCreate: "+AdUtils.Google_Banner );

                adView.loadBanner(this, AdUtils.Google_Banner, new DestinyAdCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Log.e("Banner_Subfolderlist", "onAdImpression: Banner_Main1 ");
                    }
                    @Override
                    public void onAdFailedToLoad(ApAdError adError) {
                        super.onAdFailedToLoad(adError);
                        relativeAdsView.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAdFailedToShow(ApAdError adError) {
                        super.onAdFailedToShow(adError);
                        relativeAdsView.setVisibility(View.GONE);
                    }
                });
            }else {
                relativeAdsView.setVisibility(View.GONE);
                Log.e("Banner_Subfolderlist", "onCreate: Banner_Main2 ");
            }
        }else {
            relativeAdsView.setVisibility(View.GONE);
        }




        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this,R.anim.button_pressed));
                finish();
            }
        });

        // Undo and redo are switched on here because the undo, redo and clear handlers read the
        // view's undo and redo stacks.
        drawView = (DrawingView) findViewById(R.id.drawing_view);
        drawView.setUndoAndRedoEnable(true);
        BrushView brushView = (BrushView) findViewById(R.id.brush_view);
        // Linking the preview to drawView lets it follow the brush settings of that same view.
        brushView.setDrawingView(drawView);
        seekSize = findViewById(R.id.size_seek_bar);
        // The slider range 0 to 100 maps onto a brush size fraction: progress 35 becomes 35 / 100f
        // = 0.35, and setBrushSelected maps it back the same way.
        seekSize.setMax(100);
        seekSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs when setBrushSelected calls setProgress, because fromUser is not
                // checked; the size written back is then the one just read from the settings.
                drawView.getBrushSettings().setSelectedBrushSize(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.ll_All_Clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this,R.anim.button_pressed));
                // When clear reports success, undo is enabled so the clear can be undone and redo
                // is disabled; the thumb changes to the clean icon in either case.
                if (drawView.clear()) {
                    img_Undo.setEnabled(true);
                    img_Redo.setEnabled(false);
                }
                Drawable thumb = getResources().getDrawable(R.drawable.ic_all_clean);
                seekSize.setThumb(thumb);
            }
        });

        // img_Undo and img_Redo are assigned inside setupUndoAndRedo, after the clear listener
        // above is registered; they are already set by the time any click can happen. setupBrushes
        // relies on seekSize, which is assigned earlier.
        setupUndoAndRedo();
        setupBrushes();
        setupColorViews();

        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.button_pressed));
                // An untouched pad only shows a toast. Otherwise the drawing is saved; a non-empty
                // path is sent back and the activity closes, while an empty path leaves the user
                // on the pad.
                if (!drawView.isCleared()){
                    DrawPath = createDirectoryAndSaveFile(drawView);
                    Log.e("TAG", "onClick: "+DrawPath );
                    if (!DrawPath.equals("")) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("imgPath", DrawPath);
                        Log.e("audioPath", "next_btn: " + DrawPath);
                        // The caller receives the path under "imgPath" together with
                        // RESULT_CANCELED as the result code.
                        setResult(RESULT_CANCELED, returnIntent);
                        finish();
                    }
                }else {
                    Toast.makeText(DrawingActivity.this, R.string.draw_something_in_pad, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Keeps the bitmap taken from the drawing cache by the latest save.
     */
    Bitmap imageToSave = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result returns early; if decoding the picked image throws IOException, the
        // trace is printed and the background stays as it was.
        if (requestCode == REQUEST_CODE_IMPORT_IMAGE) {
            if (RESULT_OK != resultCode) {
                return;
            }
            try {
                Uri selectedImage = data.getData();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                drawView.setBackgroundImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Selects a brush by index and then reads the size the settings report for that brush back
     * into the slider, so the slider shows that brush's size.
     */
    private void setBrushSelected(int brush) {
        BrushSettings brushSettings = drawView.getBrushSettings();
        brushSettings.setSelectedBrush(brush);
        // The fraction is truncated: a size of 0.257 gives 25.7, which becomes progress 25.
        int brushSize = (int) (brushSettings.getSelectedBrushSize() * 100f);
        seekSize.setProgress(brushSize);
    }

    /**
     * Each undo or redo click recomputes both buttons from the current stack state, so a button is
     * disabled once its stack is empty.
     */
    private void setupUndoAndRedo() {
        img_Undo = (ImageView) findViewById(R.id.img_undo);
        img_Undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawView.undo();
                img_Undo.setEnabled(!drawView.isUndoStackEmpty());
                img_Redo.setEnabled(!drawView.isRedoStackEmpty());
            }
        });
        img_Redo = (ImageView) findViewById(R.id.img_redo);
        img_Redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.button_pressed));
                drawView.redo();
                img_Undo.setEnabled(!drawView.isUndoStackEmpty());
                img_Redo.setEnabled(!drawView.isRedoStackEmpty());
            }
        });

        // When user draw something then set undo button enable and set redo button disable
        drawView.setOnDrawListener(new DrawingView.OnDrawListener() {
            @Override
            public void onDraw() {
                img_Undo.setEnabled(true);
                img_Redo.setEnabled(false);
            }
        });
    }

    /**
     * Each swatch supplies its own color through its background, which must be a ColorDrawable,
     * otherwise the cast throws ClassCastException.
     */
    private void setupColorViews() {
        View.OnClickListener brushColor = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.button_pressed));
                int color = ((ColorDrawable) v.getBackground()).getColor();
                drawView.getBrushSettings().setColor(color);
            }
        };

        // getTouchables collects the touchable views in the container, so every swatch inside it
        // gets the same listener.
        ViewGroup colorsContainer = (ViewGroup) findViewById(R.id.brush_colors_container);
        for (View colorView : colorsContainer.getTouchables())
            colorView.setOnClickListener(brushColor);

        View.OnClickListener drawingBackgroundColor = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.button_pressed));
                int color = ((ColorDrawable) v.getBackground()).getColor();
                // This changes the canvas background color, not the stroke color set by the brush
                // swatches.
                drawView.setDrawingBackground(color);
            }
        };

        ViewGroup bgColorsContainer = (ViewGroup) findViewById(R.id.bg_colors_container);
        for (View bgColorView : bgColorsContainer.getTouchables())
            bgColorView.setOnClickListener(drawingBackgroundColor);
    }

    /**
     * Button-to-index mapping as used here: pen 0, pencil 1, calligraphy 2, airbrush 3, eraser 4.
     * Each click also swaps the slider thumb to that tool's icon.
     */
    private void setupBrushes() {
        findViewById(R.id.ll_Pencil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.button_pressed));
                setBrushSelected(1);
                Drawable thumb = getResources().getDrawable(R.drawable.ic_pencil);
                seekSize.setThumb(thumb);

            }
        });

        findViewById(R.id.ll_Brush).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.button_pressed));
                setBrushSelected(3);
                Drawable thumb = getResources().getDrawable(R.drawable.ic_airbrush);
                seekSize.setThumb(thumb);
            }
        });

        findViewById(R.id.ll_Callingraph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.button_pressed));
                setBrushSelected(2);
                Drawable thumb = getResources().getDrawable(R.drawable.ic_calligraphy);
                seekSize.setThumb(thumb);
            }
        });

        findViewById(R.id.ll_Pen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.button_pressed));
                setBrushSelected(0);
                Drawable thumb = getResources().getDrawable(R.drawable.ic_pen);
                seekSize.setThumb(thumb);
            }
        });

        findViewById(R.id.ll_Eraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.button_pressed));
                setBrushSelected(4);
                Drawable thumb = getResources().getDrawable(R.drawable.ic_eraser);
                seekSize.setThumb(thumb);


            }
        });
    }

    /**
     * Takes a snapshot through the drawing cache, writes it as a PNG and returns its absolute
     * path. It returns "" when writing fails and null when no bitmap was obtained, and it destroys
     * the cache on every path.
     */
    private String createDirectoryAndSaveFile(DrawingView drawingView) {
        drawView.setDrawingCacheEnabled(true);
        drawView.buildDrawingCache(true);
        // The bitmap is taken from the cache before destroyDrawingCache is called further down.
        imageToSave = Bitmap.createBitmap(drawView.getDrawingCache());

        File direct = getExternalFilesDir("");
                File Pathdir = new File(direct,"Temp");
        // If mkdirs fails, creating the output stream throws, and the catch block returns "".
        if (!Pathdir.exists()) {
            Pathdir.mkdirs();
            Log.e("dsasa", "onCreate: " + Pathdir.toString());
        }

        // The name carries the current time in milliseconds, for example "Image-1700000000000.png",
        // so a new drawing never takes the name of an earlier file in Temp.
        String filename = "Image-" + System.currentTimeMillis() + ".png";

        File file = new File(Pathdir, filename);
        Log.e("TAG", "createDirectoryAndSaveFile: "+file.getAbsolutePath() );

        if (imageToSave != null) {
            FileOutputStream outputStream = null;
            try {

                outputStream = new FileOutputStream(file);
                // compress returns false when nothing was written; throwing here sends that case
                // through the same failure path as an I/O error. The quality value 100 has no
                // effect for lossless PNG.
                if (!imageToSave.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) throw new IOException("PNG not written");
                outputStream.flush();
                outputStream.close();
                Log.e("TAG", "createDirectoryAndSaveFile: file exist or not : "+ file.exists() );

                // Asks the media scanner to index the new file. Both callbacks are empty, so the
                // method does not wait for the scan and returns at once.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {

                            }

                            @Override
                            public void onScanCompleted(String s, Uri uri) {

                            }
                        }
                );

            } catch (Exception e) {
                e.printStackTrace();
                // Nothing usable was saved: the stream is closed, and the empty path keeps the
                // user on the pad with the drawing.
                try {
                    if (outputStream != null) outputStream.close();
                } catch (IOException ignored) {
                }
                drawView.destroyDrawingCache();
                return "";
            }
            // The cache is destroyed on success as well, after the file has been written.
            drawView.destroyDrawingCache();
            return file.getAbsolutePath();


        } else {
            drawView.destroyDrawingCache();

            // Reached only when no bitmap could be taken from the cache.
            return null;
        }
    }


}
