/*
 * Holds the collaborators that ActionRunnable case 0 reads directly when it schedules an event:
 * the backend registry searched by name, the dispatcher that runs the critical section, an
 * executor, a WorkScheduler and an EventStore.
 */
package app.scheduling;

import backend.BackendRegistry;

import guard.Guard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import store.EventStore;

import transport.TransportRuntime;

import work.WorkScheduler;

public final class EventScheduler implements SchedulerService {
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    public final BackendRegistry backends;
    /**
     * ActionRunnable casts this Guard to EventDatabase before it runs a critical section, so it
     * must be one.
     */
    public final Guard dispatcher;
    public final Executor executor;
    public final WorkScheduler eventStore;
    public final EventStore scheduler;

    public EventScheduler(Executor executor, BackendRegistry backends, WorkScheduler eventStore, EventStore scheduler, Guard dispatcher) {
        this.executor = executor;
        this.backends = backends;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
    }
}
