/*
 * Wraps a remote ISvNaviManager binder and forwards navigation calls to it, logging along the way.
 * It also keeps a map of client listeners keyed by clientId followed by packageName. Registration
 * stores a listener in that map and gives the key to the remote service together with a single
 * ISvNaviDispatcher stub. When the service later calls that stub, the listener is looked up by key
 * and a message is posted to a Handler, so the listener runs on that Handler's looper thread.
 * registNaviAdapterToService passes an ISvNaviService implementation to the remote service.
 */
package zalvitec.adapter.app.navi;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.app.base.SvManagerBase;

import java.util.concurrent.ConcurrentHashMap;

public class SvNaviManager implements SvManagerBase {
    /**
     * handleMessage only writes a log line when it sees this code.
     */
    private static final int MSG_RECONNECT = 5001;
    public static final String TAG = "SvNaviManager";
    /**
     * Static, so it is shared by every instance: the three-argument constructor overwrites it, and
     * get passes its current value to SvCreator.
     */
    private static Handler mHandler = null;
    /**
     * Static, so registrations and local unregistrations are serialized across all instances, not
     * per manager.
     */
    private static Object nLock = new Object();
    /**
     * Replaced with a new SvCreator on every call to get.
     */
    static SvCreator mSvCreator = null;
    /**
     * Null when the constructor receives a null binder. The forwarding methods call it directly,
     * and only registration and registNaviAdapterToService test it for null first.
     */
    private final ISvNaviManager mService;
    // Concurrent, because binder threads read it while registrations change it under nLock.
    private final ConcurrentHashMap<String, SvNaviClientInfo> mSvNaviClientInfoMap = new ConcurrentHashMap<>();
    private IBinder mBinder;
    private Context mContext;
    private ISvNaviService mINaviService;
    private GaodeInfoListener listener;
    /**
     * Constructed with a null handler while the field initializers run. Its looper is therefore
     * the constructing thread's looper, or the main looper if that thread has none, and listeners
     * run on that thread.
     */
    private SvNaviServiceHandlerDelegate mSvNaviServiceHandlerDelegate = new SvNaviServiceHandlerDelegate(null);
    /**
     * One stub serves every registered client: the name argument of each callback identifies which
     * client the info is for.
     */
    private final ISvNaviDispatcher mINaviDispatcher = new ISvNaviDispatcher.Stub() {
        @Override // zalvitec.adapter.app.navi.ISvNaviDispatcher
        public void OnCallBackNaviGiveInfo(String name, int type, String info) throws RemoteException {
            sendHandleMessage(name, type, info);
        }

        private void sendHandleMessage(String name, int type, String info) {
            // name is the combined key used at registration, clientId followed by package name.
            SvNaviClientInfo svNaviClientInfo = SvNaviManager.this.mSvNaviClientInfoMap.get(name);
            if (svNaviClientInfo == null) {
                // The client has unregistered here: there is no listener to tell.
                Log.d(SvNaviManager.TAG, "sendHandleMessage , no client for " + name);
                return;
            }
            DispatcherSvNaviClientInfo dispatcherSvNaviClientInfo = new DispatcherSvNaviClientInfo(name, svNaviClientInfo, type, info);
            // A what value of 1 is the only case that handleMessage turns into a listener call.
            Message msg = SvNaviManager.this.mSvNaviServiceHandlerDelegate.getmHandler().obtainMessage(1, dispatcherSvNaviClientInfo);
            Log.d(SvNaviManager.TAG, "PlatformSvNaviManager , sendHandleMessage , dispatcherSvNaviClientInfo =  " + dispatcherSvNaviClientInfo + " , msg = " + msg);
            SvNaviManager.this.mSvNaviServiceHandlerDelegate.getmHandler().sendMessage(msg);
        }
    };

    public SvNaviManager(IBinder binder) {
        // asInterface returns a local implementation directly or wraps a remote binder, and yields
        // null for a null binder.
        this.mService = ISvNaviManager.Stub.asInterface(binder);
        Log.d(TAG, "SvNaviManager mSerVice: = null?" + (this.mService == null));
        linkToDeath(binder);
    }

    public SvNaviManager(IBinder binder, Context context, Handler handler) {
        this.mService = ISvNaviManager.Stub.asInterface(binder);
        this.mContext = context;
        // The handler goes only into the static field; the callback delegate was already built
        // with its own looper choice.
        mHandler = handler;
        Log.d(TAG, "SvNaviManager33 mSerVice: " + (this.mService == null));
        linkToDeath(binder);
    }

