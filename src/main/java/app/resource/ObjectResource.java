/*
 * Wraps one non-null object as a Glide Resource; recycle releases nothing, since the object is
 * simply held as it is.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ObjectResource<T> implements Resource<T> {

    public final T value;

    public ObjectResource(T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public void recycle() {
    }

    @Override
    public final int getSize() {
        // Every wrapper reports size 1, whatever the wrapped object holds.
        return 1;
    }

    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) this.value.getClass();
    }

    @Override
    public final T get() {
        return this.value;
    }
}
