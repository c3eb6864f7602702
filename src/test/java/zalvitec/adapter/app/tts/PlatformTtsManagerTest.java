/*
 * Checks PlatformTtsManager over the TtsService that SvAdapterStandIn.install publishes. Listeners
 * register under a package and an id, speech calls go out, and idle() drains the main looper so
 * that the recorded callback order can be compared. The expected progress lines pair the position
 * reached with the text length. "turn left now" is 13 characters, so it reports 4/13, 9/13 and
 * 13/13 at each word end before "completed"; "go on" reports 2/5 and then 5/5.
 */
package zalvitec.adapter.app.tts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvitec.adapter.standin.SvAdapterStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An app speaks through the TTS service and its listener is told how playing goes. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTtsManagerTest {
    @Before
    public void setUp() {
        SvAdapterStandIn.install();
    }

    /** Records every callback; the client id differs per test, as the service may outlive one. */
    private static final class Recorder implements PlatformTtsManager.OnPlatformTtsChangeListener {
        final List<String> events = new ArrayList<>();
        public long getClientId() { return 0; }
        public void onPlayBegin() { events.add("begin"); }
        public void onPlayCompleted() { events.add("completed"); }
        public void onPlayInterrupted() { events.add("interrupted"); }
        public void onPlayProgressReturn(int a, int b) { events.add(a + "/" + b); }
        public void onPlayTtsInited(boolean a, int b) { events.add("inited"); }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spokenTextReachesListener() throws Exception {
        PlatformTtsManager tts = PlatformTtsManager.get(RuntimeEnvironment.getApplication());
        Recorder l = new Recorder();
        tts.registTtsClientToManager("com.example.navi", "1", l);
        tts.startSpeak("turn left now");
        idle();
        assertEquals(Arrays.asList("begin", "4/13", "9/13", "13/13", "completed"), l.events);

        tts.unregistTtsClientToManager("com.example.navi", "1");
        tts.startSpeak("arrived");
        idle();
        // Once unregistered, the listener hears nothing of "arrived", so it still holds exactly
        // the five earlier events.
        assertEquals(5, l.events.size());
    }

    @Test
    public void pauseHoldsResumeGoesOnStopInterrupts() throws Exception {
        PlatformTtsManager tts = new PlatformTtsManager(RuntimeEnvironment.getApplication());
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        Recorder again = new Recorder();
        tts.registTtsClientToManager("com.example.a", "2", a);
        tts.registTtsClientToManager("com.example.b", "2", b);
        // This has the same package and id as b. Its expected empty list shows that only the first
        // listener under a key is kept.
        tts.registTtsClientToManager("com.example.b", "2", again);
        tts.startSpeak("go on");
        tts.pauseSpeak();
        idle();
        // The pause came before the looper ran, so only "begin" arrives; the progress lines wait
        // for resumeSpeak.
        assertEquals(Arrays.asList("begin"), a.events);
        tts.resumeSpeak();
        idle();
        List<String> whole = Arrays.asList("begin", "2/5", "5/5", "completed");
        assertEquals(whole, a.events);
        assertEquals(whole, b.events);
        assertEquals(0, again.events.size());

        a.events.clear();
        tts.startSpeak("stop here");
        tts.stopSpeak();
        tts.resumeSpeak();
        idle();
        // The stop is issued before the looper runs, so "begin" is followed straight by
        // "interrupted" with no progress. The resume after the stop starts nothing.
        assertEquals(Arrays.asList("begin", "interrupted"), a.events);
    }
}
