/*
 * Checks that IRvc, when handed its own Stub, treats it as a local object: asInterface and
 * castFrom return it unchanged and calls reach Hal directly. It also checks the interface name the
 * stub reports.
 */
package com.zalvitec.vehiclelan.proxy.V1_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvitec.adapter.standin.SvAdapterStandIn;

/**
 * The rear-view camera HAL in process. HwBinder and HwParcel are native, so IRvc.getService()
 * finds nothing here and the cross-process part is followed through the code.
 */
@RunWith(RobolectricTestRunner.class)
public class IRvcTest {
    /** The HAL's side: a camera whose status and availability a test sets. */
    private static final class Hal extends IRvc.Stub {
        /**
         * Fields the test sets or reads; listener keeps whatever setRvcStatusListener was last
         * given.
         */
        boolean status;
        boolean available;
        IRvcStatusListener listener;

        @Override
        public boolean getRvcStatus() {
            return status;
        }

        @Override
        public boolean isAvailable() {
            return available;
        }

        @Override
        public boolean setRvcStatusListener(IRvcStatusListener l) {
            listener = l;
            // Reports success only for a non-null listener; a null one is still stored.
            return l != null;
        }
    }

    @Before
    public void setUp() {
        SvAdapterStandIn.install();
    }

    @Test
    public void aLocalStubIsFoundWithoutProxyAndAnswersThroughIRvc() throws Exception {
        Hal hal = new Hal();
        hal.status = true;
        // A local Stub is its own IRvc, so asInterface returns it rather than building a proxy.
        IRvc rvc = IRvc.asInterface(hal);
        assertSame(hal, rvc);
        assertSame(hal, IRvc.castFrom(hal));
        assertNull(IRvc.castFrom(null));
        assertTrue(rvc.getRvcStatus());
        // available was never set, so the field's default false comes back.
        assertFalse(rvc.isAvailable());
        // An empty Stub subclass suffices because only identity is checked.
        IRvcStatusListener listener = new IRvcStatusListener.Stub() { };
        assertTrue(rvc.setRvcStatusListener(listener));
        assertSame(listener, hal.listener);
        assertSame(listener, IRvcStatusListener.castFrom(listener));
        // The chain starts with IRvc's own fully qualified name, which must equal kInterfaceName.
        assertEquals("com.zalvitec.vehiclelan.proxy@1.0::IRvc", rvc.interfaceChain().get(0));
        assertEquals(IRvc.kInterfaceName, rvc.interfaceDescriptor());
    }
}
