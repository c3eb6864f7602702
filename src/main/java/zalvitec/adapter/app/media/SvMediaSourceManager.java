/*
 * Client-side manager for the media device service: each public call forwards to an ISvMediaDevice
 * reference and, after logging, turns any exception into a fallback result, false or 0. The
 * reference comes from a binder passed to a constructor or from getService. getService looks it up
 * by name through the shared SvCreator set up by get() and, on failure, schedules itself again a
 * second later on a handler owned by an inner delegate. binderDied clears the reference and starts
 * a new lookup. getService and binderDied share nLock; the static instance, creator and handler
 * are shared by all instances.
 */
package zalvitec.adapter.app.media;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.app.base.SvManagerBase;

public final class SvMediaSourceManager implements SvManagerBase {
    private static final String TAG = "SvMediaSourceManagerNew";
    /**
     * @desc 删除多媒体设备
     */
    public static final int AUDIO_SOURCE_STATUS_NULL = 0;
    /**
     * @desc 绑定多媒体设备
     */
    public static final int AUDIO_SOURCE_STATUS_ATTACHED = 1;
    /**
     * @desc 接入有效的多媒体设备
     */
    public static final int AUDIO_SOURCE_STATUS_VALID = 2;
    /**
     * @desc 接入不可用的多媒体设备
     */
    public static final int AUDIO_SOURCE_STATUS_INVALID = 3;
    /**
     * @desc 使能多媒体设备
     */
    public static final int AUDIO_SOURCE_STATUS_ACTIVED = 4;
    /**
     * @desc 封杀多媒体设备
     */
    public static final int AUDIO_SOURCE_STATUS_DEACTIVED = 5;
    /**
     * @desc 卸载多媒体设备
     */
    public static final int AUDIO_SOURCE_STATUS_DETACHED = 6;
    /**
     * @desc 恢复多媒体设备
     */
    public static final int AUDIO_SOURCE_STATUS_RESTORED = 7;
    /**
     * @desc 播放多媒体设备
     */
    public static final int AUDIO_SOURCE_STATUS_PLAY = 8;

    /**
     * @desc 硬按键切源
     */
    public static final String CHANGE_NEXT_HARDKEY_MEDIA = "hardkey_media";
    /**
     * @desc 车机切源
     */
    public static final String CHANGE_NEXT_HARDKEY_MODE = "hardkey_mode";
    /**
     * @desc 电台切源
     */
    public static final String CHANGE_NEXT_HARDKEY_RADIO = "hardkey_radio";
    /**
     * @desc 多媒体设备状态变化广播
     */
    public static final String AUDIO_SOURCE_DEVICE_CHANGED_ACTION = "android.media.AUDIO_SOURCE_DEVICE_CHANGED";
    /**
     * @desc 获取多媒体设备广播发送状态key
     */
    public static final String AUDIO_SOURCE_DEVICE_CHANGED_STATE = "android.media.AUDIO_SOURCE_DEVICE_CHANGED_STATE";
    /**
     * @desc 获取多媒体设备广播发送音频流key
     */
    public static final String AUDIO_SOURCE_DEVICE_CHANGED_ID = "android.media.AUDIO_SOURCE_DEVICE_CHANGED_ID";

    /**
     * Shared instance, created once by get() through SvCreator; getService also calls get() while
     * this is still null.
     */
    private static SvMediaSourceManager mSvMediaSourceManager;
    /**
     * Creator that is connected in get() and then supplies both the shared manager and the binder
     * that getService looks up.
     */
    private static SvCreator mSvCreator;

    private static Object sLock = new Object();

    private Context mContext;

    /**
     * Null until a lookup or a constructor binder yields the service, and set back to null by
     * binderDied; calls made while it is null throw NullPointerException, which each forwarding
     * method catches like any remote failure.
     */
    private ISvMediaDevice mService;
    /**
     * Read only by changeToNextSource(String) to find the current audio type.
     */
    private final AudioManager mAudioManager;

