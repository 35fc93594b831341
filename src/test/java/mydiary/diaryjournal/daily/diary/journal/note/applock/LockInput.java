package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.andrognito.patternlockview.PatternLockView;

/**
 * Drives the lock screens as a finger does: the pattern grid by touch, the PIN pad by its keys.
 */
public final class LockInput {

    private LockInput() {
    }

    /**
     * Draws one stroke through the given dots (row * 3 + column, 0 at the top left) of a laid-out
     * grid without padding.
     */
    public static void drawPattern(PatternLockView view, int... dots) {
        if (view.getWidth() == 0) {
            throw new IllegalStateException("the pattern view is not laid out");
        }
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - 3 * cell) / 2;
        float top = (view.getHeight() - 3 * cell) / 2;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, down, action, left + cell * (dots[i] % 3 + 0.5f), top + cell * (dots[i] / 3 + 0.5f));
        }
        int last = dots[dots.length - 1];
        touch(view, down, MotionEvent.ACTION_UP, left + cell * (last % 3 + 0.5f), top + cell * (last / 3 + 0.5f));
    }

    private static void touch(PatternLockView view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Presses the PIN pad's keys (the views tagged with their digit) in order.
     */
    public static void typePin(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            activity.getWindow().getDecorView().findViewWithTag(String.valueOf(digit)).performClick();
        }
    }
}
