/*
 * Carries playback-event callbacks between processes over Binder, in the standard AIDL Stub/Proxy
 * form. The Stub side runs where events are received: it unpacks each incoming transaction in
 * onTransact and calls its own implementation. The Proxy side runs in the caller and packs the
 * arguments into a Parcel. Both sides share the descriptor string and the numeric transaction
 * codes, so each Proxy method must write its fields in the exact order that the matching
 * onTransact case reads them. asInterface chooses between the local object and a Proxy, and every
 * call blocks until the receiver has run the callback.
 */
package zalvitec.adapter.app.tts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface the TTS service calls to report playback events for a registered client id.
 */
public interface IPlatformTtsDispatcher extends IInterface {
    void onPlayBegin(String clientId) throws RemoteException;

    void onPlayCompleted(String clientId) throws RemoteException;

    void onPlayInterrupted(String clientId) throws RemoteException;

    void onProgressReturn(String clientId, int value1, int value2) throws RemoteException;

    void onTtsInited(String clientId, boolean inited, int result) throws RemoteException;

    /**
     * Subclasses supply the five callbacks. The instance's binder is what
     * ISvTtsService.Proxy.registToService sends to the service through asBinder.
     */
    public static abstract class Stub extends Binder implements IPlatformTtsDispatcher {
        /**
         * Both ends use the descriptor. attachInterface registers it for local lookup, each Proxy
         * writes it as the interface token, and enforceInterface rejects any incoming parcel whose
         * token differs.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.tts.IPlatformTtsDispatcher";
        /**
         * Codes start at 1, which equals IBinder.FIRST_CALL_TRANSACTION. They are each method's
         * identity on the wire, so renumbering breaks any peer that still uses the current
         * numbers.
         */
        static final int TRANSACTION_onPlayBegin = 1;
        static final int TRANSACTION_onPlayCompleted = 2;
        static final int TRANSACTION_onPlayInterrupted = 3;
        static final int TRANSACTION_onProgressReturn = 4;
        static final int TRANSACTION_onTtsInited = 5;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
            // object directly when the binder is used inside its own process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. For a binder living in this process it returns the local
         * implementation, so calls skip parceling entirely. Otherwise it returns a new Proxy that
         * marshals every call.
         */
        public static IPlatformTtsDispatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPlatformTtsDispatcher) {
                return (IPlatformTtsDispatcher) iin;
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
                // This is the framework's descriptor query. Replying with DESCRIPTOR lets the
                // remote side learn which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onPlayBegin: {
                    // The token that Proxy wrote first must be consumed before any argument is
                    // read. Otherwise the read position would not line up with clientId.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    onPlayBegin(_arg0);
                    // This marks the reply as successful. The caller's readException consumes this
                    // header before returning.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    onPlayCompleted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayInterrupted: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    onPlayInterrupted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgressReturn: {
                    data.enforceInterface(DESCRIPTOR);
                    // The reads follow the Proxy's write order: clientId, then value1, then
                    // value2. Swapping the two int reads would silently exchange the values with
                    // no error.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    onProgressReturn(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTtsInited: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Booleans travel as ints. Proxy writes 1 or 0, and here any nonzero value
                    // becomes true: 1 and 2 both read as true, and 0 reads as false.
                    boolean _arg1 = 0 != data.readInt();
                    int _arg2 = data.readInt();
                    onTtsInited(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling, which returns false for
            // codes it does not recognize.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Wraps a binder from another process. Its only state is mRemote, and each call obtains
         * its own parcels, so concurrent calls share no buffers.
         */
        private static class Proxy implements IPlatformTtsDispatcher {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than the Proxy, so passing this object
                // over Binder again forwards the original reference.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onPlayBegin(String clientId) throws RemoteException {
                // Parcels come from a pool. The finally block returns both to the pool even when
                // transact throws RemoteException, for example when the receiving process has
                // died.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    // Flag 0 makes this a two-way call. The calling thread blocks until the
                    // receiver's onTransact has finished running onPlayBegin.
                    mRemote.transact(TRANSACTION_onPlayBegin, _data, _reply, 0);
                    // Rethrows any exception the receiver recorded in the reply, and returns
                    // quietly after writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayCompleted(String clientId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    mRemote.transact(TRANSACTION_onPlayCompleted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayInterrupted(String clientId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    mRemote.transact(TRANSACTION_onPlayInterrupted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onProgressReturn(String clientId, int value1, int value2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    _data.writeInt(value1);
                    _data.writeInt(value2);
                    mRemote.transact(TRANSACTION_onProgressReturn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTtsInited(String clientId, boolean inited, int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    // The boolean is written as 1 or 0 to match the nonzero test in onTransact.
                    _data.writeInt(inited ? 1 : 0);
                    _data.writeInt(result);
                    mRemote.transact(TRANSACTION_onTtsInited, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
