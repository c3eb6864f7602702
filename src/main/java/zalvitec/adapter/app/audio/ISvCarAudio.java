/*
 * Defines a one-method Binder contract, powerMute, that sends a boolean flag and returns a boolean
 * result. Stub.asInterface gives in-process callers the Stub itself and gives remote callers a
 * Proxy. The Proxy writes the DESCRIPTOR token and the flag, then transacts with code 1. It then
 * reads back an exception header and the result int that onTransact wrote.
 */
package zalvitec.adapter.app.audio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvCarAudio extends IInterface {
	public boolean powerMute(boolean mute) throws RemoteException;

	public static abstract class Stub extends Binder implements ISvCarAudio {
		private static final String DESCRIPTOR = "zalvitec.adapter.app.audio.ISvCarAudio";
		static final int TRANSACTION_powerMute = 1;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static ISvCarAudio asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			} else {
				IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
				return (iin != null && iin instanceof ISvCarAudio ? (ISvCarAudio) iin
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
			case TRANSACTION_powerMute:
				data.enforceInterface(DESCRIPTOR);
				// Booleans travel as ints in both directions: 1 arrives as true and 0 as false,
				// and the result is encoded back as 1 or 0.
				boolean _result = this.powerMute(0 != data.readInt());
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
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

		private static class Proxy implements ISvCarAudio {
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

			public boolean powerMute(boolean mute) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(mute ? 1 : 0);
					this.mRemote.transact(Stub.TRANSACTION_powerMute, _data,
							_reply, 0);
					_reply.readException();
					// The result has to be read after readException, because onTransact writes the
					// exception header first and reading in another order would take the header
					// for the return value.
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}
		}
	}
}
