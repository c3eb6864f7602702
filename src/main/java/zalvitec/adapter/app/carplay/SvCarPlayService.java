/*
 * Puts the native CarPlay vehicle library behind one shared Java object. Loading the class loads
 * the library and runs native_init, and getInstance hands out the single instance. Apart from
 * release and getInstance, every operation is a native method whose behaviour lives in that
 * library. Listener objects are handed to the library through the setOn...Listener methods, and
 * release calls native_finalize.
 */
package zalvitec.adapter.app.carplay;

import android.util.Log;

import dsv.platformadapter.app.CarPlayTrackArtwork;
import dsv.platformadapter.app.CarPlayTrackInfo;

import java.util.Map;

public class SvCarPlayService {
	/**
	 * No Java method in this class reads or writes this field.
	 */
	private long mNativeContext;
	/**
	 * Holds the single instance once getInstance has run; it is null until then.
	 */
	private static SvCarPlayService svCarPlayService;

	static {
		// native_init is itself in the loaded library, so loading must come first. An Exception
		// or a missing library from either step is only logged, so class initialisation still
		// completes.
		try {
			System.loadLibrary("carplay_vehicle_jni");
			native_init();
		} catch (Exception | UnsatisfiedLinkError e) {
			Log.e("TEST", "Could not load library");
		}
	}

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private SvCarPlayService() {
	}

	/**
	 * Creates the single instance lazily on first call and returns that same one afterwards.
	 */
	public static SvCarPlayService getInstance() {
		if (svCarPlayService == null) {
			svCarPlayService = new SvCarPlayService();
		}
		return svCarPlayService;
	}

	/**
	 * The instance stays cached in svCarPlayService after this call, so later getInstance calls
	 * return the same object.
	 */
	public void release() {
		native_finalize();
	}

	private static final native void native_init();

	private final native void native_setup();

	private final native void native_finalize();

	/**
	 * Each method from here on is native. If the library failed to load, the static block only
	 * logged that failure, and calling any of these then throws UnsatisfiedLinkError.
	 */
	public native void startWiredCarPlay();

	public native void stopWiredCarPlay();

	public native void setCarPlayMessageFilterFlag(int flag);

	public native void activeCarPlayMode(String carPlayMode);

	public native boolean show();

	public native boolean hide();

	public native int getCarPlayConnectStatus();

	public native int getDeviceConnectStatus();

	public native CarPlayPhoneInfo getCarPlayPhoneStatus();

	public native int getCarPlayScreenStatus();

	public native int getCarPlayNaviStatus();

	public native int getNativeNaviStatus();

	public native int getCarPlaySiriStatus();

	public native void setNativeNaviStatus(int nativeNaviState);

	public native void startSiri(int gesture);

	public native boolean carPlayPlayerOp(int key);

	public native void setAccessoryEvent(int type);

	public native int requestCarPlayShow();

	public native boolean sendKeyEvent(int key, int action);

	public native boolean sendKnobEvent(int key, int action);

	public native String getCarPlayDeviceBTAddress();

	public native String getActivatingCarPlayDeviceName();

	public native int getCarPlayAudioChangeMode();

	/**
	 * Passes an NMEA sentence together with a map of string values to the native library.
	 */
	public native void updateLocationInformation(String Nmea, Map<String, String> values);

	public native boolean vehicleInfoStart(SupportedLocationInformation supportedLocationInformation);

	public native void setAccessorySourceChangedStatus(int sourceType, int status);

	public native void setAccessoryPowerChangedStatus(int type);

	public native void setOnSvCarPlayListener(OnSvCarPlayListener listener);

	public native void setAccessoryAsrChangedStatus(int type);

	public native void setAccessoryBackgroundLightType(int type);

	public native void singleTouchInfo(int eventType, int x, int y);

	public native void setOnSvCarPlayStatusListener(OnSvCarPlayStatusListener listener);

	public native int getCarPlayMediaPlayStatus();

	public native int getCarPlayMediaRepeatMode();

	public native int getCarPlayMediaShuffleMode();

	public native void getCarPlayMediaPlayingTrackInfo(CarPlayTrackInfo carPlayTrackInfo);

	public native void getCarPlayMediaPlayingTrackArtwork(CarPlayTrackArtwork carPlayTrackArtwork);

	public native void setOnSvWirelessCarPlayListener(OnSvWirelessCarPlayListener listener);

	public native WirelessCarPlaySetupUUID getWirelessCarPlaySetupUUID();

	public native void startWirelessCarPlay(String deviceAddress, String deviceName);

	public native void stopWirelessCarPlay();

	public native void setAccessoryBtSppData(byte[] data, int index);

	public native boolean setAccessoryWirelessInfo(AccessoryWirelessInfo accessoryWirelessInfo);

	public native String getWirelessCarPlayAutoConnectDeviceBtAdress();

	public native int requestWirelessCarPlayConnection();
}
