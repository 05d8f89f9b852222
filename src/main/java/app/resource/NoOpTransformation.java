/*
 * A Glide Transformation that leaves every resource untouched, shared as one typed singleton.
 */
package app.resource;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class NoOpTransformation<T> implements Transformation<T> {

    public static final Transformation<?> EMPTY = new NoOpTransformation<>();

    public static <T> NoOpTransformation<T> getInstance() {
        // One shared instance serves every T, as the class keeps no state tied to T.
        return (NoOpTransformation<T>) EMPTY;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        // Returns the input itself, so no new resource is made.
        return resource;
    }
}
