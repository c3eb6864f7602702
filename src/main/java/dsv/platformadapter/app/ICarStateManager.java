/*
 * Declares the binder contract for a car state service, together with both ends of the channel.
 * The service extends Stub and implements the abstract methods; Stub.onTransact unpacks each
 * incoming request by its transaction code, calls the matching method and writes the result into
 * the reply. A client calls asInterface on the service's IBinder and gets either the Stub itself,
 * when it lives in the same process, or a Proxy that turns each call into a blocking transact.
 * Proxy and Stub must agree on DESCRIPTOR, the transaction codes, the argument order and the
 * encoding of each value, since nothing on the wire names the method or its fields.
 */
package dsv.platformadapter.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程绑定服务接口类
 */
public interface ICarStateManager extends IInterface{
    /**
     * Each int-returning query carries its value unchanged: the stub writes it with writeInt and
     * the proxy reads it back with readInt, so any int the implementation returns, negative ones
     * included, reaches the client as is.
     */
    int getPowerMode() throws RemoteException;
    int getScreenLightStatus() throws RemoteException;
    /**
     * Boolean queries cross the binder as an int, written 1 or 0 by the stub; the proxy treats any
     * nonzero int as true.
     */
    boolean inStateOfNeedToMute() throws RemoteException;
    boolean isMediaNeedStop() throws RemoteException;
    /**
     * The flag is sent as 1 or 0, and the stub decodes it as true for any nonzero value.
     */
    void setDSVKeyguardStatus(boolean inKeyguard) throws RemoteException;
    void AfterStateManagerRestore() throws RemoteException;
    boolean CurrStateInScreenOffState() throws RemoteException;
    boolean getAvoffStateRestoreMode() throws RemoteException;
    int getAudioVolumePolicy() throws RemoteException;
    int getBacklightPolicy() throws RemoteException;
    boolean isInTransMode() throws RemoteException;
    boolean isInEnergyMode() throws RemoteException;
    int getEnergyMode() throws RemoteException;
    boolean isEnergyPowerFault() throws RemoteException;
    int getHighTemperatureMode() throws RemoteException;
    boolean inSecureWindowShowing() throws RemoteException;
    /**
     * The callback travels as a binder object; the receiving side rebuilds it with
     * ICarStateDispatcher.Stub.asInterface, so a callback from another process arrives as a proxy
     * to it, and a null callback arrives as null. The filter int is passed through without change.
     */
    void registerCallbacks(ICarStateDispatcher cb, int filter) throws RemoteException;
    void unregisterCallbacks(ICarStateDispatcher cb, int filter) throws RemoteException;
    void CallSync() throws RemoteException;
    /**
     * Both ints are sent in declaration order, eventType first, and the stub reads them in that
     * same order.
     */
    void injectPhoneState(int eventType, int dtmfNum) throws RemoteException;
    void injectTempTest(int powerState, int systemAlertState) throws RemoteException;



