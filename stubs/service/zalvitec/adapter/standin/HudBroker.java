package zalvitec.adapter.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import zalvitec.adapter.app.hud.ISvHudDispatcher;
import zalvitec.adapter.app.hud.ISvHudManager;
import zalvitec.adapter.app.hud.SvHudMsg;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the platform's HUD service ("sv_hud_service"). It keeps each client dispatcher
 * under its callId and passes every HUD message on to each registered dispatcher once (a manager
 * sends one dispatcher for all its callIds and fans the message out to its own listeners).
 */
public final class HudBroker extends ISvHudManager.Stub {
    private final Map<String, IBinder> mDispatchers = new LinkedHashMap<>();

    @Override
    public synchronized void registerHudDevice(ISvHudDispatcher cb, String callId) {
        if (cb != null) {
            mDispatchers.put(callId, cb.asBinder());
        }
    }

    @Override
    public synchronized void unregisterHudDevice(String callId) {
        mDispatchers.remove(callId);
    }

    @Override
    public void noticeMsgChange(SvHudMsg svHudMsg) throws RemoteException {
        Set<IBinder> dispatchers;
        synchronized (this) {
            dispatchers = new LinkedHashSet<>(mDispatchers.values());
        }
        for (IBinder dispatcher : dispatchers) {
            ISvHudDispatcher.Stub.asInterface(SvAdapterStandIn.remote((Binder) dispatcher))
                    .onHudMsgChange(svHudMsg);
        }
    }
}
