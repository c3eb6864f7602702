/*
 * Tests SvMediaSourceManager against MediaBroker, the service behind SV_MEDIA_SERVICE. setUp
 * clears the static mSvMediaSourceManager by reflection so that get() builds a new manager. The
 * first test also clears mSvCreator and uses the constructor directly, then walks through state
 * updates, a change to the next source, its reported result and the normal source. The second test
 * kills the adapter and shows the manager failing until it looks the service up again one second
 * later on the main looper.
 */
package zalvitec.adapter.app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalvitec.adapter.app.media.SvMediaSourceManager.AUDIO_SOURCE_STATUS_ATTACHED;
import static zalvitec.adapter.app.media.SvMediaSourceManager.AUDIO_SOURCE_STATUS_NULL;
import static zalvitec.adapter.app.media.SvMediaSourceManager.AUDIO_SOURCE_STATUS_PLAY;
import static zalvitec.adapter.app.media.SvMediaSourceManager.AUDIO_SOURCE_STATUS_VALID;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import zalvitec.adapter.app.base.SvAdapter;
import zalvitec.adapter.app.base.SvCreator;
import zalvitec.adapter.standin.MediaBroker;
import zalvitec.adapter.standin.SvAdapterStandIn;

import java.lang.reflect.Field;
import java.time.Duration;

/** Media source state, change to next, its result, normal source; reconnect. */
@RunWith(RobolectricTestRunner.class)
public class SvMediaSourceManagerTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private MediaBroker mService;

    @Before
    public void setUp() throws Exception {
        mService = SvAdapterStandIn.install().service(SvAdapter.SV_MEDIA_SERVICE);
        // get() keeps its first manager for good: let this test's get() build one on this stand-in.
        field(SvMediaSourceManager.class, "mSvMediaSourceManager").set(null, null);
    }

    /**
     * Finds a declared field and makes it accessible. Callers pass null as the target, which works
     * only because these fields are static.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void appUpdatesTwoSourcesAndChangesToTheNext() throws Exception {
        // A null context is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new SvMediaSourceManager(null));
        field(SvMediaSourceManager.class, "mSvCreator").set(null, null); // as before any get()
        SvMediaSourceManager media = new SvMediaSourceManager(mContext);
        assertTrue(media.updateMediaDeviceState("usb", AUDIO_SOURCE_STATUS_VALID));
        assertTrue(media.updateMediaDeviceState("bt", AUDIO_SOURCE_STATUS_ATTACHED));
        assertEquals(AUDIO_SOURCE_STATUS_VALID, media.getMediaDeviceState("usb"));
        // The two-argument form, with a package name, reads the same state as the one-argument
        // form.
        assertEquals(AUDIO_SOURCE_STATUS_ATTACHED, media.getMediaDeviceState("bt", "com.example"));
        // A source that was never updated reads as AUDIO_SOURCE_STATUS_NULL.
        assertEquals(AUDIO_SOURCE_STATUS_NULL, media.getMediaDeviceState("radio"));

        // Changing on from usb puts bt, the other updated source, into AUDIO_SOURCE_STATUS_PLAY.
        assertTrue(media.changeToNextSource("usb", SvMediaSourceManager.CHANGE_NEXT_HARDKEY_MEDIA));
        assertEquals(AUDIO_SOURCE_STATUS_PLAY, media.getMediaDeviceState("bt"));
        // The result reaches the service, where changeResult("bt") later reads true.
        media.changeToNextResult("bt", true);
        // With no argument, sendNormalSource sends "Normal".
        assertTrue(media.sendNormalSource());
        assertEquals(Boolean.TRUE, mService.changeResult("bt"));
        assertEquals("Normal", mService.normalSource());
    }

    @Test
    public void managerLooksTheServiceUpAgainOneSecondAfterTheAdapterDies() throws Exception {
        SvMediaSourceManager media = SvMediaSourceManager.get(mContext);
        // Reaches the SvAdapter held by the manager's static SvCreator so the test can call
        // binderDied on it.
        SvAdapter adapter = (SvAdapter) field(SvCreator.class, "mSvAdapter")
                .get(field(SvMediaSourceManager.class, "mSvCreator").get(null));
        // The service is unavailable at the moment of binderDied, so a lookup made right away
        // would find nothing.
        ShadowServiceManager.setServiceAvailability("SvAdapterAccess", false);
        adapter.binderDied();
        // While disconnected, updates return false and reads give AUDIO_SOURCE_STATUS_NULL.
        assertFalse(media.updateMediaDeviceState("usb", AUDIO_SOURCE_STATUS_VALID));
        assertEquals(AUDIO_SOURCE_STATUS_NULL, media.getMediaDeviceState("usb"));

        ShadowServiceManager.setServiceAvailability("SvAdapterAccess", true);
        // At 999 ms the lookup has not run again yet, even though the service is available once
        // more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        // sendNormalSource never looks the service up itself
        assertFalse(media.sendNormalSource("Radio"));
        // The last millisecond reaches the one-second mark; after that the send succeeds and the
        // service holds "Radio".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(media.sendNormalSource("Radio"));
        assertEquals("Radio", mService.normalSource());
    }
}
