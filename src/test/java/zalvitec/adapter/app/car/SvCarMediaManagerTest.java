/*
 * Drives SvCarMediaManager's sync setters and checks both the getters and the callbacks that
 * follow. Each callback is recorded as a string by recorder, and it only arrives once idle()
 * drains the main looper, so each test sets values, idles, then compares the recorded list. The
 * second test tracks which callbacks stay registered across unregister calls and a
 * re-registration.
 */
package zalvitec.adapter.app.car;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvitec.adapter.app.base.SvAdapter;
import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.List;

/** Car media sync properties set, read back, and told of changes. */
@RunWith(RobolectricTestRunner.class)
public class SvCarMediaManagerTest {
    private SvAdapterStandIn mAdapter;
    private SvCarMediaManager mManager;

    @Before
    public void setUp() {
        mAdapter = SvAdapterStandIn.install();
        mManager = SvCarMediaManager.get(RuntimeEnvironment.getApplication());
    }

    @Test
    public void setsReadsBackAndTellsTheCallbackOnItsLooper() throws Exception {
        List<String> heard = new ArrayList<>();
        mManager.registerMediaCallback(recorder(heard));
        mManager.setMediaSyncPlayStatus(2);
        // Only the first argument, 7, shows up in the callback and the getter; 10170 is never read
        // back.
        mManager.setMediaSyncTunerStatus(7, 10170);
        mManager.setMediaSyncBestPosition(45);
        // The recorder has no method for a source change, so the source is checked later by
        // reading the raw property from the service.
        mManager.setMedisSyncSource(3);
        // Nothing is heard before the looper runs, because delivery is posted rather than made
        // inside the setter.
        assertTrue(heard.isEmpty());
        idle();

        // Three entries arrive in set order; the source change adds none.
        assertEquals(asList("play 2", "tuner 7", "best 45"), heard);
        assertEquals(2, mManager.getMediaSyncPlayStatus());
        assertEquals(7, mManager.getMediaSyncTunerStatus());
        assertEquals(45, mManager.getMediaSyncBestPosition());
        // Reads past the manager, confirming the value reached the service bound under
        // SV_CAR_MEDIA_SERVICE.
        ISvCar car = ISvCar.Stub.asInterface(mAdapter.getSvService(SvAdapter.SV_CAR_MEDIA_SERVICE));
        assertEquals(3, (int) car.getProperty(SvCarMediaManager.MEDIA_SYNC_SOURCE).getValue());
    }

    @Test
    public void callbacksHearUntilTheLastIsUnregistered() {
        List<String> a = new ArrayList<>();
        List<String> b = new ArrayList<>();
        SvCarMediaManager.SvCarMediaCallback ca = recorder(a);
        SvCarMediaManager.SvCarMediaCallback cb = recorder(b);
        mManager.registerMediaCallback(ca);
        mManager.registerMediaCallback(cb);
        mManager.setMediaSyncPlayStatus(1);
        idle();
        // ca is removed before best 9 is set, so only cb records it.
        mManager.unregisterCallback(ca);
        mManager.setMediaSyncBestPosition(9);
        idle();
        // play 4 is set while cb is still registered, but cb is removed before the looper runs.
        // Since b never records play 4, the registration in force at dispatch is what counts, not
        // the one in force at set time.
        mManager.setMediaSyncPlayStatus(4);
        mManager.unregisterCallback(cb);
        // With no callbacks left, tuner 5 is heard by nobody.
        mManager.setMediaSyncTunerStatus(5, 9800);
        idle();
        assertEquals(asList("play 1"), a);
        assertEquals(asList("play 1", "best 9"), b);

        // A callback removed earlier can register again; ca then adds play 6 after its old entry.
        mManager.registerMediaCallback(ca);
        mManager.setMediaSyncPlayStatus(6);
        idle();
        assertEquals(asList("play 1", "play 6"), a);
    }

    private static void idle() {
        // Runs every message queued on the main looper, which is where the callbacks are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a callback that appends "kind value" to the given list, so tests can compare plain
     * strings in arrival order.
     */
    private static SvCarMediaManager.SvCarMediaCallback recorder(final List<String> heard) {
        return new SvCarMediaManager.SvCarMediaCallback() {
            @Override
            public void onMediaSyncPlayStatus(int status) {
                heard.add("play " + status);
            }

            @Override
            public void onMediaSyncTunerStatus(int station) {
                heard.add("tuner " + station);
            }

            @Override
            public void onMediaSyncBestPosition(int position) {
                heard.add("best " + position);
            }
        };
    }
}
