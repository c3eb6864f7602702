/*
 * Defines a one-method Binder callback that carries an SvHudMsg between processes. Proxy wraps a
 * remote IBinder and marshals the call as an interface token, then a 1/0 presence flag, then the
 * message fields if present. Stub, on the receiving side, checks the token, reads the flag,
 * rebuilds the message through SvHudMsg.CREATOR and calls the subclass's onHudMsgChange. Both
 * sides must write and read in the same order, because the parcel carries no field names.
 */
package zalvitec.adapter.app.hud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ISvHudDispatcher
        extends IInterface
{
    public abstract void onHudMsgChange(SvHudMsg svHudMsg)
            throws RemoteException;

    public static abstract class Stub
            extends Binder
            implements ISvHudDispatcher
    {
        /**
         * Sent as the interface token and checked by enforceInterface, so sender and receiver must
         * use the same string or the transaction is rejected.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.hud.ISvHudDispatcher";
        /**
         * Code 1 must match between Proxy.transact and the case in onTransact.
         */
        static final int TRANSACTION_onHudMsgChange = 1;

        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object
            // when caller and stub share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out. A binder owned by this process yields the Stub itself, so calls
         * skip parceling, and any other binder is wrapped in a Proxy.
         */
        public static ISvHudDispatcher asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface iinterface = obj.queryLocalInterface(DESCRIPTOR);
            if ((iinterface != null) && ((iinterface instanceof ISvHudDispatcher))) {
                return (ISvHudDispatcher)iinterface;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch (code)
            {
                default:
                    // Codes other than the ones handled here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onHudMsgChange:
                    data.enforceInterface(DESCRIPTOR);
                    SvHudMsg hudMsg = null;
                    // A zero flag means the sender passed null, so the callback receives null
                    // rather than an empty message.
                    if (0 != data.readInt()) {
                        hudMsg = SvHudMsg.CREATOR.createFromParcel(data);
                    }
                    onHudMsgChange(hudMsg);
                    // Writes the "no exception" header that the Proxy's reply.readException()
                    // reads back.
                    reply.writeNoException();
                    return true;
            }
        }

        private static class Proxy
                implements ISvHudDispatcher
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            public void onHudMsgChange(SvHudMsg svHudMsg)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (svHudMsg != null)
                    {
                        data.writeInt(1);
                        svHudMsg.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking call that waits for the remote onTransact to
                    // return. readException then rethrows any exception the remote side wrote into
                    // the reply.
                    this.mRemote.transact(TRANSACTION_onHudMsgChange, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    // Both parcels come from a pool and are handed back here even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
