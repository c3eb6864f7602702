/*
 * Client-side wrapper that reaches the RTP service through one ISvRtpService handle. The handle is
 * held in a static field that every instance shares. The static get methods build an SvCreator,
 * call connect and return the manager it supplies. The instance methods log and then forward each
 * call through getService.
 */
package zalvitec.adapter.app.rtp;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.app.base.SvManagerBase;

public class SvRtpManager implements SvManagerBase {
   public static final String TAG = "SvRtpManager";
   static SvCreator mSvCreator;
   /**
    * Static, so every binder constructor overwrites it and the last manager built decides which
    * service all instances use.
    */
   static ISvRtpService mService;
   Context mContext;
   Handler mHandler;

   public SvRtpManager() {
      Log.d(TAG, "SvRtpManager()");
   }

   public SvRtpManager(IBinder binder) {
      mService = ISvRtpService.Stub.asInterface(binder);
   }

   public SvRtpManager(IBinder binder, Context context, Handler handler) {
      mService = ISvRtpService.Stub.asInterface(binder);
      this.mContext = context;
      this.mHandler = handler;
   }

   public static SvRtpManager get() {
      mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_RTP);
      mSvCreator.connect();
      return (SvRtpManager)mSvCreator.getSvManager();
   }

   public static SvRtpManager get(Context context, Handler handler) {
      mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_RTP, context, handler);
      mSvCreator.connect();
      return (SvRtpManager)mSvCreator.getSvManager();
   }

   /**
    * Returns the cached handle. When none is cached it asks mSvCreator for "sv_rtp_service", so a
    * get method must have run first; otherwise mSvCreator is null and this throws
    * NullPointerException.
    */
   public static ISvRtpService getService() {
      Log.d(TAG, "ISvRtpService getService: ");
      if (mService != null) {
         return mService;
      } else {
         // If the lookup yields null, asInterface returns null, mService stays null, and the next
         // call tries the lookup again.
         mService = ISvRtpService.Stub.asInterface(mSvCreator.getSvService("sv_rtp_service"));
         return mService;
      }
   }

   public void binderDied() {
   }

   public void linkToDeath(IBinder binder) {
   }

   public void onSvDisconnected() {
   }

   /**
    * Passes the device binder to the service so the service can reach this device later.
    */
   public void registRtpDevices(IPlatformRtpDevice device) throws RemoteException {
      Log.d(TAG, "registRtpDevices: ");
      getService().registRtpDeviceToService(device);
   }

   public void sendRtpStream() throws RemoteException {
      Log.d(TAG, "sendRtpStream: ");
      getService().sendRtpStream();
   }

   public void setRtpStreamSwitch(boolean enabled) throws RemoteException {
      Log.d(TAG, "setRtpStreamSwitch: ");
      getService().setRtpStreamSwitch(enabled);
   }
}
