/*
 * Resolves one adapter manager by type code like SvCreator, but waits for an asynchronous service
 * connection. connect() creates an SvAdapter with the mConnection callback and the stored handler.
 * When the service binds, onServiceConnected() fetches the manager for the type code, then sets
 * mConnected under mWait and wakes waitConnected(). Callers therefore run connect(), then
 * waitConnected(), then read the manager. mSvManager is shared between the callback and
 * getSvManager(), and onServiceDisconnected() notifies the manager and clears it.
 */
package zalvitec.adapter.app.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import zalvitec.adapter.app.gesture.SvGestureManager;
import zalvitec.adapter.app.hud.SvHudManager;
import zalvitec.adapter.app.media.SvMediaSourceManager;
import zalvitec.adapter.app.navi.SvNaviManager;
import zalvitec.adapter.app.rtp.SvRtpManager;
import zalvitec.adapter.app.tbox.SvTboxManager;
import zalvitec.adapter.app.update.SvUpdateManager;
import zalvitec.adapter.app.vr.SvVrManager;

public class SvCreatorConnect {
	/**
	 * Uses the same "SvCreator" log tag, so lines from both classes appear under one tag.
	 */
	private static final String TAG = "SvCreator";

	/**
	 * These have the same values as SvCreator's codes of the same name, but there is no audio code
	 * and nothing above 1020. Only eight types (gesture, HUD, media, navi, RTP, TBOX, update, VR)
	 * have a case, so a code such as 1013 leaves mSvManager null.
	 */
	public static final int MANAGER_TYPE_BLUETOOTH = 1002;
	public static final int MANAGER_TYPE_CARPLAY = 1003;
	public static final int MANAGER_TYPE_CARSTATE = 1004;
	public static final int MANAGER_TYPE_GESTURE = 1005;
	public static final int MANAGER_TYPE_HUD = 1006;
	public static final int MANAGER_TYPE_IPOD = 1007;
	public static final int MANAGER_TYPE_HARDKEY = 1008;
	public static final int MANAGER_TYPE_MEDIA = 1009;
	public static final int MANAGER_TYPE_NAVI = 1010;
	public static final int MANAGER_TYPE_PHONELINK = 1011;
	public static final int MANAGER_TYPE_RTP = 1012;
	public static final int MANAGER_TYPE_RVC = 1013;
	public static final int MANAGER_TYPE_SAMPLE = 1014;
	public static final int MANAGER_TYPE_TBOX = 1015;
	public static final int MANAGER_TYPE_TTS = 1016;
	public static final int MANAGER_TYPE_UDIS = 1017;
	public static final int MANAGER_TYPE_UPDATE = 1018;
	public static final int MANAGER_TYPE_VR = 1019;
	public static final int MANAGER_TYPE_INTERACTIVE = 1020;

	private int mManagerType;
	private SvManagerBase mSvManager;
	SvAdapter mSvAdapter;
	Application mApplication;
	Context mContext;
	Handler mHandler;

	private Object mWait = new Object();
	/**
	 * Set true by onServiceConnected() and never cleared, so after a disconnect waitConnected()
	 * returns at once while mSvManager is null.
	 */
	private boolean mConnected;

	/**
	 * Leaves mContext and mHandler null, so connect() uses the createSvAdapter overload without a
	 * context and passes a null handler.
	 */
	public SvCreatorConnect(int mgrType) {
		Log.d(TAG, "SvCreator(int mgrType)");
		this.mManagerType = mgrType;
	}

	public SvCreatorConnect(int mgrType, Context context, Handler handler) {
		Log.d(TAG, "SvCreator mgrType:" + mgrType + " , context:" + context
				+ " , handler:" + handler);

		this.mManagerType = mgrType;
		mContext = context;
		mHandler = handler;
	}

