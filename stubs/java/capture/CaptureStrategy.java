// Stand-in for the photo picker library's CaptureStrategy: whether the camera may be used and the
// FileProvider authority for its photos; the stand-in picker only keeps them.
package capture;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
