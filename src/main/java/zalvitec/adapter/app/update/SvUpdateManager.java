/*
 * Client-side wrapper for an update service reached over Binder. The static get builds an
 * SvCreator, connects it and casts the manager it returns to this type. The IBinder constructors
 * and getService turn a binder into an ISvUpdateService kept in a static field that every instance
 * shares. The static field mService must be set before any pass-through method runs.
 * registUpdateClientToManager stores a listener and hands the dispatcher to the service, and from
 * then on service callbacks reach that listener.
 */
package zalvitec.adapter.app.update;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.app.base.SvManagerBase;

public class SvUpdateManager implements SvManagerBase {

    private static final String TAG = "SvUpdateManager";

    //升级状态
    public static final int UPDATE_STATUS_REBOOT = 0;
    public static final int UPDATE_STATUS_UPDATING = 1;

    //升级结果
    public static final int UPDATE_RESULT_SUCCESS = 0;
    public static final int UPDATE_RESULT_FAILD = 1;
    public static final int UPDATE_RESULT_UNNECESSARY = 2;

    //升级异常代码
    public static final int EX_COPYFILE_ERROR = 100;
    public static final int EX_UPDATEFILE_ERROR = 101;
    public static final int EX_MD5_ERROR = 102;
    public static final int EX_SIGN_ERROR = 103;
    public static final int EX_SHA256_ERROR = 104;
    //MCU升级异常代码
    public static final int SWDL_FLASH_ERASE_ERROR = 105;
    public static final int SWDL_FLASH_WRITE_ERROR = 106;
    public static final int SWDL_MCU_DATA_ERROR = 107;
    public static final int SWDL_VERIFY_ERROR = 108;

    //MCU升级通信异常代码
    public static final int SWDL_CAR_CONN_FAILED = 200;

    Context context;

    private static ISvUpdateService mSvUpdateService;

    private OnUpdateStateListener listener;

    /**
     * Binder callback object given to the service during registration; each method runs when the
     * service reports and passes its arguments unchanged to whichever listener is stored at that
     * moment.
     */
    private ISvUpdateDispatcher updateDispatcher = new ISvUpdateDispatcher.Stub() {
        @Override
        public void onUpdateProcess(String type, int process) throws RemoteException {
            listener.onUpdateProcess(type, process);
        }

        @Override
        public void onUpdateResult(String type, int result) throws RemoteException {
            listener.onUpdateResult(type, result);

        }

        @Override
        public void onUpdateException(String type, int ex) throws RemoteException {
            listener.onUpdateException(type, ex);
        }

        @Override
        public void onUpdateStatus(String type, int status, int reason, int progress) throws RemoteException {
            listener.onUpdateStatus(type, status, reason, progress);
        }

    };

    /**
     * Callbacks for the app, mirroring the four dispatcher methods one to one, so codes such as
     * the UPDATE_RESULT and EX constants above reach the app as plain ints.
     */
    public interface OnUpdateStateListener {
        void onUpdateProcess(String tag, int process);

        void onUpdateResult(String tag, int result);

        void onUpdateException(String tag, int msg);

        void onUpdateStatus(String type, int status, int reason, int process);
    }

    public void registUpdateClientToManager(OnUpdateStateListener listener) {
        Log.d(TAG, "registUpdateClientToManager(OnUpdateStateListener listener)");
        // The listener is stored before registering, so a callback that arrives right after
        // registration already has a target; if registration fails, the listener stays stored
        // anyway.
        this.listener = listener;
        try {
            mService.registToService(updateDispatcher);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e("SVDEV", "SvUpdateManager , Can't call registUpdateClientToManager() " + e);
        }
    }

    /**
     * Like the methods after it, this forwards straight to the shared mService and adds no checks
     * of its own.
     */
    public void startUpdate(String[] channels) throws RemoteException {
        mService.startUpdate(channels);
    }

    public void setMcuUpdateConf() throws RemoteException {
        mService.setMcuUpdateConf();
    }

    public void setRecoveryConf(String sn) throws RemoteException {
        mService.setRecoveryConf(sn);
    }

    public void setUpdateInstallsWay(int updateWay) throws RemoteException {
        mService.setUpdateInstallsWay(updateWay);
    }

    public void resetMcuToReboot() throws RemoteException {
        mService.resetMcuToReboot();
    }

    /**
     * Static, so one binding is shared by every instance; it is set by the two binder constructors
     * or by getService.
     */
    private static ISvUpdateService mService;
    private static SvCreator mSvCreator;
    private static Context mContext;
    private static Handler mHandler;

    /**
     * Returns true at once if a service is already held; otherwise it asks mSvCreator for the
     * binder named "sv_update_service". That needs mSvCreator, which only get sets, and it yields
     * false when the lookup gives no service.
     */
    public boolean getService() {
        Log.d(TAG, "ISvUpdateService getService()");
        if (mService != null) {
            Log.d("SVDEV", "SvUpdateManager mSvUpdateService != null");
            return true;
        }

        Log.e("SVDEV", "SvUpdateManager getService()");
        mService = ISvUpdateService.Stub.asInterface(mSvCreator.getSvService("sv_update_service"));

        if (mService != null) {
            return true;
        } else {
            return false;
        }
    }

    public SvUpdateManager() {
    }

    public static SvUpdateManager get(Context context) {
        Log.d(TAG, "SvUpdateManager get(Context context)");
        // A new SvCreator is built on every call, passing mHandler, which only the three-argument
        // constructor sets.
        mSvCreator = new SvCreator(SvCreator.MANAGER_TYPE_UPDATE, context, mHandler);
        mSvCreator.connect();
        return (SvUpdateManager) mSvCreator.getSvManager();
    }

    /**
     * Stores the context only in the instance field and does not touch the shared service.
     */
    public SvUpdateManager(Context context) {
        Log.d(TAG, "SvUpdateManager(Context context)");
        this.context = context;


    }

    public SvUpdateManager(IBinder service, Context context, Handler handler) {
        Log.d(TAG, "SvUpdateManager(IBinder service, Context context, Handler mHandler)");

        // The static fields are overwritten here, so the values take effect for all instances.
        mService = ISvUpdateService.Stub.asInterface(service);
        mContext = context;
        mHandler = handler;
        linkToDeath(service);
    }

    public SvUpdateManager(IBinder service) {
        Log.d(TAG, "SvUpdateManager(IBinder service)");
        mService = ISvUpdateService.Stub
                .asInterface(service);
        linkToDeath(service);
    }

    @Override
    public void linkToDeath(IBinder service) {

    }

    @Override
    public void onSvDisconnected() {

    }

    @Override
    public void binderDied() {

    }
}