    /**
     * Looks up the service only when there is no current reference, and returns true at once if
     * one is already held. If the lookup fails, it posts MSG_RECONNECT, carrying this manager, to
     * the delegate's handler one second later, and returns false. If the lookup succeeds, it
     * removes any queued MSG_RECONNECT so a pending retry does not run again.
     */
    public boolean getService() {
        Log.d(TAG, "getService(), mService : " + mService);
        if (mService == null) {

            // Same lock as binderDied, so clearing the reference and looking it up again do not
            // interleave; binderDied calls this while already holding it, which Java's reentrant
            // monitors allow.
            synchronized (nLock) {
                // get() sets up mSvCreator, and the context-only constructor may run before it.
                if (mSvMediaSourceManager == null) {
                    get(mContext);
                }
                // asInterface returns null when no binder is found, which sends the code down the
                // retry path.
                mService = ISvMediaDevice.Stub.asInterface(
                        mSvCreator.getSvService("sv_media_service"));
                Handler handler = mHandlerDelegate.getmHandler();
                if (mService == null) {
                    Log.e(TAG, "service not start yet!");

                    Log.d(TAG, "get service 1S later");
                    // MSG_RECONNECT makes the delegate's handler call getService again after 1000
                    // ms; each failed attempt posts the next one, so lookups repeat once a second
                    // until one succeeds.
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_RECONNECT, this), 1000);
                    return false;
                } else {

                    // removeMessages drops every queued MSG_RECONNECT on this handler, whatever
                    // object it carries.
                    handler.removeMessages(MSG_RECONNECT);
                    return true;
                }
            }
        }
        // Already connected: no lookup and no change to queued retries.
        return true;
    }

    /**
     * Rejects a null context, then tries a lookup at once; a failed lookup only logs here, since
     * getService has already queued a retry.
     */
    public SvMediaSourceManager(Context context) {
        this.mContext = context;
        if (this.mContext == null) {
            throw new IllegalArgumentException("SvMediaSourceManager context is null!");
        }
        mAudioManager = (AudioManager) this.mContext.getSystemService(Context.AUDIO_SERVICE);

        if (!this.getService()) {
            Log.e(TAG, "SvMediaSourceManager(),getService() false,SvMediaSourceService not available!");
        }

        Log.d(TAG, "new SvMediaSourceManager");
    }

    /**
     * Adopts the given binder without any lookup; mContext is left unset, and a null binder leaves
     * mService null until a failing call triggers getService.
     */
    public SvMediaSourceManager(IBinder service, Context context) {
        Log.d(TAG, "SvMediaSourceManager(IBinder service,Context context)............service:" + service + ",context:" + context);
        this.mService = ISvMediaDevice.Stub.asInterface(service);
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Log.d(TAG, "SvMediaSourceManager(IBinder service,Context context)............mService:" + this.mService);
    }

    /**
     * Besides adopting the binder, stores the handler in the static mHandler, which every instance
     * shares and which get() hands to SvCreator when it creates the shared instance.
     */
    public SvMediaSourceManager(IBinder service, Context context, Handler handler) {
        Log.d(TAG, "SvMediaSourceManager(IBinder service, Context context, Handler handler)............");
        this.mService = ISvMediaDevice.Stub.asInterface(service);
        this.mContext = context;
        SvMediaSourceManager.mHandler = handler;

        mAudioManager = (AudioManager) this.mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    // Lazily creates the shared manager through SvCreator
    public static SvMediaSourceManager get(Context context) {
        Log.d(TAG, "SvMediaSourceManager get(Context context) , mSvMediaSourceManager ..........: " + mSvMediaSourceManager);
        // Only the first call creates SvCreator, connects it and takes its manager; later calls
        // return the stored instance whatever context they pass.
        if (mSvMediaSourceManager == null) {
            mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_MEDIA, context, mHandler);
            mSvCreator.connect();
            mSvMediaSourceManager = (SvMediaSourceManager) mSvCreator.getSvManager();
        }
        return mSvMediaSourceManager;
    }

    @Override
    public void onSvDisconnected() {

    }

    @Override
    public void linkToDeath(IBinder service) {

    }

    /**
     * Owns the handler that runs MSG_RECONNECT retries for the enclosing manager.
     */
    private class SvMediaSourceManagerHandlerDelegate {

        private final Handler mHandler;

        Handler getmHandler() {
            return mHandler;
        }

        /**
         * Looper choice: the given handler's, else the calling thread's, else the main one; the
         * manager always passes null, so retries run on the thread that built it when that thread
         * has a looper, otherwise on the main thread.
         */
        SvMediaSourceManagerHandlerDelegate(Handler handler) {
            // Use looper from handler if not null
            Looper looper;
            if (handler != null) {
                looper = handler.getLooper();
            } else {
                // Create handler with myLooper or getMainLooper() if null
                looper = Looper.myLooper();
                if (looper == null) {
                    looper = Looper.getMainLooper();
                }
            }

            if (looper != null) {
                mHandler = new Handler(looper) {
                    @Override
                    public void handleMessage(Message msg) {
                        // msg.obj is ignored; the retry always runs getService on the manager that
                        // owns this delegate.
                        switch (msg.what) {
                            case MSG_RECONNECT:
                                Log.d(TAG, "case MSG_RECONNECT , getService");
                                getService();
                                break;
                            default:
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
     * As an instance field initializer this runs before any constructor body, so getService from
     * the first constructor already finds the handler in place.
     */
    private SvMediaSourceManagerHandlerDelegate mHandlerDelegate = new SvMediaSourceManagerHandlerDelegate(null);

    /**
     * Stays null unless the three-argument constructor has run; the delegate never reads it.
     */
    private static Handler mHandler;

    public static final int SVMMEDIA_MSG = 10;

    /**
     * to reconnect server
     */
    public static final int MSG_RECONNECT = 5001;

    //update method without extra params
    public boolean updateMediaDeviceState(String carAudioType, int state) {
        // Defaults: forceUpdate false and needNotifyApps true.
        return this.updateMediaDeviceState(carAudioType, state, false, true);
    }

    public boolean updateMediaDeviceState(String carAudioType, int state, boolean forceUpdate) {
        // needNotifyApps defaults to true.
        return this.updateMediaDeviceState(carAudioType, state, forceUpdate, true);
    }

    public void changeToNextResult(String carAudioType, boolean result)
    {
        Log.d(TAG, "changeToNextResult targetAudioType:" + carAudioType + " state:" + result);
        try
        {
            // Any failure, including a null mService, only logs and triggers a new lookup; the
            // result is not delivered.
            this.mService.changeToNextResult(carAudioType, result);
        }
        catch (Exception e)
        {
            Log.e(TAG, "changeToNextResult can not callback");
            getService();
        }
    }

    public boolean updateMediaDeviceState(String carAudioType, int state, boolean forceUpdate, boolean needNotifyApps) {
        Log.d(TAG, "updateMediaDeviceState enter"
                + ", carAudioType:" + carAudioType
                + " state:" + state
                + " forceUpdate = " + forceUpdate
                + " needNotifyApps = " + needNotifyApps);
        try {
            return this.mService.updateMediaDeviceState(carAudioType, state, forceUpdate, needNotifyApps);
        } catch (Exception e) {
            Log.e(TAG, "updateMediaDeviceState failed", e);
            getService();
            // The fallback false cannot be told apart from a false returned by the service.
            return false;
        }
    }

    public int getMediaDeviceState(String carAudioType) {
        Log.d(TAG, "getMediaDeviceState enter"
                + ", carAudioType:" + carAudioType
                + " , mService :" + mService);
        try {
            return this.mService.getMediaDeviceState(carAudioType);
        } catch (Exception e) {
            Log.e(TAG, "...........getMediaDeviceState failed..." + e);
            getService();
            // 0 equals AUDIO_SOURCE_STATUS_NULL, so a failed query reads as that status.
            return 0;
        }
    }

    /**
     * packageName is only logged; the query sent is the same as in the one-argument form.
     */
    public int getMediaDeviceState(String carAudioType, String packageName) {
        Log.d(TAG, "getMediaDeviceState enter"
                + ", carAudioType:" + carAudioType
                + ", packageName:" + packageName);
        try {
            return this.mService.getMediaDeviceState(carAudioType);
        } catch (Exception e) {
            Log.e(TAG, "getMediaDeviceState failed", e);
            getService();
            return 0;
        }
    }

    //change to next source , default type is hardkey_media
    public boolean changeToNextSource() {
        // Uses CHANGE_NEXT_HARDKEY_MEDIA as the reason.
        return this.changeToNextSource(CHANGE_NEXT_HARDKEY_MEDIA);
    }

    public boolean changeToNextSource(String changeReason) {
        try {
            // The audio type comes from AudioManager.getCurFocusMusicStream instead of the caller;
            // an exception from that lookup is caught below as well.
            String carAudioType = this.mAudioManager.getCurFocusMusicStream();
            Log.i(TAG, "changeToNextSource carAudioType: " + carAudioType);
            return this.mService.changeToNextSource(carAudioType, changeReason);
        } catch (Exception e) {
            Log.e(TAG, "changeToNextSource failed", e);
            getService();
            return false;
        }
    }

    /**
     * Forwards the caller's audio type as given, without consulting AudioManager.
     */
    public boolean changeToNextSource(String carAudioType, String changeReason) {
        Log.d(TAG, "changeToNextSource enter, curCarAudioType:" + carAudioType);
        try {
            return mService.changeToNextSource(carAudioType, changeReason);
        } catch (Exception e) {
            Log.e(TAG, "changeToNextSource failed", e);
            getService();
            return false;
        }
    }

    /**
     * Same as sendNormalSource("Normal").
     */
    public boolean sendNormalSource() {
        try {
            return this.mService.sendNormalSource("Normal");
        } catch (Exception e) {
            // Unlike the other forwarding methods, failure here only logs and returns false
            // without calling getService, so no reconnect starts.
            Log.e(TAG, "sendNormalSource failed", e);
            return false;
        }
    }

    public boolean sendNormalSource(String sourceName) {
        try {
            return this.mService.sendNormalSource(sourceName);
        } catch (Exception e) {
            Log.e(TAG, "sendNormalSource failed", e);
            return false;
        }
    }

    /**
     * Lock for mService; it is initialized before any constructor body runs, despite its place
     * near the end of the class.
     */
    private final Object nLock = new Object();

    @Override
    public void binderDied() {
        Log.e(TAG, "remote service is dead, clear mService");
        synchronized (nLock) {
            // Clearing first makes getService do a fresh lookup instead of returning the dead
            // reference; if that lookup fails, the one-second retry takes over.
            mService = null;
            getService();
        }
    }
}
