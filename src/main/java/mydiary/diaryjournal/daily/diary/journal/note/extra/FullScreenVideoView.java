/*
 * A VideoView that, while mIsFullscreen is true (the default), replaces the size VideoView
 * measured with the values its parent passed to onMeasure.
 */
package mydiary.diaryjournal.daily.diary.journal.note.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    private boolean mIsFullscreen = true;

    public FullScreenVideoView(Context context) {
        super(context);
    }

   public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

   public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still runs first, so with the flag off VideoView's own measurement
        // stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mIsFullscreen) {
            // Set the measured dimensions to match the available space
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Changes only later measure passes; nothing here requests a new layout.
     */
    public void setFullscreen(boolean fullscreen) {
        mIsFullscreen = fullscreen;
    }
}
