/*
 * Carries sixteen notifications that return nothing from one process to another over Binder, each
 * taking only strings, ints and booleans. A caller turns an IBinder into this interface with
 * Stub.asInterface. If the receiving object lives in the same process, asInterface hands back that
 * object itself; otherwise it wraps the IBinder in Proxy. Proxy writes the interface token and
 * then the arguments into a Parcel in declaration order, and sends it under a per-method
 * transaction code. Stub.onTransact on the receiving side checks the token, reads the values back
 * in the same order, calls the subclass's implementation and writes a no-exception marker into the
 * reply. The transaction codes, the write order in each Proxy method and the read order in the
 * matching onTransact case must change together, or the receiver reads values into the wrong
 * parameters.
 */
package dsv.platformadapter.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method may throw RemoteException on the calling side when the transaction cannot be
 * delivered, for example because the receiving process has died. Implementations in a Stub
 * subclass receive plain Java values and run when onTransact dispatches to them.
 */
public interface IPlatformVrDispatcher extends IInterface {

    /**
     * Here lId is a String, while the action methods below take an int lId, so this call's Parcel
     * holds three strings in the order source, lId, list.
     */
    public void onASRHMIShow(String source, String lId, String list) throws RemoteException;

    public void onASRListShow(String source, String lId) throws RemoteException;

    /**
     * Carries only the source string, the same minimal payload as onAllAppDataPull.
     */
    public void onASRListHide(String source) throws RemoteException;

    /**
     * The boolean is sent as an int, 1 for true and 0 for false, and the receiver treats any
     * non-zero int as true.
     */
    public void onGeneralAction(String source, int lId, int iActionType, boolean lActionParams) throws RemoteException;

    /**
     * Nine values cross the wire for this call, more than for any other method, so its write and
     * read sequences need the most care when a parameter is added or moved.
     */
    public void onMediaAction(String source, int lId, String iActionType, int mediaSource, int song, String sName,
            String sArtist, String sAlbum, boolean lActionParams) throws RemoteException;

    public void onNaviAction(String source, int lId, String iActionType, String addressType, boolean lActionParams)
            throws RemoteException;

    public void onPhoneAction(String source, int lId, String iActionType, String number, boolean lActionParams)
            throws RemoteException;

    /**
     * Unlike the other action methods, the int band comes before the string iActionType, so the
     * layout after the token is string, int, int, string, string, int.
     */
    public void onRadioAction(String source, int lId, int band, String iActionType, String frequency,
            boolean lActionParams) throws RemoteException;

    public void onlineInfoAction(String source, int lId, String iActionType, String extra, String extraInfo,
            boolean lActionParams) throws RemoteException;

    /**
     * IActionParams (a String, sent fourth) and lActionParams (a boolean, sent sixth as an int)
     * are separate parameters despite their similar names.
     */
    public void onSmsAction(String source, int lId, String iActionType, String IActionParams, String extra,
            boolean lActionParams) throws RemoteException;

    public void onStatusChange(String source, int lId, int iActionType, boolean lActionParams) throws RemoteException;

    public void onHelpOperation(String source, int lId, boolean lActionParams) throws RemoteException;

    public void onAppAction(String source, int lId, String lRequestType, boolean lActionParams) throws RemoteException;

    public void onSettingsAction(String source, int lId, String iActionType, int id, boolean lActionParams)
            throws RemoteException;

    public void sendVrStatusToPhoneLink(String source, int lId, boolean vrStatus) throws RemoteException;

    public void onAllAppDataPull(String source) throws RemoteException;

    /**
     * Receiving-side base class: a subclass implements the sixteen methods, and this class decodes
     * incoming transactions into calls on them. Because it extends Binder, the object itself is
     * what gets handed to other processes.
     */
    public static abstract class Stub extends Binder implements IPlatformVrDispatcher {
        /**
         * Interface token written at the head of each request and checked by enforceInterface.
         * Both processes must be built with the identical string; on a mismatch enforceInterface
         * throws SecurityException before any argument is read.
         */
        private static final String DESCRIPTOR = "dsv.platformadapter.app.IPlatformVrDispatcher";

        /**
         * Codes are FIRST_CALL_TRANSACTION plus the method's position, zero through fifteen; for
         * example, onMediaAction sends FIRST_CALL_TRANSACTION + 4. Renumbering changes the
         * contract with peers built against the old numbers.
         */
        static final int TRANSACTION_onASRHMIShow = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_onASRListShow = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_onASRListHide = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_onGeneralAction = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_onMediaAction = (IBinder.FIRST_CALL_TRANSACTION + 4);

        static final int TRANSACTION_onNaviAction = (IBinder.FIRST_CALL_TRANSACTION + 5);

        static final int TRANSACTION_onPhoneAction = (IBinder.FIRST_CALL_TRANSACTION + 6);

