/*
 * Wraps an IBinder as an IInterface: asBinder hands back the constructor's binder unchanged, while
 * descriptor is only stored for callers to read.
 */
package app.advertising;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteScheduleProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteScheduleProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