    /** Local-side IPC implementation stub class. */
    public abstract static class Stub extends Binder implements ICarStateManager {
        /**
         * Written as the interface token on every proxy call and checked by enforceInterface on
         * every stub case except INTERFACE_TRANSACTION, so both processes must use exactly this
         * string or the check rejects the call.
         */
        private static final String DESCRIPTOR = "dsv.platformadapter.app.ICarStateManager";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in the same
            // process return it, which is how asInterface skips the Proxy for local callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ICarStateManager interface,
         * generating a proxy if needed.
         */
        public static ICarStateManager asInterface(IBinder obj) {
            // A null binder yields a null interface, so callers must check the result before use.
            if (obj == null) {
                return null;
            }
            // In the caller's own process this finds the Stub registered in its constructor; calls
            // then go straight to the implementation with no parceling, and exceptions it throws
            // are not routed through a reply parcel.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICarStateManager) {
                return ((ICarStateManager) iin);
            }
            // For a binder from another process a fresh Proxy wraps it; each asInterface call
            // creates a new one, so two results for the same binder are distinct objects.
            return new ICarStateManager.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Each case reads arguments and writes results in exactly the order the matching Proxy
            // method writes and reads them; any mismatch shifts every later value in the parcel.
            switch (code) {
                // Answers a descriptor query with the string itself; no interface token is checked
                // here.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getPowerMode:
                    // The token written by the proxy sits at the front of the parcel, so it must
                    // be checked before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _powerMode = this.getPowerMode();
                    // The no-exception header goes before the result because the proxy calls
                    // readException first and only then reads the int. If getPowerMode throws,
                    // neither write happens and the exception leaves onTransact.
                    reply.writeNoException();
                    reply.writeInt(_powerMode);
                    return true;
                case TRANSACTION_getScreenLightStatus:
                    data.enforceInterface(DESCRIPTOR);
                    int _screenLight = this.getScreenLightStatus();
                    reply.writeNoException();
                    reply.writeInt(_screenLight);
                    return true;
                case TRANSACTION_inStateOfNeedToMute:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _needToMute = this.inStateOfNeedToMute();
                    reply.writeNoException();
                    // Example: a true result is written as 1, and the proxy reads 1 and yields
                    // true; false goes out as 0.
                    reply.writeInt(_needToMute ? 1 : 0);
                    return true;
                case TRANSACTION_isMediaNeedStop:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _isMediaNeedStop = this.isMediaNeedStop();
                    reply.writeNoException();
                    reply.writeInt(_isMediaNeedStop ? 1 : 0);
                    return true;
                case TRANSACTION_setDSVKeyguardStatus:
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int decodes to true, so 1 and, say, 7 both set the keyguard
                    // flag, and only 0 clears it.
                    this.setDSVKeyguardStatus(0 != data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_AfterStateManagerRestore:
                    data.enforceInterface(DESCRIPTOR);
                    // A void call still writes the no-exception header, because the proxy always
                    // reads it to learn whether the remote call failed.
                    this.AfterStateManagerRestore();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_CurrStateInScreenOffState:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _currStateInScreenOffState = this.CurrStateInScreenOffState();
                    reply.writeNoException();
                    reply.writeInt(_currStateInScreenOffState ? 1 : 0);
                    return true;
                case TRANSACTION_getAvoffStateRestoreMode:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _avoffStateRestoreMode = this.getAvoffStateRestoreMode();
                    reply.writeNoException();
                    reply.writeInt(_avoffStateRestoreMode ? 1 : 0);
                    return true;
                case TRANSACTION_getAudioVolumePolicy:
                    data.enforceInterface(DESCRIPTOR);
                    int _audioVolumePolicy = this.getAudioVolumePolicy();
                    reply.writeNoException();
                    reply.writeInt(_audioVolumePolicy);
                    return true;
                case TRANSACTION_getBacklightPolicy:
                    data.enforceInterface(DESCRIPTOR);
                    int _backlightPolicy = this.getBacklightPolicy();
                    reply.writeNoException();
                    reply.writeInt(_backlightPolicy);
                    return true;
                case TRANSACTION_isInTransMode:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _isInTransMode = this.isInTransMode();
                    reply.writeNoException();
                    reply.writeInt(_isInTransMode ? 1 : 0);
                    return true;
                case TRANSACTION_isInEnergyMode:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _isInEnergyMode = this.isInEnergyMode();
                    reply.writeNoException();
                    reply.writeInt(_isInEnergyMode ? 1 : 0);
                    return true;
                case TRANSACTION_getEnergyMode:
                    data.enforceInterface(DESCRIPTOR);
                    int _energyMode = this.getEnergyMode();
                    reply.writeNoException();
                    reply.writeInt(_energyMode);
                    return true;
                case TRANSACTION_isEnergyPowerFault:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _isEnergyPowerFault = this.isEnergyPowerFault();
                    reply.writeNoException();
                    reply.writeInt(_isEnergyPowerFault ? 1 : 0);
                    return true;
                case TRANSACTION_getHighTemperatureMode:
                    data.enforceInterface(DESCRIPTOR);
                    int _highTemperatureMode = this.getHighTemperatureMode();
                    reply.writeNoException();
                    reply.writeInt(_highTemperatureMode);
                    return true;
                case TRANSACTION_inSecureWindowShowing:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _inSecureWindowShowing = this.inSecureWindowShowing();
                    reply.writeNoException();
                    reply.writeInt(_inSecureWindowShowing ? 1 : 0);
                    return true;
                case TRANSACTION_registerCallbacks:
                    data.enforceInterface(DESCRIPTOR);
                    // The binder is read before the filter because the proxy writes it first. A
                    // null binder makes asInterface return null, so the implementation can receive
                    // a null callback.
                    this.registerCallbacks(ICarStateDispatcher.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallbacks:
                    data.enforceInterface(DESCRIPTOR);
                    // Decoded the same way as registerCallbacks: binder first, then the filter
                    // int.
                    this.unregisterCallbacks(ICarStateDispatcher.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_CallSync:
                    data.enforceInterface(DESCRIPTOR);
                    this.CallSync();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_injectPhoneState:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt becomes
                    // eventType and the second dtmfNum, matching the proxy's write order.
                    this.injectPhoneState(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_injectTempTest:
                    data.enforceInterface(DESCRIPTOR);
                    // Same left-to-right read: powerState first, then systemAlertState.
                    this.injectTempTest(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
            }
            // Codes not listed here fall through to Binder.onTransact, which handles the
            // framework's own transactions.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of the channel, wrapping a binder from another process. Every method follows
         * one pattern: obtain two parcels, write the token and arguments, transact synchronously,
         * read the exception header and any result, and recycle both parcels in finally.
         */
        private static class Proxy implements ICarStateManager {
            /**
             * The remote binder every call is sent through; it is set once in the constructor and
             * never replaced.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returning the wrapped binder, not this object, means that passing the proxy on
                // to another call sends the original remote object.
                return this.mRemote;
            }

            /**
             * Gives the same descriptor the stub checks; nothing in the interface itself calls it.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int getPowerMode() throws RemoteException {
                // Parcels come from the platform's pool and must be returned with recycle, which
                // the finally block does on every path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _powerMode;
                try {
                    // The token must be written first, since the stub checks it before reading
                    // anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous: the thread blocks until the stub has run
                    // and filled _reply, and a dead remote process surfaces as a RemoteException
                    // here.
                    mRemote.transact(TRANSACTION_getPowerMode, _data, _reply, 0);
                    // Rethrows locally an exception the service recorded in the reply; on success
                    // it consumes the header and leaves the reply positioned at the result int.
                    _reply.readException();
                    _powerMode = _reply.readInt();
                } finally {
                    // Both parcels are recycled even when transact or readException throws; the
                    // result is already copied into a local, so returning it after recycling is
                    // fine.
                    _reply.recycle();
                    _data.recycle();
                }
                return _powerMode;
            }

            @Override
            public int getScreenLightStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _screenLight;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getScreenLightStatus, _data, _reply, 0);
                    _reply.readException();
                    _screenLight = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _screenLight;
            }

            @Override
            public boolean inStateOfNeedToMute() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _needToMute;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_inStateOfNeedToMute, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero reply int counts as true, matching the 1 or 0 the stub writes.
                    _needToMute = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _needToMute;
            }

            @Override
            public boolean isMediaNeedStop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _mediaNeedStop;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isMediaNeedStop, _data, _reply, 0);
                    _reply.readException();
                    _mediaNeedStop = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _mediaNeedStop;
            }

            @Override
            public void setDSVKeyguardStatus(boolean inKeyguard) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is encoded as 1 or 0 before the transact, matching the stub's
                    // nonzero test.
                    _data.writeInt(inKeyguard ? 1 : 0);
                    mRemote.transact(TRANSACTION_setDSVKeyguardStatus, _data, _reply, 0);
                    // Even with no result value, the header is read so that a failure on the
                    // service side is rethrown to the caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void AfterStateManagerRestore() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_AfterStateManagerRestore, _data, _reply, 0);
                    // A void call with no arguments still blocks until the service method has
                    // returned.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean CurrStateInScreenOffState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _currStateInScreenOffState;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_CurrStateInScreenOffState, _data, _reply, 0);
                    _reply.readException();
                    // Decoded with the same nonzero test as the other boolean queries.
                    _currStateInScreenOffState = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _currStateInScreenOffState;
            }

            @Override
            public boolean getAvoffStateRestoreMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _avoffStateRestoreMode;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAvoffStateRestoreMode, _data, _reply, 0);
                    _reply.readException();
                    _avoffStateRestoreMode = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _avoffStateRestoreMode;
            }

            @Override
            public int getAudioVolumePolicy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _audioVolumePolicy;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAudioVolumePolicy, _data, _reply, 0);
                    _reply.readException();
                    // An int result is passed back unchanged, with no range check on either side.
                    _audioVolumePolicy = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _audioVolumePolicy;
            }

            @Override
            public int getBacklightPolicy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _backlightPolicy;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getBacklightPolicy, _data, _reply, 0);
                    _reply.readException();
                    _backlightPolicy = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _backlightPolicy;
            }

            @Override
            public boolean isInTransMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _isInTransMode;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isInTransMode, _data, _reply, 0);
                    _reply.readException();
                    _isInTransMode = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _isInTransMode;
            }

            @Override
            public boolean isInEnergyMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _isInEnergyMode;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isInEnergyMode, _data, _reply, 0);
                    _reply.readException();
                    _isInEnergyMode = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _isInEnergyMode;
            }

            @Override
            public int getEnergyMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _energyMode;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getEnergyMode, _data, _reply, 0);
                    _reply.readException();
                    _energyMode = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _energyMode;
            }

            @Override
            public boolean isEnergyPowerFault() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _isEnergyPowerFault;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isEnergyPowerFault, _data, _reply, 0);
                    _reply.readException();
                    _isEnergyPowerFault = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _isEnergyPowerFault;
            }

            @Override
            public int getHighTemperatureMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _highTemperatureMode;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getHighTemperatureMode, _data, _reply, 0);
                    _reply.readException();
                    _highTemperatureMode = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _highTemperatureMode;
            }

            @Override
            public boolean inSecureWindowShowing() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _inSecureWindowShowing;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_inSecureWindowShowing, _data, _reply, 0);
                    _reply.readException();
                    _inSecureWindowShowing = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _inSecureWindowShowing;
            }

            @Override
            public void registerCallbacks(ICarStateDispatcher cb, int filter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder; otherwise the callback's own
                    // binder is sent, so a local Stub reaches the service as a reference to this
                    // process's object.
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    // The filter follows the binder, matching the stub's read order.
                    _data.writeInt(filter);
                    mRemote.transact(TRANSACTION_registerCallbacks, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallbacks(ICarStateDispatcher cb, int filter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded exactly as in registerCallbacks: binder, then filter.
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    _data.writeInt(filter);
                    mRemote.transact(TRANSACTION_unregisterCallbacks, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void CallSync() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends only the token; the call returns once the service's CallSync has
                    // completed, or throws what it threw.
                    mRemote.transact(TRANSACTION_CallSync, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void injectPhoneState(int eventType, int dtmfNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Argument order is fixed: eventType, then dtmfNum, as the stub reads them.
                    _data.writeInt(eventType);
                    _data.writeInt(dtmfNum);
                    mRemote.transact(TRANSACTION_injectPhoneState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void injectTempTest(int powerState, int systemAlertState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // powerState is written before systemAlertState, matching the stub's two
                    // reads.
                    _data.writeInt(powerState);
                    _data.writeInt(systemAlertState);
                    mRemote.transact(TRANSACTION_injectTempTest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Transaction codes count up from FIRST_CALL_TRANSACTION, 21 in all for 21 methods. The
         * Proxy and Stub in separate processes must use identical numbering; changing an offset on
         * one side only makes calls land on the wrong case or fall through to Binder.onTransact.
         */
        static final int TRANSACTION_getPowerMode            = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getScreenLightStatus    = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_inStateOfNeedToMute     = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isMediaNeedStop         = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setDSVKeyguardStatus    = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_AfterStateManagerRestore= IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_CurrStateInScreenOffState = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getAvoffStateRestoreMode  = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getAudioVolumePolicy      = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getBacklightPolicy        = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_isInTransMode             = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_isInEnergyMode            = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getEnergyMode             = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_isEnergyPowerFault        = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getHighTemperatureMode    = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_inSecureWindowShowing     = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_registerCallbacks         = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_unregisterCallbacks       = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_CallSync                  = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_injectPhoneState          = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_injectTempTest            = IBinder.FIRST_CALL_TRANSACTION + 20;
    }

}
