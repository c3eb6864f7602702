/*
 * One engine drives the VR supplier facade against VrServiceStandIn, which records registered
 * suppliers by package and every other call as a Command with its name and values. The first test
 * sends each command once and compares the log, then restarts the service to see the supplier
 * registered again; the second covers null arguments, duplicate packages and registering anew.
 */
package dsv.platformadapter.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dsv.platformadapter.vr.model.dataplatform.AppInfo;
import dsv.platformadapter.vr.model.dataplatform.MediaInfo;
import dsv.platformadapter.vr.model.dataplatform.NaviInfo;
import dsv.platformadapter.vr.model.dataplatform.OnlineInfo;
import dsv.platformadapter.vr.model.dataplatform.PhoneInfo;
import dsv.platformadapter.vr.model.dataplatform.RadioInfo;
import dsv.platformadapter.vr.model.dataplatform.SettingsInfo;
import dsv.platformadapter.vr.model.dataplatform.SmsInfo;
import zalvitec.adapter.app.base.SvAdapter;
import zalvitec.adapter.standin.SvAdapterStandIn;
import zalvitec.adapter.standin.VrServiceStandIn;

/** A VR engine registers its supplier and sends its commands to the VR service. */
@RunWith(RobolectricTestRunner.class)
public class PlatformVrSupplierAdapterTest {
    private VrServiceStandIn mVr;

    @Before
    public void setUp() {
        mVr = SvAdapterStandIn.install().service(SvAdapter.SV_VR_SUPPLIER);
    }

    /**
     * A Stub with no overrides: only its binder identity is compared.
     */
    private static IVrSupplier engine() {
        return new IVrSupplier.Stub() {};
    }

    /**
     * Turns the recorded commands into text in arrival order, as "name[values]".
     */
    private List<String> log() {
        List<String> log = new ArrayList<>();
        for (VrServiceStandIn.Command c : mVr.commands()) {
            log.add(c.toString());
        }
        return log;
    }

    @Test
    public void engineRegistersAndEveryCommandArrivesWithItsValues() throws Exception {
        // The singleton outlives tests: each test uses its own package.
        String pkg = "com.example.vr.job";
        // Built with the application context; the second test uses the context-free getInstance.
        PlatformVrSupplierAdapter vr = PlatformVrSupplierAdapter.getInstance(RuntimeEnvironment.getApplication());
        IVrSupplier supplier = engine();
        vr.registVrSupplierAdapter(pkg, supplier);
        assertSame(supplier.asBinder(), mVr.suppliers().get(pkg).asBinder());

        // Each model gets distinct values so a swapped or dropped field would change its toString.
        MediaInfo media = new MediaInfo(2, "Album", 41, 5, "Song", "Author", "usb0");
        NaviInfo navi = new NaviInfo(3, "Station", "poi");
        PhoneInfo phone = new PhoneInfo(4, "Ann", "10086");
        RadioInfo radio = new RadioInfo(6, 9750, "FM Jazz", "music");
        OnlineInfo online = new OnlineInfo(7, "weather", "Paris", "tomorrow");
        SmsInfo sms = new SmsInfo(8, "Bob", "13800", "late");
        AppInfo app = new AppInfo(9, "camera");
        SettingsInfo settings = new SettingsInfo(10, "volume", 12);
        vr.onASRHMIShow("list", "{\"items\":2}");
        vr.onASRListHide();
        vr.onGeneralAction(11, 13, true);
        vr.onMediaAction(media, false);
        vr.onNaviAction(navi, true);
        vr.onPhoneAction(phone, false);
        vr.onRadioAction(radio, true);
        vr.onlineInfoAction(online, false);
        vr.onSmsAction(sms, true);
        vr.onStatusChange(14, 15, false);
        vr.onHelpOperation(16, true);
        vr.onAppAction(app, false);
        vr.onSettingsAction(settings, true);
        vr.updateStatusFormVr(1002);
        vr.onAllAppDataPull();

        // Each model's toString lists all its fields, so equal text means every field arrived.
        assertEquals(Arrays.asList(
                "onASRHMIShow[list, {\"items\":2}]", "onASRListHide[]", "onGeneralAction[11, 13, true]",
                "onMediaAction[" + media + ", false]", "onNaviAction[" + navi + ", true]",
                "onPhoneAction[" + phone + ", false]", "onRadioAction[" + radio + ", true]",
                "onlineInfoAction[" + online + ", false]", "onSmsAction[" + sms + ", true]",
                "onStatusChange[14, 15, false]", "onHelpOperation[16, true]",
                "onAppAction[" + app + ", false]", "onSettingsAction[" + settings + ", true]",
                "updateStatusFormVr[1002]", "onAllAppDataPull[]"), log());
        MediaInfo got = (MediaInfo) mVr.commands().get(3).values.get(0);
        assertNotSame(media, got);
        assertEquals("usb0", got.deviceAdd);

        // The VR service dies and a new one starts: the engine's supplier is registered again.
        VrServiceStandIn restarted = SvAdapterStandIn.install().service(SvAdapter.SV_VR_SUPPLIER);
        vr.binderDied();
        assertSame(supplier.asBinder(), restarted.suppliers().get(pkg).asBinder());

        vr.unregistVrSupplierAdapter(pkg);
        // Unregistering goes to the restarted service, whose table is then empty.
        assertTrue(restarted.suppliers().isEmpty());
    }

    @Test
    public void registrationKeepsFirstSupplierAndRefusesNulls() throws Exception {
        String pkg = "com.example.vr.rules";
        // Context-free lookup; the registration rules are the same.
        PlatformVrSupplierAdapter vr = PlatformVrSupplierAdapter.getInstance();
        // A null package or a null supplier is refused, so nothing is stored.
        vr.registVrSupplierAdapter(null, engine());
        vr.registVrSupplierAdapter(pkg, null);
        assertTrue(mVr.suppliers().isEmpty());

        IVrSupplier first = engine();
        IVrSupplier second = engine();
        vr.registVrSupplierAdapter(pkg, first);
        // A second supplier for a package already registered is ignored: the size stays 1 and the
        // first binder remains.
        vr.registVrSupplierAdapter(pkg, second);
        assertEquals(1, mVr.suppliers().size());
        assertSame(first.asBinder(), mVr.suppliers().get(pkg).asBinder());

        // Once unregistered, the package may register anew.
        vr.unregistVrSupplierAdapter(pkg);
        assertTrue(mVr.suppliers().isEmpty());
        vr.registVrSupplierAdapter(pkg, second);
        assertSame(second.asBinder(), mVr.suppliers().get(pkg).asBinder());
        vr.unregistVrSupplierAdapter(pkg);
        // Registration and unregistration are kept apart from commands, so the command log stays
        // empty.
        assertTrue(mVr.commands().isEmpty());
    }
}
