/*
 * Gives apps one entry point for telematics box queries, notifications and client registration,
 * most of which are passed straight to the SvTboxManager singleton fetched in the constructor.
 * Separately, the class keeps a binder link to a system service looked up by name, watches it with
 * linkToDeath, and retries every second through a Handler while the service is absent. Once
 * connected, it registers the dispatcher stub again for every key in mTboxClientInfoMap and
 * registers mTboxDevice again. Binder callbacks on the dispatcher are wrapped in
 * DispatcherTboxClientInfo and posted to that Handler, so TboxStatusChangeListener methods run on
 * the Handler's looper thread rather than on a binder thread.
 */
package dsv.platformadapter.app;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import zalvitec.adapter.app.tbox.SvTboxManager;

import java.util.HashMap;
import java.util.Map;

public class PlatformTboxManager implements IBinder.DeathRecipient {

    private static final String TAG = "PA_TboxManager";
    /**
     * Message.what codes for the four dispatcher callbacks, 0 to 3; handleMessage switches on
     * them, and MSG_RECONNECT (5001) is kept outside this range so the same Handler can tell a
     * retry apart from a dispatch.
     */
    private static final int DISPATCHER_MSG_TBOX_TYPE_OPENSTATE = 0;
    private static final int DISPATCHER_MSG_TBOX_TYPE_SMSSTATE = 1;
    private static final int DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE = 2;
    private static final int DISPATCHER_MSG_TBOX_TYPE_PHONESTATE = 3;

    /**
     * Phone call state codes, numbered 0 to 16 in sequence; the phone states this class forwards
     * and dispatches are plain ints, so nothing here checks them against this range.
     */
    public static final int TBOX_PHONE_STATE_IDLE = 0;
    public static final int TBOX_PHONE_STATE_DIALING = 1;
    public static final int TBOX_PHONE_STATE_CALLING = 2;
    public static final int TBOX_PHONE_STATE_REMOTE_CALLING = 3;
    public static final int TBOX_PHONE_STATE_ACCEPTED = 4;
    public static final int TBOX_PHONE_STATE_REMOTE_ACCEPTED = 5;
    public static final int TBOX_PHONE_STATE_ON_GOING = 6;
    public static final int TBOX_PHONE_STATE_ON_HOLD = 7;
    public static final int TBOX_PHONE_STATE_HANGUP = 8;
    public static final int TBOX_PHONE_STATE_REMOTE_HANGUP = 9;
    public static final int TBOX_PHONE_STATE_REJECTED = 10;
    public static final int TBOX_PHONE_STATE_REMOTE_REJECTED = 11;
    public static final int TBOX_PHONE_STATE_NO_ANSWER = 12;
    public static final int TBOX_PHONE_STATE_BUSY = 13;
    public static final int TBOX_PHONE_STATE_CONNECTION_ERROR = 14;
    public static final int TBOX_PHONE_STATE_ECALL_ACTIVATED = 15;
    public static final int TBOX_PHONE_STATE_TERMINATED = 16;

    public static final int TBOX_ICON_TYPE_IOV = 2001;
    public static final int TBOX_ICON_TYPE_ERROR = 2002;

    /**
     * mService is static, so every instance in the process shares one service proxy; getService
     * guards it with the per-instance mLock, while binderDied synchronizes on the static sLock.
     */
    private static Object sLock = new Object();
    private static IPlatformTboxService mService;
    private final Object mLock = new Object();
    private IPlatformTboxDevice mTboxDevice;
    private SvTboxManager mSvTboxManager;

    /**
     * Field initializers run before this body, so the dispatch Handler is already bound to the
     * constructing thread's looper (or the main looper) by the time SvTboxManager is fetched.
     */
    public PlatformTboxManager() {
        Log.d(TAG,"SvTboxManager()");
        mSvTboxManager = SvTboxManager.get();
    }

