/*
 * Gives apps access to adapter-side services through one shared static instance. It finds the
 * adapter access binder by name in ServiceManager, caches one proxy, and builds a typed manager
 * for each service name from the binder that proxy hands out, keeping the managers in a map for
 * reuse. Lookups are lazy: getSvManager and getSvService fetch the proxy on first use, while
 * connect() fetches it up front and posts the outcome to the app's ServiceConnection. When the
 * access binder dies or a remote call fails, every cached manager gets binderDied, and on death
 * the listener also hears a disconnect.
 */
package zalvitec.adapter.app.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import zalvitec.adapter.app.car.SvCarClusterManager;
import zalvitec.adapter.app.car.SvCarDspExternManager;
import zalvitec.adapter.app.car.SvCarHvacManager;
import zalvitec.adapter.app.car.SvCarMediaManager;
import zalvitec.adapter.app.car.SvCarReadOnlyDataManager;
import zalvitec.adapter.app.gesture.SvGestureManager;
import zalvitec.adapter.app.hud.SvHudManager;
import zalvitec.adapter.app.media.SvMediaSourceManager;
import zalvitec.adapter.app.navi.SvNaviManager;
import zalvitec.adapter.app.permission.SvPermissionsManager;
import zalvitec.adapter.app.rtp.SvRtpManager;
import zalvitec.adapter.app.rvc.SvRvcManager;
import zalvitec.adapter.app.tbox.SvTboxManager;
import zalvitec.adapter.app.tts.PlatformTtsManager;
import zalvitec.adapter.app.update.SvUpdateManager;
import zalvitec.adapter.app.vr.SvVrManager;
import zalvitec.adapter.app.vr.SvVrSupplierAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registered as the death recipient of the access binder in startAdapterAccess, so binderDied here
 * is the entry point when the adapter process goes away.
 */
public final class SvAdapter implements IBinder.DeathRecipient{
    private static final String TAG = "SvAdapter";
    private Context mContext = null;
    /**
     * Names passed to the adapter's getSvService; only the names handled in createSvManager
     * produce a manager, and for any other name getSvManager returns null even when a binder comes
     * back.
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

    public static final String SV_PERMISSIONS_SERVICE = "sv_permissions_service";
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

    public static final String SV_CAR_HVAC_SERVICE = "sv_car_hvac_service";
    public static final String SV_CAR_CLUSTER_SERVICE = "sv_car_cluster_service";
    public static final String SV_CAR_MEDIA_SERVICE = "sv_car_media_service";
    public static final String SV_CAR_DSPEXTERN_SERVICE = "sv_car_dspextern_service";
    public static final String SV_CAR_READONLYDATA_SERVICE = "sv_car_readonlydata_service";

    /**
     * Package and class only used to build the ComponentName handed to the app's listener; no bind
     * by intent happens in this class.
     */
    private static final String SV_ADAPTER_SERVICE_PACKAGE = "com.zalvitec.svadapter";

    private static final String SV_ADAPTER_SERVICE_INTERFACE_NAME = "zalvitec.adapterservice.base.SvAdapterService";

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private int mConnectionState;
    private Handler mEventHandler = null;
    private Handler mMainThreadEventHandler = null;
    /**
     * Proxy for the access binder; null until startAdapterAccess finds the service, and set back
     * to null in binderDied so the next getISvAdapter looks it up again.
     */
    private ISvAdapter mService;

    // Concurrent, because binderDied walks it on a binder thread while apps add managers.
    private Map<String, SvManagerBase> mServiceMap = new ConcurrentHashMap<String, SvManagerBase>();

    /**
     * Static, so it is shared by every instance, and each listener-taking factory call replaces
     * it; noticeServiceConnection reads it when it is called.
     */
    private static ServiceConnection mServiceConnectionListenerClient;

