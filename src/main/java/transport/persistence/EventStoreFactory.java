package transport.persistence;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;

/**
 * Each get builds a new DatabaseEventStore. Nothing is cached here.
 */
public final class EventStoreFactory implements Factory {
    private final Provider wallClock;
    private final Provider uptimeClock;
    private final Provider encoding;
    private final Provider eventStoreConfig;
    private final Provider providerConfig;

    public EventStoreFactory(Provider wallClock, Provider uptimeClock, Provider encoding, Provider eventStoreConfig, Provider providerConfig) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.encoding = encoding;
        this.eventStoreConfig = eventStoreConfig;
        this.providerConfig = providerConfig;
    }

    public static EventStoreFactory create(Provider wallClock, Provider uptimeClock, Provider encoding, Provider eventStoreConfig, Provider providerConfig) {
        return new EventStoreFactory(wallClock, uptimeClock, encoding, eventStoreConfig, providerConfig);
    }

    /**
     * Goes by types, not parameter names: the third argument must be a StoreConfig and the fourth
     * a DatabaseHelper, otherwise a ClassCastException is thrown.
     */
    public static DatabaseEventStore newInstance(Clock wallClock, Clock uptimeClock, Object encoding, Object eventStoreConfig, Provider providerConfig) {
        return new DatabaseEventStore(wallClock, uptimeClock, (StoreConfig) encoding, (DatabaseHelper) eventStoreConfig, providerConfig);
    }

    @Override
    public DatabaseEventStore get() {
        // Four inputs are resolved now. providerConfig is handed over unresolved, so the store can
        // read it when it chooses.
        return newInstance((Clock) this.wallClock.get(), (Clock) this.uptimeClock.get(), this.encoding.get(), this.eventStoreConfig.get(), this.providerConfig);
    }
}
