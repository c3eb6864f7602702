package zalvitec.adapter.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.robolectric.shadows.ShadowServiceManager;

import zalvitec.adapter.app.base.ISvAdapter;
import zalvitec.adapter.app.base.SvAdapter;
import zalvitec.adapter.app.media.ISvMediaDevice;
import zalvitec.adapter.app.tts.ISvTtsService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the head unit's adapter service, which can't be had off the car. install()
 * registers it in Robolectric's ServiceManager as "SvAdapterAccess"; getSvService(name) hands out
 * each per-feature service as if from another process, so every call goes Proxy, Parcel, Stub.
 */
public final class SvAdapterStandIn extends ISvAdapter.Stub {
    private final Map<String, IBinder> mServices = new HashMap<>();
    private final Map<String, Binder> mLocal = new HashMap<>();

    /** The host's part: registers a new stand-in with every service it serves. */
    public static SvAdapterStandIn install() {
        SvAdapterStandIn adapter = new SvAdapterStandIn();
        adapter.serve(SvAdapter.SV_NAVI_SERVICE, new NaviBroker());
        adapter.serve(SvAdapter.SV_VR_SERVICE, new Binder());
        adapter.serve(SvAdapter.SV_VR_SUPPLIER, new VrServiceStandIn());
        adapter.serve(SvAdapter.SV_HUD_SERVICE, new HudBroker());
        adapter.serve(SvAdapter.SV_TBOX_SERVICE, new TboxBroker());
        adapter.serve(SvAdapter.SV_RTP_SERVICE, new RtpBroker());
        adapter.serve(SvAdapter.SV_RVC_SERVICE, new Binder());
        adapter.serve(SvAdapter.SV_GESTURE_SERVICE, new GestureBroker());
        IBinder media = adapter.serve(SvAdapter.SV_MEDIA_SERVICE, new MediaBroker());
        // The two services that apps look up in ServiceManager itself, as Proxies of the same
        // objects, so that their calls cross a Parcel too.
        ShadowServiceManager.addBinderService("sv_media_device", ISvMediaDevice.class,
                ISvMediaDevice.Stub.asInterface(media));
        IBinder tts = adapter.serve(SvAdapter.SV_TTS_SERVICE, new TtsServiceStandIn());
        ShadowServiceManager.addBinderService("TtsService", ISvTtsService.class,
                ISvTtsService.Stub.asInterface(tts));
        adapter.serve(SvAdapter.SV_UPDATE_SERVICE, new UpdateServiceStandIn());
        adapter.serve(SvAdapter.SV_CAR_HVAC_SERVICE, new Binder());
        adapter.serve(SvAdapter.SV_CAR_CLUSTER_SERVICE, new Binder());
        adapter.serve(SvAdapter.SV_CAR_MEDIA_SERVICE, new CarPropertyBroker());
        adapter.serve(SvAdapter.SV_CAR_DSPEXTERN_SERVICE, new Binder());
        adapter.serve(SvAdapter.SV_CAR_READONLYDATA_SERVICE, new CarPropertyBroker());
        adapter.serve(SvAdapter.SV_PERMISSIONS_SERVICE, new Binder());
        ShadowServiceManager.addBinderService("SvAdapterAccess", ISvAdapter.class, adapter);
        return adapter;
    }

    /** Serves a service's Stub under this name, seen by clients as a remote binder. */
    public IBinder serve(String name, Binder service) {
        IBinder remote = remote(service);
        mServices.put(name, remote);
        mLocal.put(name, service);
        return remote;
    }

    /** The service object served under this name, for a test or the example to drive. */
    @SuppressWarnings("unchecked")
    public <T extends Binder> T service(String name) {
        return (T) mLocal.get(name);
    }

    /** A binder that hides the local object, so asInterface gives the Proxy. */
    public static IBinder remote(final Binder service) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
    }

    @Override
    public void setSvAdapterHelper(IBinder helper) {
    }

    @Override
    public IBinder getSvService(String serviceName) {
        return mServices.get(serviceName);
    }

    @Override
    public int getSvConnectionType() {
        return 0;
    }
}