    /**
     * Each public query and notice method from here on logs and forwards to the SvTboxManager
     * singleton, returning its result unchanged and letting any RemoteException propagate to the
     * caller.
     */
    public boolean queryTboxSms() throws RemoteException{
        Log.d(TAG,"queryTboxSms");
        return mSvTboxManager.queryTboxSms();
    }

    public int queryTboxSignal() throws RemoteException{
        Log.d(TAG,"queryTboxSignal");
        return mSvTboxManager.queryTboxSignal();
    }

    public boolean queryTboxOpenState() throws RemoteException {
        Log.d(TAG, "queryTboxOpenState");
        return mSvTboxManager.queryTboxOpenState();
    }

    public void queryTboxPhoneState() throws RemoteException{
        Log.d(TAG,"queryTboxPhoneState");
        mSvTboxManager.queryTboxPhoneState();
    }

    public void setTboxSwitch(boolean state)throws RemoteException{
        Log.d(TAG,"setTboxSwitch");
        mSvTboxManager.setTboxSwitch(state);
    }

    public void registTboxDeviceByTboxApp(IPlatformTboxDevice tboxDevice) throws RemoteException{
        Log.d(TAG,"SvTboxManager , registTboxDeviceByTboxApp");
        mSvTboxManager.registTboxDeviceByTboxApp_legacy(tboxDevice);
    }

    public void noticeSmsToNativeApp(boolean sms) throws RemoteException{
        Log.d(TAG,"noticeSmsToNativeApp");
        mSvTboxManager.noticeSmsToNativeApp(sms);
    }

    public void noticeSignalToNativeApp(int signal) throws RemoteException{
        Log.d(TAG,"noticeSignalToNativeApp");
        mSvTboxManager.noticeSignalToNativeApp(signal);
    }

    public void noticeOpenStateToNativeApp(boolean openState)throws RemoteException{
        Log.d(TAG,"noticeOpenStateToNativeApp");
        mSvTboxManager.noticeOpenStateToNativeApp(openState);
    }

    public void noticeTboxNetworkTypes(String networkTypes)throws RemoteException{
        Log.d(TAG,"noticeTboxNetworkTypes");
        mSvTboxManager.noticeTboxNetworkTypes(networkTypes);
    }

    public void noticeIconShow(boolean iconState,int iconType)throws RemoteException{
        Log.d(TAG,"noticeIconShow");
        mSvTboxManager.noticeIconShow(iconState,iconType);
    }

    public void noticePhoneState(int phoneState)throws RemoteException{
        Log.d(TAG,"noticePhoneState");
        mSvTboxManager.noticePhoneState(phoneState);
    }

    /**
     * Callback contract for clients; handleMessage calls exactly one of these methods per
     * dispatched message, on the Handler's looper thread.
     */
    public static interface TboxStatusChangeListener {

        void tboxOpenStateChange(boolean openState);

        void tboxSmsStateChange(boolean smsState);

        void tboxSignalStateChange(int signalState);

        void tboxPhoneStateChange(int phoneState);

    }

    /**
     * Registration and unregistration go to SvTboxManager's methods; nothing in these two methods
     * touches mTboxClientInfoMap.
     */
    public void registTboxClientToManager(String packageName, String clientId,
                                          TboxStatusChangeListener tboxStatusChangeListener){
        mSvTboxManager.registTboxClientToManager_legacy(packageName,clientId,tboxStatusChangeListener);
    }

    public void unregistTboxClientToManager(String packageName,String clientId){
        mSvTboxManager.unregistTboxClientToManager(packageName,clientId);
    }

