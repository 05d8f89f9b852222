// Stand-in for libpag's PAGView (the real one draws PAG animations through a native library). It is a
// plain View that draws nothing; play() tells the listeners that the animation started and, for a
// finite repeat count, that it ended after the composition's duration, so code that waits on those
// callbacks goes on.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);
        void onAnimationEnd(PAGView view);
        void onAnimationCancel(PAGView view);
        void onAnimationRepeat(PAGView view);
        default void onAnimationUpdate(PAGView view) { }
    }

    /** Told each time the view draws a frame (the stand-in draws one on flush). */
    public interface PAGFlushListener {
        void onFlush(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final List<PAGFlushListener> flushListeners = new ArrayList<>();
    private PAGComposition composition;
    private String path;
    private int repeatCount = 1;
    private boolean playing;
    private final Runnable end = this::finish;

    public PAGView(Context context) { super(context); }

    public PAGView(Context context, AttributeSet attrs) { super(context, attrs); }

    public PAGView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void addListener(PAGViewListener l) { if (!listeners.contains(l)) listeners.add(l); }

    public void removeListener(PAGViewListener l) { listeners.remove(l); }

    public void setComposition(PAGComposition c) { composition = c; }

    public PAGComposition getComposition() { return composition; }

    public boolean setPath(String p) { path = p; return true; }

    public String getPath() { return path; }

    public void setRepeatCount(int count) { repeatCount = count; }

    public int getRepeatCount() { return repeatCount; }

    private int scaleMode = PAGScaleMode.LetterBox;

    public void setScaleMode(int mode) { scaleMode = mode; }

    public int getScaleMode() { return scaleMode; }

    public boolean isPlaying() { return playing; }

    public void addPAGFlushListener(PAGFlushListener l) { if (!flushListeners.contains(l)) flushListeners.add(l); }

    public void removePAGFlushListener(PAGFlushListener l) { flushListeners.remove(l); }

    public void flush() { for (PAGFlushListener l : new ArrayList<>(flushListeners)) l.onFlush(this); }

    public void play() {
        removeCallbacks(end);
        playing = true;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        if (repeatCount > 0) {
            long us = composition != null ? composition.duration() : 500_000L;
            postDelayed(end, Math.max(1, us / 1000) * repeatCount);
        }
    }

    public void stop() {
        removeCallbacks(end);
        if (playing) {
            playing = false;
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
        }
    }

    private void finish() {
        playing = false;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
    }
}
