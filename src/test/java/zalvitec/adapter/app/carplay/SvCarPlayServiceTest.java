/*
 * Checks that SvCarPlayService.getInstance always returns the same object, and that the error
 * comes only when show is called, not when the instance is obtained.
 */
package zalvitec.adapter.app.carplay;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The CarPlay binding loads without its vendor library; only its native calls need it. */
@RunWith(RobolectricTestRunner.class)
public class SvCarPlayServiceTest {
    @Test
    public void appGetsTheOneServiceAndItsNativeCallsNeedTheVendorLibrary() {
        SvCarPlayService carPlay = SvCarPlayService.getInstance();
        assertSame(carPlay, SvCarPlayService.getInstance());
        // The UnsatisfiedLinkError surfaces at the call itself, after getInstance has already
        // succeeded twice.
        assertThrows(UnsatisfiedLinkError.class, carPlay::show);
    }
}
