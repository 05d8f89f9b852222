/*
 * Keeps RecordingListeners in an array of weak references, so registration alone does not keep a
 * listener alive. Both operations are synchronized and replace the array with a new one instead of
 * editing it in place.
 */
package renrevel.library.midiconnector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public final class ListenerRegistry {

    public WeakReference[] listeners = new WeakReference[0];

    public final synchronized void add(RecordingListener recordingListener) {
        // Removing first keeps each listener in the array at most once and prunes cleared
        // references before the array grows by one slot.
        remove(recordingListener);
        WeakReference[] current = this.listeners;
        WeakReference[] grown = (WeakReference[]) Arrays.copyOf(current, current.length + 1);
        this.listeners = grown;
        grown[grown.length - 1] = new WeakReference(recordingListener);
    }

    public final synchronized void remove(RecordingListener recordingListener) {
        ArrayList arrayList = new ArrayList();
        for (WeakReference weakReference : this.listeners) {
            RecordingListener listener = (RecordingListener) weakReference.get();
            // Matches by identity; entries whose referent was collected are dropped as well, so
            // removing an absent listener still compacts the array.
            if (listener != null && listener != recordingListener) {
                arrayList.add(weakReference);
            }
        }
        this.listeners = (WeakReference[]) arrayList.toArray(new WeakReference[0]);
    }
}
