/*
 * Holds T-box state set by the notice calls under the object lock and pushes each change to the
 * registered client binders outside that lock, through tellClients.
 */
package zalvitec.adapter.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import dsv.platformadapter.app.IPlatformTboxDevice;
import zalvitec.adapter.app.tbox.ISvTboxDevice;
import zalvitec.adapter.app.tbox.ISvTboxDispatcher;
import zalvitec.adapter.app.tbox.ISvTboxService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's T-box service ("sv_tbox_service"). It keeps the device the T-box app
 * registers and the current SMS, signal, open and phone state the T-box app reports, answers the
 * queries from that state, and passes each reported state on to every client key registered with
 * registTboxManagerToService, through that key's dispatcher and with the key.
 */
public final class TboxBroker extends ISvTboxService.Stub {
    private final Map<String, IBinder> mClients = new LinkedHashMap<>();
    private final Map<Integer, Boolean> mIcons = new HashMap<>();
    private IBinder mDevice;
    private IBinder mDeviceLegacy;
    private boolean mSms;
    private int mSignal;
    private boolean mOpen;
    private int mPhone;
    private String mNetworkTypes;

    /** Tells one client key about one state, as the service's dispatcher call would. */
    private interface Notice {
        void to(ISvTboxDispatcher dispatcher, String key) throws RemoteException;
    }

    private void tellClients(Notice notice) throws RemoteException {
        List<Map.Entry<String, IBinder>> clients;
        synchronized (this) {
            clients = new ArrayList<>(mClients.entrySet());
        }
        for (Map.Entry<String, IBinder> client : clients) {
            notice.to(ISvTboxDispatcher.Stub.asInterface(
                    SvAdapterStandIn.remote((Binder) client.getValue())), client.getKey());
        }
    }

    @Override
    public synchronized void registTboxManagerToService(String clientIdPackName, ISvTboxDispatcher dispatcher) {
        if (dispatcher != null) {
            mClients.put(clientIdPackName, dispatcher.asBinder());
        }
    }

    @Override
    public synchronized void unregistTboxManagerToService(String clientIdPackName) {
        mClients.remove(clientIdPackName);
    }

    @Override
    public synchronized void registTboxDeviceToService(ISvTboxDevice tboxDevice) {
        mDevice = tboxDevice != null ? tboxDevice.asBinder() : null;
    }

    @Override
    public synchronized void registTboxDeviceToService_legacy(IPlatformTboxDevice tboxDevice) {
        mDeviceLegacy = tboxDevice != null ? tboxDevice.asBinder() : null;
    }

    /** The device the T-box app registered last, for a test to check. */
    public synchronized IBinder device() {
        return mDevice;
    }

    @Override
    public synchronized boolean querySms() {
        return mSms;
    }

    @Override
    public synchronized int querySignal() {
        return mSignal;
    }

    @Override
    public synchronized boolean queryTboxOpenState() {
        return mOpen;
    }

    /**
     * Sends no query to the device: it replays the phone state last given to noticePhoneState, 0
     * before any, to every client.
     */
    @Override
    public void queryTboxPhoneState() throws RemoteException {
        final int phone;
        synchronized (this) {
            phone = mPhone;
        }
        tellClients((d, key) -> d.tboxPhoneStateChange(key, phone));
    }

    /**
     * Same effect as noticeOpenStateToNativeApp: the stored open state changes and the clients are
     * told.
     */
    @Override
    public void setTboxSwitch(boolean flag) throws RemoteException {
        noticeOpenStateToNativeApp(flag);
    }

    @Override
    public void noticeSmsToNativeApp(boolean smsState) throws RemoteException {
        synchronized (this) {
            mSms = smsState;
        }
        tellClients((d, key) -> d.tboxSmsStateChange(key, smsState));
    }

    @Override
    public void noticeSignalToNativeApp(int signalState) throws RemoteException {
        synchronized (this) {
            mSignal = signalState;
        }
        tellClients((d, key) -> d.tboxSignalStateChange(key, signalState));
    }

    @Override
    public void noticeOpenStateToNativeApp(boolean openState) throws RemoteException {
        synchronized (this) {
            mOpen = openState;
        }
        tellClients((d, key) -> d.tboxOpenStateChange(key, openState));
    }

    @Override
    public synchronized void noticeTboxNetworkTypes(String networkTypes) {
        mNetworkTypes = networkTypes;
    }

    @Override
    public synchronized void noticeIconShow(boolean showState, int messageType) {
        mIcons.put(messageType, showState);
    }

    @Override
    public void noticePhoneState(int phoneState) throws RemoteException {
        synchronized (this) {
            mPhone = phoneState;
        }
        tellClients((d, key) -> d.tboxPhoneStateChange(key, phoneState));
    }
}
