/*
 * Thin pass-through to SvUpdateManager that registers an update listener, starts an update from
 * file paths and sets MCU or recovery configuration; each method logs and then delegates. The
 * delegate is a static field set only by the Context constructor, so every instance shares the one
 * most recently created.
 */
package dsv.platformadapter.app;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import zalvitec.adapter.app.update.ISvUpdateService;
import zalvitec.adapter.app.update.SvUpdateManager;

public class RadioUpdateManager {
    private static String TAG = "RadioUpdateManagerOld";

    public interface OnUpdateStateListener extends SvUpdateManager.OnUpdateStateListener {

    }

    private static ISvUpdateService mRadioUpdateService;
    private static SvUpdateManager mManagerImpl;

    Context context;
    private OnUpdateStateListener listener;

    /**
     * Leaves the shared delegate untouched. If no instance has yet been built with a Context,
     * mManagerImpl is null and every delegating call throws NullPointerException.
     */
    public RadioUpdateManager() {
        Log.d(TAG, "RadioUpdateManager()");
    }

    public RadioUpdateManager(Context context) {
        Log.d(TAG, "RadioUpdateManager(Context context)");
        mManagerImpl = SvUpdateManager.get(context);
        this.context = context;
    }

    public void registUpdateClientToManager(OnUpdateStateListener listener) {
        Log.d(TAG, "registUpdateClientToManager");
        mManagerImpl.registUpdateClientToManager(listener);
    }

    public void startUpdate(String[] paths) throws RemoteException {
        Log.d(TAG, "startUpdate");
        mManagerImpl.startUpdate(paths);
    }

    public void setMcuUpdateConf() throws RemoteException {
        Log.d(TAG, "setMcuUpdateConf");
        mManagerImpl.setMcuUpdateConf();
    }

    public void setRecoveryConf(String sn) throws RemoteException {
        Log.d(TAG, "setRecoveryConf");
        mManagerImpl.setRecoveryConf(sn);
    }

    private boolean getService() {
        Log.d(TAG, "getService");
        return mManagerImpl.getService();
    }
}
