/*
 * Connects app clients to a text-to-speech binder service named "TtsService" and relays the
 * service's playback events back to each client's listener on a looper thread. Clients register
 * under one key made by joining clientId and package name; the same key is kept in a concurrent
 * map and sent to the service with a single shared dispatcher binder. When the service calls the
 * dispatcher with a key, sendHandleMessage looks up the client entry, wraps it with the event
 * values and posts it to the delegate handler, whose handleMessage calls the matching listener
 * method. Speech commands go directly to a service proxy fetched by name and cached statically.
 */
package zalvitec.adapter.app.tts;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.app.base.SvManagerBase;

import java.util.concurrent.ConcurrentHashMap;

/**
 * PlatformTtsManager , TTS Manager
 */
public class PlatformTtsManager implements SvManagerBase {
    private final static String TAG = "PA_TtsManager";
    private static SvCreator mSvCreator;
    private static Context mContext;
    /**
     * Proxy built from the binder given to the binder constructors; the speech and registration
     * methods below reach the service through getService() and mPlatformTtsService instead.
     */
    private static ISvTtsService mService;
    /**
     * Static handler given to the three-argument constructor and passed on by get(); it is
     * separate from the per-instance handler that delivers listener callbacks.
     */
    private static Handler mHandler;
    /**
     * Cache for the service proxy found by name; because it is static, the first successful lookup
     * is shared by every instance in the process.
     */
    private static ISvTtsService mPlatformTtsService;
    private static Object sLock = new Object();
    /**
     * Guards register and unregister so the containsKey check, the map change and the matching
     * remote call run as one step per instance.
     */
    private final Object mLock = new Object();
    /**
     * Keys are clientId followed directly by the package name, for example "7" and "com.a" give
     * "7com.a"; sendHandleMessage looks up the string the service passes back, so an event only
     * finds an entry when that string equals this key.
     */
    private final ConcurrentHashMap<String, TtsClientInfo> mTtsClientInfoMap = new ConcurrentHashMap<>();

    /**
     * Event codes used both as the msgCode argument of sendHandleMessage and as Message.what in
     * handleMessage, which keeps the two switches in step.
     */
    private static final int DISPATCHER_MSG_PLAY_BEGIN = 0;
    private static final int DISPATCHER_MSG_PLAY_COMPLETED = 1;
    private static final int DISPATCHER_MSG_PLAY_INTERRUPTED = 2;
    private static final int DISPATCHER_MSG_PLAY_PROGRESS_RETURN = 3;
    private static final int DISPATCHER_MSG_PLAY_TTS_INITED = 4;

    /**
     * Only stores the context, in a static field shared by all instances; no binder is attached,
     * so service calls rely on the name lookup in getService().
     */
    public PlatformTtsManager(Context context) {
        this.mContext = context;
    }

    /**
     * Callbacks for one registered client; handleMessage calls them on the delegate handler's
     * looper thread, not on the binder thread that received the event.
     */
    public interface OnPlatformTtsChangeListener {

        long getClientId();

        void onPlayBegin();

        void onPlayCompleted();

        void onPlayInterrupted();

        void onPlayProgressReturn(int value1, int value2);

        void onPlayTtsInited(boolean inited, int result);

    }

    /**
     * A second call with the same clientId and package does nothing: no new listener is stored and
     * the service is not called again. If the remote call throws, the entry is dropped, so
     * repeating the call retries the registration.
     */
    public void registTtsClientToManager(String ttsClientPackageName, String clientId, OnPlatformTtsChangeListener onPlatformTtsChangeListener) {
        synchronized (mLock){
            Log.d(TAG, "PlatformTtsManager , registTtsClientToManager() packageName = " + ttsClientPackageName +
                    " , ClientID = " + clientId + " , onPlatformTtsChangeListener = " + onPlatformTtsChangeListener);
            if(!mTtsClientInfoMap.containsKey(clientId + ttsClientPackageName)){
                TtsClientInfo ttsClientInfo = new TtsClientInfo(ttsClientPackageName, clientId, onPlatformTtsChangeListener);
                // The entry is stored before the remote call, so an event the service sends right
                // after registering can already find it.
                mTtsClientInfoMap.put(clientId + ttsClientPackageName, ttsClientInfo);
                try {
                    // Every registration passes the same platformTtsDispatcher binder; only the
                    // key string tells the registrations apart.
                    getService().registToService(clientId + ttsClientPackageName, platformTtsDispatcher);
                } catch (RemoteException e) {
                    Log.e(TAG, "PlatformTtsManager , Can't call registClientTtsCallbackToServer() " + e);
                    e.printStackTrace();
                    mTtsClientInfoMap.remove(clientId + ttsClientPackageName);
                }
            }
        }

    }

