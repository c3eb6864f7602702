/*
 * Defines the binder contract for registering a gesture client, which is an ISvGestureDispatcher
 * callback plus a clientId, and for unregistering a client by clientId. The Proxy writes the
 * interface token and then the arguments in a fixed order, and sends them under codes 1 and 2. The
 * Stub's onTransact checks the token, reads the arguments in the same order and calls the
 * implementation. asInterface picks the local object or a Proxy.
 */
package zalvitec.adapter.app.gesture;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvGesture extends IInterface {

	public static abstract class Stub extends Binder implements ISvGesture {

		/**
		 * Written as the interface token by the Proxy and checked by enforceInterface in
		 * onTransact; both sides must use the same string or the call is rejected.
		 */
		private static final String DESCRIPTOR = "zalvitec.adapter.app.gesture.ISvGesture";

		/**
		 * Proxy and Stub must agree on these codes; any other code falls through to Binder's
		 * default handling.
		 */
		static final int TRANSACTION_registerGestureClient = 1;

		static final int TRANSACTION_unregisterGestureClient = 2;

		public Stub() {
			// Lets queryLocalInterface find this object, so callers in the same process skip
			// parceling.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, the object itself when it lives in this process, and
		 * otherwise a Proxy that parcels each call.
		 */
		public static ISvGesture asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ISvGesture) {
				return ((ISvGesture) iin);

			}
			return new ISvGesture.Stub.Proxy(obj);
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
			case TRANSACTION_registerGestureClient: {
				data.enforceInterface(DESCRIPTOR);
				ISvGestureDispatcher _arg0;
				// A null binder becomes a null listener, because asInterface returns null for it.
				_arg0 = ISvGestureDispatcher.Stub.asInterface(data.readStrongBinder());
				java.lang.String _arg1;
				_arg1 = data.readString();
				this.registerGestureClient(_arg0, _arg1);
				// Tells the Proxy's readException that the call completed normally.
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterGestureClient: {
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				_arg0 = data.readString();
				this.unregisterGestureClient(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ISvGesture {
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
			public void registerGestureClient(ISvGestureDispatcher gestureListener,
					String clientId) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null listener is sent as a null binder, which the Stub reads back as null.
					_data.writeStrongBinder((((gestureListener != null)) ? (gestureListener
							.asBinder()) : (null)));
					_data.writeString(clientId);
					mRemote.transact(Stub.TRANSACTION_registerGestureClient,
							_data, _reply, 0);
					// Rethrows on this side any exception the remote end reported in the reply.
					_reply.readException();
				} finally {
					// Both parcels are recycled even when transact throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void unregisterGestureClient(String clientId)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(clientId);
					mRemote.transact(Stub.TRANSACTION_unregisterGestureClient,
							_data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

	public void registerGestureClient(ISvGestureDispatcher gestureListener,
			String clientId) throws RemoteException;

	public void unregisterGestureClient(String clientId) throws RemoteException;
}
