/*
 * Two PlatformTboxManager instances play the T-box app and a client app: the first registers a
 * device and sends notices, the second registers listeners and queries. Listeners are keyed by
 * package and name, their callbacks land in mHeard, and the main looper is drained before each
 * check.
 */
package dsv.platformadapter.app;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.List;

/** T-box state through the legacy facade, which hands every call to SvTboxManager. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTboxManagerTest {
    /**
     * Each callback adds "tag kind value", so the expected list fixes both the order and which
     * listener heard each notice.
     */
    private final List<String> mHeard = new ArrayList<>();

    @Before
    public void setUp() {
        SvAdapterStandIn.install();
    }

    @Test
    public void legacyListenerHearsTheTboxAppsNoticesUntilUnregistered() throws Exception {
        PlatformTboxManager app = new PlatformTboxManager();
        PlatformTboxManager tbox = new PlatformTboxManager();
        tbox.registTboxDeviceByTboxApp(new IPlatformTboxDevice.Stub() {});
        app.registTboxClientToManager("com.demo.old", "L1", recorder("a"));
        // Same package and name as "a": the first listener is kept and "late" never appears in
        // mHeard.
        app.registTboxClientToManager("com.demo.old", "L1", recorder("late"));
        app.registTboxClientToManager("com.demo.old", "L2", recorder("b"));
        tbox.noticeSmsToNativeApp(true);
        tbox.noticeSignalToNativeApp(3);
        tbox.noticeOpenStateToNativeApp(true);
        // TBOX_PHONE_STATE_DIALING is heard as 1 in the expected list.
        tbox.noticePhoneState(PlatformTboxManager.TBOX_PHONE_STATE_DIALING);
        app.unregistTboxClientToManager("com.demo.old", "L2");
        // Only "a" remains after L2 was removed, so the query yields a single "a phone 1".
        app.queryTboxPhoneState();
        // Turning the switch off reaches "a" as an open-state change to false, which
        // queryTboxOpenState then reports.
        app.setTboxSwitch(false);
        idle();
        // Four notices times two listeners give eight entries, plus one each from the query and
        // the switch: ten.
        assertEquals(asList("a sms true", "b sms true", "a signal 3", "b signal 3", "a open true",
                "b open true", "a phone 1", "b phone 1", "a phone 1", "a open false"), mHeard);
        assertTrue(app.queryTboxSms());
        assertEquals(3, app.queryTboxSignal());
        assertFalse(app.queryTboxOpenState());

        app.unregistTboxClientToManager("com.demo.old", "L1");
        tbox.noticeSmsToNativeApp(false);
        idle();
        // With no listener left, the sms notice adds nothing and the count stays at ten.
        assertEquals(10, mHeard.size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PlatformTboxManager.TboxStatusChangeListener recorder(final String tag) {
        return new PlatformTboxManager.TboxStatusChangeListener() {
            @Override
            public void tboxOpenStateChange(boolean openState) {
                mHeard.add(tag + " open " + openState);
            }

            @Override
            public void tboxSmsStateChange(boolean smsState) {
                mHeard.add(tag + " sms " + smsState);
            }

            @Override
            public void tboxSignalStateChange(int signalState) {
                mHeard.add(tag + " signal " + signalState);
            }

            @Override
            public void tboxPhoneStateChange(int phoneState) {
                mHeard.add(tag + " phone " + phoneState);
            }
        };
    }
}
