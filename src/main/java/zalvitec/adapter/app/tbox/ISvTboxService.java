/*
 * Defines the T-box service contract and both of its binder sides. Three groups of calls share it.
 * Clients register an ISvTboxDispatcher under an id string and later unregister by that string
 * alone. The T-box app registers its device binder as either an ISvTboxDevice or an
 * IPlatformTboxDevice. The remaining calls query state or push state inward. Every call is a
 * synchronous transaction whose request starts with the interface token, and Stub and Proxy must
 * keep the same codes and argument order. Query results follow the exception header in the reply.
 */
package zalvitec.adapter.app.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import dsv.platformadapter.app.IPlatformTboxDevice;

/**
 * Binder interface of the T-box service: client and device registration, state queries and
 * notices from the T-box app to native apps.
 */
public interface ISvTboxService extends IInterface {
    /**
     * The dispatcher travels as a binder, so the service receives a proxy it can call back into
     * the registering process; a null dispatcher arrives as null.
     */
    void registTboxManagerToService(String clientIdPackName, ISvTboxDispatcher dispatcher) throws RemoteException;

    /**
     * Carries only the id string; the dispatcher binder is not sent again.
     */
    void unregistTboxManagerToService(String clientIdPackName) throws RemoteException;

    /**
     * The device binder has two registration paths, one per interface type, each with its own
     * transaction code.
     */
    void registTboxDeviceToService(ISvTboxDevice tboxDevice) throws RemoteException;

    void registTboxDeviceToService_legacy(IPlatformTboxDevice tboxDevice) throws RemoteException;

    /**
     * Only querySms, querySignal and queryTboxOpenState return a value in the reply;
     * queryTboxPhoneState returns nothing, so its reply holds only the exception status.
     */
    boolean querySms() throws RemoteException;

    int querySignal() throws RemoteException;

    boolean queryTboxOpenState() throws RemoteException;

    void queryTboxPhoneState() throws RemoteException;

    /**
     * The switch flag and every boolean notice travel as int 1 or 0.
     */
    void setTboxSwitch(boolean flag) throws RemoteException;

    void noticeSmsToNativeApp(boolean smsState) throws RemoteException;

    void noticeSignalToNativeApp(int signalState) throws RemoteException;

    void noticeOpenStateToNativeApp(boolean openState) throws RemoteException;

    void noticeTboxNetworkTypes(String networkTypes) throws RemoteException;

    /**
     * Arguments go in declaration order: the show flag as an int, then the message type unchanged.
     */
    void noticeIconShow(boolean showState, int messageType) throws RemoteException;

    void noticePhoneState(int phoneState) throws RemoteException;

    public static abstract class Stub extends Binder implements ISvTboxService {
        /**
         * Written first in every request and checked by enforceInterface in onTransact; also
         * returned for INTERFACE_TRANSACTION queries.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.tbox.ISvTboxService";
        /**
         * Codes run from 1 to 15 in declaration order, with 1 being
         * IBinder.FIRST_CALL_TRANSACTION. Inserting a method in the middle shifts every later
         * code, so a peer built with the old list would dispatch calls to the wrong method.
         */
        static final int TRANSACTION_registTboxManagerToService = 1;
        static final int TRANSACTION_unregistTboxManagerToService = 2;
        static final int TRANSACTION_registTboxDeviceToService = 3;
        static final int TRANSACTION_registTboxDeviceToService_legacy = 4;
        static final int TRANSACTION_querySms = 5;
        static final int TRANSACTION_querySignal = 6;
        static final int TRANSACTION_queryTboxOpenState = 7;
        static final int TRANSACTION_queryTboxPhoneState = 8;
        static final int TRANSACTION_setTboxSwitch = 9;
        static final int TRANSACTION_noticeSmsToNativeApp = 10;
        static final int TRANSACTION_noticeSignalToNativeApp = 11;
        static final int TRANSACTION_noticeOpenStateToNativeApp = 12;
        static final int TRANSACTION_noticeTboxNetworkTypes = 13;
        static final int TRANSACTION_noticeIconShow = 14;
        static final int TRANSACTION_noticePhoneState = 15;

