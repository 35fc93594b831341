/*
 * Gives subclass activities one setup order in onCreate: saved theme, full-screen styling, the
 * initWindow hook, the layout from getLayoutId, then initView and initData, so both may look up
 * views.
 */
package mydiary.diaryjournal.daily.diary.journal.note.extra;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;

public abstract class BaseActivity extends AppCompatActivity {
    private static final boolean isMiUi = false;
    public static String postion;
    public static String text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView to apply to the inflated
        // views; the saved value is an index into THEMES_STYLE.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        super.onCreate(savedInstanceState);
        Utils.FullScreenTheme(BaseActivity.this, Color.TRANSPARENT, true);
        initWindow();
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected abstract int getLayoutId();


    protected abstract void initView();

    protected abstract void initData();


    protected void initWindow() {
    }


}
