/*
 * Defines the binder interface of an update service in standard AIDL form: a string array of
 * package paths to start an update, registration of an ISvUpdateDispatcher for callbacks, one
 * string setting, one int setting and two calls without arguments. Stub is the service side, whose
 * onTransact checks the interface token, unmarshals arguments and calls the abstract method; Proxy
 * is the caller side, marshalling the same arguments in the same order and waiting for the reply.
 * asInterface picks between them for a binder. Registering a dispatcher sends a live binder, so
 * the service can later call back into the registering process through ISvUpdateDispatcher.
 */
package zalvitec.adapter.app.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvUpdateService extends IInterface {
    void startUpdate(String[] apk_path) throws RemoteException;

    void registToService(ISvUpdateDispatcher updateDispatcher) throws RemoteException;

    void setMcuUpdateConf() throws RemoteException;

    void setRecoveryConf(String path) throws RemoteException;

    void setUpdateInstallsWay(int way) throws RemoteException;

    void resetMcuToReboot() throws RemoteException;

    public abstract static class Stub extends Binder implements ISvUpdateService {
        /**
         * Sent as the interface token by every Proxy call and checked by enforceInterface in
         * onTransact; caller and service must share this exact string.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.update.ISvUpdateService";
        /**
         * Codes 1 to 6 must match the codes each Proxy method passes to transact, otherwise a call
         * runs a different method.
         */
        static final int TRANSACTION_startUpdate = 1;
        static final int TRANSACTION_registToService = 2;
        static final int TRANSACTION_setMcuUpdateConf = 3;
        static final int TRANSACTION_setRecoveryConf = 4;
        static final int TRANSACTION_setUpdateInstallsWay = 5;
        static final int TRANSACTION_resetMcuToReboot = 6;

        /**
         * attachInterface lets asInterface return this object directly for callers in the same
         * process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder whose local interface matches is returned as is; any
         * other binder is wrapped in a new Proxy.
         */
        public static ISvUpdateService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof ISvUpdateService ? (ISvUpdateService) iin : new ISvUpdateService.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case TRANSACTION_startUpdate:
                    data.enforceInterface(descriptor);
                    // createStringArray reads the length-prefixed array that writeStringArray
                    // produced; a null array sent by the Proxy arrives here as null, and an empty
                    // one as an empty array.
                    String[] apk_path_list = data.createStringArray();
                    this.startUpdate(apk_path_list);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registToService:
                    data.enforceInterface(descriptor);
                    // The dispatcher arrives as a raw binder and is turned back into an interface:
                    // a Proxy when it came from another process, null when the caller sent none.
                    ISvUpdateDispatcher updateDispatcher = ISvUpdateDispatcher.Stub.asInterface(data.readStrongBinder());
                    this.registToService(updateDispatcher);
                    reply.writeNoException();
                    return true;
                // Calls without arguments still send and check the interface token, so a
                // mismatched descriptor fails here before the method runs.
                case TRANSACTION_setMcuUpdateConf:
                    data.enforceInterface(descriptor);
                    this.setMcuUpdateConf();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setRecoveryConf:
                    data.enforceInterface(descriptor);
                    String path = data.readString();
                    this.setRecoveryConf(path);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setUpdateInstallsWay:
                    data.enforceInterface(descriptor);
                    int way = data.readInt();
                    this.setUpdateInstallsWay(way);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_resetMcuToReboot:
                    data.enforceInterface(descriptor);
                    this.resetMcuToReboot();
                    reply.writeNoException();
                    return true;
                // Answers a descriptor query with the token instead of calling a method.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                // Unknown codes fall through to Binder's own handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Caller side used when the service lives in another process; each call waits for the
         * service to finish, since transact is called with flags 0.
         */
        private static class Proxy implements ISvUpdateService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void startUpdate(String[] apk_path) throws RemoteException {
                // Parcels come from the pool and are recycled in finally, so they are returned
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the length and then each string, which is the layout
                    // createStringArray expects on the other side.
                    _data.writeStringArray(apk_path);
                    this.mRemote.transact(TRANSACTION_startUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void registToService(ISvUpdateDispatcher updateDispatcher) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the dispatcher's binder, or a null binder when no dispatcher is given;
                    // the receiving asInterface turns null back into null.
                    _data.writeStrongBinder(updateDispatcher != null ? updateDispatcher.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_registToService, _data, _reply, 0);
                    // Rethrows any exception the service recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void setMcuUpdateConf() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_setMcuUpdateConf, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void setRecoveryConf(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null path is written and read back as null.
                    _data.writeString(path);
                    this.mRemote.transact(TRANSACTION_setRecoveryConf, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setUpdateInstallsWay(int way) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(way);
                    this.mRemote.transact(TRANSACTION_setUpdateInstallsWay, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resetMcuToReboot() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_resetMcuToReboot, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
