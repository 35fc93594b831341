/*
 * Stand-in for the pattern lock library's listener (not served by any registry): the stages of
 * drawing a pattern on a PatternLockView.
 */
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    /** A finger went down on the grid. */
    void onStarted();

    /** A dot was added; the list holds the dots so far, in order. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger was lifted after at least one dot; the list holds the whole pattern. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** A pattern left on the grid was wiped because a new one was started. */
    void onCleared();
}
