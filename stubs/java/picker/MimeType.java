// Stand-in for the photo picker library's MimeType (used before Android 13): only the image set
// the app asks for.
package picker;

import java.util.Collections;
import java.util.Set;

public final class MimeType {
    private MimeType() {}

    public static Set<String> ofImage() {
        return Collections.singleton("image/*");
    }
}
