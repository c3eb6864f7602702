/*
 * Defines the Binder contract for a HUD service with three calls: register a callback under a
 * callId, unregister a callId, and push a message. A client goes through Proxy, which writes the
 * token and arguments into a parcel and sends it with a fixed transaction code. The service
 * subclasses Stub, whose onTransact matches the code, checks the token, reads the arguments in the
 * same order and calls the matching abstract method. The callback passed to registerHudDevice
 * travels as a binder, which gives the service a live ISvHudDispatcher it can call back on the
 * client.
 */
package zalvitec.adapter.app.hud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvHudManager extends IInterface {
    public abstract void registerHudDevice(ISvHudDispatcher cb,String callId)
            throws RemoteException;
    public abstract void unregisterHudDevice(String callId)
            throws RemoteException;
    public abstract void noticeMsgChange(SvHudMsg svHudMsg)
            throws RemoteException;
    public static abstract class Stub extends Binder implements ISvHudManager {
        /**
         * Must match on both sides, because enforceInterface compares it with the token the Proxy
         * writes first.
         */
        private static final String DESCRIPTOR = "zalvitec.adapter.app.hud.ISvHudManager";
        /**
         * Codes 1 to 3 pick the case in onTransact, and each Proxy method sends the matching one.
         */
        static final int TRANSACTION_registerHudDevice = 1;
        static final int TRANSACTION_unregisterHudDevice = 2;
        static final int TRANSACTION_noticeMsgChange = 3;
        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local Stub when the service lives in this
         * process, so calls skip parceling. Otherwise it returns a Proxy that parcels each call.
         */
        public static ISvHudManager asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface localIInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localIInterface != null) && ((localIInterface instanceof ISvHudManager))) {
                return (ISvHudManager)localIInterface;
            }
            return new Proxy(binder);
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
                    // Any code not listed here goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerHudDevice:
                    data.enforceInterface(DESCRIPTOR);
                    // The incoming binder is turned back into an ISvHudDispatcher. When it comes
                    // from another process this is a Proxy, through which the service can call the
                    // client later. A null binder gives a null dispatcher.
                    ISvHudDispatcher dispatcher = ISvHudDispatcher.Stub.asInterface(data.readStrongBinder());
                    // The binder is read before the string, matching the order
                    // Proxy.registerHudDevice writes them; changing the order on only one side
                    // would make the read misinterpret the parcel.
                    registerHudDevice(dispatcher,data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterHudDevice:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterHudDevice(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_noticeMsgChange:
                    data.enforceInterface(DESCRIPTOR);
                    SvHudMsg hudMsg=null;
                    // A zero flag means the client sent null, so noticeMsgChange is called with
                    // null.
                    if (0 != data.readInt()) {
                        hudMsg = SvHudMsg.CREATOR.createFromParcel(data);
                    }
                    noticeMsgChange(hudMsg);
                    // Writes the "no exception" header that reply.readException() on the Proxy
                    // side expects.
                    reply.writeNoException();
                    return true;
            }
        }
        /**
         * Client-side implementation that turns each method call into a transaction on mRemote.
         */
        private static class Proxy implements ISvHudManager
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            public void registerHudDevice(ISvHudDispatcher cb,String callId)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    // The token must come first, because the stub's enforceInterface reads it
                    // before any argument.
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    // A null callback is sent as a null binder; otherwise the dispatcher's binder
                    // is sent so the service can call it.
                    data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    data.writeString(callId);
                    // A blocking call with flags 0. readException rethrows any exception the
                    // service reported in the reply.
                    this.mRemote.transact(TRANSACTION_registerHudDevice, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    // Pooled parcels are returned in finally, so a failed transact does not leak
                    // them.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void unregisterHudDevice(String callId)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeString(callId);
                    this.mRemote.transact(TRANSACTION_unregisterHudDevice, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void noticeMsgChange(SvHudMsg svHudMsg)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    // A presence flag of 1 or 0 precedes the message so a null can be told apart
                    // from a message on the stub side.
                    if (svHudMsg != null)
                    {
                        data.writeInt(1);
                        svHudMsg.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_noticeMsgChange, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply, so the caller sees
                    // service-side failures as exceptions.
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
