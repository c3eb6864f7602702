/*
 * Defines a HIDL interface that carries only the IBase calls. It has a Stub that answers them and
 * a Proxy that forwards them over an IHwBinder. Callers get an instance through asInterface or
 * castFrom. A binder whose local interface matches is returned as is; otherwise a Proxy is built
 * and kept only if the remote's interface chain names this interface. Every Proxy call writes the
 * IBase interface token and transacts with a fixed code. The Stub's onTransact switches on that
 * same code, checks the token and writes the reply in the order the Proxy reads it.
 */
package com.zalvitec.vehiclelan.proxy.V1_0;

import android.hidl.base.V1_0.DebugInfo;
import android.hidl.base.V1_0.IBase;
import android.os.HwBinder;
import android.os.HwBlob;
import android.os.HwParcel;
import android.os.IHwBinder;
import android.os.IHwInterface;
import android.os.NativeHandle;
import android.os.RemoteException;
import android.os.SystemProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

/**
 * HIDL listener that IRvc.setRvcStatusListener registers. It has no methods of its own yet, only
 * the IBase ones.
 */
public interface IRvcStatusListener extends IBase {
   /**
    * Descriptor used by queryLocalInterface, by the chain check in asInterface, and as the value
    * of interfaceChain and interfaceDescriptor. Changing it changes what every one of them accepts
    * or reports.
    */
   String kInterfaceName = "com.zalvitec.vehiclelan.proxy@1.0::IRvcStatusListener";

   /**
    * A null binder yields null. For a remote binder this makes one synchronous interfaceChain
    * call, so it can block until the remote answers.
    */
   static IRvcStatusListener asInterface(IHwBinder binder) {
      if (binder == null) {
         return null;
      } else {
         // This succeeds in the process that hosts a Stub, because Stub.queryLocalInterface
         // returns itself for kInterfaceName. The object is then used directly and no Proxy is
         // made.
         IHwInterface iface = binder.queryLocalInterface(kInterfaceName);
         if (iface != null && iface instanceof IRvcStatusListener) {
            return (IRvcStatusListener)iface;
         } else {
            IRvcStatusListener.Proxy proxy = new IRvcStatusListener.Proxy(binder);

            try {
               Iterator iterator = proxy.interfaceChain().iterator();

               do {
                  if (!iterator.hasNext()) {
                     return null;
                  }
               } while(!((String)iterator.next()).equals(kInterfaceName));

               return proxy;
            } catch (RemoteException e) {
               return null;
            }
         }
      }
   }

   static IRvcStatusListener castFrom(IHwInterface iface) {
      // Goes through the binder so that the same local-or-remote check in asInterface applies to
      // any IHwInterface.
      return iface == null ? null : asInterface(iface.asBinder());
   }

   @Override
   IHwBinder asBinder();

   @Override
   ArrayList<String> interfaceChain() throws RemoteException;

   @Override
   void debug(NativeHandle fd, ArrayList<String> options) throws RemoteException;

   @Override
   String interfaceDescriptor() throws RemoteException;

   @Override
   ArrayList<byte[]> getHashChain() throws RemoteException;

   @Override
   void setHALInstrumentation() throws RemoteException;

   @Override
   boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;

   @Override
   void ping() throws RemoteException;

   @Override
   DebugInfo getDebugInfo() throws RemoteException;

   @Override
   void notifySyspropsChanged() throws RemoteException;

   @Override
   boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;

   /**
    * This is the server side. onTransact answers the IBase codes.
    */
   public abstract static class Stub extends HwBinder implements IRvcStatusListener {
      @Override
      public IHwBinder asBinder() {
         return this;
      }

      public final ArrayList<String> interfaceChain() {
         // Lists the most-derived interface first and IBase last; asInterface on a client looks
         // for kInterfaceName anywhere in this list.
         return new ArrayList<String>(Arrays.asList(kInterfaceName, "android.hidl.base@1.0::IBase"));
      }

