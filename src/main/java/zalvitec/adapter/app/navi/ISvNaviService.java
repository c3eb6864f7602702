/*
 * Defines a binder contract for a navigation service and the two halves that carry it across
 * processes. Proxy turns each call into a Parcel that holds the interface token and then the
 * arguments in a fixed order, and sends it with a synchronous transact. Stub.onTransact selects a
 * case by the transaction code, checks the token, reads the arguments in the same order, calls the
 * matching abstract method and writes a no-exception header before any result. asInterface
 * connects the two: a Stub living in the caller's process is returned as is, and any other binder
 * is wrapped in a Proxy. Booleans cross the wire as the ints 1 and 0.
 */
package zalvitec.adapter.app.navi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvNaviService extends IInterface {
    boolean addUsualLine() throws RemoteException;

    String getAroundBuilding(String name) throws RemoteException;

    String getFrontTrafficInformation() throws RemoteException;

    int getNaviMute() throws RemoteException;

    String getTrafficInformation(String name) throws RemoteException;

    /**
     * The return type is void and the reply carries only the exception header, so any usual-line
     * data has to come back by some other path.
     */
    void getUsualLine(int index, int count) throws RemoteException;

    void setNaviMute(int mute) throws RemoteException;

    void setNaviRoutePrefer(String name, double latitude, double longitude) throws RemoteException;

    void setStateListener() throws RemoteException;

    boolean setUsualLine(String name, String address, double latitude, double longitude) throws RemoteException;

    void showFloatingWindow(int status) throws RemoteException;

    /**
     * Service-side base class: a subclass supplies the eleven methods, and this class turns
     * incoming transactions into calls on them.
     */
    public static abstract class Stub extends Binder implements ISvNaviService {
        /**
         * Sent as the interface token with every call and used as the lookup key for a local
         * implementation, so both processes must use the identical string.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.navi.ISvNaviService";
        /**
         * These codes are the wire contract. Proxy passes the same constants to transact,
         * so changing one here reaches a peer in another process only after
         * rebuilding both sides.
         */
        static final int TRANSACTION_addUsualLine = 3;
        static final int TRANSACTION_getAroundBuilding = 1;
        static final int TRANSACTION_getFrontTrafficInformation = 5;
        static final int TRANSACTION_getNaviMute = 7;
        static final int TRANSACTION_getTrafficInformation = 2;
        static final int TRANSACTION_getUsualLine = 4;
        static final int TRANSACTION_setNaviMute = 8;
        static final int TRANSACTION_setNaviRoutePrefer = 10;
        static final int TRANSACTION_setStateListener = 6;
        static final int TRANSACTION_setUsualLine = 9;
        static final int TRANSACTION_showFloatingWindow = 11;

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under DESCRIPTOR. queryLocalInterface then finds it, so a
            // caller in the same process gets the Stub itself and skips parceling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local Stub is returned directly, so its methods run on the
         * caller's thread. Any other binder, including one from another process, gets a new Proxy.
         */
        public static ISvNaviService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Only an object that implements ISvNaviService is returned directly. Anything else
            // registered under the same descriptor falls through to a Proxy.
            if (iin != null && (iin instanceof ISvNaviService)) {
                return (ISvNaviService) iin;
            }
            return new Proxy(obj);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered below by writing the descriptor back, without the
            // no-exception header.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_getAroundBuilding:
                        // enforceInterface rejects a parcel whose leading token is not DESCRIPTOR,
                        // before any argument is read.
                        data.enforceInterface(DESCRIPTOR);
                        String aroundBuilding = getAroundBuilding(data.readString());
                        // The header must come before the result, because Proxy calls
                        // readException before reading the value. If the method throws, onTransact
                        // exits before this point and the exception goes back to the caller
                        // instead.
                        reply.writeNoException();
                        reply.writeString(aroundBuilding);
                        return true;
                    case TRANSACTION_getTrafficInformation:
                        data.enforceInterface(DESCRIPTOR);
                        String trafficInformation = getTrafficInformation(data.readString());
                        reply.writeNoException();
                        reply.writeString(trafficInformation);
                        return true;
                    case TRANSACTION_addUsualLine:
                        data.enforceInterface(DESCRIPTOR);
                        boolean addUsualLine = addUsualLine();
                        reply.writeNoException();
                        // Encoded as 1 for true and 0 for false. Proxy treats any non-zero int as
                        // true.
                        reply.writeInt(addUsualLine ? 1 : 0);
                        return true;
                    case TRANSACTION_getUsualLine:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the first readInt becomes index.
                        // That matches the order in which Proxy wrote them.
                        getUsualLine(data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getFrontTrafficInformation:
                        data.enforceInterface(DESCRIPTOR);
                        String frontTrafficInformation = getFrontTrafficInformation();
                        reply.writeNoException();
                        reply.writeString(frontTrafficInformation);
                        return true;
                    case TRANSACTION_setStateListener:
                        data.enforceInterface(DESCRIPTOR);
                        setStateListener();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getNaviMute:
                        data.enforceInterface(DESCRIPTOR);
                        int naviMute = getNaviMute();
                        reply.writeNoException();
                        reply.writeInt(naviMute);
                        return true;
                    case TRANSACTION_setNaviMute:
                        data.enforceInterface(DESCRIPTOR);
                        setNaviMute(data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setUsualLine:
                        data.enforceInterface(DESCRIPTOR);
                        // The reads run name, address, latitude, longitude, as Proxy writes them.
                        // Swapping two values of the same type would not fail; it would just mix
                        // the values up.
                        boolean usualLineSet = setUsualLine(data.readString(), data.readString(), data.readDouble(), data.readDouble());
                        reply.writeNoException();
                        reply.writeInt(usualLineSet ? 1 : 0);
                        return true;
                    case TRANSACTION_setNaviRoutePrefer:
                        data.enforceInterface(DESCRIPTOR);
                        // The string comes first, then latitude, then longitude, matching
                        // Proxy.setNaviRoutePrefer.
                        setNaviRoutePrefer(data.readString(), data.readDouble(), data.readDouble());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_showFloatingWindow:
                        data.enforceInterface(DESCRIPTOR);
                        showFloatingWindow(data.readInt());
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes not listed here go to Binder's default handling, which returns
                        // false for any code it does not know.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Client side of the contract. Each method obtains two pooled Parcels, writes the token
         * and then the arguments, and calls transact with flags 0, so the caller blocks until the
         * service answers. It then reads the exception header and the result. Both Parcels are
         * recycled in finally, so they go back to the pool even when transact or readException
         * throws.
         */
        private static class Proxy implements ISvNaviService {
            /**
             * The binder passed to asInterface. asBinder hands it back, so wrapping it again
             * yields an equivalent Proxy.
             */
            private IBinder mRemote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Not part of ISvNaviService. It only exposes the token that every call writes first.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public String getAroundBuilding(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token has to be the first item, since the service's enforceInterface
                    // reads it before anything else.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(name);
                    this.mRemote.transact(TRANSACTION_getAroundBuilding, _data, _reply, 0);
                    // Rethrows an exception that the service wrote into the reply, so the result
                    // below is read only after a successful call.
                    _reply.readException();
                    // Returns whatever string the service wrote, which can be null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public String getTrafficInformation(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(name);
                    this.mRemote.transact(TRANSACTION_getTrafficInformation, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public boolean addUsualLine() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_addUsualLine, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero value counts as true, which matches the 1/0 that Stub writes.
                    return 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public void getUsualLine(int index, int count) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // index is written before count. The Stub's left-to-right reads depend on this
                    // order.
                    _data.writeInt(index);
                    _data.writeInt(count);
                    this.mRemote.transact(TRANSACTION_getUsualLine, _data, _reply, 0);
                    // Nothing follows the header in the reply, so the call only confirms that it
                    // completed or surfaces the remote exception.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public String getFrontTrafficInformation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getFrontTrafficInformation, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public void setStateListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_setStateListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public int getNaviMute() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getNaviMute, _data, _reply, 0);
                    _reply.readException();
                    // The int passes through unchanged. No range is enforced on either side of
                    // this code.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public void setNaviMute(int mute) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The mute value is sent as given. Neither Proxy nor Stub checks its range.
                    _data.writeInt(mute);
                    this.mRemote.transact(TRANSACTION_setNaviMute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public boolean setUsualLine(String name, String address, double latitude, double longitude) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeString(address);
                    // Latitude is written before longitude. Reversing either side would swap the
                    // coordinates without any error.
                    _data.writeDouble(latitude);
                    _data.writeDouble(longitude);
                    this.mRemote.transact(TRANSACTION_setUsualLine, _data, _reply, 0);
                    _reply.readException();
                    // Decoded as in addUsualLine: 0 is false and any other value is true.
                    return 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public void setNaviRoutePrefer(String name, double latitude, double longitude) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeDouble(latitude);
                    _data.writeDouble(longitude);
                    this.mRemote.transact(TRANSACTION_setNaviRoutePrefer, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public void showFloatingWindow(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The status value goes over unchanged and is read back with a single readInt
                    // in the Stub.
                    _data.writeInt(status);
                    this.mRemote.transact(TRANSACTION_showFloatingWindow, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
