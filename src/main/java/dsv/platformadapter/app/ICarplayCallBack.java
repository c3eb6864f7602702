/*
 * Declares a one-method binder callback that passes a device list from one process to another. A
 * receiver extends Stub and implements onWirelessCarplayDeviceListChanged; a sender obtains the
 * interface through asInterface, which returns the local Stub when one exists and otherwise a
 * Proxy that writes the list into a parcel and blocks on a synchronous transact until the
 * receiver's handler returns.
 */
package dsv.platformadapter.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICarplayCallBack  extends IInterface {
    /**
     * The raw List is written with Parcel.writeList and read back with readArrayList, so a remote
     * receiver always gets an ArrayList, whatever list type was sent.
     */
    public void onWirelessCarplayDeviceListChanged(List list) throws RemoteException;

    public static abstract class Stub extends Binder implements ICarplayCallBack {
        private static final String DESCRIPTOR = "dsv.platformadapter.app.ICarplayCallBack";
        static final int TRANSACTION_onWirelessCarplayDeviceListChanged = IBinder.FIRST_CALL_TRANSACTION + 0;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ICarplayCallBack interface,
         * generating a proxy if needed.
         */
        public static ICarplayCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICarplayCallBack) {
                return ((ICarplayCallBack) iin);
            }
            return new ICarplayCallBack.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onWirelessCarplayDeviceListChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // Elements are unmarshalled with the class loader of the concrete Stub
                    // subclass, which must be able to load any element classes the list carries.
                    this.onWirelessCarplayDeviceListChanged(data.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICarplayCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onWirelessCarplayDeviceListChanged(List list) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null list is written as such and arrives at the receiver as null.
                    _data.writeList(list);
                    // Flags 0 makes this callback blocking: the sender waits until the receiver's
                    // handler returns, and an exception it records is rethrown by readException
                    // below.
                    mRemote.transact(TRANSACTION_onWirelessCarplayDeviceListChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
