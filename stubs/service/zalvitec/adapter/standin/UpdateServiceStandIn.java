package zalvitec.adapter.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import zalvitec.adapter.app.update.ISvUpdateDispatcher;
import zalvitec.adapter.app.update.ISvUpdateService;
import zalvitec.adapter.app.update.SvUpdateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the head unit's software update service ("sv_update_service"). The update engine is
 * a device and is not rebuilt: startUpdate takes each path in turn and tells every registered
 * dispatcher, under that path, its progress and UPDATE_RESULT_SUCCESS when the file exists, or
 * EX_UPDATEFILE_ERROR and UPDATE_RESULT_FAILD when it doesn't. It keeps the MCU, recovery and
 * install-way settings it is given, and resetMcuToReboot reports UPDATE_STATUS_REBOOT for "mcu".
 */
public final class UpdateServiceStandIn extends ISvUpdateService.Stub {
    private final Set<IBinder> mDispatchers = new LinkedHashSet<>();
    private boolean mMcuUpdateConf;
    private String mRecoveryConf;
    private int mUpdateInstallsWay;

    @Override
    public synchronized void registToService(ISvUpdateDispatcher dispatcher) {
        if (dispatcher != null) {
            mDispatchers.add(dispatcher.asBinder());
        }
    }

    @Override
    public void startUpdate(String[] paths) throws RemoteException {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            boolean found = path != null && new File(path).exists();
            for (ISvUpdateDispatcher d : dispatchers()) {
                if (found) {
                    d.onUpdateProcess(path, 100);
                    d.onUpdateResult(path, SvUpdateManager.UPDATE_RESULT_SUCCESS);
                } else {
                    d.onUpdateException(path, SvUpdateManager.EX_UPDATEFILE_ERROR);
                    d.onUpdateResult(path, SvUpdateManager.UPDATE_RESULT_FAILD);
                }
            }
        }
    }

    @Override
    public synchronized void setMcuUpdateConf() {
        mMcuUpdateConf = true;
    }

    @Override
    public synchronized void setRecoveryConf(String path) {
        mRecoveryConf = path;
    }

    @Override
    public synchronized void setUpdateInstallsWay(int way) {
        mUpdateInstallsWay = way;
    }

    @Override
    public void resetMcuToReboot() throws RemoteException {
        for (ISvUpdateDispatcher d : dispatchers()) {
            d.onUpdateStatus("mcu", SvUpdateManager.UPDATE_STATUS_REBOOT, 0, 0);
        }
    }

    public synchronized boolean isMcuUpdateConf() {
        return mMcuUpdateConf;
    }

    public synchronized String getRecoveryConf() {
        return mRecoveryConf;
    }

    public synchronized int getUpdateInstallsWay() {
        return mUpdateInstallsWay;
    }

    /** Each registered dispatcher, reached as from another process. */
    private synchronized List<ISvUpdateDispatcher> dispatchers() {
        List<ISvUpdateDispatcher> dispatchers = new ArrayList<>();
        for (IBinder d : mDispatchers) {
            dispatchers.add(ISvUpdateDispatcher.Stub.asInterface(SvAdapterStandIn.remote((Binder) d)));
        }
        return dispatchers;
    }
}
