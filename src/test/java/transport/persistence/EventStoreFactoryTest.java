/*
 * Exercises the event store that EventStoreFactory builds over a SQLite database under
 * Robolectric. Events are persisted per transport context and loaded back in the order they were
 * persisted. Next call times are kept per context. Marking events sent, cleaning up and deleting
 * each remove events from what is pending.
 */
package transport.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.time.Clock;
import java.util.List;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreFactoryTest {
    private static EventInternal event(String name, long millis) {
        return EventInternal.builder().setTransportName(name).setEventMillis(millis).setUptimeMillis(1).setCode(7)
                .setEncodedPayload(new EncodedPayload(Encoding.of("json"), name.getBytes())).addMetadata("k", name).build();
    }

    @Test
    public void storeKeepsEventsPerContextUntilSentDeletedOrCleanedUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Provider<Context> contextProvider = () -> context;
        DatabaseNameProvider name = DatabaseNameProvider.create(contextProvider);
        // A fixed clock at 10_000 ms, used for both clock providers.
        Clock clock = () -> 10_000;
        EventStore store = EventStoreFactory.create(() -> clock, () -> clock, () -> new StoreConfig(1_000),
                SQLiteOpenHelperFactory.create(contextProvider, name, () -> 1), name).get();
        TransportContext cct = TransportContext.builder().setBackendName("cct").build();
        // This context differs from cct in backend name, priority and extras.
        TransportContext flg = TransportContext.builder().setBackendName("flg").setPriority(Priority.VERY_LOW)
                .setExtras(new byte[] {1, 2}).build();

        PersistedEventBase sent = store.persist(cct, event("sent", 9_500));
        PersistedEventBase old = store.persist(cct, event("old", 8_000));
        PersistedEventBase other = store.persist(flg, event("other", 9_800));
        // Each context loads only its own events; loadAllEvents returns all three.
        assertEquals(List.of(sent, old), store.loadEvents(cct));
        assertEquals(List.of(other), store.loadEvents(flg));
        assertEquals(List.of(sent, old, other), store.loadAllEvents());

        store.updateNextCallTime(flg, 42);
        assertEquals(42, store.getNextCallTime(flg));
        // A context whose next call time was never set gives 0.
        assertEquals(0, store.getNextCallTime(cct));

        // An event marked sent no longer loads.
        store.markSent(List.of(sent.getEventId()));
        assertEquals(List.of(old), store.loadEvents(cct));
        // cleanUp reports one event removed. Since cct then has nothing pending while flg still
        // does, the removed event is old.
        assertEquals(1, store.cleanUp());
        assertFalse(store.hasPendingEvents(cct));
        assertTrue(store.hasPendingEvents(flg));
        // Deleting other leaves flg with nothing pending.
        store.deleteEvents(List.of(other.getEventId()));
        assertFalse(store.hasPendingEvents(flg));
        store.close();
    }
}
