/*
 * Feeds values into the vehicle side of SV_CAR_READONLYDATA_SERVICE through CarPropertyBroker and
 * checks what SvCarReadOnlyDataManager reads and reports. The shared callback records each change
 * as hex id=value on the main looper, so each test reports, idles, then compares. The second test
 * covers filtering to the PM ids, the type check in getProperty, unregistering, and a service
 * whose read throws.
 */
package zalvitec.adapter.app.car;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;
import static zalvitec.adapter.app.car.SvCarReadOnlyDataManager.PM_AQS_PM25_STATUS;
import static zalvitec.adapter.app.car.SvCarReadOnlyDataManager.PM_AQS_PM25_VALUE;
import static zalvitec.adapter.app.car.SvCarReadOnlyDataManager.PM_MP25_STATUS;

import android.os.Looper;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvitec.adapter.app.base.SvAdapter;
import zalvitec.adapter.standin.CarPropertyBroker;
import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.List;

/** Read-only PM2.5 data from the vehicle, read with its type and told of changes. */
@RunWith(RobolectricTestRunner.class)
public class SvCarReadOnlyDataManagerTest {
    private CarPropertyBroker mVehicle;
    private SvCarReadOnlyDataManager mManager;
    private final List<String> mHeard = new ArrayList<>();
    /**
     * Records the property id in hex plus the value, so the expected strings fix the hex form of
     * each PM id.
     */
    private final SvCarReadOnlyDataManager.SvCarReadOnlyDataCallback mCallback =
            value -> mHeard.add(Integer.toHexString(value.getPropertyId()) + "=" + value.getValue());

    @Before
    public void setUp() {
        SvAdapterStandIn adapter = SvAdapterStandIn.install();
        // The broker behind the read-only service; reportValue acts as a change coming from the
        // vehicle.
        mVehicle = adapter.service(SvAdapter.SV_CAR_READONLYDATA_SERVICE);
        mManager = SvCarReadOnlyDataManager.get(RuntimeEnvironment.getApplication());
    }

    @Test
    public void vehiclePm25ValuesAreReadAndTold() throws Exception {
        mManager.registerReadOnlyDataCallback(mCallback);
        mVehicle.reportValue(PM_AQS_PM25_VALUE, 35);
        mVehicle.reportValue(PM_AQS_PM25_VALUE, 80);
        // getProperty returns the latest reported value, 80, immediately, before the looper runs.
        assertEquals(Integer.valueOf(80), mManager.getProperty(Integer.class, PM_AQS_PM25_VALUE));
        shadowOf(Looper.getMainLooper()).idle();
        // Both reports are told in order after idling; the earlier one is not merged into the
        // later.
        assertEquals(asList("fe21=35", "fe21=80"), mHeard);
    }

    @Test
    public void onlyPmIdsOfTheRightClassAreReadAndTold() throws Exception {
        mManager.registerReadOnlyDataCallback(mCallback);
        mVehicle.reportValue(PM_AQS_PM25_STATUS, 1);
        mVehicle.reportValue(PM_MP25_STATUS, 0);
        // A media id reported on the same service is not passed on, so only the two PM entries
        // appear.
        mVehicle.reportValue(SvCarMediaManager.MEDIA_SYNC_PLAY_STATUS, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("fe1f=1", "fe20=0"), mHeard);

        // A non-PM id reads as null, not as its reported 2.
        assertNull(mManager.getProperty(Integer.class, SvCarMediaManager.MEDIA_SYNC_PLAY_STATUS));
        // The primitive int.class is rejected with IllegalArgumentException even for a PM id,
        // while Integer.class is accepted.
        assertThrows(IllegalArgumentException.class,
                () -> mManager.getProperty(int.class, PM_AQS_PM25_STATUS));

        // After unregistering, the third report adds nothing, so the count stays at 2.
        mManager.unregisterReadOnlyDataCallback(mCallback);
        mVehicle.reportValue(PM_MP25_STATUS, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mHeard.size());

        // A read that the service fails gives null.
        SvAdapterStandIn.install().serve(SvAdapter.SV_CAR_READONLYDATA_SERVICE, new ISvCar.Stub() {
            public void setProperty(int[] buff) {}
            // Every read on this service throws RemoteException, so the get() result below must
            // turn the failure into a null result.
            public SvCarValue getProperty(int id) throws RemoteException { throw new RemoteException("gone"); }
            public void registerSvCarCallback(ISvCarCallback callback) {}
            public void unregisterSvCarCallback(ISvCarCallback callback) {}
        });
        assertNull(SvCarReadOnlyDataManager.get(RuntimeEnvironment.getApplication())
                .getProperty(Integer.class, PM_AQS_PM25_VALUE));
    }
}
