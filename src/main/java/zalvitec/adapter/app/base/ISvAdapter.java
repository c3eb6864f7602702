/*
 * Defines a Binder contract for handing the service a helper binder, looking up another service's
 * IBinder by name, and reading an integer connection type. Stub.asInterface returns the in-process
 * Stub or a Proxy over a remote binder. Proxy methods write the DESCRIPTOR token and arguments,
 * then transact, and the Stub's onTransact dispatches on the code to the abstract methods.
 * setSvAdapterHelper is sent one-way with no reply. The other two calls block until a reply
 * arrives carrying an exception header and the result.
 */
package zalvitec.adapter.app.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvAdapter extends IInterface {
	public void setSvAdapterHelper(IBinder helper) throws RemoteException;

	public IBinder getSvService(String serviceName) throws RemoteException;

	public int getSvConnectionType() throws RemoteException;

	public static abstract class Stub extends Binder implements ISvAdapter {
		private static final String DESCRIPTOR = "zalvitec.adapter.app.base.ISvAdapter";
		static final int TRANSACTION_setSvAdapterHelper = 1;
		static final int TRANSACTION_getSvService = 2;
		/**
		 * The wire code is 4, and both Proxy and onTransact use this constant, so the two sides
		 * stay matched.
		 */
		static final int TRANSACTION_getSvConnectionType = 4;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static ISvAdapter asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			} else {
				IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
				return (iin != null && iin instanceof ISvAdapter ? (ISvAdapter) iin
						: new Proxy(obj));
			}
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			boolean handled;
			switch (code) {
			case TRANSACTION_setSvAdapterHelper:
				data.enforceInterface(DESCRIPTOR);
				// No writeNoException is written here, because the one-way call from Proxy
				// supplies no reply Parcel to fill.
				this.setSvAdapterHelper(data.readStrongBinder());
				handled = true;
				break;
			case TRANSACTION_getSvService:
				data.enforceInterface(DESCRIPTOR);
				// The returned binder, possibly null, goes out with writeStrongBinder and is read
				// back by Proxy with readStrongBinder.
				IBinder _result = this.getSvService(data.readString());
				reply.writeNoException();
				reply.writeStrongBinder(_result);
				handled = true;
				break;
			case TRANSACTION_getSvConnectionType:
				data.enforceInterface(DESCRIPTOR);
				int _result1 = this.getSvConnectionType();
				reply.writeNoException();
				reply.writeInt(_result1);
				handled = true;
				break;
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				handled = true;
				break;
			default:
				handled = super.onTransact(code, data, reply, flags);
			}

			return handled;
		}

		private static class Proxy implements ISvAdapter {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public void setSvAdapterHelper(IBinder helper) throws RemoteException {
				Parcel _data = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder(helper);
					// Flag 1 is FLAG_ONEWAY, so transact returns without waiting for the remote
					// side. No reply Parcel is obtained, and remote exceptions never reach this
					// caller.
					this.mRemote.transact(Stub.TRANSACTION_setSvAdapterHelper,
							_data, null, 1);
				} finally {
					_data.recycle();
				}

			}

			public IBinder getSvService(String serviceName) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				IBinder _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(serviceName);
					this.mRemote.transact(Stub.TRANSACTION_getSvService, _data,
							_reply, 0);
					_reply.readException();
					_result = _reply.readStrongBinder();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			public int getSvConnectionType() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					this.mRemote.transact(Stub.TRANSACTION_getSvConnectionType,
							_data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}
		}
	}
}
