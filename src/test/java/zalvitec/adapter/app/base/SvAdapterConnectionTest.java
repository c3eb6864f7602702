/*
 * Drives the three connection classes against SvAdapterStandIn. SvAdapter tells the app's
 * ServiceConnection of connect and death only once the main looper runs, SvCreatorConnect releases
 * a blocked waitConnected once connected, and SvAdapterConnect serves managers only after connect
 * and repeats its connect report from stored values. Each singleton is reset before use so
 * managers cached by other tests do not leak in.
 */
package zalvitec.adapter.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import zalvitec.adapter.app.hud.SvHudManager;
import zalvitec.adapter.app.media.SvMediaSourceManager;
import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.List;

/** The app's ServiceConnection and SvCreatorConnect; SvAdapterConnect. */
@RunWith(RobolectricTestRunner.class)
public class SvAdapterConnectionTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Handler on the main looper; reports posted to it arrive only when a test idles that looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SvAdapterStandIn mAdapterService;

    @Before
    public void setUp() {
        mAdapterService = SvAdapterStandIn.install();
    }

    @Test
    public void appConnectionIsToldConnectedThenDisconnected() {
        final List<String> events = new ArrayList<>();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                events.add("connected " + name.getPackageName() + " " + (service == mAdapterService));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                events.add("disconnected " + name.getClassName());
            }
        };
        SvAdapter.mSvAdapter = null; // no managers cached by other tests, which reconnect on death
        SvAdapter adapter = SvAdapter.createSvAdapter(mContext, connection, mHandler);
        adapter.connect();
        // Nothing is reported until the main looper runs.
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // A death is reported as a disconnect naming the adapter service class.
        adapter.binderDied();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("connected com.zalvitec.svadapter true",
                "disconnected zalvitec.adapterservice.base.SvAdapterService"), events);
    }

    @Test
    public void creatorConnectResolvesItsManagerAndReleasesTheWaiter() throws Exception {
        final SvCreatorConnect creator =
                new SvCreatorConnect(SvCreatorConnect.MANAGER_TYPE_HUD, mContext, mHandler);
        Thread waiter = new Thread(new Runnable() {
            @Override
            public void run() {
                creator.waitConnected();
            }
        });
        waiter.setDaemon(true);
        waiter.start();
        // Waits until the thread is parked in waitConnected, so connect is shown to release a
        // waiter that was already blocked.
        while (waiter.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        creator.connect();
        // Delivers the connection, which wakes the waiter; join caps the wait at five seconds.
        shadowOf(Looper.getMainLooper()).idle();
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        assertTrue(returns(creator::waitConnected)); // connected before this wait began
        // A plain SvCreator must also not block once connected.
        SvCreator plain = new SvCreator(SvCreator.MANAGER_TYPE_HUD, mContext);
        plain.connect();
        assertTrue(returns(plain::waitConnected));
        Object manager = creator.getSvManager();
        assertTrue(manager instanceof SvHudManager);
        // The creator's manager is the one its adapter cached for SV_HUD_SERVICE.
        assertSame(manager, creator.mSvAdapter.getSvManager(SvAdapter.SV_HUD_SERVICE));
    }

    private static boolean returns(Runnable wait) throws InterruptedException {
        // Daemon thread so a waiter that never wakes does not keep the test JVM alive; true means
        // it finished within five seconds.
        Thread waiter = new Thread(wait);
        waiter.setDaemon(true);
        waiter.start();
        waiter.join(5000);
        return !waiter.isAlive();
    }

    @Test
    public void adapterConnectServesManagersOnlyAfterConnect() {
        final List<String> events = new ArrayList<>();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                events.add(name.getClassName() + " " + (service == mAdapterService));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        SvAdapterConnect.mSvAdapter = null;
        SvAdapterConnect adapter = SvAdapterConnect.createSvAdapter(mContext, connection, mHandler);
        // Asking for a manager before connect throws IllegalStateException.
        try {
            adapter.getSvManager(SvAdapterConnect.SV_HUD_SERVICE);
            fail("getSvManager before connect");
        } catch (IllegalStateException expected) {
        }
        adapter.connect();
        // With the service lookup made to fail, the second connect can only report from the values
        // the first one recorded.
        ShadowServiceManager.setServiceAvailability("SvAdapterAccess", false);
        adapter.connect(); // told again from the recorded values, without a lookup
        // No looper drain precedes this check, so SvAdapterConnect reports within connect itself.
        assertEquals(List.of("zalvitec.adapterservice.base.SvAdapterService true",
                "zalvitec.adapterservice.base.SvAdapterService true"), events);
        Object hud = adapter.getSvManager(SvAdapterConnect.SV_HUD_SERVICE);
        assertTrue(hud instanceof SvHudManager);
        // Managers are cached: the same HUD object comes back on every request.
        assertSame(hud, adapter.getSvManager(SvAdapterConnect.SV_HUD_SERVICE));
        assertTrue(adapter.getSvManager(SvAdapterConnect.SV_MEDIA_SERVICE) instanceof SvMediaSourceManager);
        // The two-argument factory returns the existing singleton without a context.
        assertSame(adapter, SvAdapterConnect.createSvAdapter(null, mHandler));
    }
}
