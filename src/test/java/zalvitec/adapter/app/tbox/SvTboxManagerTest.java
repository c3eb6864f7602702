/*
 * Drives two SvTboxManager handles against the TboxBroker that SvAdapterStandIn.install serves.
 * mTbox acts as the T-box app: it registers the device and sends notices. mApp acts as the native
 * app: it registers listeners under a package and key, queries and switches. Every listener is a
 * recorder that appends tagged lines to the shared mHeard, and idle() drains the main looper, so a
 * test can check both that nothing arrives before the drain and the exact order after it. setUp
 * installs a new adapter before fetching either handle.
 */
package zalvitec.adapter.app.tbox;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import zalvitec.adapter.app.base.SvAdapter;
import zalvitec.adapter.standin.TboxBroker;

import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.List;

/** The T-box app reports its states; a native app is told of them, queries and switches. */
@RunWith(RobolectricTestRunner.class)
public class SvTboxManagerTest {
    /**
     * Filled by every recorder with lines of the form "<tag> <event> <value>", e.g. "a signal 4",
     * so one list shows which listener heard what and in which order.
     */
    private final List<String> mHeard = new ArrayList<>();
    private SvTboxManager mApp;
    private SvTboxManager mTbox;
    /**
     * An empty Stub with no behaviour; only its identity matters, which the death test compares
     * with what the broker holds.
     */
    private final ISvTboxDevice mDevice = new ISvTboxDevice.Stub() {};

    @Before
    public void setUp() throws Exception {
        SvAdapterStandIn.install();
        mApp = SvTboxManager.get(RuntimeEnvironment.getApplication());
        mTbox = SvTboxManager.get();
        // Done in setUp so that every test has the device registered before any notice is sent.
        mTbox.registTboxDeviceByTboxApp(mDevice);
    }

    @Test
    public void nativeAppHearsEachReportedStateOnItsLooperUntilUnregistered() throws Exception {
        mApp.registTboxClientToManager("com.demo.nav", "A1", recorder("a"));
        mTbox.noticeSmsToNativeApp(true);
        mTbox.noticeSignalToNativeApp(4);
        mTbox.noticeOpenStateToNativeApp(true);
        mTbox.noticePhoneState(SvTboxManager.TBOX_PHONE_STATE_ON_GOING);
        mTbox.noticeTboxNetworkTypes("4G");
        mTbox.noticeIconShow(true, SvTboxManager.TBOX_ICON_TYPE_IOV);
        // Nothing yet: the expected callbacks run only once idle() drains the main looper.
        assertTrue(mHeard.isEmpty());
        idle();
        // Four lines for six notices: the listener has no callback for the network-type or icon
        // notices, so the list has no entry for them.
        assertEquals(asList("a sms true", "a signal 4", "a open true", "a phone 6"), mHeard);
        assertTrue(mApp.queryTboxSms());
        assertEquals(4, mApp.queryTboxSignal());
        assertTrue(mApp.queryTboxOpenState());

        mApp.unregistTboxClientToManager("com.demo.nav", "A1");
        mTbox.noticeSignalToNativeApp(1);
        idle();
        // After unregistering, the signal notice still changes what the query returns (1), but no
        // listener hears it, so the list stays at four.
        assertEquals(4, mHeard.size());
        assertEquals(1, mApp.queryTboxSignal());
    }

    @Test
    public void eachKeyHearsOnceThroughItsFirstListenerQueryAndSwitchIncluded() throws Exception {
        mApp.registTboxClientToManager("com.demo", "A1", recorder("a"));
        // This has the same package and key as the first. The expected list has no "late" line, so
        // only the first listener under a key is expected to be called.
        mApp.registTboxClientToManager("com.demo", "A1", recorder("late"));
        mApp.registTboxClientToManager("com.demo", "B2", recorder("b"));
        mTbox.noticePhoneState(SvTboxManager.TBOX_PHONE_STATE_REMOTE_CALLING);
        idle();
        // Drops the notice's own callbacks so that only what the query, the switches and the
        // unregister cause is compared.
        mHeard.clear();
        // The query is expected to push the current phone state to each key's listener, not only
        // to return it.
        mApp.queryTboxPhoneState();
        mApp.setTboxSwitch(true);
        // A1 is unregistered before idle(), yet "a open true" is still expected. Callbacks already
        // queued for A1 still run, while the later switch-off reaches only B2.
        mApp.unregistTboxClientToManager("com.demo", "A1");
        mApp.setTboxSwitch(false);
        idle();
        assertEquals(asList("a phone 3", "b phone 3", "a open true", "b open true", "b open false"),
                mHeard);
        assertEquals(false, mApp.queryTboxOpenState());
    }

    @Test
    public void afterTheAdapterServiceDiesEachManagerSendsItsDeviceAndClientsToTheNewService()
            throws Exception {
        mApp.registTboxClientToManager("com.demo", "A1", recorder("a"));
        mApp.registTboxClientToManager("com.demo", "B2", recorder("b"));
        // Removed from ServiceManager before the death notices, so neither handle can find a
        // service yet.
        ShadowServiceManager.setServiceAvailability("SvAdapterAccess", false);
        mTbox.binderDied();
        mApp.binderDied();
        // With no service, get with a context is expected to give null, and a query the default 0.
        assertNull(SvTboxManager.get(RuntimeEnvironment.getApplication()));
        assertEquals(0, mApp.queryTboxSignal());

        ShadowServiceManager.setServiceAvailability("SvAdapterAccess", true);
        // A fresh install; the new broker is kept to check what each handle sends to it.
        TboxBroker broker = SvAdapterStandIn.install().service(SvAdapter.SV_TBOX_SERVICE);
        mApp.queryTboxSignal(); // lost, and finds the new service
        mTbox.noticeSignalToNativeApp(1); // lost, and finds the new service
        // On finding the new service, the T-box handle is expected to have registered the same
        // device again.
        assertSame(mDevice, broker.device());
        mTbox.noticeSignalToNativeApp(2);
        idle();
        mHeard.sort(null); // the manager sends its clients again in no set order
        // Both keys hear signal 2 from the new service, so the app handle is expected to have
        // registered its clients again; signal 1 reached nobody.
        assertEquals(asList("a signal 2", "b signal 2"), mHeard);
        assertEquals(2, mApp.queryTboxSignal());
        // A manager built just now reads the same 2, so the value is expected to come from the
        // service rather than from anything kept in mApp.
        assertEquals(2, new SvTboxManager(RuntimeEnvironment.getApplication()).queryTboxSignal());

        broker = SvAdapterStandIn.install().service(SvAdapter.SV_TBOX_SERVICE);
        // This time the service is already available when the deaths are reported, so each handle
        // is expected to reconnect at once, without losing a call.
        mTbox.binderDied();
        mApp.binderDied();
        assertSame(mDevice, broker.device());
        mTbox.noticeSmsToNativeApp(true);
        idle();
        mHeard.sort(null);
        // mHeard was not cleared, so the earlier signal 2 lines stay, and the sort puts each key's
        // sms line after its signal line.
        assertEquals(asList("a signal 2", "a sms true", "b signal 2", "b sms true"), mHeard);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SvTboxManager.TboxStatusChangeListener recorder(final String tag) {
        return new SvTboxManager.TboxStatusChangeListener() {
            @Override
            public void tboxOpenStateChange(boolean openState) {
                mHeard.add(tag + " open " + openState);
            }

            @Override
            public void tboxSmsStateChange(boolean stateFlag) {
                mHeard.add(tag + " sms " + stateFlag);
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
