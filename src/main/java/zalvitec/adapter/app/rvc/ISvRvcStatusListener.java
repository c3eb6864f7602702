/*
 * Defines a one-method Binder listener that receives RVC status values as a single int. Proxy
 * sends each status in a one-way transaction, so the caller returns without waiting for the
 * listener. Stub checks the token, reads the int and calls onRvcStatusChange on its subclass.
 * asInterface returns the local Stub when the binder is in the same process and a Proxy otherwise.
 */
package zalvitec.adapter.app.rvc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvRvcStatusListener extends IInterface {
   void onRvcStatusChange(int status) throws RemoteException;

   abstract class Stub extends Binder implements ISvRvcStatusListener {
      private static final String DESCRIPTOR = "zalvitec.adapter.app.rvc.ISvRvcStatusListener";
      /**
       * This is the only transaction, and Proxy and Stub must share its code.
       */
      static final int TRANSACTION_onRvcStatusChange = 1;

      public Stub() {
         this.attachInterface(this, DESCRIPTOR);
      }

      public static ISvRvcStatusListener asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin != null && iin instanceof ISvRvcStatusListener ? (ISvRvcStatusListener)iin : new Stub.Proxy(obj);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case TRANSACTION_onRvcStatusChange:
            data.enforceInterface(DESCRIPTOR);
            // No reply is written, which matches the one-way send; an exception thrown by the
            // listener is not reported back to the sender.
            this.onRvcStatusChange(data.readInt());
            return true;
         case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements ISvRvcStatusListener {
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
          * After the token, the status int is the only payload; the Stub reads exactly one int in
          * the same position.
          */
         public void onRvcStatusChange(int status) throws RemoteException {
            Parcel data = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeInt(status);
               // one-way call: no reply parcel
               this.mRemote.transact(TRANSACTION_onRvcStatusChange, data, null, IBinder.FLAG_ONEWAY);
            } finally {
               // Recycling in finally returns the parcel to the pool even when transact throws.
               data.recycle();
            }

         }
      }
   }
}
