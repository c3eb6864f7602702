package zalvitec.adapter.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import zalvitec.adapter.app.gesture.ISvGesture;
import zalvitec.adapter.app.gesture.ISvGestureDispatcher;
import zalvitec.adapter.app.gesture.SvGestureEvent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the platform's gesture service ("sv_gesture_service") and the gesture sensor
 * behind it. It keeps each client dispatcher under its clientId; a gesture the sensor side
 * reports (reportGesture) goes to each registered dispatcher once (a manager sends one
 * dispatcher for all its clientIds and fans the event out to its own listeners).
 */
public final class GestureBroker extends ISvGesture.Stub {
    private final Map<String, IBinder> mDispatchers = new LinkedHashMap<>();

    @Override
    public synchronized void registerGestureClient(ISvGestureDispatcher gestureListener, String clientId) {
        if (gestureListener != null) {
            mDispatchers.put(clientId, gestureListener.asBinder());
        }
    }

    @Override
    public synchronized void unregisterGestureClient(String clientId) {
        mDispatchers.remove(clientId);
    }

    /** The sensor side: a gesture the device detected. */
    public void reportGesture(int gesture) throws RemoteException {
        Set<IBinder> dispatchers;
        synchronized (this) {
            dispatchers = new LinkedHashSet<>(mDispatchers.values());
        }
        for (IBinder dispatcher : dispatchers) {
            ISvGestureDispatcher.Stub.asInterface(SvAdapterStandIn.remote((Binder) dispatcher))
                    .onGestureEvent(new SvGestureEvent(gesture));
        }
    }
}