      /**
       * Server dispatch. Each case first enforces the IBase token that every Proxy method writes,
       * so a request built for another interface is rejected before any work is done. Codes not
       * listed fall to the default case and get nothing written to the reply.
       */
      public void onTransact(int code, HwParcel request, final HwParcel reply, int flags) throws RemoteException {
         switch(code) {
            case 256067662:
               request.enforceInterface("android.hidl.base@1.0::IBase");
               ArrayList<String> chain = this.interfaceChain();
               // Status 0 goes in before the payload because Proxy.interfaceChain calls
               // verifySuccess before readStringVector.
               reply.writeStatus(0);
               reply.writeStringVector(chain);
               reply.send();
               break;
            // Proxy.debug and Proxy.ping send these two codes. Both are answered with the status
            // word only, which is all their verifySuccess reads; the handle and options that debug
            // writes are not read here.
            case 256131655:
            case 256921159:
               request.enforceInterface("android.hidl.base@1.0::IBase");
               reply.writeStatus(0);
               reply.send();
               break;
            case 256136003:
               request.enforceInterface("android.hidl.base@1.0::IBase");
               String interfaceDescriptor = this.interfaceDescriptor();
               reply.writeStatus(0);
               reply.writeString(interfaceDescriptor);
               reply.send();
               break;
            case 256398152:
               request.enforceInterface("android.hidl.base@1.0::IBase");
               ArrayList<byte[]> hashChain = this.getHashChain();
               reply.writeStatus(0);
               // Header blob layout: the child pointer at offset 0, the element count as int32 at
               // offset 8, and a bool at offset 12 set to false. Proxy.getHashChain reads the
               // count from offset 8 and the child as an embedded buffer at offset 0.
               HwBlob blob = new HwBlob(16);
               int size = hashChain.size();
               blob.putInt32(8L, size);
               blob.putBool(12L, false);
               // One flat buffer of 32 bytes per hash. With two hashes it is 64 bytes and hash 1
               // starts at offset 32. Each array must hold at least 32 bytes, or the inner loop
               // throws ArrayIndexOutOfBoundsException.
               HwBlob childBlob = new HwBlob(size * 32);

               for(int i = 0; i < size; ++i) {
                  long offset = (long)(i * 32);

                  for(int j = 0; j < 32; ++j) {
                     childBlob.putInt8(offset, hashChain.get(i)[j]);
                     ++offset;
                  }
               }

               // The child is attached at the header's offset 0 so that it travels inside the same
               // writeBuffer call.
               blob.putBlob(0L, childBlob);
               reply.writeBuffer(blob);
               reply.send();
               break;
            // Proxy.setHALInstrumentation sends this code one-way, so no status or reply is
            // written. The same holds for the notifySyspropsChanged case.
            case 256462420:
               request.enforceInterface("android.hidl.base@1.0::IBase");
               this.setHALInstrumentation();
               break;
            case 257049926:
               request.enforceInterface("android.hidl.base@1.0::IBase");
               DebugInfo debugInfo = this.getDebugInfo();
               reply.writeStatus(0);
               debugInfo.writeToParcel(reply);
               reply.send();
               break;
            case 257120595:
               request.enforceInterface("android.hidl.base@1.0::IBase");
               this.notifySyspropsChanged();
               break;
            default:
               break;
         }
      }

      @Override
      public final ArrayList<byte[]> getHashChain() {
         // The first hash is all zeros, since no hash is recorded for this interface. The second
         // is the IBase one.
         return new ArrayList<byte[]>(Arrays.asList(
            new byte[32],
            new byte[]{
               (byte)-67, (byte)-38, (byte)-74, (byte)24, (byte)77, (byte)122, (byte)52, (byte)109, (byte)-90, (byte)-96, (byte)125, (byte)-64, (byte)-126, (byte)-116, (byte)-15, (byte)-102, (byte)105, (byte)111, (byte)76, (byte)-86, (byte)54, (byte)17, (byte)-59, (byte)31, (byte)46, (byte)20, (byte)86, (byte)90, (byte)20, (byte)-76, (byte)15, (byte)-39
            }
         ));
      }

      public final String interfaceDescriptor() {
         return kInterfaceName;
      }

      public final void debug(NativeHandle fd, ArrayList<String> options) {
      }

      public final void setHALInstrumentation() {
      }

      public final boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) {
         return true;
      }

      public final void ping() {
      }

      /**
       * Returns the same fixed fields on every call rather than reading them from the running
       * process.
       */
      public final DebugInfo getDebugInfo() {
         DebugInfo ret = new DebugInfo();
         ret.pid = -1;
         ret.ptr = 0L;
         ret.arch = 0;
         return ret;
      }

      /**
       * Passes the request to SystemProperties.reportSyspropChanged in this process; the Proxy
       * sends this request one-way.
       */
      public final void notifySyspropsChanged() {
         SystemProperties.reportSyspropChanged();
      }

