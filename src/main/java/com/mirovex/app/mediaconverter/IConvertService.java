/*
 * Binder interface for a conversion service. Callers can ask how many conversions are active, read
 * a status message, name a task, and start converting an open file descriptor with a preset.
 * ConvertServiceStub is the receiving side: a subclass implements the four methods. Its onTransact
 * decodes each incoming Parcel by transaction code into one of those calls, then writes the reply.
 */
package com.mirovex.app.mediaconverter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IConvertService extends IInterface {

    public int getActiveCount();

    public String getStatusMessage();

    public void setTaskName(long taskId, String name);

    public void startConversion(long taskId, int fd, String fileName, int preset);

    abstract class ConvertServiceStub extends Binder implements IConvertService {

        private static final String DESCRIPTOR = "com.mirovex.app.mediaconverter.IConvertService";

        /**
         * Codes 1 to 4 identify the calls, so callers must use the same numbers and the same
         * argument order.
         */
        static final int TRANSACTION_getActiveCount = 1;
        static final int TRANSACTION_getStatusMessage = 2;
        static final int TRANSACTION_setTaskName = 3;
        static final int TRANSACTION_startConversion = 4;

        public ConvertServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Codes in the range 1 to 0xffffff must carry DESCRIPTOR as the interface token, or
            // enforceInterface throws. INTERFACE_TRANSACTION lies above that range and only
            // returns the descriptor.
            if (code >= 1 && code <= 0xffffff) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getActiveCount:
                    int n = getActiveCount();
                    reply.writeNoException();
                    reply.writeInt(n);
                    return true;
                case TRANSACTION_getStatusMessage: {
                    String msg = getStatusMessage();
                    reply.writeNoException();
                    reply.writeString(msg);
                }
                return true;
                case TRANSACTION_setTaskName: {
                    setTaskName(data.readLong(), data.readString());
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_startConversion: {
                    // Arguments are read in the order the caller wrote them: task id as a long,
                    // descriptor as an int, file name, then preset.
                    startConversion(data.readLong(),
                            data.readInt(),
                            data.readString(),
                            data.readInt());
                    reply.writeNoException();
                }
                return true;
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
