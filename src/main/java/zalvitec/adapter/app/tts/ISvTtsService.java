/*
 * Defines the Binder contract between TTS clients and the speech service, using the same
 * Stub/Proxy split. The service extends Stub and receives unpacked calls; clients get a Proxy from
 * asInterface and call it like a local object. Registration sends an IPlatformTtsDispatcher binder
 * along with a client id, which gives the service a channel for reporting playback events back.
 * The speech commands carry only the text or nothing at all, so the protocol itself does not tie a
 * startSpeak call to any registered client. Every Proxy call blocks until the service's method
 * returns or throws.
 */
package zalvitec.adapter.app.tts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the TTS service: clients register a dispatcher under an id and start, stop,
 * pause or resume speech.
 */
public interface ISvTtsService extends IInterface {
    void registToService(String clientId, IPlatformTtsDispatcher dispatcher) throws RemoteException;

    void unregistToService(String clientId) throws RemoteException;

    void startSpeak(String text) throws RemoteException;

    void stopSpeak() throws RemoteException;

    void pauseSpeak() throws RemoteException;

    void resumeSpeak() throws RemoteException;

    /**
     * Extending this class supplies the six commands. The binder of this instance is the one
     * clients pass to asInterface.
     */
    public static abstract class Stub extends Binder implements ISvTtsService {
        /**
         * This descriptor differs from the dispatcher's. A parcel aimed at one interface therefore
         * fails enforceInterface on the other, even though both number their codes from 1.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.tts.ISvTtsService";
        /**
         * Code 1 here and code 1 in IPlatformTtsDispatcher mean different methods. The code only
         * has meaning together with the matching descriptor.
         */
        static final int TRANSACTION_registToService = 1;
        static final int TRANSACTION_unregistToService = 2;
        static final int TRANSACTION_startSpeak = 3;
        static final int TRANSACTION_stopSpeak = 4;
        static final int TRANSACTION_pauseSpeak = 5;
        static final int TRANSACTION_resumeSpeak = 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in the same process gives the service object itself,
         * and any other binder is wrapped in a Proxy.
         */
        public static ISvTtsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISvTtsService) {
                return (ISvTtsService) iin;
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
                // The dispatcher arrives as a binder reference, not as data. asInterface rebuilds
                // it as the client's own Stub when the client is in the same process, or as a
                // Proxy otherwise. A null binder becomes a null dispatcher.
                case TRANSACTION_registToService: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    IPlatformTtsDispatcher _arg1 = IPlatformTtsDispatcher.Stub.asInterface(data.readStrongBinder());
                    registToService(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // Only the id is read here, so unregistering depends on the service matching it to
                // the id given at registration.
                case TRANSACTION_unregistToService: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    unregistToService(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSpeak: {
                    data.enforceInterface(DESCRIPTOR);
                    // Parcel strings carry null. If the caller passed null text, startSpeak
                    // receives null.
                    String _arg0 = data.readString();
                    startSpeak(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopSpeak: {
                    data.enforceInterface(DESCRIPTOR);
                    // The stop, pause and resume commands carry no arguments. After the token
                    // check, nothing else is read from the parcel.
                    stopSpeak();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseSpeak: {
                    data.enforceInterface(DESCRIPTOR);
                    pauseSpeak();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeSpeak: {
                    data.enforceInterface(DESCRIPTOR);
                    resumeSpeak();
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code falls back to Binder's default handling, which returns false for
            // codes it does not recognize.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Has no state beyond mRemote. Each call obtains and recycles its own parcels.
         */
        private static class Proxy implements ISvTtsService {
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
            public void registToService(String clientId, IPlatformTtsDispatcher dispatcher) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    // A null dispatcher is sent as a null binder instead of failing here. For a
                    // non-null dispatcher, asBinder yields the Stub itself or the binder wrapped
                    // by a dispatcher Proxy.
                    _data.writeStrongBinder(dispatcher != null ? dispatcher.asBinder() : null);
                    // This is a blocking two-way call. A RemoteException from a dead service
                    // propagates after the finally block recycles both parcels.
                    mRemote.transact(TRANSACTION_registToService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregistToService(String clientId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    mRemote.transact(TRANSACTION_unregistToService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSpeak(String text) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    // Returns once the service's startSpeak has returned. Progress and completion
                    // are reported later through the registered dispatcher, not through this
                    // reply.
                    mRemote.transact(TRANSACTION_startSpeak, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopSpeak() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent, because these commands have no parameters.
                    mRemote.transact(TRANSACTION_stopSpeak, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseSpeak() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_pauseSpeak, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resumeSpeak() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_resumeSpeak, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
