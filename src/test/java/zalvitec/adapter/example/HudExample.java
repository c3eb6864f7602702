/*
 * Installs SvAdapterStandIn, registers a list's add method as the HUD listener under "my-app",
 * sends one navigation message and drains the main looper before checking the list. The message is
 * expected to reach the listener only through that drain, so the asserts must come after it.
 */
package zalvitec.adapter.example;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import zalvitec.adapter.app.hud.SvHudManager;
import zalvitec.adapter.app.hud.SvHudMsg;
import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.List;

/** The README's example: an app sends a HUD message and its HUD listener receives it. */
@RunWith(RobolectricTestRunner.class)
public class HudExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        SvAdapterStandIn.install();

        List<SvHudMsg> received = new ArrayList<>();
        SvHudManager hud = SvHudManager.get(context);
        hud.registerHudDevice(received::add, "my-app");
        hud.noticeMsgChange(new SvHudMsg(SvHudManager.MSG_TYPE_NAVI, "Turn right in 300 m"));

        ShadowLooper.idleMainLooper();
        // Printed for someone running the example by hand; the asserts below do the checking.
        System.out.println("HUD listener received: " + received);
        assertEquals(1, received.size());
        assertEquals("Turn right in 300 m", received.get(0).msgContent);
    }
}
