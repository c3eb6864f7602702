/*
 * Connects apps to the adapter service and hands out typed managers built from the binders the
 * service returns. A shared static instance comes from createSvAdapter. connect() looks the access
 * binder up by name in ServiceManager and, when it is found and a listener was given, routes it
 * through the internal ServiceConnection, which stores the proxy, marks the state connected and
 * forwards the binder to the app's listener. getSvManager and getSvService need that proxy first
 * and throw IllegalStateException without it. Each manager gets the binder, the context and the
 * event handler, and is cached per name.
 */
package zalvitec.adapter.app.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.UserHandle;
import android.util.Log;

import zalvitec.adapter.app.gesture.SvGestureManager;
import zalvitec.adapter.app.hud.SvHudManager;
import zalvitec.adapter.app.media.SvMediaSourceManager;
import zalvitec.adapter.app.navi.SvNaviManager;
import zalvitec.adapter.app.permission.SvPermissionsManager;
import zalvitec.adapter.app.rtp.SvRtpManager;
import zalvitec.adapter.app.tbox.SvTboxManager;
import zalvitec.adapter.app.tts.PlatformTtsManager;
import zalvitec.adapter.app.update.SvUpdateManager;
import zalvitec.adapter.app.vr.SvVrManager;

import java.util.HashMap;

public final class SvAdapterConnect {
    private static final String TAG = "SvAdapter";
    /**
     * Null for instances built by the listener-only factory; managers then get a null context, and
     * startSvAdapterService returns early.
     */
    private final Context mContext;
    /**
     * Names sent to the adapter's getSvService; createSvManager has a manager type for only some
     * of them, and for the rest getSvManager returns null.
     */
    public static final String SV_BLUETOOTH_SERVICE = "sv_bluetooth_service";
    public static final String SV_CARPLAY_SERVICE = "sv_carplay_service";

    public static final String SV_CARSTATE_SERVICE = "sv_carstate_service";
    public static final String SV_GESTURE_SERVICE = "sv_gesture_service";
    public static final String SV_HUD_SERVICE = "sv_hud_service";
    public static final String SV_IPOD_SERVICE = "sv_ipod_service";
    public static final String SV_HARDKEY_SERVICE = "sv_hardkey_service";
    public static final String SV_MEDIA_SERVICE = "sv_media_service";
    public static final String SV_NAVI_SERVICE = "sv_navi_service";

    public static final String SV_PHONELINK_SERVICE = "sv_phonelink_service";
    public static final String SV_RTP_SERVICE = "sv_rtp_service";
    public static final String SV_RVC_SERVICE = "sv_rvc_service";
    public static final String SV_SAMPLE_SERVICE = "sv_sample_service";
    public static final String SV_TBOX_SERVICE = "sv_tbox_service";
    public static final String SV_TTS_SERVICE = "sv_tts_service";
    public static final String SV_UDIS_SERVICE = "sv_udis_service";
    public static final String SV_UPDATE_SERVICE = "sv_update_service";
    public static final String SV_VR_SERVICE = "sv_vr_service";
    public static final String SV_VR_SUPPLIER = "sv_vr_supplier";
    public static final String SV_INTERACTIVE_SERVICE = "sv_interactive_service";



    public static final String SV_PERMISSIONS_SERVICE = "sv_permissions_service";



    private static final String SV_ADAPTER_SERVICE_PACKAGE = "com.zalvitec.svadapter";

    private static final String SV_ADAPTER_SERVICE_INTERFACE_NAME = "zalvitec.adapterservice.base.SvAdapterService";

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private int mConnectionState;
    /**
     * Never null, because both constructors replace a null argument with a main-looper handler; it
     * is the handler passed to every manager.
     */
    private final Handler mEventHandler;
    private final Handler mMainThreadEventHandler;
    /**
     * Overwritten by startAdapterAccess on each lookup, with null when nothing is registered, and
     * by the internal listener on connect.
     */
    private ISvAdapter mService;

