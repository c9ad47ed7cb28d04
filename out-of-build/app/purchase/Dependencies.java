/*
 * Groups an executor, an event store, a listener and a guard into one object with final fields;
 * Scope.get() builds it from four providers.
 */
package app.purchase;

import java.util.concurrent.Executor;

public final class Dependencies {
    public final Executor executor;
    public final events.EventStore store;
    public final Listener listener;
    public final sync.Guard cache;

    public Dependencies(Executor executor, events.EventStore store, Listener listener, sync.Guard cache) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.cache = cache;
    }
}
