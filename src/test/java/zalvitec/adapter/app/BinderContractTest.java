/*
 * Finds every IInterface type under src/main/java, builds its Stub as a Mockito mock answered by
 * Recorder, and reaches it through a proxy from Stub.asInterface over SvAdapterStandIn.remote.
 * Each declared method is called three times with seeded sample values, and the method, arguments,
 * result and transaction flags the Recorder captured are compared with what was sent. Failures are
 * gathered across all interfaces and reported together in one assertion.
 */
package zalvitec.adapter.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.withSettings;

import android.bluetooth.BluetoothAdapter;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;
import org.robolectric.RobolectricTestRunner;

import zalvitec.adapter.standin.SvAdapterStandIn;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every binder interface under src/main/java carries each call whole from its Proxy to its
 * Stub (a recording mock behind a binder that hides the local object), and the Stub's result or
 * exception back to the caller; one-way calls give the caller no exception.
 */
@RunWith(RobolectricTestRunner.class)
public class BinderContractTest {

    @Before
    public void setUp() {
        SvAdapterStandIn.install();
    }

    @Test
    public void everyInterfaceCarriesArgumentsResultAndExceptionThroughItsProxy() throws Exception {
        List<Class<?>> interfaces = binderInterfaces();
        // Guards against a scan that finds too few interfaces and so passes with nothing checked.
        assertTrue(interfaces.size() > 30);
        List<String> faults = new ArrayList<>();
        for (Class<?> iface : interfaces) {
            Recorder stub = new Recorder();
            Class<?> stubClass = Class.forName(iface.getName() + "$Stub");
            // useConstructor runs the Stub constructor, so the binder is set up as a real Stub
            // while Recorder answers the interface methods.
            Binder local = (Binder) mock(stubClass, withSettings().useConstructor().defaultAnswer(stub));
            // remote hides the local object, so asInterface must build a Proxy instead of
            // returning the Stub.
            Object proxy = stubClass.getMethod("asInterface", IBinder.class)
                    .invoke(null, SvAdapterStandIn.remote(local));
            assertNotSame(local, proxy);
            assertSame(local, stubClass.getMethod("asInterface", IBinder.class).invoke(null, local));
            Method[] methods = iface.getDeclaredMethods();
            // Sorting by signature gives a fixed call order, since getDeclaredMethods promises
            // none.
            Arrays.sort(methods, Comparator.comparing(Method::toString));
            for (Method m : methods) {
                // Catches per method so one fault does not hide the rest.
                try {
                    for (int round = 0; round < 3; round++) {
                        call(stub, proxy, m, round);
                    }
                } catch (Throwable t) {
                    faults.add(iface.getSimpleName() + "." + m.getName() + ": " + t);
                }
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Rounds 0 and 1 return a result, round 2 throws on the Stub side; values differ each round. */
    private static void call(Recorder stub, Object proxy, Method m, int round) throws Exception {
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Seeds differ by argument and round: argument 0 gets 1, 1002 and 2003 in rounds 0, 1
            // and 2.
            args[i] = sample(types[i], round * 1001 + i + 1);
        }
        Class<?> ret = m.getReturnType();
        // Cleared so a call that never reaches the Stub shows as "null" in the method check.
        stub.method = null;
        // Results use seeds 500, 1501 and 2502, apart from the argument seeds.
        stub.result = ret == void.class ? null : sample(ret, round * 1001 + 500);
        stub.error = round == 2 ? new IllegalStateException(m.getName()) : null;
        Object back = null;
        Throwable thrown = null;
        try {
            back = m.invoke(proxy, args);
        } catch (InvocationTargetException e) {
            // Unwraps reflection's wrapper so the checks see the exception the proxy itself threw.
            thrown = e.getCause();
        }
        assertEquals("method reached", m.toString(), String.valueOf(stub.method));
        for (int i = 0; i < args.length; i++) {
            assertCarried("argument " + i, args[i], stub.args[i]);
        }
        if (stub.error == null) {
            if (thrown != null) throw new AssertionError(thrown);
            assertCarried("result", stub.result, back);
        } else if ((stub.flags & IBinder.FLAG_ONEWAY) != 0) {
            assertNull("one-way call threw", thrown);
        } else {
            assertTrue("exception back: " + thrown, thrown instanceof IllegalStateException);
            assertEquals(m.getName(), thrown.getMessage());
        }
    }

    /** A value of this type, distinct for each seed. */
    private static Object sample(Class<?> type, int seed) throws Exception {
        if (type == int.class) return seed;
        // Odd seeds give true, so argument 0 is true, false, true across the three rounds.
        if (type == boolean.class) return seed % 2 == 1;
        if (type == double.class) return seed + 0.25;
        if (type == String.class || type == Object.class) return "s" + seed;
        if (type == int[].class) return new int[] {seed, -seed};
        if (type == String[].class) return new String[] {"a" + seed, "b" + seed};
        if (type == List.class) return Arrays.asList("l" + seed, "m" + seed);
        if (type == IBinder.class) return new Binder();
        if (IInterface.class.isAssignableFrom(type)) {
            // Interface arguments are Stub mocks too, so their binders can be compared after the
            // trip.
            return mock(Class.forName(type.getName() + "$Stub"), withSettings().useConstructor()
                    .defaultAnswer(new Recorder()));
        }
        if (type.getName().equals("android.bluetooth.BluetoothDevice")) {
            // The seed picks the last two address bytes: seed 1002 gives 03 and EA, so
            // "00:11:22:33:03:EA".
            return BluetoothAdapter.getDefaultAdapter()
                    .getRemoteDevice(String.format("00:11:22:33:%02X:%02X", seed / 256 % 256, seed % 256));
        }
        // Other types are built through their public constructor with the most parameters, each
        // filled recursively; a type with no public constructor makes get() throw.
        Constructor<?> widest = Arrays.stream(type.getConstructors())
                .max(Comparator.comparingInt(Constructor::getParameterCount)).get();
        Class<?>[] types = widest.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Nested seeds are seed*10+i, so seed 3 yields 30, 31 and so on for the constructor's
            // parameters.
            args[i] = sample(types[i], seed * 10 + i);
        }
        return widest.newInstance(args);
    }

    private static void assertCarried(String what, Object sent, Object got) {
        if (sent instanceof IInterface) {
            // Interfaces are compared by binder, since the far side holds a different object for
            // the same binder.
            assertSame(what, ((IInterface) sent).asBinder(), ((IInterface) got).asBinder());
        } else if (sent instanceof Parcelable) {
            // Parcelables are compared by their marshalled bytes, which needs no equals on the
            // model.
            assertArrayEquals(what, marshall((Parcelable) sent), marshall((Parcelable) got));
        } else {
            assertTrue(what + ": sent " + sent + ", got " + got, Objects.deepEquals(sent, got));
        }
    }

    private static byte[] marshall(Parcelable value) {
        assertNotNull("parcelable", value);
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            return p.marshall();
        } finally {
            p.recycle();
        }
    }

