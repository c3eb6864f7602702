/*
 * Defines a binder interface with two calls, stop and start, each sending one binder argument
 * across processes. Stub receives transactions and dispatches them by code to the implementation.
 * Proxy packs the same calls into parcels on the caller's side. Both sides rely on the shared
 * descriptor string and transaction codes, so changing either on one side alone breaks the calls.
 */
package zalvitec.carlan.test;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITest extends IInterface {

    void stopLanService(IBinder binder) throws RemoteException;

    void startLanService(IBinder binder) throws RemoteException;

    abstract class Stub extends Binder implements ITest {

        private static final String DESCRIPTOR = "zalvitec.carlan.test.ITest";

        /**
         * Stub and Proxy share these codes, so each number picks the same method on both ends of a
         * call.
         */
        static final int TRANSACTION_stopLanService = 2;
        static final int TRANSACTION_startLanService = 3;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface can return it directly within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local object when the binder lives in
         * this process and implements ITest, and otherwise wraps the remote binder in a Proxy.
         */
        public static ITest asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITest) {
                return (ITest) iin;
            }
            return new ITest.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query by writing the descriptor string into
                // the reply.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_stopLanService:
                    // Checks the interface token the Proxy wrote first, before reading the binder
                    // that follows it, so the read order matches the write order.
                    data.enforceInterface(DESCRIPTOR);
                    this.stopLanService(data.readStrongBinder());
                    // Marks the reply as successful, which is what the Proxy's readException
                    // checks for.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_startLanService:
                    data.enforceInterface(DESCRIPTOR);
                    this.startLanService(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Lives on the caller's side and turns each method call into a transact on the remote
         * binder.
         */
        private static class Proxy implements ITest{
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void stopLanService(IBinder binder)
                    throws RemoteException {
                // Parcels come from a pool and are recycled in the finally block even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Writes the token first and then the binder, the order in which
                    // Stub.onTransact reads them.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(binder);
                    mRemote.transact(Stub.TRANSACTION_stopLanService, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, otherwise
                    // returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public void startLanService(IBinder binder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Uses the same order as stopLanService: the token, then the binder, then a
                    // transact using this method's code.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(binder);
                    mRemote.transact(Stub.TRANSACTION_startLanService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