    /**
     * Holds one manager per service name; nothing here removes entries.
     */
    private final HashMap<String, SvManagerBase> mServiceMap = new HashMap<>();

    /**
     * Static and replaced by each factory call; it must be non-null whenever the internal
     * ServiceConnection or the already-connected branch of connect() runs, since both call it
     * directly.
     */
    private static ServiceConnection mServiceConnectionListenerClient;

    /**
     * Create a SvAdapterConnect instance.
     *
     * @param serviceConnectionListener To get this service instance
     * @param eventHandler              Can be null. If null, this class's events are handled on the
     *                                  main thread (and so should be lightweight).
     */
    public static SvAdapterConnect createSvAdapter(Context context, ServiceConnection serviceConnectionListener,
                                            Handler eventHandler) {
        Log.d(TAG,"createSvAdapter(Context context");
        // Only the first call builds the instance; later calls keep its context and handler and
        // only replace the listener.
        if (null == mSvAdapter) {
            mSvAdapter = new SvAdapterConnect(context, serviceConnectionListener, eventHandler);
        }
        mServiceConnectionListenerClient = serviceConnectionListener;
        return mSvAdapter;
    }

    public static SvAdapterConnect createSvAdapter(ServiceConnection serviceConnectionListener,
                                                   Handler eventHandler) {
        Log.d(TAG,"createSvAdapter(ServiceConnection serviceConnectionListener");
        if (null == mSvAdapter) {
            mSvAdapter = new SvAdapterConnect(serviceConnectionListener, eventHandler);
        }
        mServiceConnectionListenerClient = serviceConnectionListener;
        return mSvAdapter;
    }

    /**
     * Shared instance that both factories return while it is non-null.
     */
    static SvAdapterConnect mSvAdapter;

    private SvAdapterConnect(Context context,
                             ServiceConnection serviceConnectionListener,
                             Handler eventHandler) {
        Log.d(TAG,"SvAdapter(Context context");
        mContext = context;
        // A null handler becomes a main-looper handler here.
        mEventHandler = determineEventHandler(eventHandler);
        mMainThreadEventHandler = determineMainThreadEventHandler(mEventHandler);
        mService = null;
        mServiceConnectionListenerClient = serviceConnectionListener;
    }


    private SvAdapterConnect(ServiceConnection serviceConnectionListener,
                             Handler eventHandler) {
        Log.d(TAG,"SvAdapter(ServiceConnection serviceConnectionListener");
        mEventHandler = determineEventHandler(eventHandler);
        mMainThreadEventHandler = determineMainThreadEventHandler(mEventHandler);
        mContext = null;
        mService = null;
        mServiceConnectionListenerClient = serviceConnectionListener;
    }