    /**
     * Returns true when a proxy is already held or a fresh one is linked; returns false when the
     * service is not registered yet (after scheduling MSG_RECONNECT 1000 ms later, if a Handler
     * exists) or when linkToDeath throws.
     */
    private boolean getService(){
        Log.d(TAG, "SvTboxManager , IPlatformTboxService getService() , before , mService = " + mService);
        synchronized (mLock) {
            if (mService == null) {
                IBinder service = ServiceManager.getService("ToxService");
                if (service == null) {
                    Log.e(TAG, "service not start yet!");
                    Handler handler = mTboxServiceHandlerDelegate.getmHandler();
                    if(handler != null){
                        Log.d(TAG, "get service 1s later");
                        handler.sendEmptyMessageDelayed(MSG_RECONNECT, 1000);
                    }else{
                        Log.e(TAG, "handler is null???");
                    }
                    return false;
                } else {
                    Log.d(TAG, "service connected!");
                    try {
                        // linkToDeath runs before mService is assigned, so a failed link leaves
                        // mService null and the next getService call tries the lookup again
                        // instead of returning early.
                        service.linkToDeath(this, 0);
                        mService = IPlatformTboxService.Stub.asInterface(service);
                        // The two flags are computed first and acted on afterwards; the
                        // re-registration calls need mService, which is set just above.
                        boolean needRegTboxClientDispatcher = false;
                        boolean needRegTboxDevice = false;
                        synchronized (mTboxClientInfoMap) {
                            if (mTboxClientInfoMap.size() > 0) needRegTboxClientDispatcher = true;
                        }
                        if (null != mTboxDevice) {
                            synchronized (mTboxDevice) {
                                needRegTboxDevice = true;
                            }
                        }
                        if (needRegTboxClientDispatcher) {
                            Log.w(TAG, "needRegTboxClientDispatcher , registTboxClientToManagerAgain");
                            registTboxClientToManagerAgain();
                        }

                        if (needRegTboxDevice) {
                            Log.w(TAG, "needRegTboxDevice , register registTboxDeviceByTboxAppAgain");
                            registTboxDeviceByTboxAppAgain();
                        }

                        // Connection succeeded, so any retry still queued from an earlier failed
                        // lookup is dropped to avoid a redundant lookup.
                        Handler handler = mTboxServiceHandlerDelegate.getmHandler();
                        if(handler != null){
                            Log.d(TAG, "remove MSG_RECONNECT");
                            handler.removeMessages(MSG_RECONNECT);
                        }
                    } catch (RemoteException e) {
                        Log.e(TAG, "binder linkToDeard failed : " + e);
                        return false;
                    }
                }
            } else {
                Log.d(TAG, "getService(),service is not null : " + mService);
                return true;
            }
        }
        return true;
    }
    /**
     * Binder stub the remote service calls back into. Each method fills only the field that
     * matches its event and passes defaults (false, 0, -1) for the rest, then queues the event so
     * listener code does not run on the binder thread.
     */
    private final IPlatformTboxDispatcher platformTboxDispatcher = new IPlatformTboxDispatcher.Stub(){

        @Override
        public void tboxOpenStateChange(String clientIdPackName, boolean openState) throws RemoteException {
            Log.d(TAG, "SvTboxManager , IPlatformTboxDispatcher , tboxOpenStateChange \uff0c openState = "+openState);
            sendHandleMessage(clientIdPackName, DISPATCHER_MSG_TBOX_TYPE_OPENSTATE, openState, false, 0, -1);
        }

        @Override
        public void tboxSmsStateChange(String clientIdPackName, boolean smsState) throws RemoteException {
            Log.d(TAG, "SvTboxManager , IPlatformTboxDispatcher , tboxSmsStateChange \uff0csmsState = "+smsState);
            sendHandleMessage(clientIdPackName, DISPATCHER_MSG_TBOX_TYPE_SMSSTATE, false, smsState, 0, -1);
        }

        @Override
        public void tboxSignalStateChange(String clientIdPackName, int signalState) throws RemoteException {
            Log.d(TAG, "SvTboxManager , IPlatformTboxDispatcher , tboxSignalStateChange \uff0c signalState = "+signalState);
            sendHandleMessage(clientIdPackName, DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE, false, false, signalState, -1);
        }

        @Override
        public void tboxPhoneStateChange(String clientIdPackName, int phoneState) throws RemoteException{
            Log.d(TAG, "SvTboxManager , IPlatformTboxDispatcher , tboxPhoneStateChange \uff0c phoneState = "+phoneState);
            sendHandleMessage(clientIdPackName, DISPATCHER_MSG_TBOX_TYPE_PHONESTATE, false, false, 0, phoneState);
        }

        // Looks up the client by the key the service sent and posts a message with what set to the
        // event type and obj set to the wrapper. For example, tboxSignalStateChange("k", 3) posts
        // what 2 with signalState 3 and phoneState -1. If the key is not in the map,
        // tboxClientInfo is null.
        private void sendHandleMessage(String tboxClientPackageName, int tboxMsgType, boolean openState, boolean smsState, int signalState, int phoneState){
            TboxClientInfo tboxClientInfo;
            final Message msg;
            tboxClientInfo = mTboxClientInfoMap.get(tboxClientPackageName);
            DispatcherTboxClientInfo dispatcherTboxClientInfo = new DispatcherTboxClientInfo(tboxClientPackageName, tboxClientInfo, openState, smsState, signalState, phoneState);
            msg = mTboxServiceHandlerDelegate.getmHandler().obtainMessage(tboxMsgType, dispatcherTboxClientInfo);
            Log.d(TAG, "SvTboxManager , sendHandleMessage , dispatcherTboxClientInfo =  " + dispatcherTboxClientInfo + " , msg = " + msg);
            mTboxServiceHandlerDelegate.getmHandler().sendMessage(msg);
        }
    };

