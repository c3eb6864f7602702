/*
 * Registers HUD listeners under call ids with SvHudManager, sends an SMS-type SvHudMsg, and checks
 * which listeners hear it. send() clears earlier lines, idles the main looper and sorts, so each
 * call returns only that message's deliveries, in an order-free form.
 */
package zalvitec.adapter.app.hud;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** HUD messages reach every registered HUD listener. */
@RunWith(RobolectricTestRunner.class)
public class SvHudManagerTest {
    private final List<String> mGot = new ArrayList<>();
    private SvHudManager mHud;

    @Before
    public void setUp() {
        SvAdapterStandIn.install();
        mHud = SvHudManager.get(RuntimeEnvironment.getApplication());
    }

    private SvHudManager.SvHudChangeListener listener(String name) {
        // The expected strings show MSG_TYPE_SMS printing as msg_type_sms.
        return msg -> mGot.add(name + ": " + msg.msgType + " " + msg.msgContent);
    }

    private List<String> send(String content) {
        mGot.clear();
        mHud.noticeMsgChange(new SvHudMsg(SvHudManager.MSG_TYPE_SMS, content));
        ShadowLooper.idleMainLooper();
        Collections.sort(mGot);
        return mGot;
    }

    @Test
    public void messageReachesEachListenerUntilUnregistered() {
        mHud.registerHudDevice(listener("cluster"), "cluster");
        mHud.registerHudDevice(listener("mirror"), "mirror");
        assertEquals(Arrays.asList("cluster: msg_type_sms hi", "mirror: msg_type_sms hi"),
                send("hi"));
        // Unregistering takes only the call id; after it, mirror no longer hears bye.
        mHud.unregisterHudDevice("mirror");
        assertEquals(Arrays.asList("cluster: msg_type_sms bye"), send("bye"));
    }

    @Test
    public void duplicateCallIdKeepsFirstAndNullsAreRefused() {
        mHud.registerHudDevice(listener("first"), "a");
        mHud.registerHudDevice(listener("second"), "a");
        mHud.registerHudDevice(listener("no id"), null);
        // Like a null id, a null listener is refused without claiming "b": a later listener under
        // "b" is accepted and hears message 2 but not message 1.
        mHud.registerHudDevice(null, "b");
        assertEquals(Arrays.asList("first: msg_type_sms 1"), send("1"));
        mHud.registerHudDevice(listener("later"), "b");
        assertEquals(Arrays.asList("first: msg_type_sms 2", "later: msg_type_sms 2"), send("2"));
    }
}
