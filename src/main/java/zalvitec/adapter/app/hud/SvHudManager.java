/*
 * Client-side wrapper around the remote ISvHudManager service that lets callers push HUD messages
 * and subscribe to them under a callId. Subscribing puts the listener in mHudListenerMap and
 * registers one shared mSvHudDispatcher with the service. When the service calls that dispatcher
 * on a Binder thread, the message is posted to a Handler, and handleMessage passes it to every
 * listener in the map on that handler's looper. Register and unregister are serialised by nLock.
 * Instances come from the constructors or from the static get methods, which obtain them through
 * SvCreator.
 */
package zalvitec.adapter.app.hud;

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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SvHudManager implements SvManagerBase {
    private static final String TAG = "SvHudManager";
    /**
     * Static, so each call to the three-argument constructor overwrites it for all instances;
     * get(Context) hands it to SvCreator, and it is null if no such constructor has run yet.
     */
    private static Handler mHandler;
    private static Context mContext;
    /**
     * Either a Proxy or the local stub, chosen by asInterface. Every remote call in this class
     * goes through it.
     */
    private final ISvHudManager mService;
    private static SvAdapter mSvAdapter;
    private SvHudChangeListener mDeviceListener;
    // Concurrent, because the looper walks it while registrations change it under nLock.
    private final ConcurrentHashMap<String, SvHudChangeListener> mHudListenerMap = new ConcurrentHashMap<>();
    public static final String MSG_TYPE_PHONE = "msg_type_phone";
    public static final String MSG_TYPE_SMS = "msg_type_sms";
    public static final String MSG_TYPE_SPEED = "msg_type_speed";
    public static final String MSG_TYPE_TIME = "msg_type_time";
    public static final String MSG_TYPE_NAVI = "msg_type_navi";
    public static final String MSG_TYPE_ALARM = "msg_type_alarm";
    /**
     * Makes the containsKey check, the map change and the remote call one step, so two threads
     * cannot both register or unregister the same callId.
     */
    private final Object nLock = new Object();
    /**
     * Replaced on every get call, so only the most recent creator stays referenced.
     */
    static SvCreator mSvCreator;

    public interface SvHudChangeListener {
        public abstract void onMsgChange(SvHudMsg svHudMsg);
    }

    public SvHudManager(IBinder binder, Context context, Handler handler) {
        Log.d(TAG, "SvHudManager(IBinder service, Context mContext, Handler mHandler)");
        mService = ISvHudManager.Stub.asInterface(binder);
        mContext = context;
        mHandler = handler;
        linkToDeath(binder);
    }

    public SvHudManager(IBinder binder) {
        Log.d(TAG, "SvHudManager(IBinder service)");
        mService = ISvHudManager.Stub.asInterface(binder);
        linkToDeath(binder);
    }

    /**
     * Each call builds and connects a new SvCreator and returns whatever manager it holds
     * afterwards, cast to SvHudManager.
     */
    public static SvHudManager get(Context context) {
        Log.d(TAG, "get(Context context)");
        mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_HUD, context, mHandler);
        mSvCreator.connect();
        return (SvHudManager) mSvCreator.getSvManager();
    }

    public static SvHudManager get() {
        Log.d(TAG, "get()");
        mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_HUD);
        mSvCreator.connect();
        return (SvHudManager) mSvCreator.getSvManager();
    }

    /**
     * A RemoteException is logged and swallowed, so the caller gets no sign that the send failed.
     */
    public void noticeMsgChange(SvHudMsg svHudMsg) {
        Log.d(TAG, "noticeMsgChange");
        try {
            mService.noticeMsgChange(svHudMsg);
        } catch (RemoteException e) {
            Log.e(TAG, "noticeMsgChange , can't get service : " + e);
            return;
        }
    }

    public void registerHudDevice(SvHudChangeListener svHudChangeListener, String callId) {
        Log.d(TAG, "registerHudDevice listener : " + svHudChangeListener + ",callId:" + callId);
        // Null listener or callId is rejected before the map is touched; ConcurrentHashMap does
        // not accept null keys or values.
        if (svHudChangeListener == null) {
            Log.e(TAG, "registerHudDevice listener is null");
            return;
        }
        if (callId == null) {
            Log.e(TAG, "registerHudDevice callId is null");
            return;
        }
        synchronized (nLock) {
            // An existing callId is never replaced: the first listener stays and the new one is
            // only logged.
            if (!mHudListenerMap.containsKey(callId)) {
                // The entry is added before the remote call and dropped again if that call
                // throws, so a retry may register again.
                mHudListenerMap.put(callId, svHudChangeListener);
                try {
                    // Every registration passes the same dispatcher, so the service sees one
                    // callback binder per manager, with callers told apart only by callId.
                    mService.registerHudDevice(mSvHudDispatcher, callId);
                } catch (Exception e) {
                    mHudListenerMap.remove(callId);
                }
            } else {
                Log.e(TAG, "registerHudDevice listener callId already exist");
            }
        }
    }

    public void unregisterHudDevice(String callId) {
        Log.d(TAG, "unregisterHudDevice callId : " + callId);
        if (callId == null) {
            Log.e(TAG, "unregisterHudDevice callId is null");
            return;
        }
        synchronized (nLock) {
            if (mHudListenerMap.containsKey(callId)) {
                // The local entry is removed before the remote call, and any exception from the
                // service is ignored. The listener therefore stops receiving messages even if the
                // service still holds the callId.
                mHudListenerMap.remove(callId);
                try {
                    mService.unregisterHudDevice(callId);
                } catch (Exception e) {
                }
            } else
                Log.e(TAG, "unregisterHudDevice , callId does not exist!");
        }
    }

    /**
     * Called on a Binder thread when the service pushes a message. It does no listener work
     * itself, so listeners run on the delegate's looper rather than on the Binder thread.
     */
    private final ISvHudDispatcher mSvHudDispatcher = new ISvHudDispatcher.Stub() {
        @Override
        public void onHudMsgChange(SvHudMsg svHudMsg) throws RemoteException {
            Log.d(TAG, "ISvHudDispatcher onHudMsgChange , svHudMsg : " + svHudMsg + " , mDeviceListener:" + mDeviceListener);
            int what = MSG_TYPE_HUDCHANGE;

            // Hand the message over to the delegate's looper thread
            Message msg = mHandlerDelegate.getmHandler().obtainMessage(what, svHudMsg);
            mHandlerDelegate.getmHandler().sendMessage(msg);
        }
    };

    /**
     * Built during field initialisation with a null handler, so it uses the looper of the thread
     * constructing this manager, or the main looper if that thread has none.
     */
    private HudHandlerDelegate mHandlerDelegate = new HudHandlerDelegate(null);

    private class HudHandlerDelegate {
        private final Handler mHandler;

        Handler getmHandler() {
            return mHandler;
        }

        /**
         * A supplied handler's looper takes precedence. Otherwise it uses the current thread's
         * looper, and falls back to the main looper when the current thread has none.
         */
        public HudHandlerDelegate(Handler handler) {
            Looper looper;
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
                        switch (msg.what) {
                            case MSG_TYPE_HUDCHANGE:
                                Log.d(TAG, "handleMessage , case MSG_TYPE_HUDCHANGE");
                                // Each listener gets the same message object. ConcurrentHashMap
                                // leaves the iteration order unspecified, and a listener added or
                                // removed during the loop may or may not be called.
                                for (Map.Entry<String, SvHudChangeListener> hudListenerEntry : mHudListenerMap.entrySet()) {
                                    SvHudChangeListener svHudChangeListener = hudListenerEntry.getValue();
                                    if (svHudChangeListener != null) {
                                        try {
                                            // An exception from one listener is swallowed so the
                                            // remaining listeners still receive the message.
                                            svHudChangeListener.onMsgChange((SvHudMsg) msg.obj);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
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
     * The only message code handleMessage acts on, and the one mSvHudDispatcher posts; messages
     * with any other code are ignored.
     */
    private static final int MSG_TYPE_HUDCHANGE = 4001;

    @Override
    public void onSvDisconnected() {
    }

    @Override
    public void linkToDeath(IBinder binder) {
    }

    @Override
    public void binderDied() {
        Log.d(TAG, "binderDied()");
    }
}
