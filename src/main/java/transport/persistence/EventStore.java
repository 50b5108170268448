/*
 * Contract for storing transport events per TransportContext: persisting them, loading them,
 * marking sent or deleting them by id, cleaning up, and reading or setting per-context next-call
 * times. Being Closeable lets callers release the store's resources.
 */
package transport.persistence;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore extends Closeable {
    PersistedEventBase persist(TransportContext transportContext, EventInternal event);

    /**
     * Sets a time that getNextCallTime later returns for that same context.
     */
    void updateNextCallTime(TransportContext transportContext, long nextCallTime);

    Iterable loadAllEvents();

    boolean hasPendingEvents(TransportContext transportContext);

    Iterable loadEvents(TransportContext transportContext);

    long getNextCallTime(TransportContext transportContext);

    void markSent(Iterable eventIds);

    int cleanUp();

    void deleteEvents(Iterable eventIds);
}
