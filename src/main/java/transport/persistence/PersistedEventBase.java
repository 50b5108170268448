package transport.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/** A stored event: its id in the store, its transport context and the event (datatransport's PersistedEvent). */
public abstract class PersistedEventBase {
    /**
     * The store's row id; markSent and deleteEvents take these ids.
     */
    public abstract long getEventId();

    public abstract TransportContext getTransportContext();

    public abstract EventInternal getEvent();
}
