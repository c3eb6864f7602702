/*
 * Defines the Binder contract for a navigation manager: queries that return strings, ints or
 * booleans, settings such as mute, usual lines and route preference, and registration of callback
 * objects. Proxy is the caller's side; each method writes DESCRIPTOR's token and its arguments
 * into a Parcel, sends it under a fixed transaction code, then reads back the status and any
 * result. Stub is the implementer's side; onTransact checks the token, reads the arguments in the
 * same order, calls the abstract method, and writes the status before the result. Callers pass in
 * an ISvNaviService or an ISvNaviDispatcher as a binder, and the implementer gets it back as a
 * usable object.
 */
package zalvitec.adapter.app.navi;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvNaviManager extends IInterface
{

	public abstract boolean addUsualLine() throws RemoteException;

	public abstract String getAroundBuilding(String name) throws RemoteException;

	public abstract String getFrontTrafficInformation() throws RemoteException;

	public abstract int getNaviMute() throws RemoteException;

	public abstract void getUsualLine(int index, int count) throws RemoteException;

	public abstract String getTrafficInformation(String name) throws RemoteException;

	public abstract void noticNaviInfoToUPApp(int type, String message) throws RemoteException;

	public abstract void registNaviAdapterToService(ISvNaviService svNaviService) throws RemoteException;

	public abstract void registSVNaviManagerClicentToService(String name, ISvNaviDispatcher naviDispatcher) throws RemoteException;

	public abstract void setNaviMute(int mute) throws RemoteException;

	public abstract void setNaviRoutePrefer(String name, double latitude, double longitude) throws RemoteException;

	public abstract boolean setUsualLine(String name, String address, double latitude, double longitude) throws RemoteException;

	public abstract void setStateListener() throws RemoteException;

	public abstract void showFloatingWindow(int status) throws RemoteException;

	public abstract void unregistSVNaviManagerClicentToService(String name) throws RemoteException;

	/**
	 * Subclasses implement the abstract methods. The constructor attaches this object under
	 * DESCRIPTOR so that queryLocalInterface can find it in the same process.
	 */
	public abstract class Stub extends Binder implements ISvNaviManager
	{
		private static final String DESCRIPTOR = "zalvitec.adapter.app.navi.ISvNaviManager";
		/**
		 * These codes are the wire contract. Renumbering or reordering breaks any peer built
		 * against the old values.
		 */
		static final int TRANSACTION_getAroundBuilding = 1;
		static final int TRANSACTION_getTrafficInformation = 2;
		static final int TRANSACTION_addUsualLine = 3;
		static final int TRANSACTION_getUsualLine = 4;
		static final int TRANSACTION_getFrontTrafficInformation = 5;
		static final int TRANSACTION_setStateListener = 6;
		static final int TRANSACTION_getNaviMute = 7;
		static final int TRANSACTION_setNaviMute = 8;
		static final int TRANSACTION_setUsualLine = 9;
		static final int TRANSACTION_setNaviRoutePrefer = 10;
		static final int TRANSACTION_showFloatingWindow = 11;
		static final int TRANSACTION_registNaviAdapterToService = 12;
		static final int TRANSACTION_registSVNaviManagerClicentToService = 13;
		static final int TRANSACTION_unregistSVNaviManagerClicentToService = 14;
		static final int TRANSACTION_noticNaviInfoToUPApp = 15;

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * When the binder is a Stub in this process, that object is returned and calls stay
		 * in-process. Any other non-null binder is wrapped in a Proxy, and a null binder gives
		 * null.
		 */
		public static ISvNaviManager asInterface(android.os.IBinder binder)
		{
			if (binder == null)
				return null;
			IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
			if (iinterface != null && (iinterface instanceof ISvNaviManager))
				return (ISvNaviManager) iinterface;
			else
				return new Proxy(binder);
		}

		public android.os.IBinder asBinder()
		{
			return this;
		}

		/**
		 * Every case follows the same steps: check the token, read the arguments, call the method,
		 * write the no-exception marker, then write the result if there is one. The order of reads
		 * and writes must match the Proxy method with the same code exactly, because a Parcel has
		 * no field names.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (code)
			{
				case INTERFACE_TRANSACTION: {
					// Answers the standard descriptor query, so a peer can learn which interface
					// this binder serves.
					reply.writeString(DESCRIPTOR);

					return true;
				}

				case TRANSACTION_getAroundBuilding: {
					// Throws SecurityException when the sender wrote a different interface token.
					// This stops parcels meant for another interface from being read as this one.
					data.enforceInterface(DESCRIPTOR);
					String _result = getAroundBuilding(data.readString());
					reply.writeNoException();
					reply.writeString(_result);

					return true;
				}

				case TRANSACTION_getTrafficInformation: {
					data.enforceInterface(DESCRIPTOR);
					String _result = getTrafficInformation(data.readString());
					reply.writeNoException();
					reply.writeString(_result);

					return true;
				}

				case TRANSACTION_addUsualLine: {
					data.enforceInterface(DESCRIPTOR);
					boolean _result = addUsualLine();
					reply.writeNoException();
					// Parcel has no boolean here, so true travels as 1 and false as 0. The Proxy
					// turns any non-zero value back into true.
					reply.writeInt(_result ? 1 : 0);

					return true;
				}

				case TRANSACTION_getUsualLine: {
					data.enforceInterface(DESCRIPTOR);
					// Java evaluates arguments left to right, so the first int read becomes index
					// and the second becomes count. Only the status goes back in the reply.
					getUsualLine(data.readInt(), data.readInt());
					reply.writeNoException();

					return true;
				}

				case TRANSACTION_getFrontTrafficInformation: {
					data.enforceInterface(DESCRIPTOR);
					String _result = getFrontTrafficInformation();
					reply.writeNoException();
					reply.writeString(_result);

					return true;
				}

				case TRANSACTION_setStateListener: {
					data.enforceInterface(DESCRIPTOR);
					setStateListener();
					reply.writeNoException();

					return true;
				}
				case TRANSACTION_getNaviMute: {
					data.enforceInterface(DESCRIPTOR);
					int _result = getNaviMute();
					reply.writeNoException();
					reply.writeInt(_result);

					return true;
				}

				case TRANSACTION_setNaviMute: {
					data.enforceInterface(DESCRIPTOR);
					setNaviMute(data.readInt());

					reply.writeNoException();

					return true;
				}

				case TRANSACTION_setUsualLine: {
					data.enforceInterface(DESCRIPTOR);
					// Example: the Proxy sends setUsualLine("Home", "Some street", 31.2, 121.5) as
					// token, "Home", "Some street", 31.2, 121.5. These reads take them in that
					// order. A true result is written as 1, and the Proxy reads 0 != 1, which is
					// true.
					boolean _result = setUsualLine(data.readString(), data.readString(), data.readDouble(), data.readDouble());
					reply.writeNoException();
					reply.writeInt(_result ? 1 : 0);

					return true;
				}

				case TRANSACTION_setNaviRoutePrefer: {
					data.enforceInterface(DESCRIPTOR);
					// Reads name first, then latitude before longitude, matching the Proxy's
					// writes.
					setNaviRoutePrefer(data.readString(), data.readDouble(), data.readDouble());

					reply.writeNoException();

					return true;
				}

				case TRANSACTION_showFloatingWindow: {
					data.enforceInterface(DESCRIPTOR);
					showFloatingWindow(data.readInt());

					reply.writeNoException();

					return true;
				}

				case TRANSACTION_registNaviAdapterToService: {
					data.enforceInterface(DESCRIPTOR);
					// The strong binder read here is turned into an ISvNaviService through that
					// type's own Stub.asInterface before it reaches the implementation.
					registNaviAdapterToService(zalvitec.adapter.app.navi.ISvNaviService.Stub.asInterface(data.readStrongBinder()));

					reply.writeNoException();

					return true;
				}

				case TRANSACTION_registSVNaviManagerClicentToService: {
					data.enforceInterface(DESCRIPTOR);
					registSVNaviManagerClicentToService(data.readString(),
							zalvitec.adapter.app.navi.ISvNaviDispatcher.Stub.asInterface(data.readStrongBinder()));

					reply.writeNoException();

					return true;
				}

				case TRANSACTION_unregistSVNaviManagerClicentToService: {
					data.enforceInterface(DESCRIPTOR);
					unregistSVNaviManagerClicentToService(data.readString());

					reply.writeNoException();

					return true;
				}

				case TRANSACTION_noticNaviInfoToUPApp: {
					data.enforceInterface(DESCRIPTOR);
					noticNaviInfoToUPApp(data.readInt(), data.readString());

					reply.writeNoException();

					return true;
				}
			}
			// Unknown codes go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Every method blocks in transact until the Stub has finished. It recycles both parcels in
		 * finally, so they go back to the pool even when transact or readException throws.
		 */
		private static class Proxy implements ISvNaviManager
		{
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}

			public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			public String getAroundBuilding(String name) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(name);
					mRemote.transact(TRANSACTION_getAroundBuilding, data, reply, 0);
					// The status must be read before the result because the Stub writes the
					// no-exception marker first. If the remote method threw, readException
					// rethrows here and the string is never read.
					reply.readException();
					String _result = reply.readString();
					return _result;

				}
				finally
				{
					// Runs on every exit path, including a return from inside try, so a returned
					// value never leaks its parcels.
					reply.recycle();
					data.recycle();
				}
			}

			public String getFrontTrafficInformation() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getFrontTrafficInformation, data, reply, 0);
					reply.readException();
					String _result = reply.readString();
					return _result;

				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public String getTrafficInformation(String name) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(name);
					mRemote.transact(TRANSACTION_getTrafficInformation, data, reply, 0);
					reply.readException();
					String _result = reply.readString();
					return _result;
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public boolean addUsualLine() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_addUsualLine, data, reply, 0);
					reply.readException();
					// Decodes the 1/0 written by the Stub. Any non-zero int counts as true.
					boolean _result = 0 != reply.readInt();
					return _result;
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void getUsualLine(int index, int count) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(index);
					data.writeInt(count);
					mRemote.transact(TRANSACTION_getUsualLine, data, reply, 0);
					// Only the status comes back; this call returns no data to the caller.
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void setStateListener() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_setStateListener, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public int getNaviMute() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getNaviMute, data, reply, 0);
					reply.readException();
					int _result = reply.readInt();
					return _result;
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void setNaviMute(int mute) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(mute);
					mRemote.transact(TRANSACTION_setNaviMute, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public boolean setUsualLine(String name, String address, double latitude, double longitude) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(name);
					data.writeString(address);
					data.writeDouble(latitude);
					data.writeDouble(longitude);
					mRemote.transact(TRANSACTION_setUsualLine, data, reply, 0);
					reply.readException();
					boolean _result = 0 != reply.readInt();
					return _result;
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void setNaviRoutePrefer(String name, double latitude, double longitude) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(name);
					data.writeDouble(latitude);
					data.writeDouble(longitude);
					mRemote.transact(TRANSACTION_setNaviRoutePrefer, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void showFloatingWindow(int status) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(status);
					mRemote.transact(TRANSACTION_showFloatingWindow, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void registNaviAdapterToService(zalvitec.adapter.app.navi.ISvNaviService svNaviService) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					// A null service goes over as a null binder. Otherwise its binder goes over,
					// so a local Stub travels as a live object the peer can call into.
					data.writeStrongBinder(svNaviService == null ? null : svNaviService.asBinder());

					mRemote.transact(TRANSACTION_registNaviAdapterToService, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void registSVNaviManagerClicentToService(String name, ISvNaviDispatcher dispatcher) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(name);
					// Sends the dispatcher as a binder, the same way registNaviAdapterToService
					// sends its service. Name is written first, matching the Stub's read order.
					data.writeStrongBinder(dispatcher == null ? null : dispatcher.asBinder());

					mRemote.transact(TRANSACTION_registSVNaviManagerClicentToService, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void unregistSVNaviManagerClicentToService(String name) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					// Only the name travels, so the implementation has to find the registration
					// from this string alone.
					data.writeString(name);
					mRemote.transact(TRANSACTION_unregistSVNaviManagerClicentToService, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			public void noticNaviInfoToUPApp(int type, String message) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					// Type goes before message, and the Stub reads them in that order.
					data.writeInt(type);
					data.writeString(message);
					mRemote.transact(TRANSACTION_noticNaviInfoToUPApp, data, reply, 0);
					reply.readException();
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
