/*
 * Carries value-change notices from the car service back into a client. The service holds a Proxy
 * and calls onSvCarValueChange, and the client's Stub subclass receives the call through
 * onTransact. The value uses the same nullable layout as ISvCar.getProperty: a presence int, then
 * the SvCarValue body.
 */
package zalvitec.adapter.app.car;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface the car service uses to push a changed SvCarValue to a client.
 */
public interface ISvCarCallback extends IInterface {

	public static abstract class Stub extends Binder implements ISvCarCallback {

		private static final String DESCRIPTOR = "zalvitec.adapter.app.car.ISvCarCallback";

		static final int TRANSACTION_onSvCarValueChange = (IBinder.FIRST_CALL_TRANSACTION + 0);

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static ISvCarCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ISvCarCallback) {
				return ((ISvCarCallback) iin);
			}
			return new ISvCarCallback.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onSvCarValueChange: {
				data.enforceInterface(DESCRIPTOR);
				SvCarValue _arg0;
				// A nonzero flag means a body follows. Zero delivers null to the implementation,
				// so onSvCarValueChange must expect null.
				if (0 != data.readInt()) {
					_arg0 = SvCarValue.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.onSvCarValueChange(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ISvCarCallback {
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
			public void onSvCarValueChange(SvCarValue val) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((val != null)) {
						_data.writeInt(1);
						// Flags 0 because the value is an argument, not a return value;
						// SvCarValue.writeToParcel ignores the flags either way.
						val.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// This is a two-way call, so the notifying thread waits until the client's
					// onSvCarValueChange returns, and a slow handler delays the notifier.
					mRemote.transact(Stub.TRANSACTION_onSvCarValueChange, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

	public void onSvCarValueChange(SvCarValue val) throws RemoteException;
}
