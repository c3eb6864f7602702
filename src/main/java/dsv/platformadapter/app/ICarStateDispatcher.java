/*
 * Declares a binder interface with no methods of its own, plus the Stub and Proxy that connect it
 * across processes. A Stub registers itself under DESCRIPTOR, so asInterface can hand back the
 * local object in its own process and wraps any other binder in a Proxy. The only transaction
 * served is the descriptor query; everything else goes to Binder's default handling.
 */
package dsv.platformadapter.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface registered with ICarStateManager. It has no calls of its own yet.
 */
public interface ICarStateDispatcher extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ICarStateDispatcher {
        private static final String DESCRIPTOR = "dsv.platformadapter.app.ICarStateDispatcher";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Makes queryLocalInterface on this binder return this object for DESCRIPTOR, which
            // lets asInterface skip the Proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ICarStateDispatcher interface,
         * generating a proxy if needed.
         */
        public static ICarStateDispatcher asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICarStateDispatcher))) {
                return ((ICarStateDispatcher) iin);
            }
            // Any binder that is not local is wrapped without a remote call to ask what it
            // implements.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICarStateDispatcher {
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