      public final boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) {
         return true;
      }

      /**
       * Matching is on the exact descriptor string; any other descriptor, including the IBase one,
       * returns null.
       */
      public IHwInterface queryLocalInterface(String descriptor) {
         return kInterfaceName.equals(descriptor) ? this : null;
      }

      /**
       * Publishes this Stub under serviceName through HwBinder.registerService; a RemoteException
       * from the registration reaches the caller.
       */
      public void registerAsService(String serviceName) throws RemoteException {
         this.registerService(serviceName);
      }

      public String toString() {
         return this.interfaceDescriptor() + "@Stub";
      }
   }

   /**
    * This is the client side. It carries only the IBase calls.
    */
   public static final class Proxy implements IRvcStatusListener {
      /**
       * Set once in the constructor and never reassigned; every method talks to this binder.
       */
      private IHwBinder mRemote;

      public Proxy(IHwBinder remote) {
         // A null binder throws NullPointerException here; asInterface checks for null before it
         // gets this far.
         this.mRemote = (IHwBinder)Objects.requireNonNull(remote);
      }

      @Override
      public IHwBinder asBinder() {
         return this.mRemote;
      }

      public String toString() {
         // interfaceDescriptor is a remote call, so a dead or failing remote makes it throw. The
         // catch keeps toString from failing and falls back to a fixed label.
         try {
            return this.interfaceDescriptor() + "@Proxy";
         } catch (RemoteException e) {
            return "[class or subclass of com.zalvitec.vehiclelan.proxy@1.0::IRvcStatusListener]@Proxy";
         }
      }

      @Override
      public ArrayList<String> interfaceChain() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel reply = new HwParcel();

         try {
            // Flag 0 makes the call synchronous: it returns only after the Stub has written its
            // reply.
            this.mRemote.transact(256067662, request, reply, 0);
            // Throws if the reply status is not OK, before anything is read from the reply.
            reply.verifySuccess();
            request.releaseTemporaryStorage();
            return reply.readStringVector();
         } finally {
            // Releases the reply whether the call, the status check or the read fails. The same
            // pattern runs through every two-way method in this class.
            reply.release();
         }
      }

      @Override
      public void debug(NativeHandle fd, ArrayList<String> options) throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         request.writeNativeHandle(fd);
         request.writeStringVector(options);
         HwParcel reply = new HwParcel();

         try {
            this.mRemote.transact(256131655, request, reply, 0);
            reply.verifySuccess();
            request.releaseTemporaryStorage();
         } finally {
            reply.release();
         }
      }

      @Override
      public String interfaceDescriptor() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel reply = new HwParcel();

         try {
            this.mRemote.transact(256136003, request, reply, 0);
            reply.verifySuccess();
            request.releaseTemporaryStorage();
            return reply.readString();
         } finally {
            reply.release();
         }
      }

      @Override
      public ArrayList<byte[]> getHashChain() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel reply = new HwParcel();

         try {
            this.mRemote.transact(256398152, request, reply, 0);
            reply.verifySuccess();
            request.releaseTemporaryStorage();
            ArrayList<byte[]> list = new ArrayList<>();
            // Reads the 16-byte header, then the count at offset 8, then the child buffer of count
            // times 32 bytes attached at header offset 0. With the Stub's two hashes, count is 2,
            // the child is 64 bytes, and the loop copies bytes 0 to 31 and 32 to 63 into two new
            // arrays.
            HwBlob blob = reply.readBuffer(16L);
            int size = blob.getInt32(8L);
            HwBlob childBlob = reply.readEmbeddedBuffer(size * 32, blob.handle(), 0L, true);
            list.clear();

            for(int i = 0; i < size; ++i) {
               byte[] hash = new byte[32];
               long offset = (long)(i * 32);

               for(int j = 0; j < 32; ++j) {
                  hash[j] = childBlob.getInt8(offset);
                  ++offset;
               }

               list.add(hash);
            }

            return list;
         } finally {
            reply.release();
         }
      }

      @Override
      public void setHALInstrumentation() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel reply = new HwParcel();

         try {
            // Flag 1 is the one-way flag, so this returns without waiting and reads no status; the
            // Stub sends no reply for this code.
            this.mRemote.transact(256462420, request, reply, 1);
            request.releaseTemporaryStorage();
         } finally {
            reply.release();
         }
      }

      @Override
      public boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException {
         // Handled by the local binder object with no transaction; unlinkToDeath works the same
         // way.
         return this.mRemote.linkToDeath(recipient, cookie);
      }

      @Override
      public void ping() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel reply = new HwParcel();

         try {
            this.mRemote.transact(256921159, request, reply, 0);
            reply.verifySuccess();
            request.releaseTemporaryStorage();
         } finally {
            reply.release();
         }
      }

      @Override
      public DebugInfo getDebugInfo() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel reply = new HwParcel();

         try {
            this.mRemote.transact(257049926, request, reply, 0);
            reply.verifySuccess();
            request.releaseTemporaryStorage();
            DebugInfo debugInfo = new DebugInfo();
            debugInfo.readFromParcel(reply);
            return debugInfo;
         } finally {
            reply.release();
         }
      }

      @Override
      public void notifySyspropsChanged() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel reply = new HwParcel();

         try {
            this.mRemote.transact(257120595, request, reply, 1);
            request.releaseTemporaryStorage();
         } finally {
            reply.release();
         }
      }

      @Override
      public boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException {
         return this.mRemote.unlinkToDeath(recipient);
      }
   }
}
