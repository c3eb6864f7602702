/*
 * Provides one shared client for the "sv_media_device" binder service, used to set and read a VR
 * status (values -1 to 6) and to receive status changes per client. get() creates the instance
 * once under sLock, and the constructor binds to the service or fails. setVrStatus and getVrStatus
 * forward to the service. registerVrStatusListener stores a listener under its clientId and
 * registers one shared callback stub with the service. When the service calls back on a binder
 * thread, the stub posts status and clientId to a Handler, which looks up the listener under mLock
 * and calls it on the handler's looper thread.
 */
package zalvitec.adapter.app.common;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import zalvitec.adapter.app.media.ISvMediaDevice;
import zalvitec.adapter.app.vr.IVrStatusCallBack;

import java.util.HashMap;

public final class SvStatusManager {

    private Context mContext;

    private final AudioManager mAudioManager;

    /**
     * Shared instance returned by get(); it stays null while construction fails, so each later
     * get() tries again.
     */
    private static SvStatusManager mSvStatusManager;
    
    /**
     * Guards only the creation of the shared instance in get().
     */
    private static Object sLock = new Object();

    /**
     * Guards mVrStatusCallBackMap, which registering threads write and the handler thread reads.
     */
    private final Object mLock = new Object();

    private final HashMap<String, VrStatusListener> mVrStatusListenerMap = new HashMap<String, VrStatusListener>();

    private static final String TAG = "SvStatusManager";

    private ISvMediaDevice mService;

    /**
     * These constants form the contiguous range -1 to 6 that setVrStatus accepts; getVrStatus also
     * returns -1 when the remote call fails.
     */
    public static final int VR_STATUS_NULL = -1;

    public static final int VR_STATUS_INIT = 0;

    public static final int VR_STATUS_ENTER = 1;

    public static final int VR_STATUS_RECORDING = 2;

    public static final int VR_STATUS_RECOGNITION = 3;

    public static final int VR_STATUS_RECOG_FAIL = 4;

    public static final int VR_STATUS_RECOG_SUC = 5;

    public static final int VR_STATUS_EXIT = 6;

    /**
     * Throws for a null context, or when the service isn't registered, so any instance that is
     * built has mService set.
     */
    public SvStatusManager(Context context) {

        mContext = context;
        if (mContext == null) {
            throw new IllegalArgumentException("SvStatusManager context is null!");
        }
        mAudioManager = (AudioManager)mContext
                .getSystemService(Context.AUDIO_SERVICE);
        if  (!getService())
        {
            throw new RuntimeException("SvMediaSourceService not available!");
        }
        Log.d(TAG, "new SvStatusManager");
    }

    /**
     * Looks the binder up by name; asInterface gives the local object when the service is in this
     * process, otherwise a Proxy.
     */
    private boolean getService() {
     // Find the service
        IBinder binder = ServiceManager.getService("sv_media_device");
        if (binder == null)
        {
            Log.d(TAG, "IBinder SvStatusManager null");
            return false;
        }
        mService = ISvMediaDevice.Stub.asInterface(binder);
        return true;
    }

    /**
     * Both exceptions thrown by the constructor are RuntimeExceptions and are caught here, so
     * callers get null instead of an exception. The context passed on the first successful call is
     * the one kept.
     */
    public static SvStatusManager get(Context context) {

        synchronized (sLock) {
            if (mSvStatusManager == null) {
                try {
                    mSvStatusManager = new SvStatusManager(context);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.e(TAG, "Create SvStatusManager error : " + e.getMessage());
                }
            }

            return mSvStatusManager;
        }
    }

    public boolean setVrStatus(int status) {
        
        Log.d(TAG, "setVrStatus enter, status:" + status);
        // Out-of-range values, e.g. 7 or -2, are logged and return false without contacting the
        // service.
        if (status < VR_STATUS_NULL || status > VR_STATUS_EXIT) {
            Log.d(TAG, "setVrStatus fail, unsupport status:" + status);
        } else {
            try {
                // A RemoteException or any other failure is logged and ends in false.
                return mService.setVrStatus(status);
            } catch (Exception e) {
                Log.e(TAG, "setVrStatus failed", e);
            }
        }
        return false;
    }

    public int getVrStatus() {
        
        Log.d(TAG, "getVrStatus enter");
        try {
            return mService.getVrStatus();
        } catch (Exception e) {
            Log.e(TAG, "getVrStatus failed", e);
        }
        // Same value as VR_STATUS_NULL, so a failed call can't be told apart from that status.
        return -1;
    }
    
