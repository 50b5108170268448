/*
 * Stores transport events in SQLite. Each event row points at a transport_contexts row, found or
 * created from the context's backend name, priority number and Base64 extras, and its metadata
 * goes in event_metadata. An event and its metadata are written in one transaction. Loading
 * rebuilds each event and its context from a join, then reads its metadata with one more query per
 * event. Sent events are deleted, and cleanUp removes events older than the configured age by
 * wall-clock time.
 */
package transport.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;

/**
 * The EventStore over SQLite (datatransport's SQLiteEventStore). A transport context is kept as its
 * backend name, priority and Base64 extras ("" for none). Sent and deleted events leave the store.
 */
public final class DatabaseEventStore implements EventStore {
    /**
     * Matches a context row by the three values key() produces, in the order of its array.
     */
    private static final String CONTEXT = "backend_name = ? AND priority = ? AND extras = ?";
    /**
     * load reads columns by position in this order: 0 the event id through 9 the extras.
     */
    private static final String EVENTS = "SELECT e._id, e.transport_name, e.timestamp_ms, e.uptime_ms, e.payload_encoding,"
            + " e.payload, e.code, t.backend_name, t.priority, t.extras FROM events e"
            + " JOIN transport_contexts t ON t._id = e.context_id";
    /**
     * Picks a context's events through a subquery on the key values, so no id lookup comes first.
     * An unknown context makes the subquery NULL, which matches no row.
     */
    private static final String OF_CONTEXT = " WHERE e.context_id = (SELECT _id FROM transport_contexts WHERE " + CONTEXT + ")";

    private final Clock wallClock;
    private final StoreConfig config;
    private final DatabaseHelper helper;

    /** The uptime clock and the package name are not needed by this store. */
    DatabaseEventStore(Clock wallClock, Clock uptimeClock, StoreConfig config, DatabaseHelper helper, Provider packageName) {
        this.wallClock = wallClock;
        this.config = config;
        this.helper = helper;
    }

    /**
     * Null extras are stored as an empty string so the NOT NULL column and the = test in CONTEXT
     * still match; load turns the empty string back into null.
     */
    private static String[] key(TransportContext context) {
        byte[] extras = context.getExtras();
        return new String[] {context.getBackendName(), String.valueOf(PriorityMapping.toInt(context.getPriority())),
                extras == null ? "" : Base64.encodeToString(extras, Base64.NO_WRAP)};
    }

    /**
     * Find-or-create: returns the matching row's id, or inserts the key and returns the new id.
     * The schema's UNIQUE key makes a second insert of the same key throw.
     */
    private static long contextId(SQLiteDatabase db, TransportContext context) {
        String[] key = key(context);
        try (Cursor c = db.rawQuery("SELECT _id FROM transport_contexts WHERE " + CONTEXT, key)) {
            if (c.moveToFirst()) return c.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put("backend_name", key[0]);
        values.put("priority", key[1]);
        values.put("extras", key[2]);
        return db.insertOrThrow("transport_contexts", null, values);
    }

    @Override
    public PersistedEventBase persist(TransportContext transportContext, EventInternal event) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // so no event is left without its metadata.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("context_id", contextId(db, transportContext));
            values.put("transport_name", event.getTransportName());
            values.put("timestamp_ms", event.getEventMillis());
            values.put("uptime_ms", event.getUptimeMillis());
            values.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
            values.put("payload", event.getEncodedPayload().getBytes());
            values.put("code", event.getCode());
            // The new row id becomes the persisted event's id and the key of its metadata rows.
            long id = db.insertOrThrow("events", null, values);
            for (Map.Entry<String, String> entry : event.getMetadata().entrySet()) {
                ContentValues metadata = new ContentValues();
                metadata.put("event_id", id);
                metadata.put("name", entry.getKey());
                metadata.put("value", entry.getValue());
                db.insertOrThrow("event_metadata", null, metadata);
            }
            db.setTransactionSuccessful();
            return new PersistedEvent(id, transportContext, event);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateNextCallTime(TransportContext transportContext, long nextCallTime) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("next_request_ms", nextCallTime);
        // contextId may insert the context first, so a context with no events still records its
        // next call time.
        db.update("transport_contexts", values, "_id = ?", new String[] {String.valueOf(contextId(db, transportContext))});
    }

    @Override
    public Iterable loadAllEvents() {
        // Ordering by _id returns events in the order they were persisted.
        return load(EVENTS + " ORDER BY e._id");
    }

    @Override
    public boolean hasPendingEvents(TransportContext transportContext) {
        // Counts rows without loading them; an unknown context gives 0.
        return DatabaseUtils.longForQuery(helper.getReadableDatabase(), "SELECT COUNT(*) FROM events e" + OF_CONTEXT,
                key(transportContext)) > 0;
    }

    @Override
    public Iterable loadEvents(TransportContext transportContext) {
        return load(EVENTS + OF_CONTEXT + " ORDER BY e._id", key(transportContext));
    }

    private List<PersistedEventBase> load(String sql, String... args) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<PersistedEventBase> events = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                // Columns are read by position in EVENTS, and a NULL code comes back as null
                // rather than 0.
                EventInternal.Builder event = EventInternal.builder()
                        .setTransportName(c.getString(1))
                        .setEventMillis(c.getLong(2))
                        .setUptimeMillis(c.getLong(3))
                        .setEncodedPayload(new EncodedPayload(Encoding.of(c.getString(4)), c.getBlob(5)))
                        .setCode(c.isNull(6) ? null : c.getInt(6));
                // One metadata query per event, keyed by the event id read as text.
                try (Cursor m = db.rawQuery("SELECT name, value FROM event_metadata WHERE event_id = ?",
                        new String[] {c.getString(0)})) {
                    while (m.moveToNext()) event.addMetadata(m.getString(0), m.getString(1));
                }
                // An empty string here is how key() stored null extras.
                String extras = c.getString(9);
                TransportContext context = TransportContext.builder()
                        .setBackendName(c.getString(7))
                        .setPriority(PriorityMapping.valueOf(c.getInt(8)))
                        .setExtras(extras.isEmpty() ? null : Base64.decode(extras, Base64.NO_WRAP))
                        .build();
                events.add(new PersistedEvent(c.getLong(0), context, event.build()));
            }
        }
        return events;
    }

    @Override
    public long getNextCallTime(TransportContext transportContext) {
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT next_request_ms FROM transport_contexts WHERE " + CONTEXT, key(transportContext))) {
            // A context with no row reports 0, which is also the column's default.
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /** Sent events leave the store, as datatransport's recordSuccess does. */
    @Override
    public void markSent(Iterable eventIds) {
        deleteEvents(eventIds);
    }

    /** Events older than the configured clean-up age are deleted; returns how many. */
    @Override
    public int cleanUp() {
        // For example, with the wall clock at 10,000 ms and a clean-up age of 3,000 ms, events
        // stamped before 7,000 ms are deleted, and their metadata goes with them through ON DELETE
        // CASCADE.
        return helper.getWritableDatabase().delete("events", "timestamp_ms < ?",
                new String[] {String.valueOf(wallClock.getTime() - config.eventCleanUpAgeMs)});
    }

    @Override
    public void deleteEvents(Iterable eventIds) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // All ids are deleted in one transaction, so an exception part-way rolls back the deletes
        // already made.
        db.beginTransaction();
        try {
            for (Object id : eventIds) {
                db.delete("events", "_id = ?", new String[] {String.valueOf(id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void close() {
        helper.close();
    }
}
