/*
 * Binder plumbing in the usual AIDL shape for an interface without methods. A service-side Stub
 * registers itself under DESCRIPTOR. A client turns a received IBinder into an IVrSupplier through
 * asInterface, which returns the local Stub when the binder lives in the same process and
 * otherwise wraps it in a Proxy that only exposes the binder.
 */
package dsv.platformadapter.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder object of a VR engine, registered with IVrService under a package name. It declares no
 * calls; the service only holds on to it.
 */
public interface IVrSupplier extends IInterface {

    public static abstract class Stub extends Binder implements IVrSupplier {
        /**
         * Both sides must use this same string, since asInterface looks it up and
         * INTERFACE_TRANSACTION reports it.
         */
        private static final String DESCRIPTOR = "dsv.platformadapter.app.IVrSupplier";

        private static class Proxy implements IVrSupplier {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVrSupplier asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process callers get the Stub object itself, so nothing is parceled.
            if (iin != null && iin instanceof IVrSupplier) {
                return (IVrSupplier) iin;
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
            return super.onTransact(code, data, reply, flags);
        }
    }
}
