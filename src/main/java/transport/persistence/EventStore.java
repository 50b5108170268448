package transport.persistence;

import java.io.Closeable;

import m3.p_2;

/**
 * Closeable, so close it when done. The raw Iterable types leave element types to implementations.
 */
public interface EventStore extends Closeable {
    PersistedEventBase persist(p_2 transportContext, m3.i_2 event);

    void updateNextCallTime(p_2 transportContext, long nextCallTime);

    Iterable loadAllEvents();

    boolean hasPendingEvents(p_2 transportContext);

    Iterable loadEvents(p_2 transportContext);

    long getNextCallTime(p_2 transportContext);

    /**
     * Takes event ids, not events.
     */
    void markSent(Iterable eventIds);

    int cleanUp();

    void deleteEvents(Iterable eventIds);
}