    /**
     * Immutable record of one client's registration, held as the value in mTboxClientInfoMap.
     */
    private static class TboxClientInfo {
        final String tboxClientPackageName;
        final String clientId;
        final TboxStatusChangeListener tboxStatusChangeListener;

        public TboxClientInfo(String tboxClientPackageName, String clientId, final TboxStatusChangeListener tboxStatusChangeListener) {
            this.tboxClientPackageName = tboxClientPackageName;
            this.clientId = clientId;
            this.tboxStatusChangeListener = tboxStatusChangeListener;
        }
    }
    /**
     * Snapshot of one callback event handed through Message.obj; clientId holds the key the
     * service sent, and only the field matching msg.what is meaningful.
     */
    private class DispatcherTboxClientInfo {
        final String clientId;
        final TboxClientInfo tboxClientInfo;
        final boolean openState;
        final boolean smsState;
        final int signalState;
        final int phoneState;

        public DispatcherTboxClientInfo(String clientId, TboxClientInfo tboxClientInfo, boolean openState, boolean smsState, int signalState, int phoneState) {
            this.clientId = clientId;
            this.tboxClientInfo = tboxClientInfo;
            this.openState = openState;
            this.smsState = smsState;
            this.signalState = signalState;
            this.phoneState = phoneState;
        }

    }


    /**
     * Keyed by the client/package string the service echoes back in each dispatcher callback;
     * getService reads its size under its own monitor to decide whether re-registration is needed.
     */
    private final HashMap<String, TboxClientInfo> mTboxClientInfoMap = new HashMap<String, TboxClientInfo>();
    private TboxServiceHandlerDelegate mTboxServiceHandlerDelegate = new TboxServiceHandlerDelegate(null);
    private static final int MSG_RECONNECT = 5001;
    private class TboxServiceHandlerDelegate {

        private final Handler mHandler;

        Handler getmHandler() {
            return mHandler;
        }

