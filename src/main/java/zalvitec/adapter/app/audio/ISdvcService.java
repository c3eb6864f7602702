/*
 * Defines a Binder IPC contract for switching a feature named Sdvc on or off and for reading or
 * setting its integer level. Callers turn an IBinder into an ISdvcService with Stub.asInterface,
 * which returns the local Stub when one lives in the same process and otherwise wraps the binder
 * in Proxy. Proxy methods write the DESCRIPTOR token and any argument into a Parcel and call
 * transact. The receiving Stub.onTransact checks the token, calls the matching abstract method,
 * then writes an exception header followed by any result. Both sides must agree on the transaction
 * codes and on the order of values in each Parcel.
 */
package zalvitec.adapter.app.audio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISdvcService extends IInterface {
	public void enableSdvc(boolean enabled) throws RemoteException;

	public boolean sdvcEnabled() throws RemoteException;

	public void setSdvcLevel(int level) throws RemoteException;

	public int getSdvcLevel() throws RemoteException;

	public static abstract class Stub extends Binder implements ISdvcService {
		/**
		 * Every Proxy call writes this string as the interface token and onTransact checks it, so
		 * a caller using a different string is rejected by enforceInterface.
		 */
		private static final String DESCRIPTOR = "zalvitec.adapter.app.audio.ISdvcService";
		/**
		 * These codes are the wire identifiers for each method; changing one side without the
		 * other dispatches calls to the wrong method or drops them into Binder's default handling.
		 */
		static final int TRANSACTION_enableSdvc = 1;
		static final int TRANSACTION_sdvcEnabled = 2;
		static final int TRANSACTION_setSdvcLevel = 3;
		static final int TRANSACTION_getSdvcLevel = 4;

		public Stub() {
			// Registering the descriptor lets queryLocalInterface return this object for
			// in-process callers, so they skip Parcel marshalling entirely.
			this.attachInterface(this, DESCRIPTOR);
		}

		public static ISdvcService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			} else {
				IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
				// A binder from another process returns null from queryLocalInterface, so its
				// calls go through Proxy and transact.
				return (iin != null && iin instanceof ISdvcService ? (ISdvcService) iin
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
			case TRANSACTION_enableSdvc:
				data.enforceInterface(DESCRIPTOR);
				// The flag crosses the wire as an int, and any nonzero value, for example 2, reads
				// as true.
				this.enableSdvc(0 != data.readInt());
				reply.writeNoException();
				handled = true;
				break;
			case TRANSACTION_sdvcEnabled:
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.sdvcEnabled();
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
				handled = true;
				break;
			case TRANSACTION_setSdvcLevel:
				data.enforceInterface(DESCRIPTOR);
				this.setSdvcLevel(data.readInt());
				reply.writeNoException();
				handled = true;
				break;
			case TRANSACTION_getSdvcLevel:
				data.enforceInterface(DESCRIPTOR);
				int _result1 = this.getSdvcLevel();
				reply.writeNoException();
				reply.writeInt(_result1);
				handled = true;
				break;
			// Answers descriptor queries, such as a remote getInterfaceDescriptor call, without
			// enforcing the token first.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				handled = true;
				break;
			default:
				handled = super.onTransact(code, data, reply, flags);
			}

			return handled;
		}

		/**
		 * Holds the remote binder and turns each method into one blocking transact with flags 0.
		 */
		private static class Proxy implements ISdvcService {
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

			public void enableSdvc(boolean enabled) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(enabled ? 1 : 0);
					this.mRemote.transact(Stub.TRANSACTION_enableSdvc, _data,
							_reply, 0);
					// Rethrows an exception the remote side recorded in place of the no-exception
					// header that onTransact writes.
					_reply.readException();
				} finally {
					// Recycling in finally returns both Parcels to the pool even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}

			}

			public boolean sdvcEnabled() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					this.mRemote.transact(Stub.TRANSACTION_sdvcEnabled, _data,
							_reply, 0);
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			public void setSdvcLevel(int level) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(level);
					this.mRemote.transact(Stub.TRANSACTION_setSdvcLevel, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			public int getSdvcLevel() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					this.mRemote.transact(Stub.TRANSACTION_getSdvcLevel, _data,
							_reply, 0);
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
