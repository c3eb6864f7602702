/*
 * Defines the Binder contract for an RTP service that accepts a device registration and forwards
 * the stream switch and send requests. Stub runs on the service side: it reads each transaction
 * and calls its subclass. Proxy runs on the client side: it packs the arguments, blocks on
 * transact and rethrows any reported exception. Registration carries the device's binder inside
 * the Parcel, and Stub rebuilds it with IPlatformRtpDevice.Stub.asInterface, so the service can
 * later call back into the device across processes.
 */
package zalvitec.adapter.app.rtp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvRtpService extends IInterface {
   void registRtpDeviceToService(IPlatformRtpDevice device) throws RemoteException;

   void setRtpStreamSwitch(boolean enabled) throws RemoteException;

   void sendRtpStream() throws RemoteException;

   abstract class Stub extends Binder implements ISvRtpService {
      private static final String DESCRIPTOR = "zalvitec.adapter.app.rtp.ISvRtpService";
      /**
       * Codes 1 to 3 must match between Stub and Proxy; changing one side alone dispatches calls
       * to the wrong method.
       */
      static final int TRANSACTION_registRtpDeviceToService = 1;
      static final int TRANSACTION_sendRtpStream = 3;
      static final int TRANSACTION_setRtpStreamSwitch = 2;

      public Stub() {
         this.attachInterface(this, DESCRIPTOR);
      }

      public static ISvRtpService asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin != null && iin instanceof ISvRtpService ? (ISvRtpService)iin : new Stub.Proxy(obj);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case TRANSACTION_registRtpDeviceToService:
            data.enforceInterface(DESCRIPTOR);
            // A null binder from readStrongBinder makes asInterface return null, and that null is
            // passed on to registRtpDeviceToService unchanged.
            this.registRtpDeviceToService(IPlatformRtpDevice.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
         case TRANSACTION_setRtpStreamSwitch:
            data.enforceInterface(DESCRIPTOR);
            this.setRtpStreamSwitch(0 != data.readInt());
            reply.writeNoException();
            return true;
         case TRANSACTION_sendRtpStream:
            data.enforceInterface(DESCRIPTOR);
            this.sendRtpStream();
            reply.writeNoException();
            return true;
         // Returns the descriptor without checking any interface token.
         case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements ISvRtpService {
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

         public void registRtpDeviceToService(IPlatformRtpDevice device) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               // A null device is sent as a null binder rather than failing on the client, so the
               // service receives null after unpacking.
               IBinder deviceBinder;
               if (device != null) {
                  deviceBinder = device.asBinder();
               } else {
                  deviceBinder = null;
               }

               // Sending the binder itself, not a description of the device, is what lets the
               // service call the device back through IPlatformRtpDevice.Proxy.
               data.writeStrongBinder(deviceBinder);
               this.mRemote.transact(TRANSACTION_registRtpDeviceToService, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void sendRtpStream() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               this.mRemote.transact(TRANSACTION_sendRtpStream, data, reply, 0);
               // Blocks until the service returns, then rethrows any exception it wrote into the
               // reply.
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void setRtpStreamSwitch(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               // Written as 1 or 0; the Stub treats any nonzero value as true.
               data.writeInt(enabled ? 1 : 0);
               this.mRemote.transact(TRANSACTION_setRtpStreamSwitch, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }
}
