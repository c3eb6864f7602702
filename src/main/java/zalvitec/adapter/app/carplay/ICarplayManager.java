/*
 * Defines a Binder contract for controlling wireless CarPlay and implements both ends of it. A
 * caller gets an ICarplayManager from Stub.asInterface. When the service runs in another process,
 * each call goes through Proxy, which writes the interface token and the arguments into a Parcel
 * and calls transact with a fixed code. On the service side, Stub.onTransact checks the token,
 * reads the arguments back in the same order and calls the concrete implementation. For two-way
 * calls it then writes a no-exception header and the result. The four commands are one-way, while
 * the queries and the callback registration wait for a reply.
 */
package zalvitec.adapter.app.carplay;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * A service implements these methods by extending Stub, and a remote client reaches them through
 * Proxy. Each method can throw RemoteException when the Binder link fails.
 */
public interface ICarplayManager extends IInterface {

    /**
     * Proxy sends this one-way, so the call returns without waiting for the service. A null device
     * travels as a 0 flag and reaches the implementation as null.
     */
    void connectWirelessCarplayItem(BluetoothDevice device) throws RemoteException;

    void stopWirelessCarplay(BluetoothDevice device) throws RemoteException;

    void performWirelessCarplayScan() throws RemoteException;

    void performWirelessCarplayStopScan() throws RemoteException;

    /**
     * May return null; the reply then carries a 0 flag in place of a device.
     */
    BluetoothDevice getCurrentWirelessCarplayDevice() throws RemoteException;

    /**
     * Raw List whose elements are rebuilt on the client with Proxy's class loader, so each element
     * must be a type that Parcel.writeList can write.
     */
    List getWirelessCarplayDevicesList() throws RemoteException;

    int getWirelessCarplayConnectStatus() throws RemoteException;

    /**
     * Only the callback's binder crosses the process boundary, and a null callback is sent as a
     * null binder.
     */
    void addCarplayCallback(ICarplayCallBack callback) throws RemoteException;

    void removeCarplayCallback(ICarplayCallBack callback) throws RemoteException;

    public static abstract class Stub extends Binder implements ICarplayManager {
        /**
         * Proxy writes this token first in every request, and enforceInterface throws if a request
         * carries a different one. It is also the answer to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.carplay.ICarplayManager";
        /**
         * Stub and Proxy share these codes, so each method must keep the same number on both
         * sides. The numbering starts at 1, the value of FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_connectWirelessCarplayItem = 1;
        static final int TRANSACTION_stopWirelessCarplay = 2;
        static final int TRANSACTION_performWirelessCarplayScan = 3;
        static final int TRANSACTION_performWirelessCarplayStopScan = 4;
        static final int TRANSACTION_getCurrentWirelessCarplayDevice = 5;
        static final int TRANSACTION_getWirelessCarplayDevicesList = 6;
        static final int TRANSACTION_getWirelessCarplayConnectStatus = 7;
        static final int TRANSACTION_addCarplayCallback = 8;
        static final int TRANSACTION_removeCarplayCallback = 9;

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICarplayManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // Inside the service's own process the local Stub is found and called without any
                // parceling. Across processes the binder is wrapped in a new Proxy, and a null
                // binder yields null.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof ICarplayManager) ? (ICarplayManager) iin : new ICarplayManager.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by the two cases below that read a nullable BluetoothDevice.
            BluetoothDevice _arg0;
            switch (code) {
                case TRANSACTION_connectWirelessCarplayItem:
                    // Arguments are read in the order Proxy wrote them: an int flag first, then
                    // the device only when the flag is non-zero.
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = null;
                    if (0 != data.readInt()) {
                        _arg0 = BluetoothDevice.CREATOR.createFromParcel(data);
                    }

                    // One-way call: Proxy passes no reply Parcel, so nothing is written back to
                    // the caller.
                    this.connectWirelessCarplayItem(_arg0);
                    return true;
                case TRANSACTION_stopWirelessCarplay:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = null;
                    if (0 != data.readInt()) {
                        _arg0 = BluetoothDevice.CREATOR.createFromParcel(data);
                    }

                    this.stopWirelessCarplay(_arg0);
                    return true;
                case TRANSACTION_performWirelessCarplayScan:
                    data.enforceInterface(DESCRIPTOR);
                    this.performWirelessCarplayScan();
                    return true;
                case TRANSACTION_performWirelessCarplayStopScan:
                    data.enforceInterface(DESCRIPTOR);
                    this.performWirelessCarplayStopScan();
                    return true;
                case TRANSACTION_getCurrentWirelessCarplayDevice:
                    data.enforceInterface(DESCRIPTOR);
                    BluetoothDevice current = this.getCurrentWirelessCarplayDevice();
                    // The header must come before the payload, because Proxy calls readException
                    // before it reads the result.
                    reply.writeNoException();
                    if (current != null) {
                        // A 1 tells Proxy that a device follows, and a 0 means null. The write
                        // flag 1 is PARCELABLE_WRITE_RETURN_VALUE.
                        reply.writeInt(1);
                        current.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case TRANSACTION_getWirelessCarplayDevicesList:
                    data.enforceInterface(DESCRIPTOR);
                    List _result = this.getWirelessCarplayDevicesList();
                    reply.writeNoException();
                    // writeList tags each element with its type, which lets Proxy rebuild the list
                    // with readArrayList.
                    reply.writeList(_result);
                    return true;
                case TRANSACTION_getWirelessCarplayConnectStatus:
                    data.enforceInterface(DESCRIPTOR);
                    int _result1 = this.getWirelessCarplayConnectStatus();
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                case TRANSACTION_addCarplayCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // The received binder is wrapped as a callback interface before it reaches the
                    // implementation. Unlike the commands, this call replies, so the client blocks
                    // until registration has finished.
                    this.addCarplayCallback(ICarplayCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_removeCarplayCallback:
                    data.enforceInterface(DESCRIPTOR);
                    this.removeCarplayCallback(ICarplayCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query, which a remote binder's
                // getInterfaceDescriptor relies on.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not listed above go to Binder, which handles its own system
                    // transactions and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side marshaller. Each method mirrors one onTransact case and writes values in
         * exactly the order that case reads them.
         */
        private static class Proxy implements ICarplayManager {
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

