/*
 * The device-identifier code's background worker: daemon threads that run dispatched tasks
 * (OaidProvider's fetch, OaidServiceConnection's binder hand-over, which the waiting fetch needs
 * to run beside it).
 */
package dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskDispatcher {
    public static final TaskDispatcher instance = new TaskDispatcher();

    public final Executor executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "oaid");
        t.setDaemon(true);
        return t;
    });

    public void dispatch(Runnable task) {
        executor.execute(task);
    }
}
