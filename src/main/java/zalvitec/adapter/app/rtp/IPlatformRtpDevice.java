/*
 * Defines a Binder IPC contract with two calls: one sets an RTP stream switch on or off, and one
 * asks for a stream to be sent. Stub is the receiving side. It decodes each incoming transaction
 * code and its arguments from the Parcel and calls the matching method on its subclass. Proxy is
 * the calling side. It writes the interface token and arguments, sends them through the remote
 * binder, and rethrows any exception written into the reply. asInterface picks between the two, so
 * both sides must agree on the descriptor string and the transaction codes.
 */
package zalvitec.adapter.app.rtp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlatformRtpDevice extends IInterface {
   void setRtpStreamSwitch(boolean enabled) throws RemoteException;

   void sendRtpStream() throws RemoteException;

   abstract class Stub extends Binder implements IPlatformRtpDevice {
      /**
       * Proxy writes this descriptor as the interface token and Stub checks it with
       * enforceInterface, so a mismatched string makes the receiver reject the call.
       */
      private static final String DESCRIPTOR = "zalvitec.adapter.app.rtp.IPlatformRtpDevice";
      /**
       * These codes must be identical on both ends; renumbering one side sends calls to the wrong
       * method.
       */
      static final int TRANSACTION_sendRtpStream = 2;
      static final int TRANSACTION_setRtpStreamSwitch = 1;

      public Stub() {
         this.attachInterface(this, DESCRIPTOR);
      }

      public static IPlatformRtpDevice asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process queryLocalInterface returns the Stub itself, so calls are plain
            // Java calls; otherwise a Proxy wraps the binder and each call crosses processes.
            return iin != null && iin instanceof IPlatformRtpDevice ? (IPlatformRtpDevice)iin : new Stub.Proxy(obj);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case TRANSACTION_setRtpStreamSwitch:
            data.enforceInterface(DESCRIPTOR);
            // The boolean travels as an int: Proxy writes 1 or 0, and any nonzero value reads back
            // as true.
            this.setRtpStreamSwitch(0 != data.readInt());
            reply.writeNoException();
            return true;
         case TRANSACTION_sendRtpStream:
            data.enforceInterface(DESCRIPTOR);
            this.sendRtpStream();
            reply.writeNoException();
            return true;
         // Answers descriptor queries without the token check.
         case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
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
            return DESCRIPTOR;
         }

         public void sendRtpStream() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               this.mRemote.transact(TRANSACTION_sendRtpStream, data, reply, 0);
               // Rethrows an exception the remote side reported; the finally block still recycles
               // both parcels.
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
