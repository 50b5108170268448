package transport.persistence;

/** The event store's settings (datatransport's EventStoreConfig): events older than the clean-up age go at cleanUp. */
public final class StoreConfig {
    /**
     * In milliseconds. cleanUp deletes events stamped earlier than the wall time minus this age.
     */
    final long eventCleanUpAgeMs;

    public StoreConfig(long eventCleanUpAgeMs) {
        this.eventCleanUpAgeMs = eventCleanUpAgeMs;
    }
}
