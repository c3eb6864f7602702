/*
 * Delivers VR status changes across processes, using the same Stub/Proxy pattern as the TTS
 * interfaces. The receiving side extends Stub and gets callbackVrStatus from onTransact, while a
 * Proxy lets the reporting side make the call. The single method carries a status int followed by
 * a client id string.
 */
package zalvitec.adapter.app.vr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback the media service calls to report a VR status change, tagged with the clientId
 * the listener was registered under.
 */
public interface IVrStatusCallBack extends IInterface {
    public void callbackVrStatus(int status, String clientId) throws RemoteException;

    public abstract static class Stub extends Binder implements IVrStatusCallBack {
        private static final String DESCRIPTOR = "zalvitec.adapter.app.vr.IVrStatusCallBack";
        /**
         * FIRST_CALL_TRANSACTION + 0 equals 1, the lowest code available for user methods. Any
         * further method would take + 1, + 2 and so on.
         */
        static final int TRANSACTION_callbackVrStatus = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the local implementation for a binder in the same process, and a
         * Proxy for any other binder.
         */
        public static IVrStatusCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof IVrStatusCallBack)) {
                return (IVrStatusCallBack) iin;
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
                case TRANSACTION_callbackVrStatus:
                    // Consumes the interface token first, so that the next read lands on status.
                    data.enforceInterface(DESCRIPTOR);
                    // The int comes before the string here, which is the reverse of the TTS
                    // callbacks. The Proxy writes status first, and both sides must keep that
                    // order.
                    int status = data.readInt();
                    String clientId = data.readString();
                    this.callbackVrStatus(status, clientId);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IVrStatusCallBack {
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
            public void callbackVrStatus(int status, String clientId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    data.writeString(clientId);
                    // This is a blocking two-way call. It returns only after the receiver's
                    // callbackVrStatus has run and its reply has been read.
                    mRemote.transact(Stub.TRANSACTION_callbackVrStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
