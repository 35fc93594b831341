/*
 * Detects the soft keyboard on a screen that has only a theme and a layout. It compares the root
 * content view's height with the bottom of the visible window frame and treats a gap above 15% of
 * the height as an open keyboard. A pre-draw listener keeps the last height so it reports only
 * changes, while a global layout listener reports on every layout pass. Both listeners can
 * therefore report the same change, and each report shows a toast and writes a log line.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.drawing;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;

public class MainActivity22 extends AppCompatActivity {

    LinearLayout ll_Emial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(MainActivity22.this).getThemes()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main22);


        watchKeyboard();

    }

    public void watchKeyboard() {
        final View rootView = findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Starts at -1, so the first pass always reports a state. A closed keyboard at launch
            // reports close once and sets the value to 0.
            private int previousHeight = -1;

            @Override
            public boolean onPreDraw() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getHeight();
                // Example: with a root height of 2000 and a visible bottom of 1200, the gap is
                // 800, above the limit of 300, so the keyboard counts as open; a bottom of 1950
                // gives 50, which counts as closed.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) { // more than 15% of the height is taken to mean the keyboard is shown
                    // An open keyboard whose height changes is reported again, while a repeat of
                    // the same height is skipped.
                    if (keypadHeight != previousHeight) {
                        // Keyboard is visible
                        handleKeyboardOpen();
                        previousHeight = keypadHeight;
                    }
                } else {
                    if (previousHeight != 0) {
                        // Keyboard is hidden
                        handleKeyboardClose();
                        previousHeight = 0;
                    }
                }

                // Returning true lets the current frame draw.
                return true;
            }
        });

        // Unlike the pre-draw listener, this one keeps no state, so each layout pass reports open
        // or close again.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getHeight();
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) { // more than 15% of the height is taken to mean the keyboard is shown
                    // Keyboard is visible
                    handleKeyboardOpen();
                } else {
                    // Keyboard is hidden
                    handleKeyboardClose();
                }
            }
        });

    }


    /**
     * Both handlers only show a toast and write a log line.
     */
    private void handleKeyboardOpen() {
        Toast.makeText(this, "Keyboard Open", Toast.LENGTH_SHORT).show();
        Log.e("TAG", "onPreDraw: 111111" );
    }

    private void handleKeyboardClose() {
        Toast.makeText(this, "Keyboard Close", Toast.LENGTH_SHORT).show();
        Log.e("TAG", "onPreDraw: 222222" );
    }

}
