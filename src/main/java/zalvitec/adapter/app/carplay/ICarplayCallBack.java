/*
 * Passes one callback, a changed list of wireless CarPlay devices, across Android Binder using the
 * usual stub and proxy pair. Stub.asInterface turns an IBinder into either the local Stub or a
 * Proxy around it. The Proxy writes the interface token and the list into a Parcel and transacts
 * code 1. On the receiving side, onTransact checks the token, reads the list back and hands it to
 * the implementer.
 */
package zalvitec.adapter.app.carplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICarplayCallBack extends IInterface {
    public void onWirelessCarplayDeviceListChanged(List list) throws RemoteException;

    public abstract class Stub extends Binder implements ICarplayCallBack {
        /**
         * Proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both sides must use exactly this value.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.carplay.ICarplayCallBack";
        static final int TRANSACTION_onWirelessCarplayDeviceListChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * When the binder is a local Stub, queryLocalInterface returns it and calls go straight to
         * it without parceling.
         */
        public static ICarplayCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ICarplayCallBack)) {
                return new Proxy(obj);
            }
            return (ICarplayCallBack) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onWirelessCarplayDeviceListChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // The list is read with the class loader of the concrete Stub subclass, so
                    // every element type must be loadable from it.
                    onWirelessCarplayDeviceListChanged(data.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                // Answers descriptor queries without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICarplayCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void onWirelessCarplayDeviceListChanged(List innerDevices) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeList(innerDevices);
                    // Flags 0 makes this a two-way call that blocks until the receiver replies.
                    // readException then rethrows any exception the receiver wrote.
                    this.mRemote.transact(Stub.TRANSACTION_onWirelessCarplayDeviceListChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
