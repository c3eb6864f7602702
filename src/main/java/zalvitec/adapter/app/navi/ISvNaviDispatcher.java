/*
 * Defines a one-method Binder callback that delivers a name, an int type and an info string to a
 * receiver that may live in another process. Stub is the receiving end: a subclass supplies
 * OnCallBackNaviGiveInfo, and onTransact unpacks each incoming call into it. Proxy is the sending
 * end: it packs the same three values into a Parcel and waits on the remote binder until the call
 * returns.
 */
package zalvitec.adapter.app.navi;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvNaviDispatcher extends IInterface
{

	public abstract class Stub extends Binder implements ISvNaviDispatcher
	{
		private static final String DESCRIPTOR = "zalvitec.adapter.app.navi.ISvNaviDispatcher";
		static final int TRANSACTION_OnCallBackNaviGiveInfo = 1;

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Hands back the Stub itself when the binder belongs to this process, so calls skip
		 * marshalling; otherwise it wraps the binder in a Proxy. A null binder yields null.
		 */
		public static ISvNaviDispatcher asInterface(android.os.IBinder binder)
		{
			if (binder == null)
				return null;
			IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
			if (iinterface != null && (iinterface instanceof ISvNaviDispatcher))
				return (ISvNaviDispatcher) iinterface;
			else
				return new Proxy(binder);
		}

		public android.os.IBinder asBinder()
		{
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (code)
			{
				case TRANSACTION_OnCallBackNaviGiveInfo:
					// Throws if the parcel's interface token is not DESCRIPTOR. The reads that
					// follow must keep the Proxy's write order: string, int, string.
					data.enforceInterface(DESCRIPTOR);
					OnCallBackNaviGiveInfo(data.readString(), data.readInt(), data.readString());
					reply.writeNoException();
					return true;
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
			}
			// Codes this Stub does not know go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ISvNaviDispatcher
		{
			public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			public void OnCallBackNaviGiveInfo(String name, int type, String info) throws RemoteException
			{
				Parcel data;
				Parcel reply;
				data = Parcel.obtain();
				reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(name);
					data.writeInt(type);
					data.writeString(info);
					// Flags 0 make the call block until the stub replies.
					mRemote.transact(TRANSACTION_OnCallBackNaviGiveInfo, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}
		}

	}

	public abstract void OnCallBackNaviGiveInfo(String name, int type, String info) throws RemoteException;
}
