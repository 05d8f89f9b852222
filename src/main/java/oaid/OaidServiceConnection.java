/*
 * ServiceConnection that passes the IBinder of a bound service into binderQueue, handing the work
 * to the TaskDispatcher's executor. The queue holds at most one binder at a time for whoever reads
 * it. Disconnection is ignored.
 */
package oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import dispatch.BinderTask;
import dispatch.TaskDispatcher;
import loader.Bootstrap;
import sdk.SdkMark;

@SdkMark(
        code = 532
)
public final class OaidServiceConnection implements ServiceConnection {
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public boolean connected = false;

    static {
        Bootstrap.init();
        new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(2048), new ThreadPoolExecutor.DiscardPolicy());
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            TaskDispatcher dispatcher = TaskDispatcher.instance;
            // The binder is wrapped in a BinderOffer, then in a BinderTask together with the
            // dispatcher, and submitted to the dispatcher's executor. With no executor the binder
            // is dropped, and any exception here is swallowed so the callback never throws.
            BinderOffer offer = new BinderOffer(binder);
            BinderTask task = new BinderTask(dispatcher, offer);
            Executor executor = dispatcher.executor;
            if (executor != null) {
                executor.execute(task);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    @SdkMark(
            code = 532
    )
    public class BinderOffer implements Runnable {
        public final IBinder binder;

        public BinderOffer(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final void run() {
            try {
                // offer does not block: if a binder is already waiting in the one-slot queue, this
                // one is discarded and offer returns false.
                OaidServiceConnection.this.binderQueue.offer(this.binder);
            } catch (Throwable ignored) {
            }

        }
    }
}
