/*
 * Defines the callback interface an update service uses to report events per app string: progress,
 * results, error codes and status with source and target versions, in standard AIDL form. Stub is
 * the receiving side: onTransact checks the interface token, reads arguments in a fixed order and
 * calls the abstract method the implementer supplies. Proxy is the sending side and writes the
 * same arguments in the same order before a synchronous transact. asInterface decides which side a
 * caller gets for a binder. Transaction codes and argument order must match on both sides, or a
 * call reaches the wrong method or reads misaligned values.
 */
package zalvitec.adapter.app.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvUpdateDispatcher extends IInterface {
    void onUpdateProcess(String app, int percent) throws RemoteException;

    void onUpdateResult(String app, int result) throws RemoteException;

    void onUpdateException(String app, int errcode) throws RemoteException;

    void onUpdateStatus(String app, int status, int srcVer, int dstVer) throws RemoteException;

    public abstract static class Stub extends Binder implements ISvUpdateDispatcher {
        /**
         * Proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both processes must use the identical value.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.update.ISvUpdateDispatcher";
        /**
         * Codes start at 1, the first value Binder leaves for user calls, and each must match the
         * code the Proxy passes to transact.
         */
        static final int TRANSACTION_onUpdateProcess = 1;
        static final int TRANSACTION_onUpdateResult = 2;
        static final int TRANSACTION_onUpdateException = 3;
        static final int TRANSACTION_onUpdateStatus = 4;

        /**
         * attachInterface makes queryLocalInterface return this object, which lets asInterface
         * skip the Proxy inside the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder with a matching local interface is returned as is;
         * any other binder is wrapped in a new Proxy.
         */
        public static ISvUpdateDispatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof ISvUpdateDispatcher ? (ISvUpdateDispatcher) iin : new ISvUpdateDispatcher.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads arguments in the same order the Proxy wrote them; for example, the
         * status call reads app, status, srcVer and dstVer. writeNoException puts the header that
         * Proxy's readException expects before the reply goes back.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case TRANSACTION_onUpdateProcess: {
                    data.enforceInterface(descriptor);
                    String app = data.readString();
                    int percent = data.readInt();
                    this.onUpdateProcess(app, percent);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUpdateResult: {
                    data.enforceInterface(descriptor);
                    String app = data.readString();
                    int result = data.readInt();
                    this.onUpdateResult(app, result);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUpdateException: {
                    data.enforceInterface(descriptor);
                    String app = data.readString();
                    int errcode = data.readInt();
                    this.onUpdateException(app, errcode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUpdateStatus: {
                    data.enforceInterface(descriptor);
                    String app = data.readString();
                    int status = data.readInt();
                    int srcVer = data.readInt();
                    int dstVer = data.readInt();
                    this.onUpdateStatus(app, status, srcVer, dstVer);
                    reply.writeNoException();
                    return true;
                }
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
         * Client side used when the dispatcher lives in another process; each call waits until the
         * remote method returns, since transact is called with flags 0.
         */
        private static class Proxy implements ISvUpdateDispatcher {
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

            public void onUpdateProcess(String app, int percent) throws RemoteException {
                // Parcels are obtained from the pool and recycled in finally, so they go back even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(app);
                    _data.writeInt(percent);
                    this.mRemote.transact(TRANSACTION_onUpdateProcess, _data, _reply, 0);
                    // Rethrows any exception the receiving side recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onUpdateResult(String app, int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(app);
                    _data.writeInt(result);
                    this.mRemote.transact(TRANSACTION_onUpdateResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onUpdateException(String app, int errcode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(app);
                    _data.writeInt(errcode);
                    this.mRemote.transact(TRANSACTION_onUpdateException, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Writes the three ints in the order onTransact reads them; swapping two would pass
             * srcVer as status or dstVer as srcVer with no error raised.
             */
            public void onUpdateStatus(String app, int status, int srcVer, int dstVer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(app);
                    _data.writeInt(status);
                    _data.writeInt(srcVer);
                    _data.writeInt(dstVer);
                    this.mRemote.transact(TRANSACTION_onUpdateStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
