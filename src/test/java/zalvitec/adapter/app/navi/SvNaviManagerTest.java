/*
 * Uses two SvNaviManager references from get(): mNaviApp acts as the navigation app that registers
 * its ISvNaviService implementation, and mClient as an app that calls it. The first test checks
 * that each client call reaches the registered service and that its answers come back unchanged.
 * The second checks that notices sent with noticNaviInfoToUPApp reach client listeners, keyed by
 * package and id, on the main looper.
 */
package zalvitec.adapter.app.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The navigation app answers apps' calls; its notices reach registered clients. */
@RunWith(RobolectricTestRunner.class)
public class SvNaviManagerTest {
    private final List<String> mGot = new ArrayList<>();
    private SvNaviManager mNaviApp;
    private SvNaviManager mClient;

    @Before
    public void setUp() {
        SvAdapterStandIn.install();
        mNaviApp = SvNaviManager.get(RuntimeEnvironment.getApplication());
        mClient = SvNaviManager.get(RuntimeEnvironment.getApplication());
    }

    @Test
    public void callsAreAnsweredByTheNavigationApp() throws Exception {
        mNaviApp.registNaviAdapterToService(new ISvNaviService.Stub() {
            // Holds the mute value so that setNaviMute followed by getNaviMute makes a round trip
            // through the service.
            int mMute;
            public String getAroundBuilding(String s) { return "near " + s; }
            public String getTrafficInformation(String s) { return "slow on " + s; }
            public String getFrontTrafficInformation() { return "clear"; }
            public int getNaviMute() { return mMute; }
            public void setNaviMute(int m) { mMute = m; }
            // Returns the result of mGot.add, which is true for a list, so addUsualLine should
            // give true.
            public boolean addUsualLine() { return mGot.add("add"); }
            public void getUsualLine(int i, int n) { mGot.add("get " + i + " " + n); }
            public void setStateListener() { mGot.add("state"); }
            public void showFloatingWindow(int s) { mGot.add("float " + s); }
            public void setNaviRoutePrefer(String s, double a, double o) { mGot.add(s + " " + a + " " + o); }
            // Records the call, then returns false, to check that a false answer comes back as it
            // is.
            public boolean setUsualLine(String s, String t, double a, double o) {
                mGot.add(s + ", " + t + " " + a + " " + o);
                return false;
            }
        });
        assertEquals("near Main St", mClient.getAroundBuilding("Main St"));
        assertEquals("slow on Ring Rd", mClient.getTrafficInformation("Ring Rd"));
        assertEquals("clear", mClient.getFrontTrafficInformation());
        mClient.setNaviMute(1);
        assertEquals(1, mClient.getNaviMute());
        assertTrue(mClient.addUsualLine());
        assertFalse(mClient.setUsualLine("home", "1 Elm St", 31.25, 121.5));
        mClient.getUsualLine(2, 5);
        mClient.setStateListener();
        mClient.setNaviRoutePrefer("fast", 30.5, 120.75);
        mClient.showFloatingWindow(1);
        // The recorded order matches the call order with no looper idle, so each call reached the
        // service before the next one was made.
        assertEquals(Arrays.asList("add", "home, 1 Elm St 31.25 121.5", "get 2 5", "state",
                "fast 30.5 120.75", "float 1"), mGot);
    }

    private SvNaviManager.GaodeInfoListener listener(String name) {
        // Records the listener name, notice type and info text.
        return (type, info) -> mGot.add(name + ": " + type + " " + info);
    }

    /**
     * Clears the list, sends a notice as the navigation app, idles the main looper and returns
     * what the listeners recorded, unsorted.
     */
    private List<String> notice(int type, String info) throws Exception {
        mGot.clear();
        mNaviApp.noticNaviInfoToUPApp(type, info);
        ShadowLooper.idleMainLooper();
        return mGot;
    }

    @Test
    public void noticesReachEachClientUntilUnregistered() throws Exception {
        mClient.registSVNaviManagerClicentToManager("app.music", "c1", listener("music"));
        // The same package and id again is ignored, so "duplicate" never appears.
        mClient.registSVNaviManagerClicentToManager("app.music", "c1", listener("duplicate"));
        // The same id c1 under another package is a separate client, so cluster is kept.
        mNaviApp.registSVNaviManagerClicentToManager("app.cluster", "c1", listener("cluster"));
        // The list is unsorted and music is expected first, so notices go out in registration
        // order.
        assertEquals(Arrays.asList("music: 3 turn left", "cluster: 3 turn left"), notice(3, "turn left"));
        // Unregistering takes the id before the package, the reverse of the registration's
        // argument order.
        mClient.unregistSvNaviClientCallback("c1", "app.music");
        assertEquals(Arrays.asList("cluster: 4 arrived"), notice(4, "arrived"));
    }
}