    public void unregistTtsClientToManager(String ttsClientPackageName, String clientId){
        synchronized (mLock){
            Log.d(TAG, "PlatformTtsManager , unregistTtsClientToManager() packageName = " + ttsClientPackageName +
                    " , ClientID = " + clientId);
            // Unknown keys are ignored without a remote call. The entry is removed before the
            // service is told, so even if unregistToService throws, the local record is already
            // gone and the exception is only logged.
            if(mTtsClientInfoMap.containsKey(clientId + ttsClientPackageName)){
                mTtsClientInfoMap.remove(clientId + ttsClientPackageName);
                try {
                    getService().unregistToService(clientId + ttsClientPackageName);
                } catch (RemoteException e) {
                    Log.e(TAG, "PlatformTtsManager , Can't call unregistTtsClientToManager() " + e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns 0 whenever the call to the service returns normally; a RemoteException is passed to
     * the caller rather than turned into a code.
     */
    public int startSpeak(String text) throws RemoteException {
        getService().startSpeak(text);
        return 0;
    }

    /**
     * Same pattern as startSpeak: forwards to the service and returns 0, letting RemoteException
     * propagate.
     */
    public int stopSpeak() throws RemoteException {
        getService().stopSpeak();
        return 0;
    }

    public int pauseSpeak() throws RemoteException {
        getService().pauseSpeak();
        return 0;
    }

    public int resumeSpeak() throws RemoteException {
        getService().resumeSpeak();
        return 0;
    }

    /**
     * Looks the binder up under the name "TtsService" only while the cache is empty; once a proxy
     * is cached it is returned as is, with no new lookup, for the rest of the process.
     */
    private static ISvTtsService getService() {
        Log.d(TAG, "PlatformTtsManager , ISvTtsService getService() , before , mPlatformTtsService = " + mPlatformTtsService);
        if (mPlatformTtsService != null) {
            return mPlatformTtsService;
        }
        mPlatformTtsService = ISvTtsService.Stub.asInterface(ServiceManager.getService("TtsService"));
        Log.d(TAG, "PlatformTtsManager , ISvTtsService getService() , after , mPlatformTtsService = " + mPlatformTtsService);
        return mPlatformTtsService;
    }


    @Override
    public void onSvDisconnected() {

    }

    /**
     * One dispatcher per instance receives every client's events from the service on binder
     * threads; each method only forwards the key and payload to sendHandleMessage, so no listener
     * code runs on the binder thread.
     */
    private final IPlatformTtsDispatcher platformTtsDispatcher = new IPlatformTtsDispatcher.Stub() {
        @Override
        public void onPlayBegin(String clientId) throws RemoteException {
            Log.d(TAG, "PlatformTtsManager , IPlatformTtsDispatcher , onPlayBegin(String clientId) , clientId = " + clientId);
            sendHandleMessage(clientId, DISPATCHER_MSG_PLAY_BEGIN, false, 0, 0);
        }

        @Override
        public void onPlayCompleted(String clientId) throws RemoteException {
            Log.d(TAG, "PlatformTtsManager , IPlatformTtsDispatcher , onPlayCompleted() , clientId = " + clientId);
            sendHandleMessage(clientId, DISPATCHER_MSG_PLAY_COMPLETED, false, 0, 0);
        }

        @Override
        public void onPlayInterrupted(String clientId) throws RemoteException {
            Log.d(TAG, "PlatformTtsManager , IPlatformTtsDispatcher , onPlayInterrupted() , clientId = " + clientId);
            sendHandleMessage(clientId, DISPATCHER_MSG_PLAY_INTERRUPTED, false, 0, 0);
        }

        @Override
        public void onProgressReturn(String clientId, int value1, int value2) throws RemoteException {
            Log.d(TAG, "PlatformTtsManager , IPlatformTtsDispatcher , onProgressReturn(int value1, int value2) , value1 = " + value1 + " , value2 = " + value2);
            sendHandleMessage(clientId, DISPATCHER_MSG_PLAY_PROGRESS_RETURN, false, value1, value2);
        }

        @Override
        public void onTtsInited(String clientId, boolean inited, int result) throws RemoteException {
            Log.d(TAG, "PlatformTtsManager , IPlatformTtsDispatcher , onTtsInited(boolean inited, int result) , inited = " + inited + " , result = " + result);
            // result goes in the last slot because the handler reads value2 for the init result;
            // value1 is unused for this message.
            sendHandleMessage(clientId, DISPATCHER_MSG_PLAY_TTS_INITED, inited, 0, result);
        }

        // Captures the client entry and payload at post time and posts them with msgCode as
        // Message.what; the switch maps each known code to obtainMessage with that same code. For
        // example, onProgressReturn(key, 40, 100) posts code 3 with value1 40 and value2 100,
        // later delivered as onPlayProgressReturn(40, 100).
        private void sendHandleMessage(String clientId, int msgCode, boolean inited, int value1, int value2) {
            // Gives null when no client is registered under this string; because the entry is
            // captured here, a client removed after posting still has its message delivered from
            // the captured entry.
            TtsClientInfo ttsClientInfo = mTtsClientInfoMap.get(clientId);
            DispatcherTtsClientInfo dispatcherTtsClientInfo = new DispatcherTtsClientInfo(clientId, ttsClientInfo, inited, value1, value2);
            Message msg = null;
            switch (msgCode) {
                case DISPATCHER_MSG_PLAY_BEGIN:
                    msg = mTtsServiceHandlerDelegate.getmHandler().obtainMessage(
                            DISPATCHER_MSG_PLAY_BEGIN, dispatcherTtsClientInfo);
                    break;
                case DISPATCHER_MSG_PLAY_COMPLETED:
                    msg = mTtsServiceHandlerDelegate.getmHandler().obtainMessage(
                            DISPATCHER_MSG_PLAY_COMPLETED, dispatcherTtsClientInfo);
                    break;
                case DISPATCHER_MSG_PLAY_INTERRUPTED:
                    msg = mTtsServiceHandlerDelegate.getmHandler().obtainMessage(
                            DISPATCHER_MSG_PLAY_INTERRUPTED, dispatcherTtsClientInfo);
                    break;
                case DISPATCHER_MSG_PLAY_PROGRESS_RETURN:
                    msg = mTtsServiceHandlerDelegate.getmHandler().obtainMessage(
                            DISPATCHER_MSG_PLAY_PROGRESS_RETURN, dispatcherTtsClientInfo);
                    break;
                case DISPATCHER_MSG_PLAY_TTS_INITED:
                    msg = mTtsServiceHandlerDelegate.getmHandler().obtainMessage(
                            DISPATCHER_MSG_PLAY_TTS_INITED, dispatcherTtsClientInfo);
                    break;
                default:
                    break;
            }
            Log.d(TAG, "PlatformTtsManager , sendHandleMessage , dispatcherTtsClientInfo =  " +
                    dispatcherTtsClientInfo + " , msg = " +msg);
            mTtsServiceHandlerDelegate.getmHandler().sendMessage(msg);
        }

    };


    /**
     * Immutable record of one registration; handleMessage reaches the listener through it.
     */
    private static class TtsClientInfo {

        final String ttsClientPackageName;
        final String clientId;
        final OnPlatformTtsChangeListener onPlatformTtsChangeListener;

        public TtsClientInfo(String ttsClientPackageName, String clientId, OnPlatformTtsChangeListener onPlatformTtsChangeListener) {
            this.ttsClientPackageName = ttsClientPackageName;
            this.clientId = clientId;
            this.onPlatformTtsChangeListener = onPlatformTtsChangeListener;
        }
    }

    /**
     * Payload of one posted Message: the client entry found at post time plus event values. inited
     * matters only for the init event; value1 and value2 are zero except for progress, and init
     * uses value2 for its result.
     */
    private class DispatcherTtsClientInfo {
        final String clientId;
        final TtsClientInfo ttsClientInfo;
        final boolean inited;
        final int value1;
        final int value2;

        public DispatcherTtsClientInfo(String clientId, TtsClientInfo ttsClientInfo, boolean inited, int value1, int value2) {
            this.clientId = clientId;
            this.ttsClientInfo = ttsClientInfo;
            this.inited = inited;
            this.value1 = value1;
            this.value2 = value2;
        }
    }

    /**
     * Built during instance construction with no handler, so its looper is taken from the thread
     * that constructs this manager.
     */
    private TtsServiceHandlerDelegate mTtsServiceHandlerDelegate
            = new TtsServiceHandlerDelegate(null);

    private class TtsServiceHandlerDelegate {
        private final Handler mHandler;

        Handler getmHandler() {
            return mHandler;
        }

        /**
         * Without a handler it uses the current thread's looper and falls back to the main looper
         * when that thread has none; with a handler it reuses that handler's looper but not the
         * handler itself.
         */
        TtsServiceHandlerDelegate(Handler handler) {
            Looper looper;
            if (handler == null) {
                if ((looper = Looper.myLooper()) == null) {
                    looper = Looper.getMainLooper();
                }
            } else {
                looper = handler.getLooper();
            }
            // mHandler stays null only when no looper could be found.
            if (looper != null) {
                mHandler = new Handler(looper) {
                    @Override
                    public void handleMessage(Message msg) {
                        Log.d(TAG, "PlatformTtsManager , TtsServiceHandlerDelegate ," +
                                "msg =  " + msg + " , msg.what = " + msg.what );
                        // obj is cast back to the DispatcherTtsClientInfo that sendHandleMessage
                        // attached.
                        DispatcherTtsClientInfo dispatcherTtsClientInfo = (DispatcherTtsClientInfo) msg.obj;
                        switch (msg.what) {
                            case DISPATCHER_MSG_PLAY_BEGIN:
                                Log.d(TAG, "PlatformTtsManager , TtsServiceHandlerDelegate ," +
                                        "case DISPATCHER_MSG_PLAY_BEGIN , dispatcherTtsClientInfo = " + dispatcherTtsClientInfo );
                                dispatcherTtsClientInfo.ttsClientInfo.onPlatformTtsChangeListener.onPlayBegin();
                                break;
                            case DISPATCHER_MSG_PLAY_COMPLETED:
                                Log.d(TAG, "PlatformTtsManager , TtsServiceHandlerDelegate ," +
                                        "case DISPATCHER_MSG_PLAY_COMPLETED");
                                dispatcherTtsClientInfo.ttsClientInfo.onPlatformTtsChangeListener.onPlayCompleted();
                                break;
                            case DISPATCHER_MSG_PLAY_INTERRUPTED:
                                Log.d(TAG, "PlatformTtsManager , TtsServiceHandlerDelegate ," +
                                        "case DISPATCHER_MSG_PLAY_INTERRUPTED");
                                dispatcherTtsClientInfo.ttsClientInfo.onPlatformTtsChangeListener.onPlayInterrupted();
                                break;
                            case DISPATCHER_MSG_PLAY_PROGRESS_RETURN:
                                Log.d(TAG, "PlatformTtsManager , TtsServiceHandlerDelegate ," +
                                        "case DISPATCHER_MSG_PLAY_PROGRESS_RETURN");
                                dispatcherTtsClientInfo.ttsClientInfo.onPlatformTtsChangeListener.onPlayProgressReturn(
                                        dispatcherTtsClientInfo.value1, dispatcherTtsClientInfo.value2);
                                break;
                            case DISPATCHER_MSG_PLAY_TTS_INITED:
                                Log.d(TAG, "PlatformTtsManager , TtsServiceHandlerDelegate ," +
                                        "case DISPATCHER_MSG_PLAY_TTS_INITED");
                                dispatcherTtsClientInfo.ttsClientInfo.onPlatformTtsChangeListener.onPlayTtsInited(
                                        dispatcherTtsClientInfo.inited, dispatcherTtsClientInfo.value2);
                                break;
                        }
                    }
                };
            } else {
                mHandler = null;
            }
        }
    }

    /**
     * Creates a new SvCreator on every call, passing the static mHandler, which only the
     * three-argument constructor sets, then connects it and returns the manager it reports, cast
     * to this type.
     */
    public static PlatformTtsManager get(Context context) {
        mSvCreator = new SvCreator(
                SvCreator.MANAGER_TYPE_TTS, context, mHandler);
        mSvCreator.connect();
        return (PlatformTtsManager) mSvCreator.getSvManager();
    }

    /**
     * Stores the service proxy, context and handler in static fields, so each instance built this
     * way replaces them for all instances, then hands the binder to linkToDeath.
     */
    public PlatformTtsManager(IBinder binder, Context context, Handler handler) {
        mService = ISvTtsService.Stub.asInterface(binder);
        mContext = context;
        mHandler = handler;
        linkToDeath(binder);
    }

    /**
     * Like the three-argument constructor but leaves the context and the static handler as they
     * were.
     */
    public PlatformTtsManager(IBinder binder) {
        mService = ISvTtsService.Stub.asInterface(binder);
        linkToDeath(binder);
    }


    @Override
    public void linkToDeath(IBinder binder) {

    }

    @Override
    public void binderDied() {

    }
}
