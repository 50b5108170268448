package transport.persistence;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;

/**
 * Each get builds a new DatabaseEventStore. Nothing is cached here.
 */
public final class EventStoreFactory implements Factory {
    private final Provider<Clock> wallClock;
    private final Provider<Clock> uptimeClock;
    private final Provider config;
    private final Provider helper;
    private final Provider packageName;

    public EventStoreFactory(Provider<Clock> wallClock, Provider<Clock> uptimeClock, Provider config, Provider helper, Provider packageName) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.helper = helper;
        this.packageName = packageName;
    }

    public static EventStoreFactory create(Provider<Clock> wallClock, Provider<Clock> uptimeClock, Provider config, Provider helper, Provider packageName) {
        return new EventStoreFactory(wallClock, uptimeClock, config, helper, packageName);
    }

    /**
     * The third argument must be a StoreConfig and the fourth a DatabaseHelper, otherwise a
     * ClassCastException is thrown.
     */
    public static DatabaseEventStore newInstance(Clock wallClock, Clock uptimeClock, Object config, Object helper, Provider packageName) {
        return new DatabaseEventStore(wallClock, uptimeClock, (StoreConfig) config, (DatabaseHelper) helper, packageName);
    }

    @Override
    public DatabaseEventStore get() {
        // Four inputs are resolved now. packageName is handed over unresolved, so the store can
        // read it when it chooses.
        return newInstance(this.wallClock.get(), this.uptimeClock.get(), this.config.get(), this.helper.get(), this.packageName);
    }
}
