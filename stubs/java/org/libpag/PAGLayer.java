// Stand-in for libpag's PAGLayer (the PAG animation SDK is native and not served): it keeps the
// size, matrix and timing values the app sets and reads back; it renders nothing.
package org.libpag;

import android.graphics.Matrix;

public class PAGLayer {
    protected int width;
    protected int height;
    protected long startTime;
    protected long duration = 500_000L;
    private final Matrix matrix = new Matrix();

    PAGLayer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() { return width; }

    public int height() { return height; }

    public void setMatrix(Matrix m) { matrix.set(m); }

    public Matrix getMatrix() { return matrix; }

    public void setStartTime(long time) { startTime = time; }

    public long startTime() { return startTime; }

    /** Duration in microseconds, as libpag reports it. */
    public long duration() { return duration; }

    public void setDuration(long time) { duration = time; }
}
