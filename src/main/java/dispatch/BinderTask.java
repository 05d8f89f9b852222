/*
 * Runs a binder hand-over (OaidServiceConnection.BinderOffer) on the dispatcher's thread.
 */
package dispatch;

public final class BinderTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final Runnable task;

    public BinderTask(TaskDispatcher dispatcher, Runnable task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
