/*
 * Wraps a shared SvVrSupplierAdapter delegate behind a singleton that forwards VR engine events
 * (HMI show and hide, domain actions, status updates, data pulls) to it. It also keeps a
 * per-package registry of IVrSupplier callbacks. getInstance sets the static delegate and must run
 * before any forwarding call. Registration stores each supplier in mVrSupplierMap under sLock and
 * then passes it to the delegate; binderDied asks the delegate for the service again and replays
 * every stored supplier. Delegate failures are logged instead of propagated, and the registration
 * paths also call getService() again after a failure.
 */
package dsv.platformadapter.app;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import zalvitec.adapter.app.vr.SvVrSupplierAdapter;

import dsv.platformadapter.vr.model.dataplatform.AppInfo;
import dsv.platformadapter.vr.model.dataplatform.MediaInfo;
import dsv.platformadapter.vr.model.dataplatform.NaviInfo;
import dsv.platformadapter.vr.model.dataplatform.OnlineInfo;
import dsv.platformadapter.vr.model.dataplatform.PhoneInfo;
import dsv.platformadapter.vr.model.dataplatform.RadioInfo;
import dsv.platformadapter.vr.model.dataplatform.SettingsInfo;
import dsv.platformadapter.vr.model.dataplatform.SmsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IBinder.DeathRecipient so that binderDied can rebuild the remote registrations; the
 * static fields below are shared by every caller.
 */
public class PlatformVrSupplierAdapter implements IBinder.DeathRecipient {
    private static final String TAG = "PA_VrSupplierAdapter";
    Context mContext;
    /**
     * Static, and reassigned by both constructors and both getInstance overloads, so the latest of
     * those calls decides which delegate every forwarding method uses.
     */
    static SvVrSupplierAdapter mSvVrSupplierAdapter;
    private static PlatformVrSupplierAdapter mPlatformVrSupplierAdapter;
    /**
     * Guards singleton creation, mVrSupplierMap and the replay in binderDied. One lock for all
     * three keeps a replay from interleaving with a register or unregister.
     */
    private static Object sLock = new Object();

    private PlatformVrSupplierAdapter(Context context) {
        mSvVrSupplierAdapter = new SvVrSupplierAdapter(context);
    }
    private PlatformVrSupplierAdapter() {
        mSvVrSupplierAdapter = new SvVrSupplierAdapter();
    }

