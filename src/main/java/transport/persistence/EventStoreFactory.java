package transport.persistence;

/**
 * Each get builds a new DatabaseEventStore. Nothing is cached here.
 */
public final class EventStoreFactory implements o3.b_2 {
    private final t9.a_2 wallClock;
    private final t9.a_2 uptimeClock;
    private final t9.a_2 encoding;
    private final t9.a_2 eventStoreConfig;
    private final t9.a_2 providerConfig;

    public EventStoreFactory(t9.a_2 wallClock, t9.a_2 uptimeClock, t9.a_2 encoding, t9.a_2 eventStoreConfig, t9.a_2 providerConfig) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.encoding = encoding;
        this.eventStoreConfig = eventStoreConfig;
        this.providerConfig = providerConfig;
    }

    public static EventStoreFactory create(t9.a_2 wallClock, t9.a_2 uptimeClock, t9.a_2 encoding, t9.a_2 eventStoreConfig, t9.a_2 providerConfig) {
        return new EventStoreFactory(wallClock, uptimeClock, encoding, eventStoreConfig, providerConfig);
    }

    /**
     * Goes by types, not parameter names: the third argument must be a StoreConfig and the fourth
     * a DatabaseHelper, otherwise a ClassCastException is thrown.
     */
    public static DatabaseEventStore newInstance(w3.a_2 wallClock, w3.a_2 uptimeClock, Object encoding, Object eventStoreConfig, t9.a_2 providerConfig) {
        return new DatabaseEventStore(wallClock, uptimeClock, (StoreConfig) encoding, (DatabaseHelper) eventStoreConfig, providerConfig);
    }

    @Override
    public DatabaseEventStore get() {
        // Four inputs are resolved now. providerConfig is handed over unresolved, so the store can
        // read it when it chooses.
        return newInstance((w3.a_2) this.wallClock.get(), (w3.a_2) this.uptimeClock.get(), this.encoding.get(), this.eventStoreConfig.get(), this.providerConfig);
    }
}
