/*
 * Checks that a gesture reported through GestureBroker reaches every listener registered with
 * SvGestureManager. The manager is obtained through SvCreator and connect, as an app would do.
 * report() idles the main looper and then sorts the received lines, so the checks do not depend on
 * the order in which listeners are called.
 */
package zalvitec.adapter.app.gesture;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import zalvitec.adapter.app.base.SvAdapter;
import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.standin.GestureBroker;
import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A gesture the sensor reports reaches every registered gesture listener. */
@RunWith(RobolectricTestRunner.class)
public class SvGestureManagerTest {
    private final List<String> mGot = new ArrayList<>();
    private GestureBroker mSensor;
    private SvGestureManager mGestures;

    @Before
    public void setUp() {
        mSensor = SvAdapterStandIn.install().service(SvAdapter.SV_GESTURE_SERVICE);
        SvCreator creator = new SvCreator(SvCreator.MANAGER_TYPE_GESTURE, RuntimeEnvironment.getApplication());
        creator.connect();
        mGestures = (SvGestureManager) creator.getSvManager();
    }

    private SvGestureManager.SvGuestureChangeListener listener(String name) {
        // Records the listener name and the gesture code as one string.
        return event -> mGot.add(name + ": " + event.gesture);
    }

    private List<String> report(int gesture) throws Exception {
        mSensor.reportGesture(gesture);
        ShadowLooper.idleMainLooper();
        // Sorts in place; mGot is never cleared, so each test makes a single report.
        Collections.sort(mGot);
        return mGot;
    }

    @Test
    public void gestureReachesEveryListener() throws Exception {
        mGestures.registerGestureClient(listener("music"), "music");
        mGestures.registerGestureClient(listener("radio"), "radio");
        assertEquals(Arrays.asList("music: 3", "radio: 3"), report(3));
    }

    @Test
    public void duplicateClientIdKeepsFirstAndNullsAreRefused() throws Exception {
        mGestures.registerGestureClient(listener("first"), "a");
        // Same id "a": the second listener is dropped and the first is kept.
        mGestures.registerGestureClient(listener("second"), "a");
        // A null id and a null listener are both refused. The null listener does not claim "b",
        // since "later" is accepted under that id afterwards.
        mGestures.registerGestureClient(listener("no id"), null);
        mGestures.registerGestureClient(null, "b");
        mGestures.registerGestureClient(listener("later"), "b");
        // Only first and later hear gesture 7.
        assertEquals(Arrays.asList("first: 7", "later: 7"), report(7));
    }
}