    /**
     * Called by bindServiceAsUser, and by connect() once it finds the service for an app that
     * gave a listener. On connect it stores the proxy, marks the state connected, records the
     * component and binder so connect() can replay them, and notifies the client listener.
     */
    private final ServiceConnection mServiceConnectionListener = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Log.d(TAG,"onServiceConnected , componentName:"+componentName+" , service:" + service);
            mService = ISvAdapter.Stub.asInterface(service);
            mConnectionState = STATE_CONNECTED;
            setConnectedData(componentName, service);
            mServiceConnectionListenerClient.onServiceConnected(componentName,service);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d(TAG,"onServiceDisconnected");
            // A disconnect only clears the recorded binder. mService and the connected state are
            // kept and the app's listener is not told, so a later connect() replays a null binder
            // to it.
            setConnectedData(componentName,null);
        }
    };

    private final Object mCarManagerLock = new Object();

    /**
     * Throws IllegalStateException from getISvAdapter until connect() or the internal listener
     * sets a proxy. A RemoteException is logged and the method returns null, with nothing cached.
     */
    public Object getSvManager(String serviceName) {
        Log.d(TAG,"getSvManager serviceName:" + serviceName);
        ISvAdapter adapterService = getISvAdapter();
        SvManagerBase manager = mServiceMap.get(serviceName);
        if (manager == null) {
            try {
                IBinder service = adapterService.getSvService(serviceName);
                Log.d(TAG,"getSvManager ,IBinder: service.getSvService("+serviceName+"):" + service);
                if (service == null) {
                    Log.e(TAG, "getSvManager could not get binder for service : " + serviceName);
                    return null;
                }
                // createSvManager returns null for names it has no case for, such as
                // SV_BLUETOOTH_SERVICE, even though the adapter already returned a binder.
                manager = createSvManager(serviceName, service);
                if (manager != null) {
                    mServiceMap.put(serviceName, manager);
                } else {
                    Log.e(TAG, "getSvManager could not get manager for service ; " + serviceName);
                    return null;
                }
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
        }
        return manager;
    }

    /**
     * Fails fast instead of looking the service up: connect() must have found the service before
     * any manager or binder can be fetched.
     */
    private synchronized ISvAdapter getISvAdapter() throws IllegalStateException {
        Log.d(TAG,"getISvAdapter mService:" + mService);
        if (mService == null) {
            throw new IllegalStateException("not connected");
        }
        return mService;
    }


    /* This method will return the handler that should be used for event dispatch */
    private static Handler determineEventHandler(Handler eventHandler) {
        Log.d(TAG,"determineEventHandler handler:" + eventHandler);
        if (eventHandler == null) {
            eventHandler = new Handler(Looper.getMainLooper());
        }
        return eventHandler;
    }

    /**
     * Reuses the handler when it already runs on the main looper, otherwise builds a main-looper
     * handler; the argument is never null because determineEventHandler runs first.
     */
    private static Handler determineMainThreadEventHandler(Handler eventHandler) {
        Log.d(TAG,"determineMainThreadEventHandler handler:" + eventHandler);
        Looper mainLooper = Looper.getMainLooper();
        return (eventHandler.getLooper() == mainLooper)
                ? eventHandler : new Handler(mainLooper);
    }

    private SvManagerBase createSvManager(String serviceName,
                                                        IBinder binder) {
        Log.d(TAG,"createSvManager serviceName:" + serviceName + " , binder:" + binder );
        SvManagerBase svManagerBase = null;
        // Each case passes the binder with this instance's context, which may be null, and its
        // event handler. A name with no case, such as SV_VR_SUPPLIER, gives null.
        switch (serviceName) {
            case SV_NAVI_SERVICE:
                svManagerBase =  new SvNaviManager(binder, mContext, mEventHandler);
                break;
            case SV_VR_SERVICE:
                svManagerBase = new SvVrManager(binder, mContext, mEventHandler);
                break;
            case SV_HUD_SERVICE:
                svManagerBase = new SvHudManager(binder, mContext, mEventHandler);
                break;
            case SV_TBOX_SERVICE:
                svManagerBase = new SvTboxManager(binder, mContext, mEventHandler);
                break;
            case SV_RTP_SERVICE:
                svManagerBase = new SvRtpManager(binder, mContext, mEventHandler);
                break;
            case SV_GESTURE_SERVICE:
                svManagerBase = new SvGestureManager(binder, mContext, mEventHandler);
                break;
            case SV_MEDIA_SERVICE:
                svManagerBase = new SvMediaSourceManager(binder, mContext, mEventHandler);
                break;
            case SV_TTS_SERVICE:
                svManagerBase = new PlatformTtsManager(binder, mContext, mEventHandler);
                break;
            case SV_UPDATE_SERVICE:
                svManagerBase = new SvUpdateManager(binder, mContext, mEventHandler);
                break;
            case SV_PERMISSIONS_SERVICE:
                svManagerBase = new SvPermissionsManager(binder, mContext, mEventHandler);
                break;
            default:
                break;
        }
        return svManagerBase;
    }

    /**
     * Asks the adapter for a binder only for names that getSvManager has already cached, and
     * returns null for any other name. Like getSvManager, it throws IllegalStateException before a
     * proxy exists.
     */
    public IBinder getSvService(String serviceName) {
        Log.d(TAG,"getSvService serviceName:" + serviceName);
        ISvAdapter adapterService = getISvAdapter();
        SvManagerBase manager = mServiceMap.get(serviceName);
        if (manager != null) {
            try {
                IBinder binder = adapterService.getSvService(serviceName);

                if (binder == null) {
                    Log.e(TAG, "getSvManager could not get binder for service : " + serviceName);
                    return null;
                }
                return binder;
            } catch (RemoteException e) {
                // After logging, control falls through to the final return null.
                handleRemoteException(e);
            }
        }
        return null;
    }

    /**
     * reconnect only logs, so a failed remote call leaves mService, the state and the cache as
     * they were.
     */
    private void handleRemoteException(RemoteException e) {
        Log.e(TAG, "RemoteException : " + e);
        reconnect();
    }

    /**
     * Once connected, the client listener is called synchronously with the last recorded component
     * and binder, and no new lookup happens. Only onServiceConnected sets STATE_CONNECTED, so when
     * the app gave no listener the state stays CONNECTING and each connect() looks the service up
     * again.
     */
    public void connect() {
        Log.d(TAG,"connect , mConnectionState:" + mConnectionState);
        if (STATE_CONNECTED == mConnectionState) {
            Log.d(TAG,"already connected");
            mServiceConnectionListenerClient.onServiceConnected(connCN,connBinder);
            return;
        }
        // The state is set before the lookup, so a call that finds nothing leaves it CONNECTING
        // and the next call tries again.
        mConnectionState = STATE_CONNECTING;
        startAdapterAccess();
        if (mService != null && mServiceConnectionListenerClient != null) {
            // The internal listener is called directly, on this thread, with a ComponentName built
            // from the package and class constants, because no bindService took place.
            mServiceConnectionListener.onServiceConnected(new ComponentName(SV_ADAPTER_SERVICE_PACKAGE,
                    SV_ADAPTER_SERVICE_INTERFACE_NAME), mService.asBinder());
        }
    }

    /**
     * Last component and binder seen by the internal listener; connBinder is null after
     * onServiceDisconnected.
     */
    ComponentName connCN;
    IBinder connBinder;

    private void setConnectedData(ComponentName componentName, IBinder binder) {
        connCN = componentName;
        connBinder = binder;
    }

    private void startAdapterAccess() {
        Log.d(TAG,"startAdapterAccess()");
        try {
            // AIDL's asInterface(null) returns null, so when nothing is registered under the
            // access name, mService becomes null and getISvAdapter throws again.
            mService = ISvAdapter.Stub.asInterface(ServiceManager.getService("SvAdapterAccess"));
        } catch (Exception e) {
            Log.e(TAG, "startAdapterAccess error : " + e);
        }
    }

    private void startSvAdapterService() {
        Log.d(TAG,"startSvAdapterService mContext:" + mContext);
        if (null == mContext) {
            Log.d(TAG,"startSvAdapterService mContext is null , return!");
            return;
        }
        Intent startIntent = new Intent();
        startIntent.setPackage(SV_ADAPTER_SERVICE_PACKAGE);
        startIntent.setAction(SV_ADAPTER_SERVICE_INTERFACE_NAME);
        if (!mContext.bindServiceAsUser(
                startIntent, mServiceConnectionListener, Context.BIND_AUTO_CREATE,
                UserHandle.CURRENT_OR_SELF)) {
            testListenerA();
        }
    }


    private void reconnect() {
        Log.d(TAG, "reconnect");
    }

    private void testListenerA() {
    }
}
