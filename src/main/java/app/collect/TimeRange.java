/*
 * Immutable holder of a batch's first and last record times, set on UploadManager as its range
 * callback before an upload.
 */
package app.collect;

import app.upload.UploadManager;

public final class TimeRange implements UploadManager.UploadRangeCallback {
    public final long start;
    public final long end;

    public TimeRange(long startTime, long endTime) {
        this.start = startTime;
        this.end = endTime;
    }
}
