/*
 * The device-identifier code's background worker: one daemon thread that runs dispatched tasks
 * (OaidProvider's fetch, OaidServiceConnection's binder hand-over).
 */
package dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskDispatcher {
    public static final TaskDispatcher instance = new TaskDispatcher();

    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "oaid");
        t.setDaemon(true);
        return t;
    });

    public void dispatch(Runnable task) {
        executor.execute(task);
    }
}