    /**
     * Create a SvAdapter instance.
     *
     * @param serviceConnectionListener To get this service instance
     * @param eventHandler              Can be null. If null, this class's events are handled on the
     *                                  main thread (and so should be lightweight).
     */
    public static SvAdapter createSvAdapter(Context context, ServiceConnection serviceConnectionListener,
                                            Handler eventHandler) {
        Log.d(TAG,"createSvAdapter(Context context");
        // Only the first call builds the instance; later calls keep its context and handler and
        // only swap the listener on the next line.
        if (null == mSvAdapter) {
            mSvAdapter = new SvAdapter(context,serviceConnectionListener,eventHandler);
        }
        mServiceConnectionListenerClient = serviceConnectionListener;
        return mSvAdapter;
    }

    /**
     * Same as the context variant, but the instance gets no context, so a media manager built
     * later receives a null context.
     */
    public static SvAdapter createSvAdapter(ServiceConnection serviceConnectionListener,
                                            Handler eventHandler) {
        Log.d(TAG,"createSvAdapter(ServiceConnection serviceConnectionListener");
        if (null == mSvAdapter) {
            mSvAdapter = new SvAdapter(serviceConnectionListener, eventHandler);
        }
        mServiceConnectionListenerClient = serviceConnectionListener;
        return mSvAdapter;
    }

    /**
     * Create a SvAdapter instance.
     *
     * @param context           Context.
     */
    public static SvAdapter createSvAdapter(Context context) {
        Log.d(TAG,"createSvAdapter(Context context):" + context);
        // Unlike the other factories, this one always builds a new instance and overwrites the
        // shared one. Its handlers stay null, so noticeServiceConnection falls back to a fresh
        // main-looper handler.
        if (context != null) {
            mSvAdapter = new SvAdapter(context);
        }else {
            mSvAdapter = new SvAdapter();
        }
        return mSvAdapter;
    }

    /**
     * Shared instance that the listener-taking factories return while it is non-null.
     */
    static SvAdapter mSvAdapter = null;

    private SvAdapter(){
        Log.d(TAG,"SvAdapter()");
    }

    private SvAdapter(Context context){
        Log.d(TAG,"SvAdapter(Context context)");
        mContext = context;
    }

    private SvAdapter(Context context,
                             ServiceConnection serviceConnectionListener,
                             Handler eventHandler) {
        Log.d(TAG,"SvAdapter(Context context");
        mContext = context;
        // A null argument is turned into a main-looper handler here, so instances built by this
        // constructor never have a null event handler.
        mEventHandler = determineEventHandler(eventHandler);
        mMainThreadEventHandler = determineMainThreadEventHandler(mEventHandler);
        mService = null;
        mServiceConnectionListenerClient = serviceConnectionListener;
    }


    private SvAdapter(ServiceConnection serviceConnectionListener,
                             Handler eventHandler) {
        Log.d(TAG,"SvAdapter(ServiceConnection serviceConnectionListener");
        mEventHandler = determineEventHandler(eventHandler);
        mMainThreadEventHandler = determineMainThreadEventHandler(mEventHandler);
        mContext = null;
        mService = null;
        mServiceConnectionListenerClient = serviceConnectionListener;
    }

    private final Object mCarManagerLock = new Object();

