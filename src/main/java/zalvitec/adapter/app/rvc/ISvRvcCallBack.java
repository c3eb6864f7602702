/*
 * Defines the Binder callback contract through which a service pushes vehicle, radar, fault, RVC
 * and AVM signals, plus RVC and video status changes, to a listener. Stub runs on the listener
 * side. It decodes each transaction into a signal id plus an int array, or into one or two ints,
 * and calls its subclass. Proxy runs on the sending side and writes the same layout in the same
 * order. For every method except onVideoStatusChanged, Proxy waits for the reply and rethrows any
 * reported exception. onVideoStatusChanged is one-way, so the sender does not wait and the
 * listener writes no reply.
 */
package zalvitec.adapter.app.rvc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvRvcCallBack extends IInterface {
   void onAvmSignal(int signal, int[] values) throws RemoteException;

   void onFaultSignal(int signal, int[] values) throws RemoteException;

   void onRadarSignal(int signal, int[] values) throws RemoteException;

   void onRvcSignal(int signal, int[] values) throws RemoteException;

   void onRvcStatusChange(int status, int value) throws RemoteException;

   void onVehicleSignal(int signal, int[] values) throws RemoteException;

   void onVideoStatusChanged(int status) throws RemoteException;

   abstract class Stub extends Binder implements ISvRvcCallBack {
      private static final String DESCRIPTOR = "zalvitec.adapter.app.rvc.ISvRvcCallBack";
      /**
       * Codes are not in declaration order (RVC is 3, radar is 4); what matters is that Stub and
       * Proxy use the same constant for each method.
       */
      static final int TRANSACTION_onAvmSignal = 1;
      static final int TRANSACTION_onFaultSignal = 2;
      static final int TRANSACTION_onRadarSignal = 4;
      static final int TRANSACTION_onRvcSignal = 3;
      static final int TRANSACTION_onRvcStatusChange = 6;
      static final int TRANSACTION_onVehicleSignal = 5;
      static final int TRANSACTION_onVideoStatusChanged = 7;

      public Stub() {
         this.attachInterface(this, DESCRIPTOR);
      }

      public static ISvRvcCallBack asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin != null && iin instanceof ISvRvcCallBack ? (ISvRvcCallBack)iin : new Stub.Proxy(obj);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case TRANSACTION_onAvmSignal:
            data.enforceInterface(DESCRIPTOR);
            // The read order mirrors Proxy's write order: first the signal int, then the array.
            // createIntArray returns null when Proxy wrote a null array, so implementations may
            // receive null values.
            this.onAvmSignal(data.readInt(), data.createIntArray());
            reply.writeNoException();
            return true;
         case TRANSACTION_onFaultSignal:
            data.enforceInterface(DESCRIPTOR);
            this.onFaultSignal(data.readInt(), data.createIntArray());
            reply.writeNoException();
            return true;
         case TRANSACTION_onRvcSignal:
            data.enforceInterface(DESCRIPTOR);
            this.onRvcSignal(data.readInt(), data.createIntArray());
            reply.writeNoException();
            return true;
         case TRANSACTION_onRadarSignal:
            data.enforceInterface(DESCRIPTOR);
            this.onRadarSignal(data.readInt(), data.createIntArray());
            reply.writeNoException();
            return true;
         case TRANSACTION_onVehicleSignal:
            data.enforceInterface(DESCRIPTOR);
            this.onVehicleSignal(data.readInt(), data.createIntArray());
            reply.writeNoException();
            return true;
         case TRANSACTION_onRvcStatusChange:
            data.enforceInterface(DESCRIPTOR);
            // Reads status first, then value, matching the order in which Proxy writes them.
            this.onRvcStatusChange(data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
         case TRANSACTION_onVideoStatusChanged:
            data.enforceInterface(DESCRIPTOR);
            // Nothing goes into reply because Proxy sends this call one-way and never reads a
            // reply.
            this.onVideoStatusChanged(data.readInt());
            return true;
         // Answers descriptor queries without checking an interface token.
         case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements ISvRvcCallBack {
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

         /**
          * Each signal method below sends the same layout: token, then the signal int, then the
          * int array.
          */
         public void onAvmSignal(int signal, int[] values) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeInt(signal);
               // writeIntArray writes the length and then the elements; a null array is written as
               // length -1 and comes back as null on the Stub side.
               data.writeIntArray(values);
               this.mRemote.transact(TRANSACTION_onAvmSignal, data, reply, 0);
               // Blocks until the listener's method returns; any exception it reported is rethrown
               // here, and finally still recycles both parcels.
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void onFaultSignal(int signal, int[] values) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeInt(signal);
               data.writeIntArray(values);
               this.mRemote.transact(TRANSACTION_onFaultSignal, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void onRadarSignal(int signal, int[] values) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeInt(signal);
               data.writeIntArray(values);
               this.mRemote.transact(TRANSACTION_onRadarSignal, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void onRvcSignal(int signal, int[] values) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeInt(signal);
               data.writeIntArray(values);
               this.mRemote.transact(TRANSACTION_onRvcSignal, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         /**
          * Unlike the signal methods, this one sends two plain ints and no array, and it waits for
          * the reply.
          */
         public void onRvcStatusChange(int status, int value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeInt(status);
               data.writeInt(value);
               this.mRemote.transact(TRANSACTION_onRvcStatusChange, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void onVehicleSignal(int signal, int[] values) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeInt(signal);
               data.writeIntArray(values);
               this.mRemote.transact(TRANSACTION_onVehicleSignal, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         /**
          * Returns once the transaction is queued, without waiting for the listener. An exception
          * thrown by the listener's onVideoStatusChanged therefore never reaches this caller.
          */
         public void onVideoStatusChanged(int status) throws RemoteException {
            Parcel data = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeInt(status);
               // one-way call: no reply parcel
               this.mRemote.transact(TRANSACTION_onVideoStatusChanged, data, null, IBinder.FLAG_ONEWAY);
            } finally {
               // Only one parcel exists here, so only that one is recycled.
               data.recycle();
            }

         }
      }
   }
}
