/*
 * The BI uploader's entry (its upload code is not part of the project): only the time-range
 * callback type that app.collect.TimeRange implements.
 */
package app.upload;

public final class UploadManager {
    public interface UploadRangeCallback {
    }
}
