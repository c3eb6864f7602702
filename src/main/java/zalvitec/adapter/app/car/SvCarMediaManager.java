/*
 * Wraps the ISvCar binder service for media-sync properties: setters pack an int array and send it
 * with setProperty, getters read one property by id, and a remote ISvCarCallback stub relays
 * changes to local SvCarMediaCallback listeners. Change events arrive on a binder thread and are
 * put in a Message, with the SvCarValue under the "value" key. The Handler then calls a snapshot
 * of the registered listeners. The remote stub is registered with the service when the first local
 * listener is added and unregistered when the last is removed, with mLock guarding the listener
 * set. The service proxy, context and handler are static, so each new instance replaces them for
 * every instance.
 */
package zalvitec.adapter.app.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.ArraySet;
import android.util.Log;

import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.app.base.SvManagerBase;

public class SvCarMediaManager implements SvManagerBase {
    private static final String TAG = "SvCarMediaManager";
    /**
     * Replaced on every get() call, so it holds only the creator from the latest call.
     */
    private static SvCreator mSvCreator;
    /**
     * Static, so the proxy from the most recent constructor call is the one every instance uses
     * for its remote calls.
     */
    private static ISvCar mSvCar;
    private final Object mLock = new Object();
    private static Context mContext;
    /**
     * Set only by the three-argument constructor and passed on by get(Context); it stays null
     * until such a constructor has run.
     */
    private static Handler mHandler;
    /**
     * Null means no remote listener is registered; it is non-null exactly while at least one local
     * callback is held, which register and unregister keep in step under mLock.
     */
    private ArraySet<SvCarMediaCallback> mCallbacks;

    public SvCarMediaManager(IBinder service, Context context, Handler handler) {
        Log.d(TAG, "SvCarMediaManager(IBinder service, Context mContext, Handler mHandler)");
        mSvCar = ISvCar.Stub.asInterface(service);
        mContext = context;
        mHandler = handler;
        // linkToDeath below only logs, so no death notification is attached to the binder.
        linkToDeath(service);
    }

    public SvCarMediaManager(IBinder service) {
        Log.d(TAG, "SvCarMediaManager(IBinder service)");
        mSvCar = ISvCar.Stub.asInterface(service);
        linkToDeath(service);
    }


