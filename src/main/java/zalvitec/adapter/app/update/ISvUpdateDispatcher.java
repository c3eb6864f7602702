package zalvitec.adapter.app.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for update callbacks. Stub is the receiving side and Proxy the sending side.
 * Transaction numbers and argument order must match between them.
 */
public interface ISvUpdateDispatcher extends IInterface {
    void onUpdateProcess(String var1, int var2) throws RemoteException;

    void onUpdateResult(String var1, int var2) throws RemoteException;

    void onUpdateException(String var1, int var2) throws RemoteException;

    void onUpdateStatus(String var1, int var2, int var3, int var4) throws RemoteException;

    public abstract static class Stub extends Binder implements ISvUpdateDispatcher {
        /**
         * The descriptor literal is repeated in the constructor, asInterface, onTransact and every
         * Proxy method, so a rename must change every copy.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.update.ISvUpdateDispatcher";
        static final int TRANSACTION_onUpdateProcess = 1;
        static final int TRANSACTION_onUpdateResult = 2;
        static final int TRANSACTION_onUpdateException = 3;
        static final int TRANSACTION_onUpdateStatus = 4;

        public Stub() {
            this.attachInterface(this, "zalvitec.adapter.app.update.ISvUpdateDispatcher");
        }

        /**
         * A null binder gives null. An object in the same process is returned directly, so calls
         * skip parceling. A remote binder is wrapped in a Proxy.
         */
        public static ISvUpdateDispatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("zalvitec.adapter.app.update.ISvUpdateDispatcher");
                return (ISvUpdateDispatcher) (iin != null && iin instanceof ISvUpdateDispatcher ? (ISvUpdateDispatcher) iin : new ISvUpdateDispatcher.Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token first, then reads values in the order the matching
         * Proxy method writes them. writeNoException lets the Proxy's readException return
         * normally.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "zalvitec.adapter.app.update.ISvUpdateDispatcher";
            switch (code) {
                case 1: {
                    data.enforceInterface(descriptor);
                    String app = data.readString();
                    int percent = data.readInt();
                    this.onUpdateProcess(app, percent);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(descriptor);
                    String app = data.readString();
                    int result = data.readInt();
                    this.onUpdateResult(app, result);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(descriptor);
                    String app = data.readString();
                    int errcode = data.readInt();
                    this.onUpdateException(app, errcode);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(descriptor);
                    String app = data.readString();
                    int status = data.readInt();
                    int srcVer = data.readInt();
                    int dstVer = data.readInt();
                    this.onUpdateStatus(app, status, srcVer, dstVer);
                    reply.writeNoException();
                    return true;
                }
                // This code returns only the descriptor, with no interface token check.
                case 1598968902:
                    reply.writeString(descriptor);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISvUpdateDispatcher {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "zalvitec.adapter.app.update.ISvUpdateDispatcher";
            }

            /**
             * Flag 0 makes this a two-way call: the caller blocks until the remote onTransact
             * returns. readException rethrows an exception reported by the remote side. The
             * parcels are recycled in finally even when transact throws.
             */
            public void onUpdateProcess(String app, int precent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("zalvitec.adapter.app.update.ISvUpdateDispatcher");
                    _data.writeString(app);
                    _data.writeInt(precent);
                    this.mRemote.transact(1, _data, _reply, 0);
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
                    _data.writeInterfaceToken("zalvitec.adapter.app.update.ISvUpdateDispatcher");
                    _data.writeString(app);
                    _data.writeInt(result);
                    this.mRemote.transact(2, _data, _reply, 0);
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
                    _data.writeInterfaceToken("zalvitec.adapter.app.update.ISvUpdateDispatcher");
                    _data.writeString(app);
                    _data.writeInt(errcode);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The three ints are written as status, srcVer, dstVer, the exact order case 4 reads
             * them.
             */
            public void onUpdateStatus(String app, int status, int srcVer, int dstVer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("zalvitec.adapter.app.update.ISvUpdateDispatcher");
                    _data.writeString(app);
                    _data.writeInt(status);
                    _data.writeInt(srcVer);
                    _data.writeInt(dstVer);
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
