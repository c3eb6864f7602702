/*
 * Only logs: the constructor records that it ran and keeps nothing from the binder, binderDied
 * logs the death notice, and onSvDisconnected and linkToDeath are empty, so no death link is
 * registered.
 */
package zalvitec.adapter.app.car;

import android.os.IBinder;
import android.util.Log;

import zalvitec.adapter.app.base.SvManagerBase;

/**
 * Manager for the car cluster service. It has no calls of its own yet.
 */
public class SvCarClusterManager implements SvManagerBase {
    private static final String TAG = "SvCarClusterManager";

    public SvCarClusterManager(IBinder binder) {
        Log.d(TAG, "SvCarClusterManager(IBinder binder)");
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
