/*
 * Defines a Binder contract for a media device service and both ends of its marshalling: Stub
 * receives transactions in the service process, and Proxy sends them from clients. A call on Proxy
 * writes the interface token and the arguments into a Parcel, transacts synchronously with a
 * numeric code, then reads an exception marker and the result. Stub.onTransact checks the token,
 * reads the arguments in that same order, calls the subclass's implementation, and writes the
 * marker followed by the result. asInterface decides which side a caller talks to. Both sides stay
 * compatible only while codes, descriptor and argument order agree.
 */
package zalvitec.adapter.app.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import zalvitec.adapter.app.vr.IVrStatusCallBack;

/**
 * Every method declares RemoteException because calls made through Proxy can fail in the Binder
 * transport.
 */
public interface ISvMediaDevice extends IInterface {
    boolean changeToNextSource(String carAudioType, String changeReason) throws RemoteException;

    int getMediaDeviceState(String carAudioType) throws RemoteException;

    /**
     * Both booleans travel as ints, 1 for true and 0 for false, and Stub turns any nonzero int
     * back into true.
     */
    boolean updateMediaDeviceState(String carAudioType, int state, boolean forceUpdate, boolean needNotifyApps) throws RemoteException;

    boolean setVrStatus(int vrStatus) throws RemoteException;

    int getVrStatus() throws RemoteException;

    /**
     * The callback is sent as a binder and rebuilt on the service side with
     * IVrStatusCallBack.Stub.asInterface, together with clientId; unregistering identifies the
     * client by that clientId alone.
     */
    void registerVrStatusCallBack(IVrStatusCallBack callBack, String clientId) throws RemoteException;

    void unRegisterVrStatusCallBack(String clientId) throws RemoteException;

    void changeToNextResult(String carAudioType, boolean result) throws RemoteException;

    boolean sendNormalSource(String normalSource) throws RemoteException;

    /**
     * Base class for the service-side implementation: a subclass supplies the nine interface
     * methods, and Binder delivers each incoming call to onTransact, which unpacks it and invokes
     * them.
     */
    abstract class Stub extends Binder implements ISvMediaDevice {
        /**
         * Interface token: Proxy writes it at the head of every request, onTransact checks it with
         * enforceInterface, and INTERFACE_TRANSACTION replies with it, so it must be identical in
         * every process that uses this interface.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.media.ISvMediaDevice";
        /**
         * Codes 1 to 9 identify each method on the wire, and the first equals
         * IBinder.FIRST_CALL_TRANSACTION; changing or reordering any of them breaks calls between
         * builds that disagree.
         */
        static final int TRANSACTION_changeToNextSource = 1;
        static final int TRANSACTION_getMediaDeviceState = 2;
        static final int TRANSACTION_updateMediaDeviceState = 3;
        static final int TRANSACTION_setVrStatus = 4;
        static final int TRANSACTION_getVrStatus = 5;
        static final int TRANSACTION_registerVrStatusCallBack = 6;
        static final int TRANSACTION_unRegisterVrStatusCallBack = 7;
        static final int TRANSACTION_changeToNextResult = 8;
        static final int TRANSACTION_sendNormalSource = 9;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // how asInterface hands the object itself to callers in the same process instead of
            // wrapping it in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null, a local object registered under DESCRIPTOR is cast and used directly,
         * and any other binder, such as one from another process, is wrapped in a new Proxy.
         */
        public static ISvMediaDevice asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin
                        instanceof ISvMediaDevice ? (ISvMediaDevice) iin
                        : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads arguments in exactly the order and types the matching Proxy method wrote
         * them; any mismatch would misread the rest of the parcel.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers a descriptor query by writing DESCRIPTOR, with no token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_changeToNextSource: {
                    // enforceInterface reads the token Proxy wrote first and throws if it does not
                    // match DESCRIPTOR, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = changeToNextSource(_arg0, _arg1);
                    // The no-exception marker must precede the result, because Proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getMediaDeviceState: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = getMediaDeviceState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_updateMediaDeviceState: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // Booleans arrive as ints: 1 becomes true, 0 becomes false, and any other
                    // nonzero value is also true.
                    boolean _arg2 = 0 != data.readInt();
                    boolean _arg3 = 0 != data.readInt();
                    boolean _result = updateMediaDeviceState(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setVrStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _result = setVrStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getVrStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getVrStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_registerVrStatusCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // Proxy writes a null binder when the callback is null, so the binder read
                    // here can be null.
                    IVrStatusCallBack _arg0 = IVrStatusCallBack.Stub.asInterface(data.readStrongBinder());
                    String _arg1 = data.readString();
                    registerVrStatusCallBack(_arg0, _arg1);
                    // Methods without a return value still write the marker, which Proxy's
                    // readException expects.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterVrStatusCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    unRegisterVrStatusCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeToNextResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _arg1 = 0 != data.readInt();
                    changeToNextResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendNormalSource: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = sendNormalSource(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }

            // Codes not handled above go to Binder's default handling, which covers the
            // framework's own transaction codes.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: each method packs its call into a Parcel and sends it through mRemote,
         * blocking until the service replies.
         */
        private static class Proxy implements ISvMediaDevice {
            /**
             * Binder of the remote service, handed in by asInterface; every call is transacted on
             * it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote binder, not this object, so passing the interface along hands
             * over the service binder itself.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public boolean changeToNextSource(String carAudioType, String changeReason) throws RemoteException {
                // Both parcels come from the shared pool and are given back in the finally block,
                // also when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(carAudioType);
                    _data.writeString(changeReason);
                    // Flags 0 makes this a synchronous call: transact returns only once the
                    // service side has written the reply.
                    this.mRemote.transact(TRANSACTION_changeToNextSource, _data, _reply, 0);
                    // readException rethrows an exception the service side reported, so the result
                    // is read only after a normal reply.
                    _reply.readException();
                    // The service sent 1 or 0; any nonzero int reads as true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int getMediaDeviceState(String carAudioType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(carAudioType);
                    this.mRemote.transact(TRANSACTION_getMediaDeviceState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public boolean updateMediaDeviceState(String carAudioType, int state, boolean forceUpdate, boolean needNotifyApps) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(carAudioType);
                    _data.writeInt(state);
                    // Booleans are written as 1 or 0 in the order Stub reads them: state, then
                    // forceUpdate, then needNotifyApps.
                    _data.writeInt(forceUpdate ? 1 : 0);
                    _data.writeInt(needNotifyApps ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_updateMediaDeviceState, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public boolean setVrStatus(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    this.mRemote.transact(TRANSACTION_setVrStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int getVrStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the reply carries the marker and the int status.
                    this.mRemote.transact(TRANSACTION_getVrStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void registerVrStatusCallBack(IVrStatusCallBack callBack, String clientId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder instead of being dereferenced.
                    _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    _data.writeString(clientId);
                    this.mRemote.transact(TRANSACTION_registerVrStatusCallBack, _data, _reply, 0);
                    // No result follows; readException only checks whether the service reported a
                    // failure.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unRegisterVrStatusCallBack(String clientId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    this.mRemote.transact(TRANSACTION_unRegisterVrStatusCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void changeToNextResult(String carAudioType, boolean result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(carAudioType);
                    // The outcome is sent as 1 or 0, matching the nonzero test in onTransact.
                    _data.writeInt(result ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_changeToNextResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Forwards the name as a single string; the reply holds the marker and a 1 or 0
             * result.
             */
            public boolean sendNormalSource(String sourceName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sourceName);
                    this.mRemote.transact(TRANSACTION_sendNormalSource, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
