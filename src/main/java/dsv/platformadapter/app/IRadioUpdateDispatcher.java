/*
 * Carries three notifications over Binder, each with a single int, reporting progress, a final
 * result and an error code. Stub.asInterface returns the local object for in-process callers and
 * otherwise wraps the IBinder in Proxy. Proxy writes the token and the int into a Parcel and sends
 * it synchronously. Stub.onTransact on the receiving side checks the token, reads the int and
 * calls the subclass's method. The transaction codes and the one-int payload must match on both
 * sides.
 */
package dsv.platformadapter.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRadioUpdateDispatcher extends IInterface {
    public void onUpdateProcess(int process) throws RemoteException;

    public void onUpdateResult(int result) throws RemoteException;

    public void onUpdateException(int code) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IRadioUpdateDispatcher {
        /**
         * Token written first in each request and checked by enforceInterface; on a mismatch
         * enforceInterface throws SecurityException before the int is read.
         */
        private static final String DESCRIPTOR = "dsv.platformadapter.app.IRadioUpdateDispatcher";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IRadioUpdateDispatcher interface,
         * generating a proxy if needed.
         */
        public static IRadioUpdateDispatcher asInterface(IBinder obj) {
            // A null binder gives null, a same-process Stub is returned directly, and any other
            // binder gets a new Proxy on each call.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRadioUpdateDispatcher))) {
                return ((IRadioUpdateDispatcher) iin);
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
            // Answers the framework's descriptor query; there is no token check because this
            // request carries no arguments.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onUpdateProcess: {
                // The token check comes before the read, so a request built for another interface
                // is rejected before its int is consumed.
                data.enforceInterface(DESCRIPTOR);
                this.onUpdateProcess(data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onUpdateResult: {
                data.enforceInterface(DESCRIPTOR);
                this.onUpdateResult(data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onUpdateException: {
                data.enforceInterface(DESCRIPTOR);
                this.onUpdateException(data.readInt());
                reply.writeNoException();
                return true;
            }
            }
            // Unmatched codes go to Binder.onTransact, which returns false for codes it does not
            // know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * These are declared after onTransact uses them, which Java allows for static final
         * fields. Their values are FIRST_CALL_TRANSACTION plus 0, 1 and 2, in the order of the
         * interface's methods.
         */
        static final int TRANSACTION_onUpdateProcess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onUpdateResult = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onUpdateException = (IBinder.FIRST_CALL_TRANSACTION + 2);

        private static class Proxy implements IRadioUpdateDispatcher {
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

            @Override
            public void onUpdateProcess(int process) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(process);
                    // Flag 0 blocks the caller until the receiver has handled the notification;
                    // readException then rethrows any exception the receiver recorded.
                    mRemote.transact(Stub.TRANSACTION_onUpdateProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUpdateResult(int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    mRemote.transact(Stub.TRANSACTION_onUpdateResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUpdateException(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    mRemote.transact(Stub.TRANSACTION_onUpdateException, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
