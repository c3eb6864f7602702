/*
 * Client side of ISvGesture: it wraps the service binder, keeps gesture listeners keyed by callId,
 * and registers one shared dispatcher stub with the service. The service calls onGestureEvent on a
 * binder thread. The stub posts the event as a MSG_TYPE_GESTURECHANGE message to a handler, which
 * passes the same event to every registered listener on its looper thread. Unlike per-client
 * routing by id, each event goes to all listeners.
 */
package zalvitec.adapter.app.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import zalvitec.adapter.app.base.SvAdapter;
import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.app.base.SvManagerBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SvGestureManager implements SvManagerBase {
	private static final String TAG = "SvGestureManager";
	private Handler mHandler;
	private Context mContext;
	/**
	 * The handler acts only on this what value; any other message is ignored.
	 */
	private static final int MSG_TYPE_GESTURECHANGE = 4001;
	private final ISvGesture mService;
	private SvAdapter mSvAdapter;
	private SvGestureManager mSvGestureManager;
	static SvCreator mSvCreator;
	/**
	 * Built with a null handler while the manager is constructed, so dispatch uses the
	 * constructing thread's looper, or the main looper if that thread has none. The handler passed
	 * to the constructor is kept in mHandler and only used by get().
	 */
	private GestureHandlerDelegate mGestureHandlerDelegate = new GestureHandlerDelegate(
			null);
	/**
	 * Serializes registrations so the duplicate check and insert for a callId can't interleave.
	 */
	private final Object nLock = new Object();
	private SvGuestureChangeListener mGuestureListener;
	// Concurrent, because the looper walks it while registrations change it under nLock.
	private final ConcurrentHashMap<String, SvGuestureChangeListener> mGestureListenerMap = new ConcurrentHashMap<String, SvGuestureChangeListener>();

	/**
	 * asInterface yields the local ISvGesture object in the same process, otherwise a Proxy.
	 */
	public SvGestureManager(IBinder service, Context context, Handler handler) {
		mService = ISvGesture.Stub.asInterface(service);
		mContext = context;
		mHandler = handler;
	}

	/**
	 * Leaves mContext and mHandler null.
	 */
	public SvGestureManager(IBinder service) {
		mService = ISvGesture.Stub.asInterface(service);
	}

	/**
	 * Builds a gesture-type SvCreator with this manager's mHandler, connects it, and returns the
	 * manager it yields, cast to SvGestureManager.
	 */
	public SvGestureManager get(Context context) {
		mSvCreator = new SvCreator(
				SvCreator.MANAGER_TYPE_GESTURE, context,
				mHandler);
		mSvCreator.connect();
		return (SvGestureManager) mSvCreator.getSvManager();
	}

	public void registerGestureClient(SvGuestureChangeListener listener, String callId) {

		Log.d(TAG, "registerGestureClient listener : " + listener + ",callID:"
				+ callId);
		// A null listener or callId is logged and nothing is registered.
		if (listener == null) {
			Log.e(TAG, "registerGestureClient listener is null");
			return;
		}
		if (callId == null) {
			Log.e(TAG, "registerGestureClient callId is null");
			return;
		}
		// The duplicate check, local insert and remote registration all run under nLock, so the
		// remote call holds the lock. If it throws, the local entry is dropped, so a retry may
		// register again.
		synchronized (nLock) {
			// A repeated callId keeps the first listener and makes no remote call.
			if (mGestureListenerMap.containsKey(callId)) {
				Log.e(TAG, "registerGestureClient listener callId already exist");
				return;
			}
			mGestureListenerMap.put(callId, listener);
			try {
				// All listeners share this one dispatcher; the service receives only the callId to
				// tell them apart.
				mService.registerGestureClient(mGestureDispatcher, callId);
			} catch (Exception e) {
				Log.e(TAG, "registerGestureClient fail : " + e);
				mGestureListenerMap.remove(callId);
			}
		}

	}

	private final ISvGestureDispatcher mGestureDispatcher = new ISvGestureDispatcher.Stub() {

		@Override
		public void onGestureEvent(SvGestureEvent gestureEvent) {

			Log.d(TAG,
					"ISvGestureDispatcher onGestureEvent , gestureEvent : "
							+ gestureEvent);

			// Runs on a binder thread and passes the event as the message obj, so listeners are
			// called on the handler's looper instead.
			Message message = mGestureHandlerDelegate.getmHandler()
					.obtainMessage(MSG_TYPE_GESTURECHANGE, gestureEvent);

			mGestureHandlerDelegate.getmHandler().sendMessage(message);
		}
	};

	public interface SvGuestureChangeListener {
		public void onSvGuestureChange(SvGestureEvent gestureEvent);
	}

	private class GestureHandlerDelegate {
		Handler getmHandler() {
			return mHandler;
		}

		private final Handler mHandler;

		public GestureHandlerDelegate(Handler handler) {
			Looper looper = null;

			// A handler's looper takes priority; without one, the current thread's looper is used,
			// falling back to the main looper.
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
						switch (msg.what) {
						case MSG_TYPE_GESTURECHANGE:
							Log.d(TAG,
									"handleMessage , case MSG_TYPE_GESTURECHANGE");
							SvGuestureChangeListener listener = null;
							// Walks a weakly consistent view of the concurrent map, so
							// registrations made during delivery don't throw; each listener
							// receives the same event object.
							for (Map.Entry<String, SvGuestureChangeListener> entry : mGestureListenerMap
									.entrySet()) {
								listener = entry.getValue();
								if (listener != null) {
									// Each listener is called in its own try, so one that throws
									// doesn't stop delivery to the rest.
									try {
										listener.onSvGuestureChange((SvGestureEvent) msg.obj);
									} catch (Exception e) {
										Log.e(TAG,
												"handleMessage , case MSG_TYPE_GESTURECHANGE , onSvGuestureChange fail:"
														+ e);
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
	 * This and the two methods below implement SvManagerBase with empty bodies, so a dead service
	 * leaves mService and the registered listeners unchanged.
	 */
	@Override
	public void binderDied() {

	}

	@Override
	public void linkToDeath(IBinder service) {

	}

	@Override
	public void onSvDisconnected() {

	}

}
