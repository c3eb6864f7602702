/*
 * Implements SvManagerBase with logging alone. Both constructors log which overload ran and ignore
 * their arguments, including the Context and Handler of the three-argument form. binderDied logs,
 * and onSvDisconnected and linkToDeath are empty, so no death link is set up and no state is kept.
 */
package zalvitec.adapter.app.permission;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import zalvitec.adapter.app.base.SvManagerBase;

/**
 * Manager for the permissions service. It has no calls of its own yet.
 */
public class SvPermissionsManager implements SvManagerBase {
    private static final String TAG = "SvPermissionsManager";

    public SvPermissionsManager(IBinder binder) {
        Log.d(TAG, "SvPermissionsManager(IBinder binder)");
    }

    public SvPermissionsManager(IBinder binder, Context context, Handler handler) {
        Log.d(TAG, "SvPermissionsManager(IBinder binder, Context context, Handler handler)");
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
