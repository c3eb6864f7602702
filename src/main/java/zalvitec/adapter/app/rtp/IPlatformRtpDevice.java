package zalvitec.adapter.app.rtp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for a device object. It is passed to ISvRtpService.registRtpDeviceToService as a
 * binder, so calls from another process arrive on a binder thread.
 */
public interface IPlatformRtpDevice extends IInterface {
   void setRtpStreamSwitch(boolean paramBoolean) throws RemoteException;

   void sendRtpStream() throws RemoteException;

   abstract class Stub extends Binder implements IPlatformRtpDevice {
      private static final String DESCRIPTOR = "zalvitec.adapter.app.rtp.IPlatformRtpDevice";
      /**
       * Transaction codes are the wire contract between Stub and Proxy. Renumbering one side
       * breaks peers built with the old numbers.
       */
      static final int TRANSACTION_sendRtpStream = 2;
      static final int TRANSACTION_setRtpStreamSwitch = 1;

      public Stub() {
         this.attachInterface(this, "zalvitec.adapter.app.rtp.IPlatformRtpDevice");
      }

      public static IPlatformRtpDevice asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("zalvitec.adapter.app.rtp.IPlatformRtpDevice");
            // A binder from this process yields the local object itself, so calls skip parceling.
            // Any other binder gets wrapped in a Proxy.
            return (IPlatformRtpDevice)(localInterface != null && localInterface instanceof IPlatformRtpDevice ? (IPlatformRtpDevice)localInterface : new Stub.Proxy(binder));
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case 1:
            // Throws SecurityException before any argument is read if the caller's interface token
            // differs.
            data.enforceInterface("zalvitec.adapter.app.rtp.IPlatformRtpDevice");
            // The boolean travels as an int, and any nonzero value reads as true.
            this.setRtpStreamSwitch(0 != data.readInt());
            reply.writeNoException();
            return true;
         case 2:
            data.enforceInterface("zalvitec.adapter.app.rtp.IPlatformRtpDevice");
            this.sendRtpStream();
            reply.writeNoException();
            return true;
         // This is IBinder.INTERFACE_TRANSACTION. It answers descriptor queries without the token
         // check.
         case 1598968902:
            reply.writeString("zalvitec.adapter.app.rtp.IPlatformRtpDevice");
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements IPlatformRtpDevice {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "zalvitec.adapter.app.rtp.IPlatformRtpDevice";
         }

         public void sendRtpStream() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("zalvitec.adapter.app.rtp.IPlatformRtpDevice");
               // Flags 0 make the call synchronous, so this blocks until the remote method
               // returns.
               this.mRemote.transact(2, data, reply, 0);
               reply.readException();
            } finally {
               // Runs even when transact throws, so both pooled parcels are always returned.
               reply.recycle();
               data.recycle();
            }

         }

         public void setRtpStreamSwitch(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("zalvitec.adapter.app.rtp.IPlatformRtpDevice");
               data.writeInt(enabled ? 1 : 0);
               this.mRemote.transact(1, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }
}
