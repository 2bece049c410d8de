/*
 * Checks the app's datatransport classes against the library's rules: AutoValue_PersistedEvent
 * must compare and hash like PersistedEvent.create and refuse a null context, LogSourceMetrics
 * defaults to an empty source and list and gives a read-only view of the list it was handed, and
 * ClockedContextFactory calls its providers again on every get. CONTEXT and EVENT are shared,
 * immutable inputs for the tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.ClockedContext;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.time.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** X1, datatransport: the rules of the app's transport-runtime copies. */
@RunWith(RobolectricTestRunner.class)
public class DatatransportCopiesTest {
    private static final TransportContext CONTEXT = TransportContext.builder().setBackendName("cct").build();
    /**
     * An event with the smallest set of fields that build accepts, carrying a one-byte payload.
     */
    private static final EventInternal EVENT = EventInternal.builder().setTransportName("t").setEventMillis(1).setUptimeMillis(2)
            .setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[] {1})).build();

    @Test
    public void aPersistedEventEqualsAndHashesAsTheLibrarysOwn() {
        PersistedEvent copy = new AutoValue_PersistedEvent(5L, CONTEXT, EVENT);
        PersistedEvent real = PersistedEvent.create(5L, CONTEXT, EVENT);
        // Equality is checked in both directions, so neither class may reject the other's type.
        assertEquals(real, copy);
        assertEquals(copy, real);
        assertEquals(real.hashCode(), copy.hashCode());
        // Events differing only in id must not be equal.
        assertNotEquals(copy, PersistedEvent.create(6L, CONTEXT, EVENT));
        // 1L << 32 | 5L differs from 5 only in the upper 32 bits, so a hash that kept only the low
        // 32 bits would give both the same value.
        assertNotEquals(copy.hashCode(), new AutoValue_PersistedEvent(1L << 32 | 5L, CONTEXT, EVENT).hashCode());
        try {
            // A null transport context is refused at construction with that exact message.
            new AutoValue_PersistedEvent(5L, null, EVENT);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("Null transportContext", expected.getMessage());
        }
    }

    @Test
    public void logSourceMetricsShowLaterChangesOfTheirListButCannotChangeIt() {
        LogSourceMetrics empty = LogSourceMetrics.builder().build();
        // An unset log source reads as "" and an unset list as empty.
        assertEquals("", empty.getLogSource());
        assertTrue(empty.getDroppedEvents().isEmpty());
        List<LogEventDropped> dropped = new ArrayList<>();
        LogSourceMetrics metrics = LogSourceMetrics.builder().setLogSource("src").setDroppedEvents(dropped).build();
        // Added after build yet still counted, so the metrics hold the caller's list behind a
        // read-only view rather than a snapshot.
        dropped.add(LogEventDropped.newBuilder().setEventsDroppedCount(3).build());
        assertEquals(1, metrics.getDroppedEvents().size());
        try {
            // Clearing through that view throws, so the metrics cannot change the caller's list.
            metrics.getDroppedEvents().clear();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void theFactoryReadsItsProvidersAgainOnEveryGet() {
        Context context = RuntimeEnvironment.getApplication();
        List<Clock> clocks = new ArrayList<>();
        // The wall clock provider makes a new clock on every call and records it, so the test can
        // tell which call produced the clock a context holds.
        ClockedContextFactory factory = ClockedContextFactory.create(() -> context, () -> {
            Clock clock = () -> 10L;
            clocks.add(clock);
            return clock;
        }, () -> () -> 20L);
        ClockedContext first = factory.get();
        ClockedContext second = factory.get();
        // Two gets give two contexts and two provider calls, so nothing is cached.
        assertNotSame(first, second);
        assertEquals(2, clocks.size());
        CreationContext created = second.create("cct");
        assertSame(context, created.getApplicationContext());
        // The context made by the second get holds the clock from the second provider call.
        assertSame(clocks.get(1), created.getWallClock());
        assertEquals(20L, created.getMonotonicClock().getTime());
        assertEquals("cct", created.getBackendName());
    }
}
