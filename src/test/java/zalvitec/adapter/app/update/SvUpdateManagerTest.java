/*
 * Tests SvUpdateManager against the UpdateServiceStandIn that SvAdapterStandIn.install serves
 * under SV_UPDATE_SERVICE. One test feeds it one file that exists and one that does not; the other
 * sets configuration and reads it back from the service object itself. Every callback is asserted
 * right after the calls with no looper drain, so the callbacks are expected to arrive before each
 * call returns.
 */
package zalvitec.adapter.app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvitec.adapter.app.base.SvAdapter;
import zalvitec.adapter.standin.SvAdapterStandIn;
import zalvitec.adapter.standin.UpdateServiceStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An app updates from files and configures the update service, told how each went. */
@RunWith(RobolectricTestRunner.class)
public class SvUpdateManagerTest {
    /**
     * A new folder per test, so "system.img" exists and "mcu.bin" is only a path.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    /**
     * Kept from setUp so that a test can fetch the object served under a name and read what it
     * stored.
     */
    private SvAdapterStandIn mAdapter;

    @Before
    public void setUp() {
        mAdapter = SvAdapterStandIn.install();
    }

    /** Records every callback as one string. */
    public static final class Recorder implements SvUpdateManager.OnUpdateStateListener {
        public final List<String> events = new ArrayList<>();
        public void onUpdateProcess(String tag, int p) { events.add("process " + tag + " " + p); }
        public void onUpdateResult(String tag, int r) { events.add("result " + tag + " " + r); }
        public void onUpdateException(String tag, int e) { events.add("exception " + tag + " " + e); }
        /**
         * Only the type and the status are recorded; the last two arguments are dropped.
         */
        public void onUpdateStatus(String type, int s, int r, int p) { events.add("status " + type + " " + s); }
    }

    @Test
    public void eachFileReportsProgressAndResult() throws Exception {
        String made = mFolder.newFile("system.img").getPath();
        String missing = new File(mFolder.getRoot(), "mcu.bin").getPath();
        SvUpdateManager update = SvUpdateManager.get(RuntimeEnvironment.getApplication());
        Recorder l = new Recorder();
        update.registUpdateClientToManager(l);
        update.startUpdate(new String[] {made, missing});
        // Expected in array order: the existing file gives progress 100 and then success; the
        // missing file gives an EX_UPDATEFILE_ERROR exception and then a failed result.
        assertEquals(Arrays.asList(
                "process " + made + " 100", "result " + made + " " + SvUpdateManager.UPDATE_RESULT_SUCCESS,
                "exception " + missing + " " + SvUpdateManager.EX_UPDATEFILE_ERROR,
                "result " + missing + " " + SvUpdateManager.UPDATE_RESULT_FAILD), l.events);
    }

    @Test
    public void settingsAreKeptAndRebootIsReported() throws Exception {
        SvUpdateManager update = SvUpdateManager.get(RuntimeEnvironment.getApplication());
        Recorder l = new Recorder();
        update.registUpdateClientToManager(l);
        update.setMcuUpdateConf();
        update.setRecoveryConf("SN-0042");
        update.setUpdateInstallsWay(2);
        // The reboot is the only call in this test expected to reach the listener, as a status of
        // type "mcu".
        update.resetMcuToReboot();
        // Read directly from the served object, so the asserts below see what the three setter
        // calls stored.
        UpdateServiceStandIn service = mAdapter.service(SvAdapter.SV_UPDATE_SERVICE);
        assertTrue(service.isMcuUpdateConf());
        assertEquals("SN-0042", service.getRecoveryConf());
        assertEquals(2, service.getUpdateInstallsWay());
        assertEquals(Arrays.asList("status mcu " + SvUpdateManager.UPDATE_STATUS_REBOOT), l.events);
    }
}
