/*
 * Defines the one-call binder callback that carries an SvGestureEvent from the gesture service to
 * a client. The Proxy writes a presence flag and, if the event is present, the parcelled event.
 * The Stub reads the flag, rebuilds the event through CREATOR and calls onGestureEvent.
 * asInterface returns the local object in the same process and a Proxy otherwise.
 */
package zalvitec.adapter.app.gesture;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvGestureDispatcher extends IInterface {

	public static abstract class Stub extends Binder implements ISvGestureDispatcher {

		private static final String DESCRIPTOR = "zalvitec.adapter.app.gesture.ISvGestureDispatcher";

		/**
		 * Only this code is dispatched; it must match the one the Proxy sends.
		 */
		static final int TRANSACTION_onGestureEvent = 1;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static ISvGestureDispatcher asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ISvGestureDispatcher) {
				return ((ISvGestureDispatcher) iin);
			}
			return new ISvGestureDispatcher.Stub.Proxy(obj);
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
			case TRANSACTION_onGestureEvent: {
				data.enforceInterface(DESCRIPTOR);
				SvGestureEvent _arg0;
				// A 0 flag means a null event. Otherwise CREATOR must read the fields in the order
				// writeToParcel wrote them.
				if (0 != data.readInt()) {
					_arg0 = SvGestureEvent.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.onGestureEvent(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ISvGestureDispatcher {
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
			public void onGestureEvent(SvGestureEvent gestureEvent)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The 1 or 0 flag goes before the event so the Stub knows whether to read one.
					if ((gestureEvent != null)) {
						_data.writeInt(1);
						gestureEvent.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// Flags 0 make this a two-way call, so the caller waits for onTransact to
					// return and readException can rethrow remote errors.
					mRemote.transact(Stub.TRANSACTION_onGestureEvent, _data, _reply, 0);
					_reply.readException();
				} finally {
					// Recycled in finally so the pooled parcels are returned even on failure.
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

	public void onGestureEvent(SvGestureEvent gestureEvent) throws RemoteException;
}