    /**
     * Maps clientId to listener; the handler uses it to route each callback by the clientId the
     * service sends back.
     */
    private HashMap<String, VrStatusListener> mVrStatusCallBackMap = new HashMap<String, VrStatusListener>();
    
    public void registerVrStatusListener(VrStatusListener listener, String clientId) {

        synchronized (mLock) {

            // A repeated clientId keeps the first listener and makes no remote call.
            if (mVrStatusCallBackMap.containsKey(clientId)) {
                Log.e(TAG, "clientId : " + clientId + " registerVrStatusListener already");
                return;
            }

            mVrStatusCallBackMap.put(clientId, listener);
        }
        
        // The remote call is made outside mLock. If it fails, the local entry is dropped, so a
        // retry with the same clientId registers again.
        try {
            // Every client passes the same dispatcher stub; the service tells clients apart only
            // by clientId, which it returns in callbackVrStatus.
            mService.registerVrStatusCallBack(mIVRCallBackDispatcher, clientId);
        } catch (RemoteException e) {
            Log.e(TAG, "Can't call setVrStatusListener()", e);
            synchronized (mLock) {
                mVrStatusCallBackMap.remove(clientId);
            }
        }
    }
    
    /**
     * Removal is by clientId only; the listener argument is not read. The local entry goes first,
     * so a callback that arrives before the remote unregister finds no listener and is only
     * logged.
     */
    public void unRegisterVrStatusListener(VrStatusListener listener, String clientId) {

        synchronized (mLock) {
            mVrStatusCallBackMap.remove(clientId);
        }
        
        try {
            mService.unRegisterVrStatusCallBack(clientId);
        } catch (RemoteException e) {
            Log.e(TAG, "Can't call unRegisterVrStatusListener()", e);
        }
    }

    /**
     * Runs on a binder thread. It doesn't touch the map; it hands status and clientId to the
     * handler, so listeners run on the handler's looper.
     */
    private final IVrStatusCallBack mIVRCallBackDispatcher = new IVrStatusCallBack.Stub() {

        @Override
        public void callbackVrStatus(int status, String clientId){
            HashMap<String,Object> params=new HashMap<String,Object>();
            params.put("status",status);
            params.put("clientId", clientId);
            Log.d(TAG,"dispatching to apps clientId = " + clientId+" status = " + status);
            // Uses what 0 with the map as obj; handleMessage never checks what.
            Message msg = mVrStatusHandlerDelegate.getHandler().obtainMessage(0,params);
            mVrStatusHandlerDelegate.getHandler().sendMessage(msg);
        }
    };
    
    /**
     * Initialized during construction, so its looper is that of the thread that first calls get(),
     * or the main looper if that thread has none.
     */
    private final VrStatusHandlerDelegate mVrStatusHandlerDelegate = new VrStatusHandlerDelegate();
    
    private class VrStatusHandlerDelegate{

        private final Handler mHandler;

        VrStatusHandlerDelegate(){

            Looper looper;
            // Threads without a looper, such as plain worker threads, fall back to the main
            // looper.
            if ((looper = Looper.myLooper()) == null) {
                looper = Looper.getMainLooper();
            }
            if (looper != null) {
                mHandler = new Handler(looper) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Unpacks the map built in callbackVrStatus and reads the listener under
                        // mLock, because registration may change the map at the same time.
                        HashMap<String,Object> params=(HashMap<String,Object>)msg.obj;
                        String 	clientId = (String)params.get("clientId");
                        Integer status =(Integer)params.get("status");
                        Log.d(TAG,"handleMessage clientId = " + clientId+"status = " + status);

                        VrStatusListener listener = null;
                        synchronized (mLock) {
                        	listener = mVrStatusCallBackMap.get(clientId);
                        }

                        if (listener != null) {
                            Log.d(TAG, "SvStatusManager CallBack("+listener+") for " + clientId);
                            // A missing status is reported as -1.
                            listener.onVrStatusChange(status!=null?status:-1);
                        } else {
                            Log.e(TAG,"Can't found VrStatusListener");
                        }
                    }
                };
            }
            else {
                mHandler = null;
            }
        }

        Handler getHandler(){
            return mHandler;
        }
    }


    /**
     * Called on the handler's looper thread with the status the service reported for that client.
     */
    public interface VrStatusListener{

        public void onVrStatusChange(int status);
    }

}