	/**
	 * Requires connect() to have set mSvAdapter. It re-fetches the manager with the same eight
	 * mappings and overwrites whatever onServiceConnected() stored.
	 */
	public Object getSvManager() {

		Log.d(TAG, "getSvManager() mSvManager:" + mSvManager
				+ " , mManagerType : " + mManagerType);

		switch (mManagerType) {
		case MANAGER_TYPE_GESTURE:
			mSvManager = (SvGestureManager) this.mSvAdapter
					.getSvManager("sv_gesture_service");
			break;
		case MANAGER_TYPE_HUD:
			mSvManager = (SvHudManager) this.mSvAdapter
					.getSvManager("sv_hud_service");
			break;
		case MANAGER_TYPE_MEDIA:
			mSvManager = (SvMediaSourceManager) this.mSvAdapter
					.getSvManager("sv_media_service");
			break;
		case MANAGER_TYPE_NAVI:
			mSvManager = (SvNaviManager) this.mSvAdapter
					.getSvManager("sv_navi_service");
			break;
		case MANAGER_TYPE_RTP:
			mSvManager = (SvRtpManager) this.mSvAdapter
					.getSvManager("sv_rtp_service");
			break;
		case MANAGER_TYPE_TBOX:
			mSvManager = (SvTboxManager) this.mSvAdapter
					.getSvManager("sv_tbox_service");
			break;
		case MANAGER_TYPE_UPDATE:
			mSvManager = (SvUpdateManager) this.mSvAdapter
					.getSvManager("sv_update_service");
			break;
		case MANAGER_TYPE_VR:
			mSvManager = (SvVrManager) this.mSvAdapter
					.getSvManager("sv_vr_service");
			break;
		}

		return mSvManager;
	}

	public void connect() {
		Log.d(TAG, "connect()");

		// Which adapter overload is used depends on whether a context was given.
		if (mContext == null)
			mSvAdapter = SvAdapter.createSvAdapter(mConnection, mHandler);
		else
			mSvAdapter = SvAdapter.createSvAdapter(mContext, mConnection,
					mHandler);

		// The manager is not ready when this returns; it is set later in onServiceConnected(), so
		// call waitConnected() before reading it.
		mSvAdapter.connect();
	}

	/**
	 * Call this after connect(). It returns once onServiceConnected has run, at once if it ran
	 * before this call. An interrupt also ends the wait silently.
	 */
	public void waitConnected() {
		Log.d(TAG, "waitConnected()");

		synchronized (mWait) {
			try {
				while (!mConnected) {
					mWait.wait();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Field initializers run before any constructor body, so this callback already exists when
	 * connect() passes it to the adapter.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {

			Log.d(TAG, "onServiceConnected() mManagerType:" + mManagerType
					+ " , componentName:" + componentName + " , iBinder:"
					+ service);

			// The IBinder argument is only logged; the manager is looked up from mSvAdapter by
			// service name instead.
			switch (mManagerType) {
			case MANAGER_TYPE_GESTURE:
				mSvManager = (SvGestureManager) mSvAdapter
						.getSvManager("sv_gesture_service");
				break;
			case MANAGER_TYPE_HUD:
				mSvManager = (SvHudManager) mSvAdapter
						.getSvManager("sv_hud_service");
				break;
			case MANAGER_TYPE_MEDIA:
				mSvManager = (SvMediaSourceManager) mSvAdapter
						.getSvManager("sv_media_service");
				break;
			case MANAGER_TYPE_NAVI:
				mSvManager = (SvNaviManager) mSvAdapter
						.getSvManager("sv_navi_service");
				break;
			case MANAGER_TYPE_RTP:
				mSvManager = (SvRtpManager) mSvAdapter
						.getSvManager("sv_rtp_service");
				break;
			case MANAGER_TYPE_TBOX:
				mSvManager = (SvTboxManager) mSvAdapter
						.getSvManager("sv_tbox_service");
				break;
			case MANAGER_TYPE_UPDATE:
				mSvManager = (SvUpdateManager) mSvAdapter
						.getSvManager("sv_update_service");
				break;
			case MANAGER_TYPE_VR:
				mSvManager = (SvVrManager) mSvAdapter
						.getSvManager("sv_vr_service");
				break;
			}

			Log.d(TAG, "onServiceConnected , manager get : " + mSvManager);

			// mSvManager is assigned before the lock is taken, so a thread released from
			// waitConnected() sees the manager through the same monitor.
			synchronized (mWait) {
				try {
					Log.d(TAG, "mWait.notifyAll()");
					mConnected = true;
					mWait.notifyAll();
				} catch (Exception e) {
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {

			Log.d(TAG, "onServiceDisconnected() componentName:" + componentName);

			// no manager is set for manager types outside the switch above
			if (mSvManager != null) {
				// The manager is told of the disconnect before the reference is dropped;
				// afterwards getSvManager() can fetch it again.
				mSvManager.onSvDisconnected();
			}
			mSvManager = null;
		}
	};

}
