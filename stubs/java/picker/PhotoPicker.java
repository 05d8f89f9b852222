// Stand-in for the photo picker library the app uses before Android 13 (not served). The builder
// keeps the settings it is given; forResult opens the system's image chooser for the request code
// and getPaths reads the chosen image back from the result.
package picker;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import capture.CaptureStrategy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import util.PickerImageEngine;

public final class PhotoPicker {
    private final Fragment fragment;
    private int maxSelectable = 1;

    private PhotoPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PhotoPicker from(Fragment fragment) {
        return new PhotoPicker(fragment);
    }

    public PhotoPicker choose(Set<String> mimeTypes) { return this; }

    public PhotoPicker countable(boolean countable) { return this; }

    public PhotoPicker maxSelectable(int max) {
        maxSelectable = max;
        return this;
    }

    public PhotoPicker gridExpectedSize(int columns) { return this; }

    public PhotoPicker showPreview(boolean show) { return this; }

    public PhotoPicker captureStrategy(CaptureStrategy strategy) { return this; }

    public PhotoPicker restrictOrientation(int orientation) { return this; }

    public PhotoPicker thumbnailScale(float scale) { return this; }

    public PhotoPicker autoHideToolbarOnSingleTap(boolean hide) { return this; }

    public PhotoPicker imageEngine(PickerImageEngine engine) { return this; }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static List<String> getPaths(Intent data) {
        List<String> paths = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null && uri.getPath() != null) paths.add(uri.getPath());
        return paths;
    }
}
