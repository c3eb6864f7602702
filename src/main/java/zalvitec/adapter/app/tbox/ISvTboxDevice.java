/*
 * Gives the T-box app a binder identity that has no methods. Stub answers only the descriptor
 * query, and Proxy only exposes the binder it wraps. The service side receives just this binder
 * object, carried by ISvTboxService's registration call.
 */
package zalvitec.adapter.app.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder object of the T-box app, handed to ISvTboxService.registTboxDeviceToService. It has no
 * calls of its own.
 */
public interface ISvTboxDevice extends IInterface {
    public static abstract class Stub extends Binder implements ISvTboxDevice {
        private static final String DESCRIPTOR = "zalvitec.adapter.app.tbox.ISvTboxDevice";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null and the local Stub for a binder in this process. Otherwise, or
         * when the local object is not an ISvTboxDevice, it returns a new Proxy.
         */
        public static ISvTboxDevice asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISvTboxDevice) {
                return (ISvTboxDevice) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Every other code goes to Binder.onTransact, which returns false for codes it does
            // not handle, since this interface defines no calls.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISvTboxDevice {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