            public void connectWirelessCarplayItem(BluetoothDevice device) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    // Token first, then the device as a flag plus its data. Because the reply is
                    // null and FLAG_ONEWAY is set, transact returns without waiting for the
                    // service.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (device != null) {
                        _data.writeInt(1);
                        device.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(Stub.TRANSACTION_connectWirelessCarplayItem, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The finally block returns the pooled Parcel even when transact throws.
                    _data.recycle();
                }

            }

            public void stopWirelessCarplay(BluetoothDevice device) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (device != null) {
                        _data.writeInt(1);
                        device.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Same encoding and one-way send as connectWirelessCarplayItem; only the
                    // transaction code differs.
                    this.mRemote.transact(Stub.TRANSACTION_stopWirelessCarplay, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void performWirelessCarplayScan() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_performWirelessCarplayScan, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void performWirelessCarplayStopScan() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_performWirelessCarplayStopScan, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public BluetoothDevice getCurrentWirelessCarplayDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                BluetoothDevice _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getCurrentWirelessCarplayDevice, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply; on success it
                    // consumes the header from writeNoException. It must therefore run before
                    // readInt.
                    _reply.readException();
                    _result = null;
                    if (0 != _reply.readInt()) {
                        _result = BluetoothDevice.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public List getWirelessCarplayDevicesList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getWirelessCarplayDevicesList, _data, _reply, 0);
                    _reply.readException();
                    // Elements are unmarshalled with this class's loader, which must be able to
                    // load every element type the service wrote.
                    _result = _reply.readArrayList(this.getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int getWirelessCarplayConnectStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getWirelessCarplayConnectStatus, _data, _reply, 0);
                    _reply.readException();
                    // The status arrives as a bare int, and this code attaches no meaning to its
                    // values.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void addCarplayCallback(ICarplayCallBack callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the binder is sent. This call waits for the reply, so the callback has
                    // been passed to the service by the time it returns.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_addCarplayCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void removeCarplayCallback(ICarplayCallBack callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Mirrors addCarplayCallback: the binder sent here is what the service
                    // receives for removal.
                    this.mRemote.transact(Stub.TRANSACTION_removeCarplayCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
