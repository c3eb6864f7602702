/*
 * Exercises SvStatusManager's VR status. setVrStatus stores a value and queues a notice for each
 * registered client id, getVrStatus reads it back, and listeners run on the main looper. setUp
 * clears the static mSvStatusManager by reflection so each test's get() builds a manager against
 * the services installed just before. Listeners record their name and the status, plus a marker if
 * they are called off the main looper.
 */
package zalvitec.adapter.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvitec.adapter.standin.SvAdapterStandIn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** VR status set and read through "sv_media_device"; listeners told per client id. */
@RunWith(RobolectricTestRunner.class)
public class SvStatusManagerTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final List<String> mHeard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        SvAdapterStandIn.install();
        // get() keeps its first manager for good: let this test's get() build one on this stand-in.
        Field shared = SvStatusManager.class.getDeclaredField("mSvStatusManager");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    private SvStatusManager.VrStatusListener listener(final String name) {
        // The suffix stays empty only when the listener runs on the main looper, so a delivery
        // from any other thread would break the expected strings.
        return status -> mHeard.add(name + " " + status
                + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off its looper"));
    }

    @Test
    public void vrStatusIsSetReadAndToldToEachClientOnItsLooper() {
        SvStatusManager vr = SvStatusManager.get(mContext);
        vr.registerVrStatusListener(listener("a"), "client-a");
        vr.registerVrStatusListener(listener("b"), "client-b");
        // Both sets succeed and nothing is heard until the idle. After it, each status reaches a
        // and then b before the next status is told.
        assertTrue(vr.setVrStatus(SvStatusManager.VR_STATUS_RECORDING));
        assertTrue(vr.setVrStatus(SvStatusManager.VR_STATUS_RECOG_SUC));
        assertEquals(SvStatusManager.VR_STATUS_RECOG_SUC, vr.getVrStatus());
        assertTrue(mHeard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Ordered by status first and then by client, with each status printed as its numeric
        // value.
        assertEquals(List.of("a 2", "b 2", "a 5", "b 5"), mHeard);
    }

    @Test
    public void outOfRangeIsRefusedFirstRegistrationStaysAndUnregisteredHearsNothing() {
        SvStatusManager vr = SvStatusManager.get(mContext);
        vr.registerVrStatusListener(listener("first"), "vr");
        // Same client id "vr": the second registration is ignored and the first listener stays.
        vr.registerVrStatusListener(listener("second"), "vr");
        assertTrue(vr.setVrStatus(SvStatusManager.VR_STATUS_EXIT));
        // 7 and -2 both return false and leave VR_STATUS_EXIT in place.
        assertFalse(vr.setVrStatus(7));
        assertFalse(vr.setVrStatus(-2));
        assertEquals(SvStatusManager.VR_STATUS_EXIT, vr.getVrStatus());
        shadowOf(Looper.getMainLooper()).idle();

        // Unregistering goes by client id; a null listener is enough.
        vr.unRegisterVrStatusListener(null, "vr");
        assertTrue(vr.setVrStatus(SvStatusManager.VR_STATUS_NULL));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SvStatusManager.VR_STATUS_NULL, vr.getVrStatus());
        // first hears only the EXIT notice. The NULL set after unregistering still updates the
        // status but reaches no one.
        assertEquals(List.of("first 6"), mHeard);
    }
}
