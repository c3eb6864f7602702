package zalvitec.adapter.app.navi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract between the navigation adapter and its clients. Each method maps to one
 * transaction code in Stub, and Proxy writes the arguments in declaration order.
 */
public interface ISvNaviService extends IInterface {
    boolean addUsualLine() throws RemoteException;

    String getAroundBuilding(String str) throws RemoteException;

    String getFrontTrafficInformation() throws RemoteException;

    int getNaviMute() throws RemoteException;

    String getTrafficInformation(String str) throws RemoteException;

    void getUsualLine(int i, int i2) throws RemoteException;

    void setNaviMute(int i) throws RemoteException;

    void setNaviRoutePrefer(String str, double d, double d2) throws RemoteException;

    void setStateListener() throws RemoteException;

    boolean setUsualLine(String str, String str2, double d, double d2) throws RemoteException;

    void showFloatingWindow(int i) throws RemoteException;

    /**
     * Server-side base class. A service extends this and implements the interface methods, and
     * incoming transactions are unpacked and dispatched to them.
     */
    public static abstract class Stub extends Binder implements ISvNaviService {
        private static final String DESCRIPTOR = "zalvitec.adapter.app.navi.ISvNaviService";
        /**
         * These codes are the wire contract. Proxy passes the same numbers as literals to
         * transact, so changing one here means changing the matching literal in Proxy and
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
            // Registering the local interface under the descriptor lets asInterface in the same
            // process return this object directly instead of a Proxy.
            attachInterface(this, "zalvitec.adapter.app.navi.ISvNaviService");
        }

        /**
         * A null binder gives null. A binder from the same process is returned as-is, so calls
         * skip parceling. Any other binder is wrapped in a new Proxy on every call.
         */
        public static ISvNaviService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("zalvitec.adapter.app.navi.ISvNaviService");
            if (queryLocalInterface != null && (queryLocalInterface instanceof ISvNaviService)) {
                return (ISvNaviService) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // This value is IBinder.INTERFACE_TRANSACTION. It is answered below by writing the
            // descriptor back, without the no-exception header.
            if (i != 1598968902) {
                switch (i) {
                    case 1:
                        // enforceInterface throws when the caller's interface token does not match
                        // the descriptor, so parcels meant for another interface are rejected
                        // before any argument is read.
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        String aroundBuilding = getAroundBuilding(parcel.readString());
                        // The no-exception header must be written before the result, because the
                        // proxy calls readException before reading the return value.
                        parcel2.writeNoException();
                        parcel2.writeString(aroundBuilding);
                        return true;
                    case 2:
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        String trafficInformation = getTrafficInformation(parcel.readString());
                        parcel2.writeNoException();
                        parcel2.writeString(trafficInformation);
                        return true;
                    case 3:
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        boolean addUsualLine = addUsualLine();
                        parcel2.writeNoException();
                        // Booleans travel as an int. Proxy treats any nonzero value as true.
                        parcel2.writeInt(addUsualLine ? 1 : 0);
                        return true;
                    case 4:
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        // Java evaluates arguments left to right, so the first readInt becomes i.
                        // That matches the order in which Proxy wrote them.
                        getUsualLine(parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 5:
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        String frontTrafficInformation = getFrontTrafficInformation();
                        parcel2.writeNoException();
                        parcel2.writeString(frontTrafficInformation);
                        return true;
                    case 6:
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        setStateListener();
                        parcel2.writeNoException();
                        return true;
                    case 7:
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        int naviMute = getNaviMute();
                        parcel2.writeNoException();
                        parcel2.writeInt(naviMute);
                        return true;
                    case 8:
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        setNaviMute(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 9:
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        // Read order must mirror Proxy.setUsualLine exactly: two strings, then two
                        // doubles. A mismatch silently shifts every value.
                        boolean usualLine = setUsualLine(parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble());
                        parcel2.writeNoException();
                        parcel2.writeInt(usualLine ? 1 : 0);
                        return true;
                    case 10:
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        setNaviRoutePrefer(parcel.readString(), parcel.readDouble(), parcel.readDouble());
                        parcel2.writeNoException();
                        return true;
                    case 11:
                        parcel.enforceInterface("zalvitec.adapter.app.navi.ISvNaviService");
                        showFloatingWindow(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    default:
                        // Unknown codes fall through to Binder's default handling rather than
                        // being treated as errors here.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            parcel2.writeString("zalvitec.adapter.app.navi.ISvNaviService");
            return true;
        }

        private static class Proxy implements ISvNaviService {
            private IBinder mRemote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public String getAroundBuilding(String str) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    // Flags 0 make this a synchronous two-way call. The calling thread blocks
                    // until the remote method returns.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote into the reply, so the return
                    // value is only read after a clean header.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public String getTrafficInformation(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    this.mRemote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public boolean addUsualLine() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    // Nonzero means true, matching the 1/0 written by onTransact.
                    return 0 != obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public void getUsualLine(int i, int i2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    this.mRemote.transact(4, obtain, obtain2, 0);
                    // There is no return value, but the reply is still read so that remote
                    // exceptions reach the caller.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public String getFrontTrafficInformation() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public void setStateListener() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public int getNaviMute() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(7, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public void setNaviMute(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    this.mRemote.transact(8, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public boolean setUsualLine(String str, String str2, double d, double d2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeDouble(d);
                    obtain.writeDouble(d2);
                    this.mRemote.transact(9, obtain, obtain2, 0);
                    obtain2.readException();
                    return 0 != obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public void setNaviRoutePrefer(String str, double d, double d2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    obtain.writeDouble(d);
                    obtain.writeDouble(d2);
                    this.mRemote.transact(10, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // zalvitec.adapter.app.navi.ISvNaviService
            public void showFloatingWindow(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    this.mRemote.transact(11, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
