/*
 * Defines a binder interface with three calls: read an RVC status, check availability and register
 * a status listener. It also carries the calls inherited from IBase. Callers get an IRvc through
 * getService or asInterface, which return either the in-process Stub or a Proxy wrapping a remote
 * binder. The Proxy packs each call into an HwParcel that starts with an interface token and sends
 * it with a numeric code. Stub.onTransact checks the token, dispatches on the same code and writes
 * a zero status followed by the result. Codes and tokens must match on both sides, or a call
 * reaches the wrong method or fails the token check.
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

public interface IRvc extends IBase {
   /**
    * Serves as the token for the three RVC calls, as the key for queryLocalInterface and as the
    * name looked up in the service registry.
    */
   String kInterfaceName = "com.zalvitec.vehiclelan.proxy@1.0::IRvc";

   /**
    * A null binder gives null. An in-process binder whose queryLocalInterface yields an IRvc is
    * returned as is, with no transaction. Otherwise a Proxy is built and the remote's
    * interfaceChain is searched. The proxy is returned only if some entry equals kInterfaceName; a
    * chain without it, or a RemoteException during the query, gives null.
    */
   static IRvc asInterface(IHwBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IHwInterface iface = binder.queryLocalInterface(kInterfaceName);
         if (iface != null && iface instanceof IRvc) {
            return (IRvc)iface;
         } else {
            IRvc.Proxy proxy = new IRvc.Proxy(binder);

            try {
               Iterator iterator = proxy.interfaceChain().iterator();

               // The loop stops at the first matching entry; running out of entries means the
               // remote does not list IRvc.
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

   /**
    * Goes back through the underlying binder, so an object typed as another interface still passes
    * the same chain check; null input gives null.
    */
   static IRvc castFrom(IHwInterface iface) {
      return iface == null ? null : asInterface(iface.asBinder());
   }

   @Override
   IHwBinder asBinder();

   /**
    * The looked-up binder is narrowed by asInterface, so one whose chain lacks IRvc yields null
    * rather than an object of the wrong type.
    */
   static IRvc getService(String serviceName) throws RemoteException {
      return asInterface(HwBinder.getService(kInterfaceName, serviceName));
   }

   /**
    * Sent as transaction code 1; the value comes from the remote Stub subclass.
    */
   boolean getRvcStatus() throws RemoteException;

   /**
    * Same lookup as getService(String), using the instance name "default".
    */
   static IRvc getService() throws RemoteException {
      return asInterface(HwBinder.getService(kInterfaceName, "default"));
   }

   boolean isAvailable() throws RemoteException;

   /**
    * Sent as code 3 with the listener written as a strong binder; the boolean is whatever the Stub
    * subclass returns.
    */
   boolean setRvcStatusListener(IRvcStatusListener listener) throws RemoteException;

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
    * This is the server side. Subclasses supply getRvcStatus, isAvailable and
    * setRvcStatusListener, and onTransact maps each incoming code to one of them.
    */
   public abstract static class Stub extends HwBinder implements IRvc {
      @Override
      public IHwBinder asBinder() {
         return this;
      }

      /**
       * Lists IRvc first, then IBase; client-side asInterface searches this list for
       * kInterfaceName.
       */
      public final ArrayList<String> interfaceChain() {
         return new ArrayList<String>(Arrays.asList(kInterfaceName, "android.hidl.base@1.0::IBase"));
      }

      /**
       * Codes 1 to 3 are the RVC calls and are checked against kInterfaceName; the larger codes
       * are IBase calls checked against the IBase token. Each replying branch writes status 0
       * before its payload, matching the Proxy's verifySuccess-then-read order. A code not listed
       * falls to default, and nothing is written or sent.
       */
      public void onTransact(int code, HwParcel request, final HwParcel reply, int flags) throws RemoteException {
         switch(code) {
            case 1:
               request.enforceInterface(kInterfaceName);
               boolean rvcStatus = this.getRvcStatus();
               reply.writeStatus(0);
               reply.writeBool(rvcStatus);
               reply.send();
               break;
            case 2:
               request.enforceInterface(kInterfaceName);
               boolean available = this.isAvailable();
               reply.writeStatus(0);
               reply.writeBool(available);
               reply.send();
               break;
            case 3:
               request.enforceInterface(kInterfaceName);
               // The incoming binder is wrapped as a listener before the subclass sees it, and the
               // subclass's boolean goes back unchanged.
               boolean listenerSet = this.setRvcStatusListener(IRvcStatusListener.asInterface(request.readStrongBinder()));
               reply.writeStatus(0);
               reply.writeBool(listenerSet);
               reply.send();
               break;
            case 256067662:
               request.enforceInterface("android.hidl.base@1.0::IBase");
               ArrayList<String> chain = this.interfaceChain();
               reply.writeStatus(0);
               reply.writeStringVector(chain);
               reply.send();
               break;
            // The codes the Proxy uses for debug and ping share this branch. It replies with a
            // bare success status and calls neither method; both are empty in Stub.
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
               // The hash vector is sent as a 16-byte header plus one child buffer. The header
               // holds the child buffer reference at offset 0, the element count at offset 8 and a
               // false flag at offset 12. With the two entries from getHashChain, size is 2 and
               // the child buffer is 64 bytes.
               HwBlob blob = new HwBlob(16);
               int size = hashChain.size();
               blob.putInt32(8L, size);
               blob.putBool(12L, false);
               HwBlob childBlob = new HwBlob(size * 32);

               for(int i = 0; i < size; ++i) {
                  long offset = (long)(i * 32);

                  for(int j = 0; j < 32; ++j) {
                     // Each entry must hold at least 32 bytes; a shorter array throws
                     // ArrayIndexOutOfBoundsException here.
                     childBlob.putInt8(offset, hashChain.get(i)[j]);
                     ++offset;
                  }
               }

               // The child is attached to the header only after it is filled; the header then goes
               // into the reply as one buffer.
               blob.putBlob(0L, childBlob);
               reply.writeBuffer(blob);
               reply.send();
               break;
            // Neither this branch nor the one for 257120595 sends a reply. The Proxy sends both
            // with flag 1 and never reads a reply for them.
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

      /**
       * Holds two fixed 32-byte entries, the same count as interfaceChain's list, served to
       * clients through code 256398152.
       */
      @Override
      public final ArrayList<byte[]> getHashChain() {
         return new ArrayList<byte[]>(Arrays.asList(
            new byte[]{
               (byte)-46, (byte)-14, (byte)-8, (byte)-23, (byte)86, (byte)-100, (byte)37, (byte)43, (byte)-2, (byte)112, (byte)-105, (byte)-63, (byte)116, (byte)12, (byte)-85, (byte)-114, (byte)54, (byte)112, (byte)30, (byte)-64, (byte)95, (byte)-121, (byte)-45, (byte)69, (byte)106, (byte)74, (byte)76, (byte)58, (byte)38, (byte)-62, (byte)55, (byte)-111
            },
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

      /**
       * Returns true without storing the recipient, so this method registers nothing.
       */
      public final boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) {
         return true;
      }

      public final void ping() {
      }

      /**
       * Returns fixed values, pid -1, ptr 0 and arch 0, without querying the running process.
       */
      public final DebugInfo getDebugInfo() {
         DebugInfo ret = new DebugInfo();
         ret.pid = -1;
         ret.ptr = 0L;
         ret.arch = 0;
         return ret;
      }

      /**
       * Lets a change notice received over code 257120595 reach SystemProperties in this process.
       */
      public final void notifySyspropsChanged() {
         SystemProperties.reportSyspropChanged();
      }

      public final boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) {
         return true;
      }

      /**
       * Answers only for kInterfaceName, which lets asInterface skip the proxy and chain check for
       * in-process callers.
       */
      public IHwInterface queryLocalInterface(String descriptor) {
         return kInterfaceName.equals(descriptor) ? this : null;
      }

      /**
       * Registers this binder under serviceName so that getService(serviceName) can find it.
       */
      public void registerAsService(String serviceName) throws RemoteException {
         this.registerService(serviceName);
      }

      public String toString() {
         return this.interfaceDescriptor() + "@Stub";
      }
   }

   /**
    * Each method writes the token, sends the code to mRemote and reads the reply in the order
    * Stub.onTransact writes it.
    */
   public static final class Proxy implements IRvc {
      private IHwBinder mRemote;

      public Proxy(IHwBinder remote) {
         // A null remote fails here with NullPointerException instead of on the first call.
         this.mRemote = (IHwBinder)Objects.requireNonNull(remote);
      }

      @Override
      public IHwBinder asBinder() {
         return this.mRemote;
      }

      /**
       * Getting the descriptor costs a transaction. On RemoteException a fixed name is used, so a
       * dead remote does not make toString throw.
       */
      public String toString() {
         try {
            return this.interfaceDescriptor() + "@Proxy";
         } catch (RemoteException e) {
            return "[class or subclass of com.zalvitec.vehiclelan.proxy@1.0::IRvc]@Proxy";
         }
      }

      @Override
      public boolean getRvcStatus() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken(kInterfaceName);
         HwParcel reply = new HwParcel();

         try {
            // verifySuccess throws on a nonzero status before readBool runs. The finally block
            // releases the reply on both the normal and the failing path.
            this.mRemote.transact(1, request, reply, 0);
            reply.verifySuccess();
            request.releaseTemporaryStorage();
            return reply.readBool();
         } finally {
            reply.release();
         }
      }

      @Override
      public boolean isAvailable() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken(kInterfaceName);
         HwParcel reply = new HwParcel();

         try {
            this.mRemote.transact(2, request, reply, 0);
            reply.verifySuccess();
            request.releaseTemporaryStorage();
            return reply.readBool();
         } finally {
            reply.release();
         }
      }

      @Override
      public boolean setRvcStatusListener(IRvcStatusListener listener) throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken(kInterfaceName);
         // A null listener is written as a null binder instead of failing on asBinder.
         request.writeStrongBinder(listener == null ? null : listener.asBinder());
         HwParcel reply = new HwParcel();

         try {
            this.mRemote.transact(3, request, reply, 0);
            reply.verifySuccess();
            request.releaseTemporaryStorage();
            return reply.readBool();
         } finally {
            reply.release();
         }
      }

      @Override
      public ArrayList<String> interfaceChain() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel reply = new HwParcel();

         try {
            this.mRemote.transact(256067662, request, reply, 0);
            reply.verifySuccess();
            request.releaseTemporaryStorage();
            return reply.readStringVector();
         } finally {
            reply.release();
         }
      }

      @Override
      public void debug(NativeHandle fd, ArrayList<String> options) throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         // The handle is written before the options; the Stub branch for this code reads neither.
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
            // Mirrors the Stub's layout. It reads the 16-byte header, takes the count at offset 8
            // and fetches a child buffer of count*32 bytes. A count of 0 gives an empty list.
            HwBlob blob = reply.readBuffer(16L);
            int size = blob.getInt32(8L);
            HwBlob childBlob = reply.readEmbeddedBuffer(size * 32, blob.handle(), 0L, true);
            list.clear();

            for(int i = 0; i < size; ++i) {
               byte[] hash = new byte[32];
               // Entry i occupies bytes i*32 to i*32+31, so entry 1 is read from offsets 32 to 63.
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
            // Uses flag 1 and skips verifySuccess, because the Stub sends no reply for this code.
            this.mRemote.transact(256462420, request, reply, 1);
            request.releaseTemporaryStorage();
         } finally {
            reply.release();
         }
      }

      @Override
      public boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException {
         // Goes to the remote binder, so the recipient is tied to the remote side. The Stub's
         // version only returns true.
         return this.mRemote.linkToDeath(recipient, cookie);
      }

      @Override
      public void ping() throws RemoteException {
         HwParcel request = new HwParcel();
         request.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel reply = new HwParcel();

         try {
            // Only a status comes back. A failure surfaces as a RemoteException from transact or
            // verifySuccess.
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
            // The fields are read back in the order the Stub's writeToParcel put them.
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
            // Sent with flag 1 like setHALInstrumentation, so no reply status is checked.
            this.mRemote.transact(257120595, request, reply, 1);
            request.releaseTemporaryStorage();
         } finally {
            reply.release();
         }
      }

      @Override
      public boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException {
         // The result comes from the remote binder's own unlinkToDeath.
         return this.mRemote.unlinkToDeath(recipient);
      }
   }
}
