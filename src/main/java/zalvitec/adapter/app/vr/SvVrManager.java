/*
 * Both constructors log and then drop their binder, context and handler, so an instance holds
 * nothing but its log tag.
 */
package zalvitec.adapter.app.vr;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import zalvitec.adapter.app.base.SvManagerBase;

/**
 * Manager built for the VR service name. It makes no calls of its own; it only takes part in the
 * SvAdapter manager lifecycle.
 */
public class SvVrManager implements SvManagerBase {
    private static final String TAG = "SvVrManager";

    public SvVrManager(IBinder binder) {
        Log.d(TAG, "SvVrManager(IBinder binder)");
    }

    public SvVrManager(IBinder binder, Context context, Handler handler) {
        Log.d(TAG, "SvVrManager(IBinder binder, Context context, Handler handler)");
    }

    @Override
    public void onSvDisconnected() {
    }

    /**
     * Registers nothing with the binder, so this object hears of a remote death only when a caller
     * invokes binderDied directly.
     */
    @Override
    public void linkToDeath(IBinder binder) {
    }

    @Override
    public void binderDied() {
        Log.d(TAG, "binderDied()");
    }
}
