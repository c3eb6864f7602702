/*
 * Declares the two registration calls of the T-box service and carries them over binder. Each
 * Proxy call writes the interface token and its arguments, transacts synchronously with code 1 or
 * 2, and rethrows any exception from the server. The Stub's onTransact reads the arguments back in
 * the same order. It turns each received binder into a typed object with the matching
 * Stub.asInterface before calling the implementation. Through these calls the service receives a
 * client dispatcher for callbacks and the device binder.
 */
package dsv.platformadapter.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the platform T-box service, used to register client dispatchers and the
 * T-box device.
 */
public interface IPlatformTboxService extends IInterface {
    void registTboxManagerToService(String clientIdPackName, IPlatformTboxDispatcher dispatcher) throws RemoteException;

    void registTboxDeviceToService(IPlatformTboxDevice tboxDevice) throws RemoteException;

    public static abstract class Stub extends Binder implements IPlatformTboxService {
        private static final String DESCRIPTOR = "dsv.platformadapter.app.IPlatformTboxService";
        /**
         * Both constants are shared by Proxy and Stub; a code used by only one side would never
         * reach the intended method.
         */
        static final int TRANSACTION_registTboxManagerToService = 1;
        static final int TRANSACTION_registTboxDeviceToService = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPlatformTboxService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPlatformTboxService) {
                return (IPlatformTboxService) iin;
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
                case TRANSACTION_registTboxManagerToService: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // A null binder becomes a null dispatcher. A binder from this process comes
                    // back as the caller's own Stub, and any other as an IPlatformTboxDispatcher
                    // Proxy that the service can call later.
                    IPlatformTboxDispatcher _arg1 = IPlatformTboxDispatcher.Stub.asInterface(data.readStrongBinder());
                    registTboxManagerToService(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registTboxDeviceToService: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same conversion for the device binder: null stays null, a local object is
                    // returned directly, and a remote one is wrapped.
                    IPlatformTboxDevice _arg0 = IPlatformTboxDevice.Stub.asInterface(data.readStrongBinder());
                    registTboxDeviceToService(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPlatformTboxService {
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
            public void registTboxManagerToService(String clientIdPackName, IPlatformTboxDispatcher dispatcher) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientIdPackName);
                    // A null dispatcher is sent as a null binder rather than failing here, and it
                    // arrives on the service side as null.
                    _data.writeStrongBinder(dispatcher != null ? dispatcher.asBinder() : null);
                    mRemote.transact(TRANSACTION_registTboxManagerToService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registTboxDeviceToService(IPlatformTboxDevice tboxDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null device is sent as a null binder, just as a null dispatcher is.
                    _data.writeStrongBinder(tboxDevice != null ? tboxDevice.asBinder() : null);
                    mRemote.transact(TRANSACTION_registTboxDeviceToService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
