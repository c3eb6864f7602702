/*
 * Checks, for every manager type, that SvCreator and SvAdapter resolve the same manager class and
 * that each lookup returns one cached instance. A table pairs each SvCreator type constant with
 * its SvAdapter service name and expected class. For each row the loop connects a fresh SvCreator
 * and compares its manager with what that creator's own adapter returns by name. It then asks one
 * shared, connected adapter by name twice. The Bluetooth service name, which has no row, must
 * yield neither a manager nor a service.
 */
package zalvitec.adapter.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvitec.adapter.app.car.SvCarClusterManager;
import zalvitec.adapter.app.car.SvCarDspExternManager;
import zalvitec.adapter.app.car.SvCarHvacManager;
import zalvitec.adapter.app.car.SvCarMediaManager;
import zalvitec.adapter.app.car.SvCarReadOnlyDataManager;
import zalvitec.adapter.app.gesture.SvGestureManager;
import zalvitec.adapter.app.hud.SvHudManager;
import zalvitec.adapter.app.media.SvMediaSourceManager;
import zalvitec.adapter.app.navi.SvNaviManager;
import zalvitec.adapter.app.permission.SvPermissionsManager;
import zalvitec.adapter.app.rtp.SvRtpManager;
import zalvitec.adapter.app.rvc.SvRvcManager;
import zalvitec.adapter.app.tbox.SvTboxManager;
import zalvitec.adapter.app.tts.PlatformTtsManager;
import zalvitec.adapter.app.update.SvUpdateManager;
import zalvitec.adapter.app.vr.SvVrManager;
import zalvitec.adapter.app.vr.SvVrSupplierAdapter;
import zalvitec.adapter.standin.SvAdapterStandIn;

/** Managers resolved by type and by name, and cached. */
@RunWith(RobolectricTestRunner.class)
public class SvAdapterTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so the creators and the adapter built in the test do their
        // lookups after it.
        SvAdapterStandIn.install();
    }

    @Test
    public void eachTypeAndNameYieldsItsManagerOnceCached() {
        // Each row is {creator type, service name, expected class}, and the casts in the loop
        // depend on that column order. Expected classes do not all follow the constant names: the
        // TTS row expects PlatformTtsManager and the VR supplier row expects SvVrSupplierAdapter.
        Object[][] table = {
                {SvCreator.MANAGER_TYPE_GESTURE, SvAdapter.SV_GESTURE_SERVICE, SvGestureManager.class},
                {SvCreator.MANAGER_TYPE_HUD, SvAdapter.SV_HUD_SERVICE, SvHudManager.class},
                {SvCreator.MANAGER_TYPE_MEDIA, SvAdapter.SV_MEDIA_SERVICE, SvMediaSourceManager.class},
                {SvCreator.MANAGER_TYPE_NAVI, SvAdapter.SV_NAVI_SERVICE, SvNaviManager.class},
                {SvCreator.MANAGER_TYPE_RTP, SvAdapter.SV_RTP_SERVICE, SvRtpManager.class},
                {SvCreator.MANAGER_TYPE_RVC, SvAdapter.SV_RVC_SERVICE, SvRvcManager.class},
                {SvCreator.MANAGER_TYPE_TBOX, SvAdapter.SV_TBOX_SERVICE, SvTboxManager.class},
                {SvCreator.MANAGER_TYPE_UPDATE, SvAdapter.SV_UPDATE_SERVICE, SvUpdateManager.class},
                {SvCreator.MANAGER_TYPE_VR, SvAdapter.SV_VR_SERVICE, SvVrManager.class},
                {SvCreator.MANAGER_TYPE_VRSUPPLIER, SvAdapter.SV_VR_SUPPLIER, SvVrSupplierAdapter.class},
                {SvCreator.MANAGER_TYPE_CAR_HVAC, SvAdapter.SV_CAR_HVAC_SERVICE, SvCarHvacManager.class},
                {SvCreator.MANAGER_TYPE_CAR_CLUSTER, SvAdapter.SV_CAR_CLUSTER_SERVICE, SvCarClusterManager.class},
                {SvCreator.MANAGER_TYPE_CAR_MEDIA, SvAdapter.SV_CAR_MEDIA_SERVICE, SvCarMediaManager.class},
                {SvCreator.MANAGER_TYPE_CAR_DSPEXTERN, SvAdapter.SV_CAR_DSPEXTERN_SERVICE, SvCarDspExternManager.class},
                {SvCreator.MANAGER_TYPE_CAR_READONLYDATA, SvAdapter.SV_CAR_READONLYDATA_SERVICE, SvCarReadOnlyDataManager.class},
                {SvCreator.MANAGER_TYPE_PERMISSIONS, SvAdapter.SV_PERMISSIONS_SERVICE, SvPermissionsManager.class},
                {SvCreator.MANAGER_TYPE_TTS, SvAdapter.SV_TTS_SERVICE, PlatformTtsManager.class},
        };
        // One adapter serves all rows and is connected once, before any lookup by name.
        SvAdapter adapter = SvAdapter.createSvAdapter(mContext);
        adapter.connect();
        for (Object[] row : table) {
            SvCreator creator = new SvCreator((Integer) row[0], mContext);
            creator.connect();
            Object byType = creator.getSvManager();
            // The service name is the assertion message, so a failing row is reported by its name.
            assertEquals(String.valueOf(row[1]), row[2], byType.getClass());
            // assertSame rather than assertEquals: the creator and its own adapter must agree on
            // the very same object.
            assertSame(byType, creator.mSvAdapter.getSvManager((String) row[1]));

            Object byName = adapter.getSvManager((String) row[1]);
            assertEquals(row[2], byName.getClass());
            // A second lookup by the same name must return the identical object; this is the
            // caching the test is named for.
            assertSame(byName, adapter.getSvManager((String) row[1]));
            // Every name in the table must also have a service behind it, not only a manager.
            assertNotNull(adapter.getSvService((String) row[1]));
        }
        // An unknown name gives null for both the manager and the service, rather than throwing.
        assertNull(adapter.getSvManager(SvAdapter.SV_BLUETOOTH_SERVICE));
        assertNull(adapter.getSvService(SvAdapter.SV_BLUETOOTH_SERVICE));
    }
}