    public static PlatformVrSupplierAdapter getInstance(Context context) {
        synchronized (sLock)
        {
            // Runs on every call, not only the first. On the first call the constructor then
            // overwrites this reference with a newly built SvVrSupplierAdapter(context); on later
            // calls the reference from SvVrSupplierAdapter.getInstance(context) remains.
            mSvVrSupplierAdapter = SvVrSupplierAdapter.getInstance(context);
            if (mPlatformVrSupplierAdapter == null) {
                try {
                    mPlatformVrSupplierAdapter = new PlatformVrSupplierAdapter(context);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "illegal contenxt", e);
                    throw e;
                } catch (Exception e) {
                    Log.e(TAG, "Create SvVrSupplierAdapter error : " + e.getMessage());
                }
            }
        }
        return mPlatformVrSupplierAdapter;
    }

    public static PlatformVrSupplierAdapter getInstance() {
        synchronized (sLock)
        {
            // Same order as the Context overload: the delegate from getInstance() is set first,
            // then replaced by the constructor's new SvVrSupplierAdapter() only when the singleton
            // is created here.
            mSvVrSupplierAdapter = SvVrSupplierAdapter.getInstance();
            if (mPlatformVrSupplierAdapter == null) {
                mPlatformVrSupplierAdapter = new PlatformVrSupplierAdapter();
            }
        }
        return mPlatformVrSupplierAdapter;
    }



    /**
     * @hide
     */
    private IVrService mService;

    /**
     * @hide
     */
    private boolean getService() {
        // Reacquisition of the remote service is left entirely to the delegate; every caller in
        // this class ignores the boolean result.
        return mSvVrSupplierAdapter.getService();
    }

    /**
     * Runs when the remote process dies. Doing the reset and the replay of the saved suppliers
     * under sLock keeps them from interleaving with registVrSupplierAdapter, which holds the same
     * lock.
     */
    @Override
    public void binderDied() {
        Log.e(TAG, "remote service is dead, reconect it and register callbacks!");
        synchronized (sLock) {
            mService = null;
            // getService() runs before the replay, so the re-registration calls reach the delegate
            // only after it has tried to reacquire the service.
            getService();
            registVrSupplierAdapterAgain();
        }
    }



    /**
     * 提供给厂商Vr引擎更新UI界面的信息
     * @param type  UI界面类型
     * @param context 传递的信息json
     * @exception RemoteException
     * @exception SvServiceNotFoundException
     *
     */
    public void onASRHMIShow(String type, String context)
            throws RemoteException  , SvServiceNotFoundException{
        // Every forwarding method below uses this pattern: a RemoteException or any other
        // Exception from the delegate is logged and dropped, so the caller never sees it, and
        // unlike registration no getService() retry is made. Here context is the JSON payload
        // string, not an Android Context.
        try {
            mSvVrSupplierAdapter.onASRHMIShow(type,context);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onASRListHide()
            throws RemoteException  , SvServiceNotFoundException{
        try {
            mSvVrSupplierAdapter.onASRListHide();
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onGeneralAction(int generalActionId,int actionCaseId,boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        // actionCaseId is logged under the label actionInfo, and sendRespCd under needResponse.
        Log.d(TAG, "onGeneralAction , actionID = " + generalActionId + " , actionInfo = " + actionCaseId + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onGeneralAction(generalActionId,actionCaseId,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onMediaAction(MediaInfo actionData, boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "onMediaAction , mediaInfo = " + actionData + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onMediaAction(actionData,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onNaviAction(NaviInfo actionData, boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "onNaviAction , naviInfo = " + actionData + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onNaviAction(actionData,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onPhoneAction(PhoneInfo actionData, boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "onPhoneAction , phoneInfo = " + actionData + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onPhoneAction(actionData,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onRadioAction(RadioInfo actionData, boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "onRadioAction , radioInfo = " + actionData + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onRadioAction(actionData,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }

    public void onlineInfoAction(OnlineInfo actionData, boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "onlineInfoAction , onlineInfo = " + actionData + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onlineInfoAction(actionData,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onSmsAction(SmsInfo actionData, boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "onSmsAction , smsInfo = " + actionData + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onSmsAction(actionData,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onStatusChange(int statusType,int statusValue, boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "onStatusChange , statusType = " + statusType +
                " , status = " + statusValue + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onStatusChange(statusType,statusValue,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onHelpOperation(int status, boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        // status is logged under the label helpID.
        Log.d(TAG, "onHelpOperation , helpID = " + status + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onHelpOperation(status,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onAppAction(AppInfo actionData, boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "onAppAction , appInfo = " + actionData + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onAppAction(actionData,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onSettingsAction(SettingsInfo actionData, boolean sendRespCd)
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "onSettingsAction , settingsInfo = " + actionData + " , needResponse = " + sendRespCd);

        try {
            mSvVrSupplierAdapter.onSettingsAction(actionData,sendRespCd);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }



    public void updateStatusFormVr(int vrStatus)
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "updateStatusFormVr , vrStatus = " + vrStatus);

        try {
            mSvVrSupplierAdapter.updateStatusFormVr(vrStatus);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }


    public void onAllAppDataPull()
            throws RemoteException  , SvServiceNotFoundException{

        Log.d(TAG, "onAllAppDataPull ");

        try {
            mSvVrSupplierAdapter.onAllAppDataPull();
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
        }
    }



    private static final int VR_STATUS_START        = 1000;
    private static final int VR_STATUS_SPEAKING     = 1001;
    private static final int VR_STATUS_RECOGNIZING  = 1002;
    private static final int VR_STATUS_STOP         = 1003;


    /**
     * This is the only message code that the handler in ServiceHandlerDelegate acts on; handling
     * it calls getService() on that handler's looper thread.
     */
    private static final int MSG_RECONNECT = 3001;
    /**
     * Mapping between Android package names and various
     * VR service event listeners.
     *
     * Each Android package registers a {@link IVrSupplier}
     * for a particular Voice Recognition service running on the platform.
     *
     */
    private final HashMap<String, IVrSupplier> mVrSupplierMap =
            new HashMap<String, IVrSupplier>();


    /**
     * 将已保存的回调重新注册到远程Service
     */
    private void registVrSupplierAdapterAgain(){
        // Replays every saved package/supplier pair through the delegate. A failure on one entry
        // triggers getService() and the loop goes on to the next entry instead of stopping.
        Log.d(TAG, "registVrSupplierAdapterAgain");
        if (mVrSupplierMap != null) {
            // The loop relies on its caller holding sLock, as binderDied does. Register and
            // unregister change the map only under that lock, so they cannot alter it during
            // iteration and cause a ConcurrentModificationException.
            for (Map.Entry<String, IVrSupplier> entry : mVrSupplierMap.entrySet()) {
                String clientIdPackageName = entry.getKey();
                IVrSupplier vrSupplier = entry.getValue();
                Log.i(TAG, "registVrSupplierAdapterAgain , clientIdPackageName : " +
                        clientIdPackageName + " , IVrSupplier : " + vrSupplier);
                try {
                    // Each supplier is sent with its saved package name, so the delegate receives
                    // the same pairs that registVrSupplierAdapter originally passed to it.
                    mSvVrSupplierAdapter.registVrSupplierAdapter(clientIdPackageName, vrSupplier);
                } catch (RemoteException e) {
                    Log.e(TAG, "registVrSupplierAdapterAgain , Can't call " +
                            "registVrClientCallback() , VrService died, relaunch!", e);
                    e.printStackTrace();
                    getService();
                } catch (Exception err) {
                    Log.e(TAG, "registVrSupplierAdapterAgain , VrService maybe died, reget it!");
                    getService();
                }
            }
        } else {
            Log.e(TAG, "registVrSupplierAdapterAgain , mVrCallBackListenerMap is null !");
        }

    }

    public void registVrSupplierAdapter(String clientIdPackageName,
                                        IVrSupplier listener)  throws RemoteException, SvServiceNotFoundException {
        Log.d(TAG, "SvTboxManager , registVrSupplierAdapter " +
                ", packageName : " + clientIdPackageName
                + " , vrSupplier : " + listener);
        // A null package name or a null listener is logged and ignored: nothing is stored and the
        // delegate is not called.
        if(listener == null || clientIdPackageName == null) {
            Log.e(TAG, "registVrClientCallback listener is null");
            return;
        }
        synchronized (sLock) {
            // The first supplier stored for a package wins. For example, registering "a" with s1
            // and then with s2 keeps s1 and skips the delegate call for s2. The entry is stored
            // before the remote call, so it stays even if that call fails.
            if (!mVrSupplierMap.containsKey(clientIdPackageName)) {
                mVrSupplierMap.put(clientIdPackageName, listener);
                try {
                    mSvVrSupplierAdapter.registVrSupplierAdapter(clientIdPackageName, listener);
                } catch (RemoteException err) {
                    Log.e(TAG, "VrManagerService died, relaunch!");
                    // After a failure only getService() is requested. The stored supplier is not
                    // sent again here; it is sent again only when binderDied replays the map.
                    getService();
                } catch (Exception err) {
                    Log.e(TAG, "VrManagerService maybe died, reget it!");
                    getService();
                }
            }
        }
    }

    /**
     * The map entry is removed under sLock, but the delegate call runs after the lock is released.
     * It runs even when the package was never registered, and a failure leads to a getService()
     * request, as in registration.
     */
    public void unregistVrSupplierAdapter(String clientIdPackageName) throws RemoteException, SvServiceNotFoundException  {
        Log.d(TAG, "SvTboxManager , unregistVrSupplierAdapter " +
                ", packageName : " + clientIdPackageName);
        synchronized (sLock) {
            if (mVrSupplierMap.containsKey(clientIdPackageName)) {
                mVrSupplierMap.remove(clientIdPackageName);
            }
        }
        try {
            mSvVrSupplierAdapter.unregistVrSupplierAdapter(clientIdPackageName);
        } catch (RemoteException err) {
            Log.e(TAG, "VrManagerService died, relaunch!");
            getService();
        } catch (Exception err) {
            Log.e(TAG, "VrManagerService maybe died, reget it!");
            getService();
        }
    }


    /**
     * Owns the Handler that reacts to MSG_RECONNECT by calling getService() on the chosen looper's
     * thread.
     */
    private class ServiceHandlerDelegate {

        private final Handler mHandler;
        Handler getmHandler() {
            return mHandler;
        }

        ServiceHandlerDelegate(Handler handler) {
            Looper looper;
            // The looper is chosen in this order: the given handler's looper, otherwise the
            // calling thread's looper, otherwise the main looper.
            if (handler == null) {
                if ((looper = Looper.myLooper()) == null) {
                    looper = Looper.getMainLooper();
                }
            } else {
                looper = handler.getLooper();
            }
            if (looper != null) {
                mHandler = new Handler(looper) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Message codes other than MSG_RECONNECT match no case and are ignored.
                        switch (msg.what) {
                            case MSG_RECONNECT:
                                Log.d(TAG, "case MSG_RECONNECT , getService");
                                getService();
                                break;
                        }
                    }
                };

            } else {
                // Looper.getMainLooper() returns null when no main looper has been prepared, so
                // mHandler can be null and callers of getmHandler() must check for it.
                mHandler = null;
            }
        }
    }

    /**
     * Built during field initialization with a null handler, so the handler binds to the looper of
     * the thread that constructs the singleton, or to the main looper when that thread has none.
     */
    private ServiceHandlerDelegate mServiceHandlerDelegate = new ServiceHandlerDelegate(null);


}
