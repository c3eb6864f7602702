/*
 * Client-side adapter that forwards T-box queries, settings and notices to a remote ISvTboxService
 * through the mService proxy, and passes state changes from that service on to locally registered
 * listeners. Clients are stored under the key ClientID + packageName in either the current or the
 * legacy map. The service calls back through the shared Binder stub svTboxDispatcher with that
 * key, which posts a Message to a Handler whose delegate calls the matching listener method on the
 * handler's looper thread. Remote calls catch failures, log them and call getService, which, when
 * mService is null, takes the proxy of a manager obtained through SvCreator and re-sends the saved
 * device and client keys. binderDied clears the proxy first so that this reconnect path runs, and
 * the static mContext, mHandler and mSvCreator are shared by all instances.
 */
package zalvitec.adapter.app.tbox;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import zalvitec.adapter.app.base.SvAdapter;
import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.app.base.SvManagerBase;

import dsv.platformadapter.app.IPlatformTboxDevice;
import dsv.platformadapter.app.PlatformTboxManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SvTboxManager implements SvManagerBase{

    private static final String TAG = "PA_TboxManager";

    /**
     * Proxy to the remote T-box service that every forwarding method calls through. getService
     * sets it only when it is null, and binderDied nulls it so that the next getService obtains a
     * new one.
     */
    private ISvTboxService mService;
    /**
     * Static, so the context set by the three-argument constructor is shared by every instance and
     * is what getService passes to get; it stays null until that constructor has run.
     */
    private static Context mContext;
    /**
     * Static handler passed into SvCreator by get(Context). It is set only by the three-argument
     * constructor, so earlier get calls pass null.
     */
    private static Handler mHandler;

    //============== T-box信息 ==================

    /**
     * 短信是否开启
     */
    private static final int DISPATCHER_MSG_TBOX_TYPE_OPENSTATE = 0;
    /**
     * 短信状态
     */
    private static final int DISPATCHER_MSG_TBOX_TYPE_SMSSTATE = 1;
    /**
     *Tbox信号强度
     */
    private static final int DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE = 2;
    /**
     *T-BOX电话状态
     */
    private static final int DISPATCHER_MSG_TBOX_TYPE_PHONESTATE = 3;

    /**
     * 空闲 1
     */
    public final static int TBOX_PHONE_STATE_IDLE = 0x00;
    /**
     * 拨号 1
     */
    public final static int TBOX_PHONE_STATE_DIALING = 0x01;
    /**
     * 去电振铃 1
     */
    public final static int TBOX_PHONE_STATE_CALLING = 0x02;
    /**
     * 来电振铃 1
     */
    public final static int TBOX_PHONE_STATE_REMOTE_CALLING = 0x03;
    /**
     * 自己接听 1
     */
    public final static int TBOX_PHONE_STATE_ACCEPTED = 0x04;
    /**
     * 对方接听 1
     */
    public final static int TBOX_PHONE_STATE_REMOTE_ACCEPTED = 0x05;
    /**
     * 通话中 1
     */
    public final static int TBOX_PHONE_STATE_ON_GOING = 0x06;
    /**
     * 保持 1
     */
    public final static int TBOX_PHONE_STATE_ON_HOLD = 0x07;
    /**
     * 自己挂断 1
     */
    public final static int TBOX_PHONE_STATE_HANGUP = 0x08;
    /**
     * 对方挂断 1
     */
    public final static int TBOX_PHONE_STATE_REMOTE_HANGUP = 0x09;
    /**
     * 自己拒接 1
     */
    public final static int TBOX_PHONE_STATE_REJECTED = 0x0A;
    /**
     * 对方拒接 1
     */
    public final static int TBOX_PHONE_STATE_REMOTE_REJECTED = 0x0B;
    /**
     * 呼出无人接听 1
     */
    public final static int TBOX_PHONE_STATE_NO_ANSWER = 0x0C;
    /**
     * 对方忙拨通 1
     */
    public final static int TBOX_PHONE_STATE_BUSY = 0x0D;
    /**
     * 连接异常 1
     */
    public final static int TBOX_PHONE_STATE_CONNECTION_ERROR = 0x0E;
    /**
     * ECall激活 1
     */
    public final static int TBOX_PHONE_STATE_ECALL_ACTIVATED = 0x0F;
    /**
     * 通话结束 1
     */
    public final static int TBOX_PHONE_STATE_TERMINATED = 0x10;

    public static final int TBOX_ICON_TYPE_IOV = 0x7D1;//iov图标点亮
    public static final int TBOX_ICON_TYPE_ERROR = 0x7D2;//tbox异常图标点亮
    // ============== T-box信息 end ==================


    public boolean queryTboxSms() throws RemoteException {
        Log.d(TAG, "queryTboxSms");
        // Any exception from the call, including a NullPointerException while mService is null, is
        // caught here, so the declared RemoteException never comes from the service call itself.
        // The caller gets false instead, which it cannot tell apart from a real false answer.
        try {
            return mService.querySms();
        } catch (Exception e) {
            Log.d(TAG, "queryTboxSms , service not ready:" + e);
            // getService is asked to reconnect, but the query is not retried; the fallback below
            // is returned either way.
            getService();
        }
        return false;
    }

    public int queryTboxSignal() throws RemoteException {
        Log.d(TAG, "queryTboxSignal");
        try {
            return mService.querySignal();
        } catch (Exception e) {
            Log.d(TAG, "queryTboxSignal , service not ready:" + e);
            getService();
        }
        // 0 is the failure fallback, so a caller cannot tell a failed query from a reported signal
        // of 0.
        return 0;
    }

    public boolean queryTboxOpenState() throws RemoteException {
        Log.d(TAG, "queryTboxOpenState");
        try {
            return mService.queryTboxOpenState();
        } catch (Exception e) {
            Log.d(TAG, "queryTboxOpenState , service not ready:" + e);
            getService();
        }
        // As in queryTboxSms, false here may mean either a closed state or a failed call.
        return false;
    }

    public void queryTboxPhoneState() throws RemoteException {
        Log.d(TAG, "queryTboxPhoneState");
        try {
             // Nothing is returned; this method hands no phone state back to its caller.
             mService.queryTboxPhoneState();
        } catch (Exception e) {
            Log.d(TAG, "queryTboxPhoneState , service not ready:" + e);
            getService();
        }
    }

    public void setTboxSwitch(boolean flag) throws RemoteException {
        Log.d(TAG, "setTboxSwitch");
        try {
            // A failed switch request is dropped after the reconnect attempt; unlike the device
            // and client registrations, it is not kept for resending.
            mService.setTboxSwitch(flag);
        } catch (Exception e) {
            Log.d(TAG, "setTboxSwitch , service not ready:" + e);
            getService();
        }
    }

    public void registTboxDeviceByTboxApp(ISvTboxDevice tboxDevice) throws RemoteException {
        Log.d(TAG, "SvTboxManager , registTboxDeviceByTboxApp");
        // Saved before the remote call, so that if the call fails or the service later dies,
        // registTboxDeviceByTboxAppAgain can send this device again once getService has a proxy.
        this.mTboxDevice = tboxDevice;
        try {
            mService.registTboxDeviceToService(tboxDevice);
        } catch (Exception e) {
            Log.d(TAG, "registTboxDeviceByTboxApp , service not ready:" + e);
            getService();
        }
    }

    public void registTboxDeviceByTboxApp_legacy(IPlatformTboxDevice tboxDevice) throws RemoteException {
        Log.d(TAG, "SvTboxManager , registTboxDeviceByTboxApp_legacy");
        // Kept in its own field, apart from mTboxDevice; registTboxDeviceByTboxAppAgain reads only
        // mTboxDevice.
        this.mTboxDeviceLegacy = tboxDevice;
        try {
            mService.registTboxDeviceToService_legacy(tboxDevice);
        } catch (Exception e) {
            Log.d(TAG, "registTboxDeviceByTboxApp , service not ready:" + e);
            getService();
        }
    }

    public void noticeSmsToNativeApp(boolean smsState) throws RemoteException {
        Log.d(TAG, "noticeSmsToNativeApp");
        try {
            // The notice methods from here down share one pattern: forward the value once, and on
            // failure log, call getService and drop the value without retrying.
            mService.noticeSmsToNativeApp(smsState);
        } catch (Exception e) {
            Log.d(TAG, "noticeSmsToNativeApp , service not ready:" + e);
            getService();
        }
    }

    public void noticeSignalToNativeApp(int signalState) throws RemoteException {
        Log.d(TAG, "noticeSignalToNativeApp");
        try {
            mService.noticeSignalToNativeApp(signalState);
        } catch (Exception e) {
            Log.d(TAG, "noticeSignalToNativeApp , service not ready:" + e);
            getService();
        }
    }

    public void noticeOpenStateToNativeApp(boolean openState) throws RemoteException {
        Log.d(TAG, "noticeOpenStateToNativeApp");
        try {
            mService.noticeOpenStateToNativeApp(openState);
        } catch (Exception e) {
            Log.d(TAG, "noticeOpenStateToNativeApp , service not ready:" + e);
            getService();
        }
    }

    public void noticeTboxNetworkTypes(String networkTypes) throws RemoteException {
        Log.d(TAG, "noticeTboxNetworkTypes");
        try {
            mService.noticeTboxNetworkTypes(networkTypes);
        } catch (Exception e) {
            Log.d(TAG, "noticeTboxNetworkTypes , service not ready:" + e);
            getService();
        }
    }

    public void noticeIconShow(boolean showState,int messageType) throws RemoteException {
        Log.d(TAG, "noticeIconShow");
        try {
            mService.noticeIconShow(showState,messageType);
        } catch (Exception e) {
            Log.d(TAG, "noticeTboxNetworkTypes , service not ready:" + e);
            getService();
        }
    }

    public void noticePhoneState(int phoneState) throws RemoteException {
        Log.d(TAG, "noticePhoneState");
        try {
            mService.noticePhoneState(phoneState);
        } catch (Exception e) {
            Log.d(TAG, "noticePhoneState , service not ready:" + e);
            getService();
        }
    }

    //============== T-box信息 end ==================

    @Override
    public void binderDied() {
        Log.d(TAG, "remote service is dead, clear mService");
        // sLock is static, so death handling is serialized across all instances, and the reconnect
        // below runs while the lock is held.
        synchronized (sLock) {
            // Clearing the proxy first is what makes getService reconnect, since it does nothing
            // while mService is non-null.
            mService = null;
            getService();
        }
    }

    @Override
    public void onSvDisconnected() {
        
    }

    @Override
    public void linkToDeath(IBinder binder) {
        
    }

    /**
     * Static lock shared by all instances; binderDied is its only user.
     */
    private static Object sLock = new Object();

    /**
     * Per-instance lock held by the register and unregister methods, so that the containsKey check
     * and the following put or remove on a map happen as one step.
     */
    private final Object mLock = new Object();
    /**
     * Registered clients keyed by ClientID + packageName, the same string sent to the service and
     * handed back to svTboxDispatcher as clientId. For example, ClientID "c1" with packageName
     * "com.a" is stored and sent as "c1com.a". It is read from binder threads in sendHandleMessage
     * without mLock.
     */
    private final ConcurrentHashMap<String, TboxClientInfo> mTboxClientInfoMap = new ConcurrentHashMap<String, TboxClientInfo>();
    /**
     * Same keying as mTboxClientInfoMap, but it holds PlatformTboxManager listeners;
     * registTboxClientToManagerAgain does not walk this map.
     */
    @Deprecated
    private final ConcurrentHashMap<String, TboxClientInfoLegacy> mTboxClientInfoMapLegacy = new ConcurrentHashMap<String, TboxClientInfoLegacy>();
    private IPlatformTboxDevice mTboxDeviceLegacy;
    /**
     * Device last given to registTboxDeviceByTboxApp; registTboxDeviceByTboxAppAgain reads it back
     * on reconnect.
     */
    private ISvTboxDevice mTboxDevice;
    private SvTboxManager svTboxManager;

    /**
     * 监听 Tbox 状态
     */
    public interface TboxStatusChangeListener {

        /**
         * 短信是否开启
         *
         * @param openState
         */
        public void tboxOpenStateChange(boolean openState);

        /**
         * 短信状态
         * @param stateFlag
         */
        public void tboxSmsStateChange(boolean stateFlag);

        /**
         * Tbox信号强度
         *
         * @param signalState
         */
        public void tboxSignalStateChange(int signalState);

        /**
         * T-BOX电话状态
         *
         * @param phoneState
         */
        public void tboxPhoneStateChange(int phoneState);
    }

    /**
     * Immutable record of one registration. Only the listener is read when a change is dispatched.
     */
    private static class TboxClientInfo {
        final String tboxClientPackageName;
        final String clientId;
        final TboxStatusChangeListener tboxStatusChangeListener;

        public TboxClientInfo(String tboxClientPackageName, String clientId, TboxStatusChangeListener tboxStatusChangeListener) {
            this.tboxClientPackageName = tboxClientPackageName;
            this.clientId = clientId;
            this.tboxStatusChangeListener = tboxStatusChangeListener;
        }
    }

    @Deprecated
    private static class TboxClientInfoLegacy {
        final String tboxClientPackageName;
        final String clientId;
        final PlatformTboxManager.TboxStatusChangeListener tboxStatusChangeListener;

        public TboxClientInfoLegacy(String tboxClientPackageName, String clientId, PlatformTboxManager.TboxStatusChangeListener tboxStatusChangeListener) {
            this.tboxClientPackageName = tboxClientPackageName;
            this.clientId = clientId;
            this.tboxStatusChangeListener = tboxStatusChangeListener;
        }
    }

    /**
     * One state change bound to its client, carried as Message.obj. Only the field that matches
     * msg.what holds a real value; svTboxDispatcher fills the others with false, 0 or -1. As a
     * non-static inner class, each instance holds a reference to this manager.
     */
    private class DispatcherTboxClientInfo {
        final String clientId;
        final TboxClientInfo tboxClientInfo;
        final boolean openState;
        final boolean smsState;
        final int signalState;
        final int phoneState;

        public DispatcherTboxClientInfo(String clientId, TboxClientInfo tboxClientInfo, boolean openState,
                boolean smsState, int signalState, int phoneState) {
            this.clientId = clientId;
            this.tboxClientInfo = tboxClientInfo;
            this.openState = openState;
            this.smsState = smsState;
            this.signalState = signalState;
            this.phoneState = phoneState;
        }
    }

    /**
     * Legacy counterpart, a separate class so that handleMessage can tell the two apart by cast.
     */
    @Deprecated
    private class DispatcherTboxClientInfoLegacy {
        final String clientId;
        final TboxClientInfoLegacy tboxClientInfoLegacy;
        final boolean openState;
        final boolean smsState;
        final int signalState;
        final int phoneState;

        public DispatcherTboxClientInfoLegacy(String clientId, TboxClientInfoLegacy tboxClientInfoLegacy, boolean openState,
                boolean smsState, int signalState, int phoneState) {
            this.clientId = clientId;
            this.tboxClientInfoLegacy = tboxClientInfoLegacy;
            this.openState = openState;
            this.smsState = smsState;
            this.signalState = signalState;
            this.phoneState = phoneState;
        }
    }

    /**
     * Binder stub handed to the service with each client key; the service calls back with that key
     * as clientId. Calls arrive on binder threads, so each one only packs its value and posts it,
     * and the listener then runs on the handler's looper.
     */
    private final ISvTboxDispatcher svTboxDispatcher = new ISvTboxDispatcher.Stub() {

        @Override
        public void tboxOpenStateChange(String clientId, boolean openState) throws RemoteException {
            // Only openState carries data here. The signalState 0 and phoneState -1 are
            // placeholders, which the handler does not read for this message type.
            Log.d(TAG, "SvTboxManager , ISvTboxDispatcher , tboxOpenStateChange ，" + " openState = " + openState);
            //DISPATCHER_MSG_TBOX_TYPE_OPENSTATE
            sendHandleMessage(clientId, DISPATCHER_MSG_TBOX_TYPE_OPENSTATE, openState, false, 0, -1);
        }

        @Override
        public void tboxSmsStateChange(String clientId, boolean smsState) throws RemoteException {
            Log.d(TAG, "SvTboxManager , ISvTboxDispatcher , tboxSmsStateChange ，" + "smsState = " + smsState);
            //DISPATCHER_MSG_TBOX_TYPE_SMSSTATE
            sendHandleMessage(clientId, DISPATCHER_MSG_TBOX_TYPE_SMSSTATE, false, smsState, 0, -1);
        }

        @Override
        public void tboxSignalStateChange(String clientId, int signalState) throws RemoteException {
            Log.d(TAG, "SvTboxManager , ISvTboxDispatcher , tboxSignalStateChange ，" + " signalState = " + signalState);
            //DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE
            sendHandleMessage(clientId, DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE, false, false, signalState, -1);
        }

        @Override public void tboxPhoneStateChange(String clientId, int phoneState) throws RemoteException {
            // -1 fills the phoneState slot in the other three callbacks; here the real phoneState
            // is passed.
            Log.d(TAG, "SvTboxManager , ISvTboxDispatcher , tboxPhoneStateChange ，" + " phoneState = " + phoneState);
            //DISPATCHER_MSG_TBOX_TYPE_PHONESTATE
            sendHandleMessage(clientId, DISPATCHER_MSG_TBOX_TYPE_PHONESTATE, false, false, 0, phoneState);
        }

        private void sendHandleMessage(String clientId, int msgWhat, boolean openState, boolean smsState, int signalState, int phoneState) {
            Message msg = null;
            // The key is looked up in both maps, and each hit builds a Message. Both assign msg
            // and the legacy lookup runs second, so when a key is in both maps the legacy message
            // replaces the first and only the legacy listener is notified.
            TboxClientInfo tboxClientInfo = mTboxClientInfoMap.get(clientId);
            if (tboxClientInfo != null) {
                DispatcherTboxClientInfo dispatcherTboxClientInfo = new DispatcherTboxClientInfo(clientId, tboxClientInfo, openState, smsState, signalState, phoneState);
                // The what value chosen by the callback later selects the listener method in
                // handleMessage.
                msg = mTboxServiceHandlerDelegate.getmHandler().obtainMessage(msgWhat, dispatcherTboxClientInfo);
            }
            
            TboxClientInfoLegacy tboxClientInfoLegacy = mTboxClientInfoMapLegacy.get(clientId);
            if (tboxClientInfoLegacy != null) {
                DispatcherTboxClientInfoLegacy dispatcherTboxClientInfoLegacy = new DispatcherTboxClientInfoLegacy(clientId, tboxClientInfoLegacy, openState, smsState, signalState, phoneState);
                msg = mTboxServiceHandlerDelegate.getmHandler().obtainMessage(msgWhat, dispatcherTboxClientInfoLegacy);
            }

            Log.d(TAG, "SvTboxManager , sendHandleMessage ");
            // A key in neither map has no listener here any more.
            if (msg != null) {
                mTboxServiceHandlerDelegate.getmHandler().sendMessage(msg);
            }
        }
    };

    /**
     * Built with a null handler while the manager is being constructed. Callbacks therefore run on
     * the looper of the constructing thread if it has one, and on the main looper otherwise.
     */
    private TboxServiceHandlerDelegate mTboxServiceHandlerDelegate = new TboxServiceHandlerDelegate(null);
    /**
     * A what value outside 0 to 3, which the delegate handles as a request to call getService on
     * the looper thread.
     */
    private static final int MSG_RECONNECT = 5001;
    private class TboxServiceHandlerDelegate {

        private final Handler mHandler;

        Handler getmHandler() {
            return mHandler;
        }

        TboxServiceHandlerDelegate(Handler handler) {

            Looper looper;
            // With no handler given, the calling thread's looper is used, falling back to the main
            // looper; a supplied handler lends its own looper instead.
            if (handler == null) {
                looper = Looper.myLooper();
                if (looper == null) {
                    looper = Looper.getMainLooper();
                }
            } else {
                looper = handler.getLooper();
            }

            if (looper != null) {
                mHandler = new Handler(looper) {
                        @Override
                        public void handleMessage(Message msg) {
                            Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ," +
                                    "msg =  " + msg + " , msg.what = " + msg.what);
                            // MSG_RECONNECT carries no obj, and the reconnect then runs on the
                            // handler thread rather than the sender's.
                            if (MSG_RECONNECT == msg.what) {
                                Log.d(TAG, "case MSG_RECONNECT , getService");
                                getService();
                            } else {
                                // msg.obj holds one of the two dispatcher types; the failing cast leaves the other null
                                DispatcherTboxClientInfo dispatcherTboxClientInfo = null;
                                try {
                                    dispatcherTboxClientInfo = (DispatcherTboxClientInfo) msg.obj;
                                } catch (Exception e) {
                                     Log.d(TAG, "DispatcherTboxClientInfo , e : " + e);
                                }
                                
                                DispatcherTboxClientInfoLegacy dispatcherTboxClientInfoLegacy = null;
                                try {
                                    dispatcherTboxClientInfoLegacy = (DispatcherTboxClientInfoLegacy) msg.obj;
                                } catch (Exception e) {
                                     Log.d(TAG, "DispatcherTboxClientInfoLegacy , e : " + e);
                                }

                                // A null msg.obj passes both casts as null, so neither branch
                                // below calls a listener and both null logs are written.
                                if (dispatcherTboxClientInfo != null) {
                                    // The listener is called without a null check, so
                                    // registrations must supply a non-null listener.
                                    TboxStatusChangeListener listener = dispatcherTboxClientInfo.tboxClientInfo.tboxStatusChangeListener;
                                    Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate , dispatcherTboxClientInfo = " +
                                            dispatcherTboxClientInfo + " , listener = " + listener);

                                    // what values other than 0 to 3 match no case and are dropped
                                    // after the log.
                                    switch (msg.what) {

                                        case DISPATCHER_MSG_TBOX_TYPE_OPENSTATE:
                                            Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ," +
                                                    "case DISPATCHER_MSG_TBOX_TYPE_OPENSTATE ");
                                            listener.tboxOpenStateChange(dispatcherTboxClientInfo.openState);
                                            break;
                                        case DISPATCHER_MSG_TBOX_TYPE_SMSSTATE:
                                            Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ," +
                                                    "case DISPATCHER_MSG_TBOX_TYPE_SMSSTATE ");
                                            listener.tboxSmsStateChange(dispatcherTboxClientInfo.smsState);
                                            break;
                                        case DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE:
                                            Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ," +
                                                    "case DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE");
                                            listener.tboxSignalStateChange(dispatcherTboxClientInfo.signalState);
                                            break;
                                        case DISPATCHER_MSG_TBOX_TYPE_PHONESTATE:
                                            Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ," +
                                                    "case DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE");
                                            listener.tboxPhoneStateChange(dispatcherTboxClientInfo.phoneState);
                                            break;
                                    }
                                } else {
                                    Log.d(TAG, "TboxServiceHandlerDelegate , dispatcherTboxClientInfo is null !");
                                }

                                // A separate if rather than an else; for any non-null obj only one
                                // of the two casts succeeds, so at most one branch calls a
                                // listener.
                                if (dispatcherTboxClientInfoLegacy != null) {
                                    PlatformTboxManager.TboxStatusChangeListener listener = dispatcherTboxClientInfoLegacy.tboxClientInfoLegacy.tboxStatusChangeListener;
                                    Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate , dispatcherTboxClientInfoLegacy = " +
                                            dispatcherTboxClientInfoLegacy + " , listener = " + listener);

                                    switch (msg.what) {

                                        case DISPATCHER_MSG_TBOX_TYPE_OPENSTATE:
                                            Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ," +
                                                    "case DISPATCHER_MSG_TBOX_TYPE_OPENSTATE ");
                                            listener.tboxOpenStateChange(dispatcherTboxClientInfoLegacy.openState);
                                            break;
                                        case DISPATCHER_MSG_TBOX_TYPE_SMSSTATE:
                                            Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ," +
                                                    "case DISPATCHER_MSG_TBOX_TYPE_SMSSTATE ");
                                            listener.tboxSmsStateChange(dispatcherTboxClientInfoLegacy.smsState);
                                            break;
                                        case DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE:
                                            Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ," +
                                                    "case DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE");
                                            listener.tboxSignalStateChange(dispatcherTboxClientInfoLegacy.signalState);
                                            break;
                                        case DISPATCHER_MSG_TBOX_TYPE_PHONESTATE:
                                            Log.d(TAG, "SvTboxManager , TboxServiceHandlerDelegate ," +
                                                    "case DISPATCHER_MSG_TBOX_TYPE_SIGNALSTATE");
                                            listener.tboxPhoneStateChange(dispatcherTboxClientInfoLegacy.phoneState);
                                            break;
                                    }
                                } else {
                                    Log.d(TAG, "TboxServiceHandlerDelegate , dispatcherTboxClientInfoLegacy is null !");
                                }
                            }
                        }
                    };
            } else {
                mHandler = null;
            }
        }
    }

    /**
     * 注册到 Manager
     * @param packageName
     * @param ClientID
     * @param tboxStatusChangeListener
     */

    public void registTboxClientToManager(String packageName, String ClientID, TboxStatusChangeListener tboxStatusChangeListener) {
        // A key that is already present is left unchanged: the new listener is ignored and the
        // service is not called again.
        synchronized (mLock) {
            Log.d(TAG, "SvTboxManager , registTboxClientToManager() packageName = " + packageName + " , ClientID = " + ClientID + " , TboxStatusChangeListener = " + tboxStatusChangeListener);
            if (!mTboxClientInfoMap.containsKey(ClientID + packageName)) {
                TboxClientInfo tboxClientInfo = new TboxClientInfo(packageName, ClientID, tboxStatusChangeListener);
                mTboxClientInfoMap.put(ClientID + packageName, tboxClientInfo);
                // When the proxy is null the entry still stays in the map, and
                // registTboxClientToManagerAgain sends it once getService obtains a proxy.
                if (mService != null) {
                    try {
                        // Every key is registered with the same svTboxDispatcher; the key is what
                        // lets sendHandleMessage find the listener when the service calls back.
                        mService.registTboxManagerToService(ClientID + packageName, svTboxDispatcher);
                    } catch (RemoteException e) {
                        Log.e(TAG, "SvTboxManager , Can't call registTboxClientToManager() " + e);
                        e.printStackTrace();
                        // The entry stays in the map after a failure, so a later reconnect through
                        // getService can send it again.
                        getService();
                    } catch (Exception e) {
                        Log.e(TAG, "registTboxClientToManager , TboxService is not ready , try again later ! e:" + e);
                        getService();
                    }
                } else {
                    Log.e(TAG, "registTboxClientToManager , TboxService is null");
                }
            }
        }
    }

    public void registTboxClientToManager_legacy(String packageName, String ClientID, PlatformTboxManager.TboxStatusChangeListener tboxStatusChangeListener) {
        synchronized (mLock) {
            Log.d(TAG, "SvTboxManager , registTboxClientToManager_legacy() packageName = " + packageName + " , ClientID = " + ClientID + " , TboxStatusChangeListener = " + tboxStatusChangeListener);
            // Uses the same key form and the same svTboxDispatcher as the current path; only the
            // map differs, and that decides which listener type handleMessage calls.
            if (!mTboxClientInfoMapLegacy.containsKey(ClientID + packageName)) {
                TboxClientInfoLegacy tboxClientInfoLegacy = new TboxClientInfoLegacy(packageName, ClientID, tboxStatusChangeListener);
                mTboxClientInfoMapLegacy.put(ClientID + packageName, tboxClientInfoLegacy);
                if (mService != null) {
                    try {
                        mService.registTboxManagerToService(ClientID + packageName, svTboxDispatcher);
                    } catch (RemoteException e) {
                        Log.e(TAG, "SvTboxManager , Can't call registTboxClientToManager() " + e);
                        e.printStackTrace();
                        getService();
                    } catch (Exception e) {
                        Log.e(TAG, "registTboxClientToManager , TboxService is not ready , try again later ! e:" + e);
                        getService();
                    }
                } else {
                    Log.e(TAG, "registTboxClientToManager , TboxService is null");
                }
            }
        }
    }

    /**
     * 从 Manager 注销
     * @param packageName
     * @param ClientID
     */
    public void unregistTboxClientToManager(String packageName, String ClientID) {
        synchronized (mLock) {
            Log.d(TAG, "SvTboxManager , unregistTboxClientToManager() packageName = " + packageName + " , ClientID = " + ClientID);
            // The local entry is removed before the service is told, so even if the remote call
            // fails, sendHandleMessage finds no entry and the client gets no further callbacks. A
            // key present in both maps is unregistered with the service twice.
            if (mTboxClientInfoMap.containsKey(ClientID + packageName)) {
                mTboxClientInfoMap.remove(ClientID + packageName);
                try {
                    // With mService null this throws a NullPointerException, which the generic
                    // branch below catches.
                    mService.unregistTboxManagerToService(ClientID + packageName);
                } catch (RemoteException e) {
                    Log.e(TAG, "SvTboxManager , Can't call unregistTboxClientToManager() " + e);
                    e.printStackTrace();
                    getService();
                } catch (Exception e) {
                    Log.e(TAG, "unregistTboxClientToManager , TboxService is not ready , try again later !");
                    getService();
                }
            }
            
            if (mTboxClientInfoMapLegacy.containsKey(ClientID + packageName)) {
                mTboxClientInfoMapLegacy.remove(ClientID + packageName);
                try {
                    mService.unregistTboxManagerToService(ClientID + packageName);
                } catch (RemoteException e) {
                    Log.e(TAG, "SvTboxManager , Can't call unregistTboxClientToManager() " + e);
                    e.printStackTrace();
                    getService();
                } catch (Exception e) {
                    Log.e(TAG, "unregistTboxClientToManager , TboxService is not ready , try again later !");
                    getService();
                }
            }
        }
    }

    private void registTboxClientToManagerAgain() {
        Log.d(TAG, "registTboxClientToManagerAgain()");
        if (null != mTboxClientInfoMap){
            // Runs without mLock. Iterating a ConcurrentHashMap tolerates concurrent puts and
            // removes, but entries added during the loop may be missed. Only keys in
            // mTboxClientInfoMap are sent, each with the shared svTboxDispatcher.
            for (Map.Entry<String, TboxClientInfo> entry : mTboxClientInfoMap.entrySet()) {
                String clientIdPackName = entry.getKey();
                Log.d(TAG, "registTboxClientToManagerAgain ,clientIdPackName:" + clientIdPackName);
                try {
                    mService.registTboxManagerToService(clientIdPackName, svTboxDispatcher);
                } catch (RemoteException e) {
                    Log.e(TAG, "registTboxClientToManagerAgain , RemoteException:" + e);
                    getService();
                } catch (Exception e) {
                    Log.e(TAG, "registTboxClientToManagerAgain , Exception:" + e);
                    getService();
                }
             }
         } else {
             Log.e(TAG, "registTboxClientToManagerAgain , mTboxClientInfoMap is null!");
        }
    }


    private void registTboxDeviceByTboxAppAgain() {
        // Sends the device saved by registTboxDeviceByTboxApp; if none was registered, nothing is
        // sent.
        if (null != mTboxDevice){
            try {
                mService.registTboxDeviceToService(mTboxDevice);
            } catch (Exception e) {
                Log.d(TAG, "registTboxDeviceByTboxAppAgain , service not ready:" + e);
                getService();
            }
        } else {
            Log.e(TAG, "registTboxDeviceByTboxAppAgain , mTboxDevice is null!");
        }
    }




    /**
     * @Hide
     */
    public SvTboxManager() {
        Log.d(TAG, "SvTboxManager()");
        // mService starts null, so getService goes through get with the static mContext, which is
        // null unless a three-argument constructor ran earlier.
        if (!getService()) {
            Log.d(TAG, "getService failed");
        }
    }

    /**
     * @Hide
     */
    public SvTboxManager(Context context) {
        // The manager returned by get is not kept. getService takes the service from its own get.
        Log.d(TAG, "SvTboxManager(Context context)");
        get(context);
        // get(context) does not store its context in mContext, so the get inside getService may
        // use a different context.
        if (!getService()) {
            Log.d(TAG, "getService failed");
        }
    }

    /**
     * @Hide
     * @param service
     * @param context
     * @param handler
     */
    public SvTboxManager(IBinder service, Context context, Handler handler) {
        Log.d(TAG, "@Hide!!!!!!!!!!!  SvTboxManager()," + "service:" + service + " , context:" + context + " , handler:" + handler);
        // asInterface returns the local implementation when the binder lives in this process and a
        // proxy otherwise.
        mService = ISvTboxService.Stub.asInterface(service);
        // These are static fields, so this context and handler replace those seen by every other
        // instance and are used by later get(Context) and getService calls.
        mContext = context;
        mHandler = handler;
        Log.d(TAG, "@Hide!!!!!!!!!!!" + "mService:" + mService + " , mContext:" + mContext + " , mHandler:" + mHandler);
    }

    /**
     * @Hide
     */
    public SvTboxManager(IBinder service) {
        Log.d(TAG, "@Hide!!!!!!!!!!!  SvTboxManager()," + "service:" + service);
        // Only mService is set; the static context and handler keep whatever values they had.
        mService = ISvTboxService.Stub.asInterface(service);
        Log.d(TAG, "@Hide!!!!!!!!!!!" + "mService:" + mService);
    }

    /**
     * Replaced on each get call, so it holds the creator of the most recent connection.
     */
    static SvCreator mSvCreator;
    private static SvAdapter mSvAdapter;

    /**
     * @Hide
     */
    public static SvTboxManager get(Context context) {
        Log.d(TAG, "SvTboxManager get(Context context)");
        // Each call builds and connects a new SvCreator, passing the static mHandler, and returns
        // the manager it provides cast to SvTboxManager.
        mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_TBOX, context, mHandler);
        mSvCreator.connect();
        return (SvTboxManager) mSvCreator.getSvManager();
    }

    /**
     * @Hide
     */
    public static SvTboxManager get() {
        Log.d(TAG, "SvTboxManager get()");
        // Uses the SvCreator form that takes neither a context nor a handler.
        mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_TBOX);
        mSvCreator.connect();
        return (SvTboxManager) mSvCreator.getSvManager();
    }

    /**
     * Reconnects only when mService is null; a non-null proxy is kept as it is. The reconnect uses
     * the static mContext, which holds the context last set by the three-argument constructor, and
     * takes the service of the manager that get gives; once it has one, it sends the saved device
     * and clients again. The method returns true on every path.
     */
    private boolean getService() {
        if (mService == null) {
            SvTboxManager manager = get(mContext);
            if (manager != null) {
                // The device is sent before the clients, and both only after mService is set,
                // since both resend methods call through mService.
                mService = manager.mService;
                registTboxDeviceByTboxAppAgain();
                registTboxClientToManagerAgain();
            }
        }
        return true;
    }
}
