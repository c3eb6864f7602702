/*
 * Keeps no state: its constructor logs and discards the binder, binderDied logs under its tag, and
 * onSvDisconnected and linkToDeath return without acting.
 */
package zalvitec.adapter.app.rvc;

import android.os.IBinder;
import android.util.Log;

import zalvitec.adapter.app.base.SvManagerBase;

/**
 * Manager for the rear view camera service. It has no calls of its own yet.
 */
public class SvRvcManager implements SvManagerBase {
    private static final String TAG = "SvRvcManager";

    public SvRvcManager(IBinder binder) {
        Log.d(TAG, "SvRvcManager(IBinder binder)");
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
