/*
 * Creates a new EventScheduler on every get() call by asking each of its five providers for a
 * value and casting it to the matching constructor parameter type. The providers are queried in
 * constructor order, executor first and dispatcher last, and nothing is cached.
 */
package app.scheduling;

import backend.BackendRegistry;

import factory.Factory;

import guard.Guard;

import inject.Provider;

import java.util.concurrent.Executor;

import store.EventStore;

import work.WorkScheduler;

public final class EventSchedulerFactory implements Factory {
    public final Provider backendsProvider;
    public final Provider dispatcherProvider;
    /**
     * This must be a ComponentFactory built with caseId 0, because only that case returns the
     * WorkScheduler that get() casts to.
     */
    public final ComponentFactory eventStoreProvider;
    public final Provider executorProvider;
    public final Provider schedulerProvider;

    public EventSchedulerFactory(Provider executorProvider, Provider backendsProvider, ComponentFactory eventStoreProvider, Provider schedulerProvider, Provider dispatcherProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerProvider = schedulerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        return new EventScheduler((Executor) this.executorProvider.get(), (BackendRegistry) this.backendsProvider.get(), (WorkScheduler) this.eventStoreProvider.get(), (EventStore) this.schedulerProvider.get(), (Guard) this.dispatcherProvider.get());
    }
}
