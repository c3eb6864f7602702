/*
 * Meets SvManagerBase with logging alone: the constructor ignores its binder, binderDied writes a
 * debug line, and the other two hooks are empty bodies that hold no state.
 */
package zalvitec.adapter.app.car;

import android.os.IBinder;
import android.util.Log;

import zalvitec.adapter.app.base.SvManagerBase;

/**
 * Manager for the car HVAC service. It has no calls of its own yet.
 */
public class SvCarHvacManager implements SvManagerBase {
    private static final String TAG = "SvCarHvacManager";

    public SvCarHvacManager(IBinder binder) {
        Log.d(TAG, "SvCarHvacManager(IBinder binder)");
    }

    @Override
    public void onSvDisconnected() {
    }

    @Override
    public void linkToDeath(IBinder binder) {
    }

    @Override
    public void binderDied() {
        Log.d(TAG, "binderDied()");
    }
}
