/*
 * An immutable value that holds a stored event's id, its transport context and the event.
 * Equality, hashing and toString all cover these three fields.
 */
package transport.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

final class PersistedEvent extends PersistedEventBase {
    private final long eventId;
    private final TransportContext transportContext;
    private final EventInternal event;

    PersistedEvent(long eventId, TransportContext transportContext, EventInternal event) {
        this.eventId = eventId;
        // Rejecting null here means the getters never return null, and equals and hashCode can
        // dereference both fields without checks.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        } else {
            this.transportContext = transportContext;
            if (event == null) {
                throw new NullPointerException("Null event");
            } else {
                this.event = event;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // Comparison goes through the base-class getters, so an instance of another
            // PersistedEventBase subclass with the same three values counts as equal.
            if (other instanceof PersistedEventBase) {
                PersistedEventBase that = (PersistedEventBase) other;
                if (this.eventId == that.getEventId() && this.transportContext.equals(that.getTransportContext()) && this.event.equals(that.getEvent())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        long id = this.eventId;
        // The long id is folded to an int by XORing its high and low halves. Each later step XORs
        // in the running value and multiplies by 1000003, with int overflow wrapping. For example,
        // id 1 folds to 1, and 1 ^ 1000003 gives 1000002 before the context hash is mixed in.
        return ((((int)(id ^ id >>> 32) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode());
    }

    @Override
    public EventInternal getEvent() {
        return this.event;
    }

    @Override
    public long getEventId() {
        return this.eventId;
    }

    @Override
    public TransportContext getTransportContext() {
        return this.transportContext;
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
