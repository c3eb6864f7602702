/*
 * Logs construction and binderDied and does nothing else. The binder argument is dropped after the
 * log call, and onSvDisconnected and linkToDeath return at once, so this class registers no death
 * link.
 */
package zalvitec.adapter.app.car;

import android.os.IBinder;
import android.util.Log;

import zalvitec.adapter.app.base.SvManagerBase;

/**
 * Manager for the car external DSP service. It has no calls of its own yet.
 */
public class SvCarDspExternManager implements SvManagerBase {
    private static final String TAG = "SvCarDspExternManager";

    public SvCarDspExternManager(IBinder binder) {
        Log.d(TAG, "SvCarDspExternManager(IBinder binder)");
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
