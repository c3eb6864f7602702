/*
 * Binder interface with one call, reporting a phone link change as a Bluetooth address, a channel
 * and a linked flag. The receiving side extends Stub, whose onTransact unpacks incoming
 * transactions and invokes vrStatusChange. asInterface returns the local object in the same
 * process, or else a Proxy that packs calls into parcels. Proxy and Stub must write and read the
 * same fields in the same order: token, string, int, then the boolean encoded as an int.
 */
package zalvitec.adapter.app.vr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

//Binder接口：通知手机连接状态变化
public interface IPlatformPhoneLinkDispatcher extends IInterface {
    public void vrStatusChange(String btAddr, int channel, boolean isLink) throws RemoteException;

    public abstract static class Stub extends Binder implements IPlatformPhoneLinkDispatcher {
        private static final String DESCRIPTOR = "zalvitec.adapter.app.vr.IPlatformPhoneLinkDispatcher";
        /**
         * The first user transaction code; Proxy and Stub must agree on it.
         */
        static final int TRANSACTION_vrStatusChange = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; in the same process queryLocalInterface returns the Stub
         * itself, so calls skip parcel marshalling.
         */
        public static IPlatformPhoneLinkDispatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof IPlatformPhoneLinkDispatcher)) {
                return (IPlatformPhoneLinkDispatcher) iin;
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
                // Answers descriptor queries by returning the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_vrStatusChange:
                    // Checks the token written by writeInterfaceToken and throws if another
                    // interface sent it.
                    data.enforceInterface(DESCRIPTOR);
                    String btAddr = data.readString();
                    int channel = data.readInt();
                    // Any nonzero int reads as true; the proxy writes 1 for linked and 0 for not
                    // linked.
                    boolean isLink = 0 != data.readInt();
                    this.vrStatusChange(btAddr,channel,isLink);
                    // Marks success so the proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall back to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPlatformPhoneLinkDispatcher {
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
            public void vrStatusChange(String btAddr, int channel,boolean isLink) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(btAddr);
                    data.writeInt(channel);
                    data.writeInt(isLink ? 1:0);
                    // Flags 0 make the call synchronous, blocking until the remote onTransact
                    // finishes; readException then rethrows any exception the remote recorded.
                    mRemote.transact(Stub.TRANSACTION_vrStatusChange, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling happens in finally so both parcels go back to the pool even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
