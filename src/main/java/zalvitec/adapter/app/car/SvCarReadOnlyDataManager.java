/*
 * Exposes three read-only PM properties of the ISvCar service: getProperty reads one by id through
 * getPropertyValue, which checks the value's runtime class. A remote ISvCarCallback stub forwards
 * changes of those ids to local SvCarReadOnlyDataCallback listeners. Changes arrive on a binder
 * thread and are put in a Message under the "value" key. The Handler then calls a snapshot of the
 * listener set, which mLock guards. The remote stub is registered with the first local listener
 * and unregistered after the last one leaves. setProperty accepts calls but sends nothing, and the
 * service proxy, context and handler are static, shared by all instances.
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

public class SvCarReadOnlyDataManager implements SvManagerBase {
    private static final String TAG = "ReadOnlyCarApiManager";
    private static SvCreator mSvCreator;
    /**
     * Static, so each constructor call replaces the proxy that every instance uses.
     */
    private static ISvCar mSvCar;
    private final Object mLock = new Object();
    private static Context mContext;
    /**
     * Set only by the three-argument constructor and passed on by get(Context); null until such a
     * constructor has run.
     */
    private static Handler mHandler;
    /**
     * Null exactly when no remote listener is registered; register and unregister keep it non-null
     * only while it holds at least one callback.
     */
    private ArraySet<SvCarReadOnlyDataCallback> mCallbacks;

    public SvCarReadOnlyDataManager(IBinder service, Context context, Handler handler) {
        Log.d(TAG, "SvCarReadOnlyDataManager(IBinder service, Context mContext, Handler mHandler)");
        mSvCar = ISvCar.Stub.asInterface(service);
        mContext = context;
        mHandler = handler;
        // linkToDeath below only logs, so no death notification is attached to the binder.
        linkToDeath(service);
    }

    public SvCarReadOnlyDataManager(IBinder service) {
        Log.d(TAG, "SvCarReadOnlyDataManager(IBinder service)");
        mSvCar = ISvCar.Stub.asInterface(service);
        linkToDeath(service);
    }


    public static SvCarReadOnlyDataManager get(Context context) {
        Log.d(TAG, "get(Context context)");
        // Builds a new SvCreator on every call and returns the manager it holds after connect(),
        // cast to this type.
        mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_CAR_READONLYDATA, context, mHandler);
        mSvCreator.connect();
        return (SvCarReadOnlyDataManager) mSvCreator.getSvManager();
    }

    public static SvCarReadOnlyDataManager get() {
        Log.d(TAG, "get()");
        mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_CAR_READONLYDATA);
        mSvCreator.connect();
        return (SvCarReadOnlyDataManager) mSvCreator.getSvManager();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SvCarValue val = msg.getData().getParcelable("value");
            for (SvCarReadOnlyDataCallback callback : getCallbacks()) {
                callback.onReadOnlyDataChange(val);
            }
        }
    };

    /**
     * Runs on a binder thread and filters by id: only the three PM_* ids produce a message, so
     * 0xFE20 is posted while any other id is logged and dropped.
     */
    private ISvCarCallback iSvCarReadOnlyDataCallback = new ISvCarCallback.Stub() {
        @Override
        public void onSvCarValueChange(SvCarValue val) throws RemoteException {
            Log.d(TAG, "onCarApiValueChange: " + val.toString());

            Message msg = new Message();
            Bundle bundle = new Bundle();
            switch (val.getPropertyId()) {
                case PM_AQS_PM25_STATUS:
                case PM_MP25_STATUS:
                case PM_AQS_PM25_VALUE:
                    bundle.putParcelable("value", val);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    break;
            }
        }
    };

    /**
     * Returns a copy taken under mLock, so listeners run without the lock and may unregister
     * themselves during dispatch.
     */
    private SvCarReadOnlyDataCallback[] getCallbacks() {
        SvCarReadOnlyDataCallback[] callbacks;
        synchronized (mLock) {
            // All callbacks may have been unregistered before a queued message is handled
            if (mCallbacks == null) {
                return new SvCarReadOnlyDataCallback[0];
            }
            callbacks = mCallbacks.toArray(new SvCarReadOnlyDataCallback[mCallbacks.size()]);
        }
        return callbacks;
    }


    public static final int PM_AQS_PM25_STATUS = 0xFE1F;
    public static final int PM_MP25_STATUS = 0xFE20;
    public static final int PM_AQS_PM25_VALUE = 0xFE21;


    /**
     * Accepts any id and value and does nothing with them; no write reaches the service.
     */
    public void setProperty(int propertyId, int value) {//无写方式
    }

    /**
     * Returns null for any id other than the three PM_* ids, and when the service throws. clazz
     * must be the exact runtime class of the value, e.g. Integer.class rather than int.class,
     * because getPropertyValue compares classes with !=.
     */
    public <T> T getProperty(Class<T> clazz, int propertyId) {
        switch (propertyId) {
            case PM_AQS_PM25_STATUS:
            case PM_MP25_STATUS:
            case PM_AQS_PM25_VALUE:
                // One remote call serves both the log and the return.
                SvCarValue value = getPropertyValue(clazz,propertyId);
                Log.d(TAG, "getProperty  : " + value);
                return value == null ? null : value.getValue();
            default:
                Log.d(TAG, "getProperty : Not support id: " + propertyId);
                return null;
        }
    }


    private void setPropertyValue(int[] buff) {
        try {
            mSvCar.setProperty(buff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw SvCarValue, or null when the service returns null or throws RemoteException;
     * the class check runs only when both the result and its value are non-null. A Long.class
     * request against an Integer value throws IllegalArgumentException, which is not caught here
     * and reaches the getProperty caller.
     */
    private <T> SvCarValue getPropertyValue(Class<T> clazz, int propertyId) {
        SvCarValue result = null;
        try {
            result = mSvCar.getProperty(propertyId);
            if (result != null && result.getValue() != null) {
                Class<?> outClass = result.getValue().getClass();
                if (outClass != clazz) {
                    throw new IllegalArgumentException("Invalid property type. Expected: " + clazz +
                            ", but was: " + outClass);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }


    public interface SvCarReadOnlyDataCallback {
        void onReadOnlyDataChange(SvCarValue value);
    }

    /**
     * ArraySet ignores duplicates, so registering the same callback twice keeps one entry.
     */
    public void registerReadOnlyDataCallback(SvCarReadOnlyDataCallback svCarReadOnlyDataCallback) {
        Log.d(TAG, "registerReadOnlyDataCallback: " + svCarReadOnlyDataCallback);
        synchronized (mLock) {
            // The remote listener is registered only for the first local callback. If that call
            // throws, nothing is kept, so the next registration tries it again.
            if (mCallbacks == null) {
                try {
                    mSvCar.registerSvCarCallback(iSvCarReadOnlyDataCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "SvCarReadOnlyDataManager , Can't call registerCarApiCallback() " + e);
                    return;
                }
                mCallbacks = new ArraySet<SvCarReadOnlyDataCallback>(1);
            }
            mCallbacks.add(svCarReadOnlyDataCallback);
        }
    }

    /**
     * Removing an unknown callback changes nothing; once the set empties, the remote listener is
     * unregistered and mCallbacks is set to null even if that call throws, so a later registration
     * registers remotely again.
     */
    public void unregisterReadOnlyDataCallback(SvCarReadOnlyDataCallback svCarReadOnlyDataCallback) {
        Log.d(TAG, "unregisterReadOnlyDataCallback: " +svCarReadOnlyDataCallback);

        synchronized (mLock) {
            if (mCallbacks == null) {
                return;
            }
            mCallbacks.remove(svCarReadOnlyDataCallback);
            if (mCallbacks.isEmpty()) {
                try {
                    mSvCar.unregisterSvCarCallback(iSvCarReadOnlyDataCallback);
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