    /** Each interface of src/main/java that extends IInterface. */
    private static List<Class<?>> binderInterfaces() throws Exception {
        // The basedir property, when set, roots the scan at the module; otherwise the working
        // directory is used.
        Path root = Paths.get(System.getProperty("basedir", "."), "src", "main", "java");
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                // Turns a relative path into a class name, then drops the five-character ".java"
                // suffix; initialize false keeps static initialisers from running during the scan.
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                Class<?> c = Class.forName(name.substring(0, name.length() - 5), false,
                        BinderContractTest.class.getClassLoader());
                if (c.isInterface() && IInterface.class.isAssignableFrom(c)) {
                    found.add(c);
                }
            }
        }
        return found;
    }

    /** Stands behind each Stub: records the interface call and answers it; the rest runs real. */
    private static final class Recorder implements Answer<Object> {
        Method method;
        Object[] args;
        int flags;
        Object result;
        RuntimeException error;

        @Override
        public Object answer(InvocationOnMock invocation) throws Throwable {
            Method m = invocation.getMethod();
            // Concrete methods, such as the Stub's onTransact and asBinder, run for real; only the
            // abstract interface methods are recorded and answered.
            if (!Modifier.isAbstract(m.getModifiers())) {
                if (m.getName().equals("onTransact")) {
                    // Index 3 of onTransact is its flags argument, where FLAG_ONEWAY shows.
                    flags = invocation.getArgument(3);
                }
                return invocation.callRealMethod();
            }
            method = m;
            args = invocation.getArguments();
            if (error != null) {
                // Thrown inside the Stub so the proxy's path for returning an exception is
                // exercised.
                throw error;
            }
            return result;
        }
    }
}
