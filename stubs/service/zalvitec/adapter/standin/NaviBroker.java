/*
 * Forwards navigation queries to one registered app binder and sends notices to named client
 * binders; each binder is wrapped through SvAdapterStandIn.remote, so its calls cross a Parcel.
 */
package zalvitec.adapter.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import zalvitec.adapter.app.navi.ISvNaviDispatcher;
import zalvitec.adapter.app.navi.ISvNaviManager;
import zalvitec.adapter.app.navi.ISvNaviService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the platform's navigation service ("sv_navi_service"). It keeps the navigation
 * app's ISvNaviService and passes each client call on to it with its answer; it keeps each
 * client dispatcher under its name and passes every navigation notice on to each of them.
 */
public final class NaviBroker extends ISvNaviManager.Stub {
    private IBinder mNaviApp;
    private final Map<String, IBinder> mClients = new LinkedHashMap<>();

    @Override
    public synchronized void registNaviAdapterToService(ISvNaviService svNaviService) {
        mNaviApp = svNaviService == null ? null : svNaviService.asBinder();
    }

    @Override
    public synchronized void registSVNaviManagerClicentToService(String name, ISvNaviDispatcher naviDispatcher) {
        if (naviDispatcher != null) {
            mClients.put(name, naviDispatcher.asBinder());
        }
    }

    @Override
    public synchronized void unregistSVNaviManagerClicentToService(String name) {
        mClients.remove(name);
    }

    @Override
    public void noticNaviInfoToUPApp(int type, String message) throws RemoteException {
        Map<String, IBinder> clients;
        synchronized (this) {
            clients = new LinkedHashMap<>(mClients);
        }
        for (Map.Entry<String, IBinder> client : clients.entrySet()) {
            ISvNaviDispatcher.Stub.asInterface(SvAdapterStandIn.remote((Binder) client.getValue()))
                    .OnCallBackNaviGiveInfo(client.getKey(), type, message);
        }
    }

    /**
     * Throws IllegalStateException until registNaviAdapterToService gets a non-null service, so
     * each forwarded query fails before it reaches any app.
     */
    private synchronized ISvNaviService naviApp() {
        if (mNaviApp == null) {
            throw new IllegalStateException("no navigation app registered");
        }
        return ISvNaviService.Stub.asInterface(SvAdapterStandIn.remote((Binder) mNaviApp));
    }

    @Override
    public String getAroundBuilding(String s) throws RemoteException {
        return naviApp().getAroundBuilding(s);
    }

    @Override
    public String getTrafficInformation(String name) throws RemoteException {
        return naviApp().getTrafficInformation(name);
    }

    @Override
    public boolean addUsualLine() throws RemoteException {
        return naviApp().addUsualLine();
    }

    @Override
    public void getUsualLine(int index, int count) throws RemoteException {
        naviApp().getUsualLine(index, count);
    }

    @Override
    public String getFrontTrafficInformation() throws RemoteException {
        return naviApp().getFrontTrafficInformation();
    }

    @Override
    public void setStateListener() throws RemoteException {
        naviApp().setStateListener();
    }

    @Override
    public int getNaviMute() throws RemoteException {
        return naviApp().getNaviMute();
    }

    @Override
    public void setNaviMute(int mute) throws RemoteException {
        naviApp().setNaviMute(mute);
    }

    @Override
    public boolean setUsualLine(String name, String address, double latitude, double longitude)
            throws RemoteException {
        return naviApp().setUsualLine(name, address, latitude, longitude);
    }

    @Override
    public void setNaviRoutePrefer(String name, double latitude, double longitude) throws RemoteException {
        naviApp().setNaviRoutePrefer(name, latitude, longitude);
    }

    @Override
    public void showFloatingWindow(int status) throws RemoteException {
        naviApp().showFloatingWindow(status);
    }
}