        /**
         * With a null handler, the looper comes from the calling thread, falling back to the main
         * looper when that thread has none; with a given handler, its looper is reused. mHandler
         * is left null only when no looper is found, and getService checks for that before
         * scheduling retries.
         */
        TboxServiceHandlerDelegate(Handler handler){
            Looper looper;
            if(handler == null){
                looper = Looper.myLooper();
                if(looper == null) {
                    looper = Looper.getMainLooper();
                }
            }else{
                looper = handler.getLooper();
            }
            if(looper != null){
                mHandler = new Handler(looper) {
                    @Override
                    public void handleMessage(Message msg) {
                        Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ,msg =  "+msg+" , msg.what = "+msg.what);
                        // A MSG_RECONNECT message is sent empty, so obj is null and it reaches the
                        // else branch below before the reconnect check runs.
                        DispatcherTboxClientInfo dispatcherTboxClientInfo= (DispatcherTboxClientInfo) msg.obj;
                        if (dispatcherTboxClientInfo != null) {
                            TboxStatusChangeListener listener = dispatcherTboxClientInfo.tboxClientInfo.tboxStatusChangeListener;
                            Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate , dispatcherTboxClientInfo = " + dispatcherTboxClientInfo+" , listener = "+listener);
                            switch (msg.what) {
                                case DISPATCHER_MSG_TBOX_TYPE_OPENSTATE:
                                    Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ,case DISPATCHER_MSG_TBOX_TYPE_OPENSTATE ");
                                    listener.tboxOpenStateChange(dispatcherTboxClientInfo.openState);
                                    break;
                                case DISPATCHER_MSG_TBOX_TYPE_SMSSTATE:
                                    Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ,case DISPATCHER_MSG_TBOX_TYPE_SMSSTATE ");
                                    listener.tboxSmsStateChange(dispatcherTboxClientInfo.smsState);
                                    break;
                                case DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE:
                                    Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ,case DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE");
                                    listener.tboxSignalStateChange(dispatcherTboxClientInfo.signalState);
                                    break;
                                case DISPATCHER_MSG_TBOX_TYPE_PHONESTATE:
                                    Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ,case DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE");
                                    listener.tboxPhoneStateChange(dispatcherTboxClientInfo.phoneState);
                                    break;
                            }
                        }else {
                            Log.d(TAG, "TboxServiceHandlerDelegate , dispatcherTboxClientInfo is null !");
                        }
                        // Retry connecting to the service after it was not yet available
                        if(MSG_RECONNECT == msg.what){
                            Log.d(TAG, "case MSG_RECONNECT , getService");
                            getService();
                        }
                    }
                };
            }else{
                mHandler=null;
            }

        }

    }

    @Override
    public void binderDied() {
        Log.d(TAG, "remote service is dead, clear mService");
        synchronized (sLock) {
            mService = null;
            getService();
        }
    }

    /**
     * Registers the same dispatcher stub once per stored key, so every client receives callbacks
     * again after a reconnect. On failure it calls getService, which reconnects only when mService
     * is null and otherwise returns true at once.
     */
    private void registTboxClientToManagerAgain(){
        Log.d(TAG, "registTboxClientToManagerAgain()");
        if(mTboxClientInfoMap != null){
            for (Map.Entry<String, TboxClientInfo> entry : mTboxClientInfoMap.entrySet()) {
                String clientIdPackName = entry.getKey();
                Log.d(TAG, "registTboxClientToManagerAgain ,clientIdPackName:"+clientIdPackName);
                try{
                    mService.registTboxManagerToService(clientIdPackName,platformTboxDispatcher);
                }catch (RemoteException remoteE){
                    Log.e(TAG, "registTboxClientToManagerAgain , RemoteException:"+remoteE);
                    getService();
                }catch (Exception e){
                    Log.e(TAG, "registTboxClientToManagerAgain , Exception:"+e);
                    getService();
                }
            }
        }else{
            Log.e(TAG, "registTboxClientToManagerAgain , mTboxClientInfoMap is null!");
        }
    }

    /**
     * Hands the stored device back to the service after a reconnect; every exception,
     * RemoteException included, is logged and followed by a getService call.
     */
    private void registTboxDeviceByTboxAppAgain(){
        if(mTboxDevice != null){
            try{
                mService.registTboxDeviceToService(mTboxDevice);
            }catch (Exception e){
                Log.d(TAG, "registTboxDeviceByTboxAppAgain , service not ready:"+e);
                getService();
            }
        }else{
            Log.e(TAG, "registTboxDeviceByTboxAppAgain , mTboxDevice is null!");
        }
    }
}