        static final int TRANSACTION_onRadioAction = (IBinder.FIRST_CALL_TRANSACTION + 7);

        static final int TRANSACTION_onlineInfoAction = (IBinder.FIRST_CALL_TRANSACTION + 8);

        static final int TRANSACTION_onSmsAction = (IBinder.FIRST_CALL_TRANSACTION + 9);

        static final int TRANSACTION_onStatusChange = (IBinder.FIRST_CALL_TRANSACTION + 10);

        static final int TRANSACTION_onHelpOperation = (IBinder.FIRST_CALL_TRANSACTION + 11);

        static final int TRANSACTION_onAppAction = (IBinder.FIRST_CALL_TRANSACTION + 12);

        static final int TRANSACTION_onSettingsAction = (IBinder.FIRST_CALL_TRANSACTION + 13);

        static final int TRANSACTION_sendVrStatusToPhoneLink = (IBinder.FIRST_CALL_TRANSACTION + 14);

        static final int TRANSACTION_onAllAppDataPull = (IBinder.FIRST_CALL_TRANSACTION + 15);

        /**
         * Calling-side implementation used when the target lives in another process. It holds only
         * the remote IBinder and turns each method call into one transact round trip.
         */
        private static class Proxy implements IPlatformVrDispatcher {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Not part of the interface; returns the same token the proxy writes into each
             * request.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onASRHMIShow(String source, String lId, String list) throws RemoteException {
                // Both parcels come from the framework's pool via obtain. They go back through
                // recycle in the finally block, so they are returned even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token has to be written first because onTransact calls enforceInterface
                    // before reading any argument.
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeString(lId);
                    _data.writeString(list);
                    // Flag 0 makes the call synchronous: the caller blocks until the receiver's
                    // onTransact returns and the reply is filled.
                    this.mRemote.transact(Stub.TRANSACTION_onASRHMIShow, _data, _reply, 0);
                    // Reads the marker that writeNoException put in the reply. If the receiving
                    // side recorded an exception instead, it is rethrown here in the caller's
                    // process.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onASRListShow(String source, String lId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeString(lId);
                    this.mRemote.transact(Stub.TRANSACTION_onASRListShow, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onASRListHide(String source) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    this.mRemote.transact(Stub.TRANSACTION_onASRListHide, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGeneralAction(String source, int lId, int iActionType, boolean lActionParams)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    _data.writeInt(iActionType);
                    // true goes out as 1 and false as 0; onTransact decodes the value with 0 !=
                    // readInt.
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onGeneralAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onMediaAction(String source, int lId, String iActionType, int mediaSource, int song, String sName,
                    String sArtist, String sAlbum, boolean lActionParams) throws RemoteException {
                // Worked layout: for onMediaAction("a", 3, "play", 1, 7, "t", "r", "l", true) the
                // parcel holds the token, then "a", 3, "play", 1, 7, "t", "r", "l", 1. onTransact
                // reads them back in that same sequence.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    _data.writeString(iActionType);
                    _data.writeInt(mediaSource);
                    _data.writeInt(song);
                    _data.writeString(sName);
                    _data.writeString(sArtist);
                    _data.writeString(sAlbum);
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onMediaAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNaviAction(String source, int lId, String iActionType, String addressType, boolean lActionParams)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    _data.writeString(iActionType);
                    _data.writeString(addressType);
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onNaviAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPhoneAction(String source, int lId, String iActionType, String number, boolean lActionParams)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    _data.writeString(iActionType);
                    _data.writeString(number);
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onPhoneAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRadioAction(String source, int lId, int band, String iActionType, String frequency,
                    boolean lActionParams) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    // band is written right after lId and before iActionType, following this
                    // method's parameter order rather than the string-after-lId pattern of the
                    // other action methods.
                    _data.writeInt(band);
                    _data.writeString(iActionType);
                    _data.writeString(frequency);
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onRadioAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onlineInfoAction(String source, int lId, String iActionType, String extra, String extraInfo,
                    boolean lActionParams) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    _data.writeString(iActionType);
                    _data.writeString(extra);
                    _data.writeString(extraInfo);
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onlineInfoAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSmsAction(String source, int lId, String iActionType, String IActionParams, String extra,
                    boolean lActionParams) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    _data.writeString(iActionType);
                    // IActionParams is a String and goes fourth; the boolean lActionParams goes
                    // sixth, after extra.
                    _data.writeString(IActionParams);
                    _data.writeString(extra);
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onSmsAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStatusChange(String source, int lId, int iActionType, boolean lActionParams)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    _data.writeInt(iActionType);
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onStatusChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onHelpOperation(String source, int lId, boolean lActionParams) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onHelpOperation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAppAction(String source, int lId, String lRequestType, boolean lActionParams)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    _data.writeString(lRequestType);
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onAppAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSettingsAction(String source, int lId, String iActionType, int id, boolean lActionParams)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    _data.writeString(iActionType);
                    _data.writeInt(id);
                    _data.writeInt(lActionParams ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onSettingsAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendVrStatusToPhoneLink(String source, int lId, boolean vrStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeInt(lId);
                    // vrStatus travels as 1 or 0 in third place, after source and lId.
                    _data.writeInt(vrStatus ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_sendVrStatusToPhoneLink, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAllAppDataPull(String source) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IPlatformVrDispatcher.Stub.DESCRIPTOR);
                    // The request holds just the token and source.
                    _data.writeString(source);
                    this.mRemote.transact(Stub.TRANSACTION_onAllAppDataPull, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is how
         * asInterface skips the proxy for callers in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is registered under DESCRIPTOR
         * gives that object directly, so its calls are plain Java calls with no parceling. Any
         * other binder gets a new Proxy on each call.
         */
        public static IPlatformVrDispatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns null for a binder that belongs to another process, which
            // leads to the proxy branch below.
            final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPlatformVrDispatcher) {
                return (IPlatformVrDispatcher) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // Stub is itself the Binder, so it returns this.
            return this;
        }

        /**
         * Runs in the receiving process for each incoming transaction; returning true tells Binder
         * the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // Answers the framework's descriptor query without a token check, since that request
            // carries no arguments.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onASRHMIShow:
                // Rejects a request whose leading token is not DESCRIPTOR before any of its
                // arguments are read.
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the three readString calls consume
                // source, lId and list in the order the proxy wrote them.
                onASRHMIShow(data.readString(), data.readString(), data.readString());
                // Writes the marker that the caller's readException consumes; this line is reached
                // only if the implementation returned normally.
                reply.writeNoException();
                return true;
            case TRANSACTION_onASRListShow:
                data.enforceInterface(DESCRIPTOR);
                onASRListShow(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onASRListHide:
                data.enforceInterface(DESCRIPTOR);
                onASRListHide(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onGeneralAction:
                data.enforceInterface(DESCRIPTOR);
                // Reads a string, an int and an int, then converts the final int to a boolean with
                // 0 != value, so any non-zero number means true.
                onGeneralAction(data.readString(), data.readInt(), data.readInt(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onMediaAction:
                data.enforceInterface(DESCRIPTOR);
                // Nine reads in the proxy's order: string, int, string, int, int, string, string,
                // string, then the boolean int.
                onMediaAction(data.readString(), data.readInt(), data.readString(), data.readInt(), data.readInt(),
                        data.readString(), data.readString(), data.readString(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onNaviAction:
                data.enforceInterface(DESCRIPTOR);
                onNaviAction(data.readString(), data.readInt(), data.readString(), data.readString(),
                        0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onPhoneAction:
                data.enforceInterface(DESCRIPTOR);
                onPhoneAction(data.readString(), data.readInt(), data.readString(), data.readString(),
                        0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onRadioAction:
                data.enforceInterface(DESCRIPTOR);
                // Reads band as the second int, before the action-type string, mirroring the
                // proxy's write order.
                onRadioAction(data.readString(), data.readInt(), data.readInt(), data.readString(),
                        data.readString(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onlineInfoAction:
                data.enforceInterface(DESCRIPTOR);
                onlineInfoAction(data.readString(), data.readInt(), data.readString(), data.readString(),
                        data.readString(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSmsAction:
                data.enforceInterface(DESCRIPTOR);
                // The three strings after lId map to iActionType, IActionParams and extra, in that
                // order.
                onSmsAction(data.readString(), data.readInt(), data.readString(), data.readString(), data.readString(),
                        0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onStatusChange:
                data.enforceInterface(DESCRIPTOR);
                onStatusChange(data.readString(), data.readInt(), data.readInt(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onHelpOperation:
                data.enforceInterface(DESCRIPTOR);
                onHelpOperation(data.readString(), data.readInt(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onAppAction:
                data.enforceInterface(DESCRIPTOR);
                onAppAction(data.readString(), data.readInt(), data.readString(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSettingsAction:
                data.enforceInterface(DESCRIPTOR);
                onSettingsAction(data.readString(), data.readInt(), data.readString(), data.readInt(),
                        0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_sendVrStatusToPhoneLink:
                data.enforceInterface(DESCRIPTOR);
                sendVrStatusToPhoneLink(data.readString(), data.readInt(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onAllAppDataPull:
                data.enforceInterface(DESCRIPTOR);
                // Only source is read, matching the proxy's single argument.
                onAllAppDataPull(data.readString());
                reply.writeNoException();
                return true;
            }
            // Codes not matched above go to Binder.onTransact, which handles the framework's own
            // codes and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

    }
}