    /**
     * Each call builds and connects a new SvCreator using the navi type, the given context and the
     * current static handler, and returns the manager it holds at that point. A manager of another
     * type would fail the cast.
     */
    public static SvNaviManager get(Context context) {
        mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_NAVI, context, mHandler);
        mSvCreator.connect();
        Log.d(TAG, "get: SvManager = null? :" + (mSvCreator.getSvManager() == null));
        return (SvNaviManager) mSvCreator.getSvManager();
    }

    @Override // zalvitec.adapter.app.base.SvManagerBase
    public void onSvDisconnected() {
    }

    @Override // zalvitec.adapter.app.base.SvManagerBase
    public void binderDied() {
    }

    @Override // zalvitec.adapter.app.base.SvManagerBase
    public void linkToDeath(IBinder binder) {
    }

    /**
     * One registered client: its listener, together with the two parts of its key.
     */
    private static class SvNaviClientInfo {
        final String clientId;
        final GaodeInfoListener mGaodeInfoListener;
        final String svNaviClientPackageName;

        public SvNaviClientInfo(String packageName, String clientId, GaodeInfoListener gaodeInfoListener) {
            this.svNaviClientPackageName = packageName;
            this.clientId = clientId;
            this.mGaodeInfoListener = gaodeInfoListener;
        }
    }

    public interface GaodeInfoListener {
        void svNaviGiveInfo(int type, String info);
    }

    /**
     * clientId here holds the combined key that the callback receives, not the bare clientId from
     * registration.
     */
    private class DispatcherSvNaviClientInfo {
        final String clientId;
        final String naviInfo;
        final SvNaviClientInfo svNaviClientInfo;
        final int supType;

        public DispatcherSvNaviClientInfo(String clientId, SvNaviClientInfo svNaviClientInfo, int supType, String naviInfo) {
            this.clientId = clientId;
            this.svNaviClientInfo = svNaviClientInfo;
            this.supType = supType;
            this.naviInfo = naviInfo;
        }
    }

    private class SvNaviServiceHandlerDelegate {
        private final Handler mHandler;

        /**
         * An explicit handler supplies the looper. Otherwise the current thread's looper is used,
         * with the main looper as the fallback.
         */
        SvNaviServiceHandlerDelegate(Handler handler) {
            Looper looper;
            if (handler == null) {
                Looper myLooper = Looper.myLooper();
                looper = myLooper != null ? myLooper : Looper.getMainLooper();
            } else {
                looper = handler.getLooper();
            }
            if (looper != null) {
                this.mHandler = new Handler(looper) {
                    @Override // android.os.Handler
                    public void handleMessage(Message message) {
                        Log.d(SvNaviManager.TAG, "handleMessage ,msg =  " + message + "\n msg.what = " + message.what);
                        // Only messages carrying a DispatcherSvNaviClientInfo reach the listener.
                        // Any other what value with such an object is ignored.
                        DispatcherSvNaviClientInfo dispatcherSvNaviClientInfo = (DispatcherSvNaviClientInfo) message.obj;
                        if (dispatcherSvNaviClientInfo != null) {
                            GaodeInfoListener gaodeInfoListener = dispatcherSvNaviClientInfo.svNaviClientInfo.mGaodeInfoListener;
                            Log.d(SvNaviManager.TAG, "SvNaviServiceHandlerDelegate , dispatcherSvNaviClientInfo = " + dispatcherSvNaviClientInfo + "\n listener = " + gaodeInfoListener);
                            switch (message.what) {
                                case 1:
                                    gaodeInfoListener.svNaviGiveInfo(dispatcherSvNaviClientInfo.supType, dispatcherSvNaviClientInfo.naviInfo);
                                    break;
                            }
                        } else {
                            Log.d(SvNaviManager.TAG, "dispatcherSvNaviClientInfo is null !");
                        }
                        // This check also runs for messages without an object. For this code it
                        // only logs and reconnects nothing.
                        if (MSG_RECONNECT == message.what) {
                            Log.d(SvNaviManager.TAG, "case MSG_RECONNECT , getService");
                        }
                    }
                };
            } else {
                this.mHandler = null;
            }
        }

        Handler getmHandler() {
            return this.mHandler;
        }
    }

    /**
     * This and the forwarding methods below pass their arguments straight to mService and let
     * RemoteException reach the caller.
     */
    public String getAroundBuilding(String name) throws RemoteException {
        Log.d(TAG, "getAroundBuilding: place :" + name);
        String aroundBuilding = this.mService.getAroundBuilding(name);
        Log.d(TAG, "getAroundBuilding: jsonResult :" + aroundBuilding);
        return aroundBuilding;
    }

    public String getTrafficInformation(String name) throws RemoteException {
        Log.d(TAG, "getTrafficInformation )");
        return this.mService.getTrafficInformation(name);
    }

    public boolean addUsualLine() throws RemoteException {
        Log.d(TAG, "addUsualLine )");
        return this.mService.addUsualLine();
    }

    public void getUsualLine(int index, int count) throws RemoteException {
        Log.d(TAG, "getUsualLine )");
        this.mService.getUsualLine(index, count);
    }

    public String getFrontTrafficInformation() throws RemoteException {
        String frontTrafficInformation = this.mService.getFrontTrafficInformation();
        // The log line is written only for a non-null result. Null is still returned to the
        // caller.
        if (frontTrafficInformation != null) {
            Log.d(TAG, "in SvNaviManager getFrontTrafficInformation and jsonResult is return ");
        }
        return frontTrafficInformation;
    }

    public void setStateListener() throws RemoteException {
        Log.d(TAG, "setStateListener )");
        this.mService.setStateListener();
    }

    public int getNaviMute() throws RemoteException {
        Log.d(TAG, "getNaviMute )");
        return this.mService.getNaviMute();
    }

    public void setNaviMute(int mute) throws RemoteException {
        Log.d(TAG, "setNaviMute )");
        this.mService.setNaviMute(mute);
    }

    public boolean setUsualLine(String name, String address, double latitude, double longitude) throws RemoteException {
        Log.d(TAG, "setUsualLine )");
        return this.mService.setUsualLine(name, address, latitude, longitude);
    }

    public void setNaviRoutePrefer(String name, double latitude, double longitude) throws RemoteException {
        Log.d(TAG, "setNaviRoutePrefer )");
        this.mService.setNaviRoutePrefer(name, latitude, longitude);
    }

    public void showFloatingWindow(int status) throws RemoteException {
        Log.d(TAG, "showFloatingWindow )");
        this.mService.showFloatingWindow(status);
    }

    /**
     * Forwards a type and message pair to the remote service unchanged.
     */
    public void noticNaviInfoToUPApp(int type, String message) throws RemoteException {
        this.mService.noticNaviInfoToUPApp(type, message);
    }

    /**
     * Registers a listener under the key clientId + packageName and gives that key, together with
     * the shared dispatcher stub, to the remote service. Holding nLock makes the containsKey check
     * and the put one step across threads.
     */
    public void registSVNaviManagerClicentToManager(String packageName, String clientId, GaodeInfoListener gaodeInfoListener) {
        synchronized (nLock) {
            Log.d(TAG, "SvNaviManager , registClientToManager() packageName = " + packageName);
            // A pair that is already present is ignored, even when a different listener is passed.
            if (!this.mSvNaviClientInfoMap.containsKey(clientId + packageName)) {
                SvNaviClientInfo svNaviClientInfo = new SvNaviClientInfo(packageName, clientId, gaodeInfoListener);
                // The entry is stored before the remote call. It stays in place when the service is
                // null, and a repeated call with the same pair then returns without registering. If
                // the call throws, the entry is dropped, so a retry may register again.
                this.mSvNaviClientInfoMap.put(clientId + packageName, svNaviClientInfo);
                if (this.mService != null) {
                    try {
                        Log.d(TAG, "registSVNaviManagerClicentToManager: registSVNaviManagerClicentToService");
                        this.mService.registSVNaviManagerClicentToService(clientId + packageName, this.mINaviDispatcher);
                    } catch (RemoteException e) {
                        Log.e(TAG, "PlatformNaviManager , Can't call registSVNaviManagerClicentToManager() " + e);
                        e.printStackTrace();
                        this.mSvNaviClientInfoMap.remove(clientId + packageName);
                    } catch (Exception e) {
                        Log.e(TAG, "registNaviClientToManager , NaviService is not ready , try again later !");
                        this.mSvNaviClientInfoMap.remove(clientId + packageName);
                    }
                } else {
                    Log.e(TAG, "registNaviClientToManager , NaviService is not ready , try again later !");
                }
            }
        }
    }

    /**
     * The key is clientId + packageName, as at registration, but here the clientId is passed
     * first. For the pair registered as "c1pkg", that means unregistering with
     * ("c1", "pkg").
     */
    public void unregistSvNaviClientCallback(String clientId, String packageName) {
        // The local entry is removed under the lock before the remote call. Callbacks that arrive
        // in between find no client and are logged and dropped in sendHandleMessage.
        synchronized (nLock) {
            this.mSvNaviClientInfoMap.remove(clientId + packageName);
        }
        try {
            // Runs outside nLock. A failure here is logged and swallowed, and the local entry
            // stays removed either way.
            this.mService.unregistSVNaviManagerClicentToService(clientId + packageName);
        } catch (RemoteException e) {
            Log.e(TAG, "Can't call unregistVrClientCallback() , platformNaviService died, relaunch!", e);
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "unregistNaviClientCallback , NaviService maybe died, reget it!");
        }
    }

    /**
     * The adapter is stored even when it is null or when mService is null. It is forwarded only
     * when mService exists, and a RemoteException from that call is logged without being rethrown.
     */
    public void registNaviAdapterToService(ISvNaviService iSvNaviService) {
        this.mINaviService = iSvNaviService;
        if (iSvNaviService == null) {
            Log.e(TAG, "registNaviAdapterToService: naviAdapter==null ");
        }
        try {
            if (this.mService == null) {
                Log.e(TAG, "registNaviAdapterToService: mservice==null ");
                return;
            }
            this.mService.registNaviAdapterToService(iSvNaviService);
        } catch (RemoteException e) {
            Log.d(TAG, "registNaviServiceToService , service not ready:" + e);
        }
    }
}