        public Stub() {
            // Registers this object under its descriptor, so queryLocalInterface on it returns the
            // object itself; that is what lets asInterface skip the Proxy within one process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null. A same-process binder returns the local object, so calls are
         * plain method calls. Any other binder gets a new Proxy on each call to asInterface, with
         * no caching.
         */
        public static ISvTboxService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISvTboxService) {
                return (ISvTboxService) iin;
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
                // Lets a caller holding only the raw binder ask which interface it implements; the
                // reply is the descriptor string.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registTboxManagerToService: {
                    // Every case checks the token before reading arguments. A caller that wrote
                    // another descriptor gets a SecurityException, and the method does not run.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Arguments are read in the order the proxy wrote them: the id string first,
                    // then the binder, which is converted to a dispatcher the implementation can
                    // keep for later notices.
                    ISvTboxDispatcher _arg1 = ISvTboxDispatcher.Stub.asInterface(data.readStrongBinder());
                    registTboxManagerToService(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregistTboxManagerToService: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    unregistTboxManagerToService(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registTboxDeviceToService: {
                    data.enforceInterface(DESCRIPTOR);
                    // A binder from another process becomes an ISvTboxDevice Proxy; a null binder
                    // becomes null.
                    ISvTboxDevice _arg0 = ISvTboxDevice.Stub.asInterface(data.readStrongBinder());
                    registTboxDeviceToService(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registTboxDeviceToService_legacy: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same shape as the case above, but the binder is typed through
                    // IPlatformTboxDevice, whose Stub.asInterface does the conversion.
                    IPlatformTboxDevice _arg0 = IPlatformTboxDevice.Stub.asInterface(data.readStrongBinder());
                    registTboxDeviceToService_legacy(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_querySms: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = querySms();
                    reply.writeNoException();
                    // The result follows writeNoException. The proxy reads the exception header
                    // first, so swapping these two writes would make it misread the reply.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_querySignal: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = querySignal();
                    reply.writeNoException();
                    // The signal value goes back as the same int the implementation returned.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_queryTboxOpenState: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = queryTboxOpenState();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryTboxPhoneState: {
                    data.enforceInterface(DESCRIPTOR);
                    // No value is written after the exception header, which matches the proxy,
                    // since it reads nothing more.
                    queryTboxPhoneState();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTboxSwitch: {
                    data.enforceInterface(DESCRIPTOR);
                    // Nonzero means on; the proxy writes 1 for true and 0 for false.
                    boolean _arg0 = 0 != data.readInt();
                    setTboxSwitch(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_noticeSmsToNativeApp: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = 0 != data.readInt();
                    noticeSmsToNativeApp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_noticeSignalToNativeApp: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    noticeSignalToNativeApp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_noticeOpenStateToNativeApp: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = 0 != data.readInt();
                    noticeOpenStateToNativeApp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_noticeTboxNetworkTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null string written by the proxy reads back as null, so the implementation
                    // can receive null network types.
                    String _arg0 = data.readString();
                    noticeTboxNetworkTypes(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_noticeIconShow: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in write order, the show flag first and then the message type: for
                    // showState true and type 3 the parcel holds the ints 1 and 3 after the token.
                    boolean _arg0 = 0 != data.readInt();
                    int _arg1 = data.readInt();
                    noticeIconShow(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_noticePhoneState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    noticePhoneState(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes, such as a code from a peer with a longer method list, reach
            // Binder.onTransact, which returns false for codes it does not handle.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Runs in the caller's process. Each method obtains two pooled parcels, writes the token
         * and arguments, and calls transact with flags 0 so the thread blocks for the reply. It
         * then rethrows any reported exception and recycles both parcels in finally.
         */
        private static class Proxy implements ISvTboxService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the constant rather than asking the remote side, so it costs no transaction.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registTboxManagerToService(String clientIdPackName, ISvTboxDispatcher dispatcher) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientIdPackName);
                    // A null dispatcher is written as a null binder instead of failing on
                    // asBinder, and the stub turns it back into null.
                    _data.writeStrongBinder(dispatcher != null ? dispatcher.asBinder() : null);
                    mRemote.transact(TRANSACTION_registTboxManagerToService, _data, _reply, 0);
                    // Rethrows here any exception the service reported while registering.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregistTboxManagerToService(String clientIdPackName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientIdPackName);
                    mRemote.transact(TRANSACTION_unregistTboxManagerToService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registTboxDeviceToService(ISvTboxDevice tboxDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same null guard as the dispatcher registration; the device's own
                    // binder is sent, so the service can reach it across processes.
                    _data.writeStrongBinder(tboxDevice != null ? tboxDevice.asBinder() : null);
                    mRemote.transact(TRANSACTION_registTboxDeviceToService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registTboxDeviceToService_legacy(IPlatformTboxDevice tboxDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses code 4; the stub converts the binder back through IPlatformTboxDevice,
                    // not ISvTboxDevice.
                    _data.writeStrongBinder(tboxDevice != null ? tboxDevice.asBinder() : null);
                    mRemote.transact(TRANSACTION_registTboxDeviceToService_legacy, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean querySms() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_querySms, _data, _reply, 0);
                    _reply.readException();
                    // readException runs first, so a reported exception is thrown before the int
                    // is read; a nonzero int means true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned after finally has recycled the reply; the value was already copied out
                // of it.
                return _result;
            }

            @Override
            public int querySignal() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_querySignal, _data, _reply, 0);
                    _reply.readException();
                    // The int comes back exactly as the service returned it, with no mapping.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean queryTboxOpenState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_queryTboxOpenState, _data, _reply, 0);
                    _reply.readException();
                    // Same decoding as querySms: a nonzero int in the reply reads as true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void queryTboxPhoneState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks until the service has handled the request, even though the reply
                    // carries only the exception status.
                    mRemote.transact(TRANSACTION_queryTboxPhoneState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTboxSwitch(boolean flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag ? 1 : 0);
                    // Returns only after the service's setTboxSwitch has run, because flags 0
                    // makes the call wait.
                    mRemote.transact(TRANSACTION_setTboxSwitch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void noticeSmsToNativeApp(boolean smsState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Each notice method from here on is still synchronous, so a slow service
                    // implementation stalls the caller that reports the state.
                    _data.writeInt(smsState ? 1 : 0);
                    mRemote.transact(TRANSACTION_noticeSmsToNativeApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void noticeSignalToNativeApp(int signalState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The signal state passes as a raw int; neither side checks a range.
                    _data.writeInt(signalState);
                    mRemote.transact(TRANSACTION_noticeSignalToNativeApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void noticeOpenStateToNativeApp(boolean openState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded as 1 or 0, the same as the other boolean notices.
                    _data.writeInt(openState ? 1 : 0);
                    mRemote.transact(TRANSACTION_noticeOpenStateToNativeApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void noticeTboxNetworkTypes(String networkTypes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The network types string is sent as is, null included, and the stub reads it
                    // back with readString.
                    _data.writeString(networkTypes);
                    mRemote.transact(TRANSACTION_noticeTboxNetworkTypes, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void noticeIconShow(boolean showState, int messageType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(showState ? 1 : 0);
                    // Written after the flag so that the stub's read order matches: for showState
                    // false and type 2 the parcel holds the ints 0 and 2 after the token.
                    _data.writeInt(messageType);
                    mRemote.transact(TRANSACTION_noticeIconShow, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void noticePhoneState(int phoneState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The phone state passes as a raw int, like the value in
                    // ISvTboxDispatcher.tboxPhoneStateChange.
                    _data.writeInt(phoneState);
                    mRemote.transact(TRANSACTION_noticePhoneState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws, for example a DeadObjectException after the service process has
                    // died.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
