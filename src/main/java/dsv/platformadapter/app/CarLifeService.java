/*
 * Declares the Java side of a native bridge. Each operation (play, pause, show, touch and knob
 * input, screen setup, listener registration, source changes) is a native method implemented in
 * the loaded JNI library. A private, lazily created instance serves as the shared object.
 */
package dsv.platformadapter.app;

public class CarLifeService {
	static {
		System.loadLibrary("carlife_vehicle_jni");
	}
	
	private long mNativeContext;
	private static CarLifeService carlifeService;
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	private static CarLifeService getInstance(){
		if(carlifeService == null){
			carlifeService = new CarLifeService();
		}
		return carlifeService;
	}
	
	public native boolean play(int id);
	
	public native boolean pause(int id);
	
	public native boolean show(boolean visible);
	
	public native boolean launchApp();
	
	public native void singleTouchInfo(int x, int y, int state);	
	
	public native void nativeNaviStatusChange(int mode);
	
	public native void rotateKeyEvent(int rotate, boolean press);
	
	public native  CarLifeXmlInfo getCarLifeXmlInfo();
	
	public native void setScreenParam(SVPVideoEncoderInit videoEncoderInit,int width,int height);
	
	public native void setOnCarLifeListener(CarLifeListener listener);

	public native void setCarLifeSourceChangedStatus(int source,int status);	
}
