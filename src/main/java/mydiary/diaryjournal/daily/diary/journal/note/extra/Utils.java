package mydiary.diaryjournal.daily.diary.journal.note.extra;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelBackground;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.activity.DailyNotesActivity;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.BackgroundCatAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.BackgroundListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App-wide state shared between screens, and small helpers for the window, locale and network.
 */
public class Utils {

    /**
     * 0 normal use, 1 while the lock is being changed, 10 during the first-run setup.
     */
    public static int setting = 0;
    public static boolean lockStatus = false;
    public static boolean statusFinger = false;
    public static boolean lockFinger = false;
    /**
     * Picks which setup screen follows a correct unlock: true the PIN, false the pattern.
     */
    public static boolean selectedLock = false;
    /**
     * Only while this holds does confirming a new lock lead on to the security question.
     */
    public static boolean addLock = true;
    /**
     * Path of the picture behind the note being edited; empty for none.
     */
    public static String bg_Path = "";

    /**
     * File names under assets/font/.
     */
    public static String[] lst_Font = {"DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf",
            "DejaVuSans-Oblique.ttf", "DejaVuSerif-Italic.ttf"};

    public static String[] color_String = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0",
            "#3F51B5", "#2196F3", "#009688", "#4CAF50", "#FFC107", "#FF9800", "#795548"};

    /**
     * An empty code keeps the device language.
     */
    public static void setApplicationLocale(String code, Context context) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Colours the status bar and, when fullScreen is set, lets the layout run beneath it.
     */
    public static void FullScreenTheme(Activity activity, int color, boolean fullScreen) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        decorView.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    /**
     * light true gives dark status-bar icons, for a light background.
     */
    public static void Text_StatusBar(Activity activity, boolean light) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static boolean isOnline(Context context) {
        return AdUtils.isOnline(context);
    }

    /**
     * Joins with "," and no spaces, leaving out empty entries. For example ["Mon", "", "Tue"]
     * gives "Mon,Tue".
     */
    public static String convertStringArraytoString(ArrayList<String> list) {
        ArrayList<String> values = new ArrayList<>();
        for (String value : list) {
            if (value != null && !value.isEmpty()) {
                values.add(value);
            }
        }
        return TextUtils.join(",", values);
    }

    public static void deleteCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /**
     * Loads the background catalogue: the categories go to rcl_Category and the pictures of the
     * tapped one (the first to begin with) to rcl_Items. Picking a picture puts it behind target
     * and hands its icon colour to the note editor.
     */
    public static void GetBackgroundToVolley(Context context, RecyclerView rcl_Items, RecyclerView rcl_Category,
                                             RelativeLayout target, ProgressBar progressBar) {
        Activity activity = (Activity) context;
        progressBar.setVisibility(View.VISIBLE);

        BackgroundListAdapter.OnClickBackgroundListListener listListener = (path, color, premium) -> {
            bg_Path = path;
            target.setBackground(Drawable.createFromPath(path));
            if (activity instanceof DailyNotesActivity) {
                ((DailyNotesActivity) activity).IconColor(color);
            }
            Text_StatusBar(activity, color.equals("#000000"));
        };

        rcl_Category.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rcl_Items.setLayoutManager(new GridLayoutManager(context, 3));

        DailyNotesActivity.apiInterface.getBackgrounds(new HashMap<>()).enqueue(new Callback<ModelBackground>() {
            @Override
            public void onResponse(Call<ModelBackground> call, Response<ModelBackground> response) {
                progressBar.setVisibility(View.GONE);
                ModelBackground body = response.body();
                if (body == null || body.background_data == null) {
                    Log.e("Utils", "GetBackgroundToVolley: no data, code " + response.code());
                    return;
                }
                ArrayList<ModelBackground.Datum> categories = body.background_data;
                rcl_Category.setAdapter(new BackgroundCatAdapter(categories, activity,
                        catArrays -> rcl_Items.setAdapter(new BackgroundListAdapter(catArrays, activity, listListener))));
                if (!categories.isEmpty()) {
                    rcl_Items.setAdapter(new BackgroundListAdapter(categories.get(0).catArrays, activity, listListener));
                }
            }

            @Override
            public void onFailure(Call<ModelBackground> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("Utils", "GetBackgroundToVolley: " + t.getMessage());
            }
        });
    }
}
