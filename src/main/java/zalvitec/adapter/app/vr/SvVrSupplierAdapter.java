/*
 * Each forwarding method sends its arguments unchanged to IVrService through service(), which
 * fills mService lazily. A lookup goes through SvCreator: getInstance builds a new creator for the
 * VR supplier type, connects it and casts the manager it yields, and getService copies that
 * manager's service into this instance. Whether a context is passed on depends only on which
 * constructor built this object. The SvManagerBase callbacks keep no state, so after binderDied
 * the old mService stays in place.
 */
package zalvitec.adapter.app.vr;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import dsv.platformadapter.app.IVrService;
import dsv.platformadapter.app.IVrSupplier;
import dsv.platformadapter.vr.model.dataplatform.AppInfo;
import dsv.platformadapter.vr.model.dataplatform.MediaInfo;
import dsv.platformadapter.vr.model.dataplatform.NaviInfo;
import dsv.platformadapter.vr.model.dataplatform.OnlineInfo;
import dsv.platformadapter.vr.model.dataplatform.PhoneInfo;
import dsv.platformadapter.vr.model.dataplatform.RadioInfo;
import dsv.platformadapter.vr.model.dataplatform.SettingsInfo;
import dsv.platformadapter.vr.model.dataplatform.SmsInfo;

import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.app.base.SvManagerBase;

/**
 * Client wrapper around IVrService for the VR supplier side. Without a binder it has no service
 * until getService() finds one, which each forwarding call tries while the service is null.
 */
public class SvVrSupplierAdapter implements SvManagerBase {
    private static final String TAG = "SvVrSupplierAdapter";
    /**
     * Null until built from a binder or found by getService; every forwarding call reads it
     * through service().
     */
    private IVrService mService;
    /**
     * Set only by the context constructor; when non-null, lookups pass it on to SvCreator.
     */
    private Context mContext;

    public SvVrSupplierAdapter(IBinder binder) {
        Log.d(TAG, "SvVrSupplierAdapter(IBinder binder)");
        // Wraps the binder in the IVrService interface, so this instance can forward calls
        // straight away with no lookup.
        mService = IVrService.Stub.asInterface(binder);
    }

    public SvVrSupplierAdapter(Context context) {
        Log.d(TAG, "SvVrSupplierAdapter(Context context)");
        mContext = context;
    }

    public SvVrSupplierAdapter() {
        Log.d(TAG, "SvVrSupplierAdapter()");
    }

    public static SvVrSupplierAdapter getInstance(Context context) {
        Log.d(TAG, "getInstance(Context context)");
        // A new creator is made on every call, so nothing is shared between lookups here; the cast
        // assumes the manager produced for MANAGER_TYPE_VRSUPPLIER is an SvVrSupplierAdapter.
        SvCreator svCreator = new SvCreator(SvCreator.MANAGER_TYPE_VRSUPPLIER, context);
        svCreator.connect();
        return (SvVrSupplierAdapter) svCreator.getSvManager();
    }

    public static SvVrSupplierAdapter getInstance() {
        Log.d(TAG, "getInstance()");
        SvCreator svCreator = new SvCreator(SvCreator.MANAGER_TYPE_VRSUPPLIER);
        svCreator.connect();
        return (SvVrSupplierAdapter) svCreator.getSvManager();
    }

    /**
     * Returns true when a service was found; on false mService is null and the next forwarding
     * call tries again.
     */
    public boolean getService() {
        Log.d(TAG, "getService()");
        SvVrSupplierAdapter adapter = mContext != null ? getInstance(mContext) : getInstance();
        // Takes the service from the adapter the creator produced rather than that adapter itself,
        // so callers keep using this instance; a null adapter leaves mService null.
        mService = adapter != null ? adapter.mService : null;
        return mService != null;
    }

    /**
     * Retries the lookup only while mService is null; once set it is never looked up again, even
     * after binderDied.
     */
    private IVrService service() {
        if (mService == null) {
            getService();
        }
        return mService;
    }

    /**
     * Forwarding methods pass every argument and the RemoteException of the binder call through to
     * the caller without catching.
     */
    public void registVrSupplierAdapter(String clientIdPackageName, IVrSupplier listener) throws RemoteException {
        service().registVrSupplierAdapter(clientIdPackageName, listener);
    }

    public void unregistVrSupplierAdapter(String clientIdPackageName) throws RemoteException {
        service().unregistVrSupplierAdapter(clientIdPackageName);
    }

    public void onASRHMIShow(String type, String context) throws RemoteException {
        service().onASRHMIShow(type, context);
    }

    public void onASRListHide() throws RemoteException {
        service().onASRListHide();
    }

    public void onGeneralAction(int generalActionId, int actionCaseId, boolean sendRespCd) throws RemoteException {
        service().onGeneralAction(generalActionId, actionCaseId, sendRespCd);
    }

    public void onMediaAction(MediaInfo actionData, boolean sendRespCd) throws RemoteException {
        service().onMediaAction(actionData, sendRespCd);
    }

    public void onNaviAction(NaviInfo actionData, boolean sendRespCd) throws RemoteException {
        service().onNaviAction(actionData, sendRespCd);
    }

    public void onPhoneAction(PhoneInfo actionData, boolean sendRespCd) throws RemoteException {
        service().onPhoneAction(actionData, sendRespCd);
    }

    public void onRadioAction(RadioInfo actionData, boolean sendRespCd) throws RemoteException {
        service().onRadioAction(actionData, sendRespCd);
    }

    public void onlineInfoAction(OnlineInfo actionData, boolean sendRespCd) throws RemoteException {
        service().onlineInfoAction(actionData, sendRespCd);
    }

    public void onSmsAction(SmsInfo actionData, boolean sendRespCd) throws RemoteException {
        service().onSmsAction(actionData, sendRespCd);
    }

    public void onStatusChange(int statusType, int statusValue, boolean sendRespCd) throws RemoteException {
        service().onStatusChange(statusType, statusValue, sendRespCd);
    }

    public void onHelpOperation(int status, boolean sendRespCd) throws RemoteException {
        service().onHelpOperation(status, sendRespCd);
    }

    public void onAppAction(AppInfo actionData, boolean sendRespCd) throws RemoteException {
        service().onAppAction(actionData, sendRespCd);
    }

    public void onSettingsAction(SettingsInfo actionData, boolean sendRespCd) throws RemoteException {
        service().onSettingsAction(actionData, sendRespCd);
    }

    public void updateStatusFormVr(int vrStatus) throws RemoteException {
        service().updateStatusFormVr(vrStatus);
    }

    public void onAllAppDataPull() throws RemoteException {
        service().onAllAppDataPull();
    }

    /**
     * The lifecycle hooks here neither clear mService nor link to the binder.
     */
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
