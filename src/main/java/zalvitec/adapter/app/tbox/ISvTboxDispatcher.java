/*
 * Lets the T-box service push four state changes into a client process. The client subclasses Stub
 * and passes it to ISvTboxService.registTboxManagerToService, and the service then calls it
 * through a Proxy. Each call sends the interface token, the client id string and one value, with
 * booleans as int 1 or 0. It then waits for a reply that carries only exception status. The id
 * travels with every notice, so the receiver sees which id each notice is for.
 */
package zalvitec.adapter.app.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface the T-box service calls to report state changes for a registered client id.
 */
public interface ISvTboxDispatcher extends IInterface {
    /**
     * The two boolean methods carry true or false. The two int methods pass their value unchanged,
     * so any range rules are left to the caller and the receiver.
     */
    void tboxOpenStateChange(String clientId, boolean openState) throws RemoteException;

    void tboxSmsStateChange(String clientId, boolean smsState) throws RemoteException;

    void tboxSignalStateChange(String clientId, int signalState) throws RemoteException;

    void tboxPhoneStateChange(String clientId, int phoneState) throws RemoteException;

    public static abstract class Stub extends Binder implements ISvTboxDispatcher {
        private static final String DESCRIPTOR = "zalvitec.adapter.app.tbox.ISvTboxDispatcher";
        /**
         * The literals 1 to 4 equal IBinder.FIRST_CALL_TRANSACTION plus 0 to 3. Stub and Proxy
         * both use these constants, so a peer built with other numbers would reach the wrong
         * method.
         */
        static final int TRANSACTION_tboxOpenStateChange = 1;
        static final int TRANSACTION_tboxSmsStateChange = 2;
        static final int TRANSACTION_tboxSignalStateChange = 3;
        static final int TRANSACTION_tboxPhoneStateChange = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from this process returns the Stub itself, so calls
         * run directly on the caller's thread without parceling. Any other binder is wrapped in a
         * Proxy.
         */
        public static ISvTboxDispatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISvTboxDispatcher) {
                return (ISvTboxDispatcher) iin;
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
                case TRANSACTION_tboxOpenStateChange: {
                    // Rejects a parcel whose leading token is not this descriptor with a
                    // SecurityException before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Any nonzero int reads as true, so a peer writing 2 still means true; the
                    // proxy only ever writes 1 or 0.
                    boolean _arg1 = 0 != data.readInt();
                    tboxOpenStateChange(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_tboxSmsStateChange: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _arg1 = 0 != data.readInt();
                    tboxSmsStateChange(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_tboxSignalStateChange: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The signal state passes as a raw int, with no range check on either side.
                    int _arg1 = data.readInt();
                    tboxSignalStateChange(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_tboxPhoneStateChange: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // For a remote caller this runs on one of the client's binder pool threads, so
                    // work that touches thread-confined state must be moved to the right thread.
                    tboxPhoneStateChange(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Used on the service side: it holds the client's binder and turns each method into one
         * synchronous transaction.
         */
        private static class Proxy implements ISvTboxDispatcher {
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
            public void tboxOpenStateChange(String clientId, boolean openState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    // Booleans travel as int 1 or 0, matching the nonzero test in onTransact.
                    _data.writeInt(openState ? 1 : 0);
                    // Flags 0 make the call two-way, so the notifying thread waits for the
                    // client's handler to finish. A dead client shows up as a RemoteException from
                    // transact.
                    mRemote.transact(TRANSACTION_tboxOpenStateChange, _data, _reply, 0);
                    // Rethrows any exception that the client's handler reported in the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including a thrown
                    // RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void tboxSmsStateChange(String clientId, boolean smsState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    _data.writeInt(smsState ? 1 : 0);
                    mRemote.transact(TRANSACTION_tboxSmsStateChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void tboxSignalStateChange(String clientId, int signalState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    _data.writeInt(signalState);
                    mRemote.transact(TRANSACTION_tboxSignalStateChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void tboxPhoneStateChange(String clientId, int phoneState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    _data.writeInt(phoneState);
                    mRemote.transact(TRANSACTION_tboxPhoneStateChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
