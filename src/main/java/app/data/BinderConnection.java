/*
 * Binds to the service matched by an action and package, and passes the IBinder from
 * onServiceConnected to a waiting consumer through a one-slot queue. A caller calls bind() and
 * then takes the binder from the queue.
 */
package app.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {
    public final Executor executor;
    public final String action;
    public final String packageName;
    public final LinkedBlockingQueue queue;
    public boolean bound;

    public BinderConnection(ExecutorService executorService, String action, String packageName) {
        this.executor = executorService;
        this.action = action;
        this.packageName = packageName;
        // Capacity 1: a second put blocks until the first binder has been taken.
        this.queue = new LinkedBlockingQueue(1);
    }

    public final boolean bind(Context context) {
        Intent intentSetPackage = new Intent(this.action).setPackage(this.packageName);
        // Flag 1 is BIND_AUTO_CREATE; API 29+ delivers callbacks on the executor
        return Build.VERSION.SDK_INT >= 29 ? context.bindService(intentSetPackage, 1, this.executor, this) : context.bindService(intentSetPackage, this, 1);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // put can throw the checked InterruptedException, which this callback cannot declare.
            this.queue.put(iBinder);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }

    /**
     * Erasure turns the cast into a no-op, so the original throwable, checked or not, escapes
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
