/*
 * Defines the car property binder contract and both of its sides. Stub receives transactions in
 * the service process and dispatches them to the abstract methods. Proxy marshals each call into a
 * Parcel and blocks on transact. Both sides must use the same transaction code and the same
 * argument order after the interface token, or a call fails or misreads its data. asInterface
 * chooses between the local object and a Proxy, so callers get the same interface either way.
 */
package zalvitec.adapter.app.car;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of the car property service: set a property from an int buffer, read one by
 * id, and register callbacks for value changes.
 */
public interface ISvCar extends IInterface {

	public static abstract class Stub extends Binder implements ISvCar {

		private static final String DESCRIPTOR = "zalvitec.adapter.app.car.ISvCar";

		/**
		 * Codes start at IBinder.FIRST_CALL_TRANSACTION and follow declaration order. Stub and
		 * Proxy share these constants, so renumbering one side without the other sends calls to
		 * the wrong method.
		 */
		static final int TRANSACTION_setProperty = (IBinder.FIRST_CALL_TRANSACTION + 0);

		static final int TRANSACTION_getProperty = (IBinder.FIRST_CALL_TRANSACTION + 1);

		static final int TRANSACTION_registerSvCarCallback = (IBinder.FIRST_CALL_TRANSACTION + 2);

		static final int TRANSACTION_unregisterSvCarCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder. For a binder living in this process it returns the
		 * object itself, so calls skip marshalling. Otherwise it returns a new Proxy wrapping the
		 * binder.
		 */
		public static ISvCar asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ISvCar) {
				return ((ISvCar) iin);
			}
			return new ISvCar.Stub.Proxy(obj);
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
			case TRANSACTION_setProperty: {
				// Checks the token that Proxy wrote with writeInterfaceToken. A binder reached
				// under a different descriptor gets a SecurityException instead of a misread call.
				data.enforceInterface(DESCRIPTOR);
				// writeIntArray(null) on the proxy side writes a negative length, and
				// createIntArray turns that back into null, so setProperty can receive null here.
				int[] _arg0 = data.createIntArray();
				this.setProperty(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getProperty: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0 = data.readInt();
				SvCarValue _result = this.getProperty(_arg0);
				reply.writeNoException();
				// A leading 1 or 0 tells the proxy whether a value follows, so a null result
				// survives the trip; Proxy.getProperty tests the same flag.
				if ((_result != null)) {
					reply.writeInt(1);
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case TRANSACTION_registerSvCarCallback: {
				data.enforceInterface(DESCRIPTOR);
				// A null callback written by the proxy reads back as a null binder, and
				// asInterface then hands null to the implementation.
				ISvCarCallback _arg0 = ISvCarCallback.Stub.asInterface(data.readStrongBinder());
				this.registerSvCarCallback(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterSvCarCallback: {
				data.enforceInterface(DESCRIPTOR);
				ISvCarCallback _arg0 = ISvCarCallback.Stub.asInterface(data.readStrongBinder());
				this.unregisterSvCarCallback(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			// Codes not matched above go to Binder.onTransact, which returns false for codes it
			// does not know.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ISvCar {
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
			public void setProperty(int[] buff) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// The finally block recycles both pooled parcels even when transact or
				// readException throws.
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeIntArray(buff);
					// Flags 0 make this a two-way call: the thread blocks until the service's
					// onTransact has produced a reply.
					mRemote.transact(Stub.TRANSACTION_setProperty, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public SvCarValue getProperty(int propertyId) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				SvCarValue _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(propertyId);
					mRemote.transact(Stub.TRANSACTION_getProperty, _data, _reply, 0);
					_reply.readException();
					if (0 != _reply.readInt()) {
						_result = SvCarValue.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void registerSvCarCallback(ISvCarCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_registerSvCarCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void unregisterSvCarCallback(ISvCarCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_unregisterSvCarCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

	public void setProperty(int[] buff) throws RemoteException;

	public SvCarValue getProperty(int propertyId) throws RemoteException;

	public void registerSvCarCallback(ISvCarCallback callback) throws RemoteException;

	public void unregisterSvCarCallback(ISvCarCallback callback) throws RemoteException;
}
