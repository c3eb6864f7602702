/*
 * Feeds RadioUpdateManager two paths, one never created and one an empty file, and records each
 * listener callback as "tag kind value". The assertion runs straight after startUpdate with no
 * looper drain, so all events must have arrived by then.
 */
package dsv.platformadapter.app;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvitec.adapter.app.update.SvUpdateManager;
import zalvitec.adapter.standin.SvAdapterStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Software update through the legacy manager, which hands everything to SvUpdateManager. */
@RunWith(RobolectricTestRunner.class)
public class RadioUpdateManagerTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Before
    public void setUp() {
        SvAdapterStandIn.install();
    }

    @Test
    public void legacyUpdateReportsEachFile() throws Exception {
        // A path inside the temporary folder that is never created.
        String missing = new File(mFolder.getRoot(), "radio.bin").getPath();
        // Creates an empty file; its presence alone leads to process 100 and success.
        String made = mFolder.newFile("radio.img").getPath();
        final List<String> events = new ArrayList<>();
        RadioUpdateManager update = new RadioUpdateManager(RuntimeEnvironment.getApplication());
        update.registUpdateClientToManager(new RadioUpdateManager.OnUpdateStateListener() {
            public void onUpdateProcess(String tag, int p) { events.add(tag + " process " + p); }
            public void onUpdateResult(String tag, int r) { events.add(tag + " result " + r); }
            public void onUpdateException(String tag, int e) { events.add(tag + " exception " + e); }
            // Logs only type and status; no status event is expected here.
            public void onUpdateStatus(String type, int s, int r, int p) { events.add(type + " status " + s); }
        });
        update.startUpdate(new String[] {missing, made});
        // Files are reported in array order: the missing one gives the file-error exception then a
        // failed result, the created one 100 percent then success.
        assertEquals(Arrays.asList(
                missing + " exception " + SvUpdateManager.EX_UPDATEFILE_ERROR,
                missing + " result " + SvUpdateManager.UPDATE_RESULT_FAILD,
                made + " process 100", made + " result " + SvUpdateManager.UPDATE_RESULT_SUCCESS), events);
    }
}
