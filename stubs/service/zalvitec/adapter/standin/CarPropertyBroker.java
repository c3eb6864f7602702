package zalvitec.adapter.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import zalvitec.adapter.app.car.ISvCar;
import zalvitec.adapter.app.car.ISvCarCallback;
import zalvitec.adapter.app.car.SvCarMediaManager;
import zalvitec.adapter.app.car.SvCarValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vehicle's car property service (ISvCar), served as "sv_car_media_service" and
 * "sv_car_readonlydata_service". It keeps each property's value, answers getProperty with it, and
 * tells every callback registered with registerSvCarCallback (until unregisterSvCarCallback) of
 * each change as an SvCarValue. setProperty reads the buffer as SvCarMediaManager lays it out:
 * buff[2] is the offset from MEDIA_SYNC_PLAY_STATUS, buff[3] the count of values, the values last;
 * the property's value is its first value. reportValue is the vehicle side reporting a value.
 */
public final class CarPropertyBroker extends ISvCar.Stub {
    private final Map<Integer, Object> mValues = new HashMap<>();
    private final Map<IBinder, ISvCarCallback> mCallbacks = new LinkedHashMap<>();

    /** The vehicle reports a value of a property, e.g. a PM_* id. */
    public void reportValue(int propertyId, Object value) throws RemoteException {
        List<ISvCarCallback> callbacks;
        synchronized (this) {
            mValues.put(propertyId, value);
            callbacks = new ArrayList<>(mCallbacks.values());
        }
        for (ISvCarCallback callback : callbacks) {
            callback.onSvCarValueChange(new SvCarValue(propertyId, value));
        }
    }

    @Override
    public void setProperty(int[] buff) throws RemoteException {
        reportValue(SvCarMediaManager.MEDIA_SYNC_PLAY_STATUS + buff[2], buff[buff.length - buff[3]]);
    }

    /** The current value; an SvCarValue with a null value while the property was never set. */
    @Override
    public synchronized SvCarValue getProperty(int propertyId) {
        return new SvCarValue(propertyId, mValues.get(propertyId));
    }

    /** The callback is kept behind a binder that hides its local object, so calls cross a Parcel. */
    @Override
    public synchronized void registerSvCarCallback(ISvCarCallback callback) {
        IBinder binder = callback.asBinder();
        mCallbacks.put(binder, binder instanceof Binder
                ? ISvCarCallback.Stub.asInterface(SvAdapterStandIn.remote((Binder) binder)) : callback);
    }

    @Override
    public synchronized void unregisterSvCarCallback(ISvCarCallback callback) {
        mCallbacks.remove(callback.asBinder());
    }
}