    /**
     * Returns the cached manager for this name. On the first request it asks the adapter service
     * for a binder and builds the manager. It returns null when there is no adapter service, no
     * binder comes back or the name has no manager type. Failures are not cached, so a later call
     * tries again.
     */
    public Object getSvManager(String serviceName) {
        Log.d(TAG,"getSvManager serviceName:" + serviceName);
        ISvAdapter adapterService = getISvAdapter();
        if (adapterService == null) {
            return null;
        }
        // A cached manager is returned without another remote call to the adapter.
        SvManagerBase manager = mServiceMap.get(serviceName);
        if (manager == null) {
            try {
                // Remote call into the adapter process. A RemoteException skips the caching below,
                // forwards binderDied to every cached manager through reconnect, and leaves
                // manager null as the return value.
                IBinder service = adapterService.getSvService(serviceName);
                Log.d(TAG,"getSvManager ,IBinder: service.getSvService("+serviceName+"):" + service);
                if (service == null) {
                    Log.e(TAG, "getSvManager could not get binder for service : " + serviceName);
                    return null;
                }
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
     * Synchronized, so concurrent first calls do not run the lookup in parallel. It returns null
     * rather than throwing when nothing is registered, because startAdapterAccess catches its own
     * errors.
     */
    private synchronized ISvAdapter getISvAdapter() throws IllegalStateException {
        Log.d(TAG,"getISvAdapter mService:" + mService);
        if (mService == null) {
            startAdapterAccess();
        }
        return mService;
    }


    /* This method will return the handler that should be used for event dispatch */
    private static Handler determineEventHandler(Handler eventHandler) {
        Log.d(TAG,"determineEventHandler handler:" + eventHandler);
        // Null means delivery on the main thread, through a Handler on the main looper.
        if (eventHandler == null) {
            eventHandler = new Handler(Looper.getMainLooper());
        }
        return eventHandler;
    }

    /**
     * Returns the given handler when it already runs on the main looper, otherwise a new
     * main-looper handler; the argument must be non-null, which determineEventHandler ensures.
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
        // Maps a name to its manager type. SV_MEDIA_SERVICE is the only case that also gets the
        // context, which is null for instances built without one; names with no case, such as
        // SV_CARSTATE_SERVICE, give null.
        switch (serviceName) {
            case SV_NAVI_SERVICE:
                svManagerBase =  new SvNaviManager(binder);
                break;
            case SV_VR_SERVICE:
                svManagerBase = new SvVrManager(binder);
                break;
            case SV_VR_SUPPLIER:
                svManagerBase = new SvVrSupplierAdapter(binder);
                break;
            case SV_HUD_SERVICE:
                svManagerBase = new SvHudManager(binder);
                break;
            case SV_TBOX_SERVICE:
                svManagerBase = new SvTboxManager(binder);
                break;
            case SV_RTP_SERVICE:
                svManagerBase = new SvRtpManager(binder);
                break;
            case SV_RVC_SERVICE:
                svManagerBase = new SvRvcManager(binder);
                break;
            case SV_GESTURE_SERVICE:
                svManagerBase = new SvGestureManager(binder);
                break;
            case SV_MEDIA_SERVICE:
                Log.d(TAG,"createSvManager case SV_MEDIA_SERVICE : binder:" + binder + " , mContext:" + mContext);
                svManagerBase = new SvMediaSourceManager(binder,mContext);
                break;
            case SV_TTS_SERVICE:
                svManagerBase = new PlatformTtsManager(binder);
                break;
            case SV_UPDATE_SERVICE:
                svManagerBase = new SvUpdateManager(binder);
                break;
            case SV_CAR_HVAC_SERVICE:
                svManagerBase = new SvCarHvacManager(binder);
                break;
            case SV_CAR_CLUSTER_SERVICE:
                svManagerBase = new SvCarClusterManager(binder);
                break;
            case SV_CAR_MEDIA_SERVICE:
                svManagerBase = new SvCarMediaManager(binder);
                break;
            case SV_CAR_DSPEXTERN_SERVICE:
                svManagerBase = new SvCarDspExternManager(binder);
                break;
            case SV_CAR_READONLYDATA_SERVICE:
                svManagerBase = new SvCarReadOnlyDataManager(binder);
                break;
            case SV_PERMISSIONS_SERVICE:
                svManagerBase = new SvPermissionsManager(binder);
                break;
            default:
                break;
        }
        return svManagerBase;
    }

    /**
     * Asks the adapter for a fresh binder only for names that already have a cached manager, so
     * getSvManager must have succeeded for the name first; otherwise it returns null without
     * asking the adapter for a binder.
     */
    public IBinder getSvService(String serviceName) {
        Log.d(TAG,"getSvService serviceName:" + serviceName);
        ISvAdapter adapterService = getISvAdapter();
        Log.d(TAG,"getSvService adapterService:"+adapterService);
        if (adapterService == null) {
            return null;
        }
        SvManagerBase manager = mServiceMap.get(serviceName);
        Log.d(TAG,"getSvService manager:" + manager);
        if (manager != null) {
            try {
                IBinder binder = adapterService.getSvService(serviceName);
                Log.d(TAG,"getSvService adapterService.getSvService:binder:" + binder);
                if (binder == null) {
                    Log.e(TAG, "getSvManager could not get binder for service : " + serviceName);
                    return null;
                }
                return binder;
            } catch (RemoteException e) {
                // A failed call notifies the cached managers and returns null to the caller.
                handleRemoteException(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Does not look the service up again: reconnect only forwards binderDied to the cached
     * managers, and mService keeps its proxy until binderDied clears it.
     */
    private void handleRemoteException(RemoteException e) {
        Log.e(TAG, "RemoteException : " + e);
        reconnect();
    }

    /**
     * Looks the access binder up on every call, even when a proxy already exists, and each
     * successful lookup calls linkToDeath again. If the lookup finds nothing and mService was
     * already null, the listener is not called.
     */
    public void connect() {
        Log.d(TAG,"connect ");
        startAdapterAccess();
        if (mService != null) {
            // Posted, not direct: the listener runs later on the event handler.
            noticeServiceConnection(mService.asBinder());
        }
    }

    /**
     * Tells the app's ServiceConnection, when there is one, on the event handler (the main thread
     * when this instance has none): connected with the service's binder, or disconnected when that
     * binder is null.
     */
    private void noticeServiceConnection(final IBinder service) {
        // Captured before posting, so a runnable already queued reaches this listener even if a
        // later createSvAdapter call swaps it.
        final ServiceConnection listener = mServiceConnectionListenerClient;
        if (listener == null) {
            return;
        }
        final ComponentName name = new ComponentName(SV_ADAPTER_SERVICE_PACKAGE,
                SV_ADAPTER_SERVICE_INTERFACE_NAME);
        // When mEventHandler is null, a new main-looper Handler is built for each call.
        determineEventHandler(mEventHandler).post(new Runnable() {
            @Override
            public void run() {
                if (service != null) {
                    listener.onServiceConnected(name, service);
                } else {
                    listener.onServiceDisconnected(name);
                }
            }
        });
    }

    private boolean startAdapterAccess() {
        Log.d(TAG,"startAdapterAccess()");
        try {
            // The lookup happens by name in ServiceManager, not through bindService. It returns
            // true even when no service is registered. Only an exception, for example from
            // linkToDeath, gives false, and leaves no proxy, so the next call looks again.
            IBinder service = ServiceManager.getService("SvAdapterAccess");
            if (service != null) {
                // AIDL's asInterface returns the local object when the service lives in this
                // process, and a proxy otherwise.
                mService = ISvAdapter.Stub.asInterface(service);
                service.linkToDeath(this, 0);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "startAdapterAccess error : " + e);
            mService = null;
            return false;
        }
    }

    private void reconnect() {
        Log.d(TAG, "reconnect");
        noticeBinderDied();
    }

    private void testListenerA() {
    }

    @Override
    public void binderDied() {
        Log.e(TAG, "binderDied!!!!!!!!!!!!!!");
        // The proxy is cleared first so the next getISvAdapter or connect looks the service up
        // again. The manager map is not cleared, so the same cached managers are returned after a
        // new lookup.
        mService = null;
        noticeBinderDied();
        // A null binder makes the listener's onServiceDisconnected run on the event handler.
        noticeServiceConnection(null);
    }

    private void noticeBinderDied() {
        // ConcurrentHashMap iteration is weakly consistent: it does not throw if getSvManager adds
        // a manager at the same time, and it may or may not include that manager.
        for (SvManagerBase manager : mServiceMap.values()) {
            manager.binderDied();
        }
    }
}
