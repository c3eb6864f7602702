package zalvitec.adapter.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import zalvitec.adapter.app.rtp.IPlatformRtpDevice;
import zalvitec.adapter.app.rtp.ISvRtpService;

/**
 * Stand-in for the platform's RTP service ("sv_rtp_service"). It keeps the device the RTP app
 * registers and passes each stream call on to it.
 */
public final class RtpBroker extends ISvRtpService.Stub {
    private IBinder mDevice;

    @Override
    public synchronized void registRtpDeviceToService(IPlatformRtpDevice device) {
        mDevice = device == null ? null : device.asBinder();
    }

    @Override
    public void setRtpStreamSwitch(boolean enabled) throws RemoteException {
        device().setRtpStreamSwitch(enabled);
    }

    @Override
    public void sendRtpStream() throws RemoteException {
        device().sendRtpStream();
    }

    private synchronized IPlatformRtpDevice device() {
        if (mDevice == null) {
            throw new IllegalStateException("no RTP device registered");
        }
        return IPlatformRtpDevice.Stub.asInterface(SvAdapterStandIn.remote((Binder) mDevice));
    }
}