    public static SvCarMediaManager get(Context context) {
        Log.d(TAG, "get(Context context)");
        // A new SvCreator is built on each call; the result is whatever manager it holds after
        // connect(), cast to this type.
        mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_CAR_MEDIA, context, mHandler);
        mSvCreator.connect();
        return (SvCarMediaManager) mSvCreator.getSvManager();
    }

    public static SvCarMediaManager get() {
        Log.d(TAG, "get()");
        mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_CAR_MEDIA);
        mSvCreator.connect();
        return (SvCarMediaManager) mSvCreator.getSvManager();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reads the SvCarValue under the same "value" key the binder stub writes.
            SvCarValue val = msg.getData().getParcelable("value");
            // msg.what carries the property id; a message whose what matches none of the three
            // cases reaches no listener.
            switch (msg.what) {
                case MEDIA_SYNC_PLAY_STATUS:
                    for (SvCarMediaCallback callback : getCallbacks()) {
                        callback.onMediaSyncPlayStatus((int)val.getValue());
                    }
                    break;
                case MEDIA_SYNC_TUNER_STATUS:
                    for (SvCarMediaCallback callback : getCallbacks()) {
                        callback.onMediaSyncTunerStatus((int)val.getValue());
                    }
                    break;
                case MEDIA_SYNC_BEST_POSITION:
                    for (SvCarMediaCallback callback : getCallbacks()) {
                        callback.onMediaSyncBestPosition((int)val.getValue());
                    }
                    break;
            }
        }
    };

    /**
     * Runs on a binder thread and only packs the value into a Message and posts it, so listeners
     * never run on the binder thread.
     */
    private ISvCarCallback iSvCarMediaCallback = new ISvCarCallback.Stub() {
        @Override
        public void onSvCarValueChange(SvCarValue val) throws RemoteException {
            Log.d(TAG, "onCarApiValueChange: " + val.toString());

            Message msg = new Message();
            Bundle bundle = new Bundle();
            // For example, id 0xE01 sets what to MEDIA_SYNC_TUNER_STATUS; any other id leaves what
            // at its default 0, and the message is still sent.
            switch (val.getPropertyId()) {
                case MEDIA_SYNC_PLAY_STATUS:
                    msg.what = MEDIA_SYNC_PLAY_STATUS;
                    break;
                case MEDIA_SYNC_TUNER_STATUS:
                    msg.what = MEDIA_SYNC_TUNER_STATUS;
                    break;
                case MEDIA_SYNC_BEST_POSITION:
                    msg.what = MEDIA_SYNC_BEST_POSITION;
                    break;
            }
            bundle.putParcelable("value", val);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    };

    /**
     * Copies the set under mLock and returns the copy, so listeners are called without the lock
     * held and may register or unregister during dispatch without disturbing the loop.
     */
    private SvCarMediaCallback[] getCallbacks() {
        SvCarMediaCallback[] callbacks;
        synchronized (mLock) {
            // All callbacks may have been unregistered before a queued message is handled
            if (mCallbacks == null) {
                return new SvCarMediaCallback[0];
            }
            callbacks = mCallbacks.toArray(new SvCarMediaCallback[mCallbacks.size()]);
        }
        return callbacks;
    }

    public static final int MEDIA_SYNC_PLAY_STATUS = 0xE00;
    public static final int MEDIA_SYNC_TUNER_STATUS = 0xE01;
    public static final int MEDIA_SYNC_BEST_POSITION = 0xE02;
    public static final int MEDIA_SYNC_OPERATIONAL_STATE = 0xE03;
    public static final int MEDIA_SYNC_SOURCE = 0xE04;

    public void setMediaSyncPlayStatus(int status) {
        // Every setter here uses two fixed leading words, then a word that differs per setter (0
        // here, 1 tuner, 2 best position, 4 source), then the number of values that follow, then
        // those values.
        int buff[] = new int[5];
        buff[0] = 29987;
        buff[1] = 14;
        buff[2] = 0;
        buff[3] = 1;
        buff[4] = status;

        // A RemoteException is printed and swallowed, so the caller gets no signal that the write
        // failed; the log line below runs either way.
        try {
            mSvCar.setProperty(buff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "setMediaSyncPlayStatus : " + status);
    }

    public int getMediaSyncPlayStatus() {
        // Stays -1 as the result when the remote call throws a RemoteException.
        int status = -1;
        try {
            status = (int) mSvCar.getProperty(MEDIA_SYNC_PLAY_STATUS).getValue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "getMediaSyncPlayStatus : " + status);
        return status;
    }


    public void setMediaSyncTunerStatus(int station,int frequence) {
        // Six words because buff[3] is 2: both station and frequence follow the header.
        int buff[] = new int[6];
        buff[0] = 29987;
        buff[1] = 14;
        buff[2] = 1;
        buff[3] = 2;
        buff[4] = station;
        buff[5] = frequence;

        try {
            mSvCar.setProperty(buff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "setMediaSyncTunerStatus : " + station + " , " + frequence);
    }

    public int getMediaSyncTunerStatus() {
        int status = -1;
        try {
            status = (int) mSvCar.getProperty(MEDIA_SYNC_TUNER_STATUS).getValue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "getMediaSyncTunerStatus : " + status);
        return status;
    }


    public void setMediaSyncBestPosition(int position) {
        int buff[] = new int[5];
        buff[0] = 29987;
        buff[1] = 14;
        buff[2] = 2;
        buff[3] = 1;
        buff[4] = position;

        try {
            mSvCar.setProperty(buff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "setMediaSyncBestPosition : " + position);
    }

    public int getMediaSyncBestPosition() {
        int position = -1;
        try {
            position = (int) mSvCar.getProperty(MEDIA_SYNC_BEST_POSITION).getValue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "getMediaSyncBestPosition : " + position);
        return position;
    }


    public void setMedisSyncSource(int source) {
        int buff[] = new int[5];
        buff[0] = 29987;
        buff[1] = 14;
        buff[2] = 4;
        buff[3] = 1;
        buff[4] = source;

        try {
            mSvCar.setProperty(buff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "setMedisSyncSource : " + source);
    }

    public interface SvCarMediaCallback {
        void onMediaSyncPlayStatus(int status);
        void onMediaSyncTunerStatus(int station);
        void onMediaSyncBestPosition(int position);
    }

    /**
     * ArraySet ignores duplicates, so adding the same callback twice keeps one entry and a single
     * unregisterCallback call removes it.
     */
    public void registerMediaCallback(SvCarMediaCallback svCarMediaCallback) {
        Log.d(TAG, "registerMediaCallback: " + svCarMediaCallback);
        synchronized (mLock) {
            // The remote listener is registered only when the first local callback arrives. If
            // that call throws, nothing is kept, so the next registration tries it again.
            if (mCallbacks == null) {
                try {
                    mSvCar.registerSvCarCallback(iSvCarMediaCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "SvCarMediaManager , Can't call registerMediaCallback() " + e);
                    return;
                }
                mCallbacks = new ArraySet<SvCarMediaCallback>(1);
            }
            mCallbacks.add(svCarMediaCallback);
        }
    }

    /**
     * Removing a callback that isn't registered changes nothing; when the last one goes, the
     * remote listener is unregistered and mCallbacks is set to null even if that call throws, so
     * the next registration registers remotely again.
     */
    public void unregisterCallback(SvCarMediaCallback svCarMediaCallback) {
        synchronized (mLock) {
            if (mCallbacks == null) {
                return;
            }
            mCallbacks.remove(svCarMediaCallback);
            if (mCallbacks.isEmpty()) {
                try {
                    mSvCar.unregisterSvCarCallback(iSvCarMediaCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mCallbacks = null;
            }
        }
    }

    @Override
    public void onSvDisconnected() {
        Log.d(TAG, "onSvDisconnected()");
    }

    @Override
    public void linkToDeath(IBinder service) {
        Log.d(TAG, "linkToDeath()");
    }

    @Override
    public void binderDied() {
        Log.d(TAG, "binderDied()");
    }
}
