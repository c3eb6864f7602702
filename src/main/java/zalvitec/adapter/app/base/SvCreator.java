/*
 * Resolves one adapter manager, chosen by a numeric type code that is fixed at construction.
 * connect() builds an SvAdapter from the stored context and connects it synchronously. It then
 * marks the object connected under the mWait lock, which releases any thread blocked in
 * waitConnected(). getSvManager() maps the type code to a service name, fetches that manager from
 * the adapter and casts it to its concrete class, while getSvService() forwards a raw lookup by
 * name. Both lookups depend on connect() having run first.
 */
package zalvitec.adapter.app.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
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

public class SvCreator {
	private static final String TAG = "SvCreator";

	/**
	 * Codes for the constructors' mgrType. The values are distinct, and 1021 is listed before
	 * 1020. Only the seventeen codes with a case in getSvManager() produce a manager; for example,
	 * MANAGER_TYPE_AUDIO (1001) matches no case, so getSvManager() returns null for it.
	 */
	public static final int MANAGER_TYPE_AUDIO = 1001;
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
	public static final int MANAGER_TYPE_VRSUPPLIER = 1021;
	public static final int MANAGER_TYPE_INTERACTIVE = 1020;
	public static final int MANAGER_TYPE_CAR_HVAC = 1022;
	public static final int MANAGER_TYPE_CAR_CLUSTER = 1023;
	public static final int MANAGER_TYPE_CAR_MEDIA = 1024;
	public static final int MANAGER_TYPE_CAR_DSPEXTERN = 1025;
	public static final int MANAGER_TYPE_CAR_READONLYDATA = 1026;
	public static final int MANAGER_TYPE_PERMISSIONS = 1027;

	/**
	 * Set only by the constructors and never changed, so the switch in getSvManager() takes the
	 * same branch on every call.
	 */
	private int mManagerType;
	private SvManagerBase mSvManager;
	SvAdapter mSvAdapter;
	Application mApplication;
	Context mContext;
	Handler mHandler;

	/**
	 * Monitor guarding mConnected. connect() writes the flag and waitConnected() reads it only
	 * while holding this lock, which also makes the write visible to the waiting thread. Once
	 * true, the flag stays true for the life of this object.
	 */
	private Object mWait = new Object();
	private boolean mConnected;

	/**
	 * With this constructor mContext stays null, and connect() hands that null to
	 * SvAdapter.createSvAdapter.
	 */
	public SvCreator(int mgrType) {
		Log.d(TAG, "SvCreator(int mgrType)");
		this.mManagerType = mgrType;
	}

	public SvCreator(int mgrType, Context context) {
		Log.d(TAG, "SvCreator(int mgrType,Context context)");
		this.mManagerType = mgrType;
		mContext = context;
	}

	public SvCreator(int mgrType, Context context, Handler handler) {
		Log.d(TAG, "SvCreator mgrType:" + mgrType + " , context:" + context
				+ " , handler:" + handler);

		this.mManagerType = mgrType;
		mContext = context;
		mHandler = handler;
	}

	/**
	 * Must run before getSvService() or getSvManager(). Each call replaces mSvAdapter with a newly
	 * created adapter, and then releases waitConnected().
	 */
	public void connect() {
		Log.d(TAG, "connect()");
		mSvAdapter = SvAdapter.createSvAdapter(mContext);
		mSvAdapter.connect();
		// The flag is set only after mSvAdapter.connect() has returned, so a woken waiter finds
		// the adapter already assigned and connected.
		synchronized (mWait) {
			mConnected = true;
			mWait.notifyAll();
		}
	}

	public IBinder getSvService(String svName) {
		// Before connect() this logs and returns null instead of throwing.
		if (null != mSvAdapter) {
			return mSvAdapter.getSvService(svName);
		}

		Log.d(TAG, "SvAdapter no connect!");
		return null;
	}

	public Object getSvManager() {

		Log.d(TAG, "getSvManager() mSvManager:" + mSvManager
				+ " , mManagerType : " + mManagerType);

		// There is no null check on mSvAdapter here, so calling this before connect() throws
		// NullPointerException for any mapped type. Each call asks the adapter again and
		// overwrites mSvManager. For example, type 1006 fetches "sv_hud_service" and casts it to
		// SvHudManager, and that cast throws ClassCastException if the adapter returns another
		// class.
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
		case MANAGER_TYPE_RVC:
			mSvManager = (SvRvcManager) mSvAdapter
					.getSvManager("sv_rvc_service");
			break;
		case MANAGER_TYPE_TBOX:
			mSvManager = (SvTboxManager) mSvAdapter
					.getSvManager("sv_tbox_service");
			break;
		case MANAGER_TYPE_TTS:
			mSvManager = (PlatformTtsManager) mSvAdapter
					.getSvManager("sv_tts_service");
			break;
		case MANAGER_TYPE_UPDATE:
			mSvManager = (SvUpdateManager) mSvAdapter
					.getSvManager("sv_update_service");
			break;
		case MANAGER_TYPE_VR:
			mSvManager = (SvVrManager) mSvAdapter
					.getSvManager("sv_vr_service");
			break;
		// This service name lacks the "_service" suffix that every other case uses.
		case MANAGER_TYPE_VRSUPPLIER:
			mSvManager = (SvVrSupplierAdapter) mSvAdapter
					.getSvManager("sv_vr_supplier");
			break;
		case MANAGER_TYPE_CAR_HVAC:
			mSvManager = (SvCarHvacManager) mSvAdapter
					.getSvManager("sv_car_hvac_service");
			break;
		case MANAGER_TYPE_CAR_CLUSTER:
			mSvManager = (SvCarClusterManager) mSvAdapter
					.getSvManager("sv_car_cluster_service");
			break;
		case MANAGER_TYPE_CAR_MEDIA:
			mSvManager = (SvCarMediaManager) mSvAdapter
					.getSvManager("sv_car_media_service");
			break;
		case MANAGER_TYPE_CAR_DSPEXTERN:
			mSvManager = (SvCarDspExternManager) mSvAdapter
					.getSvManager("sv_car_dspextern_service");
			break;
		case MANAGER_TYPE_CAR_READONLYDATA:
			mSvManager = (SvCarReadOnlyDataManager) mSvAdapter
					.getSvManager("sv_car_readonlydata_service");
			break;
		case MANAGER_TYPE_PERMISSIONS:
			mSvManager = (SvPermissionsManager) mSvAdapter
					.getSvManager("sv_permissions_service");
			break;
		}

		// For an unmapped type mSvManager is never assigned, and mManagerType cannot change, so
		// the result is always null.
		return mSvManager;
	}

	/**
	 * Returns at once after connect() has run, and otherwise blocks with no timeout until another
	 * thread's connect() ends. An interrupt ends the wait with the exception swallowed and the
	 * interrupt flag cleared, so the caller cannot tell it from a real wake-up.
	 */
	public void waitConnected() {
		Log.d(TAG, "waitConnected()");

		synchronized (mWait) {
			try {
				// Looping on the flag returns at once if connect() already ran, and waits again
				// after a spurious wake-up.
				while (!mConnected) {
					mWait.wait();
				}
			} catch (Exception e) {

			}
		}
	}
}
