/*
 * Registers an IPlatformRtpDevice stub with SvRtpManager and checks that the manager's
 * stream-switch and send calls reach it in order.
 */
package zalvitec.adapter.app.rtp;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** RTP stream control reaches the RTP app's device. */
@RunWith(RobolectricTestRunner.class)
public class SvRtpManagerTest {
    @Before
    public void setUp() {
        SvAdapterStandIn.install();
    }

    @Test
    public void streamCallsReachTheRegisteredDevice() throws Exception {
        final List<String> got = new ArrayList<>();
        // The device is registered on one get() result and called through another, and both must
        // lead to the same registered device.
        SvRtpManager.get().registRtpDevices(new IPlatformRtpDevice.Stub() {
            @Override
            public void setRtpStreamSwitch(boolean enabled) {
                got.add("switch " + enabled);
            }

            @Override
            public void sendRtpStream() {
                got.add("send");
            }
        });
        SvRtpManager rtp = SvRtpManager.get();
        rtp.setRtpStreamSwitch(true);
        rtp.sendRtpStream();
        rtp.setRtpStreamSwitch(false);
        // No looper idle is needed: the calls reach the device directly, in call order.
        assertEquals(Arrays.asList("switch true", "send", "switch false"), got);
    }
}
