/*
 * Builds one of two scheduling components on demand: with caseId 0, a WorkScheduler from a
 * context, an EventStore and a SchedulerConfig; otherwise, a TransportRuntime wired from a new
 * TimeSource, a new UptimeClock and three factories. The three providers are read by position and
 * cast per case, so the same fields hold different kinds of source depending on caseId. Every
 * get() call builds a fresh object with no caching.
 */
package app.scheduling;

import android.content.Context;

import clock.TimeSource;

import config.EventUploader;
import config.EventUploaderFactory;
import config.InitializerFactory;
import config.SchedulerConfig;

import factory.Factory;

import inject.Provider;

import service.RuntimeInitializer;

import store.EventStore;

import transport.TransportRuntime;

import uptime.UptimeClock;

import work.WorkScheduler;

public final class ComponentFactory implements Factory {
    // Selects which object get() builds.
    public final int caseId;
    public final Provider contextProvider;
    public final Provider clockProvider;
    public final Factory configProvider;

    public ComponentFactory(Provider contextProvider, Provider clockProvider, Factory configProvider, int caseId) {
        this.caseId = caseId;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0:
                // Despite its name, clockProvider must supply an EventStore here, and
                // configProvider must be a SchedulingConfigFactory whose get() returns a
                // SchedulerConfig, which only its case 0 does.
                return new WorkScheduler((Context) this.contextProvider.get(), (EventStore) this.clockProvider.get(), (SchedulerConfig) ((SchedulingConfigFactory) this.configProvider).get());
            default:
                // Both clocks are created on every call, so they are never shared between runtimes
                // built by this factory.
                TimeSource timeSource = new TimeSource(4);
                UptimeClock uptimeClock = new UptimeClock(4);
                // In this branch the three providers must be an EventSchedulerFactory, an
                // EventUploaderFactory and an InitializerFactory, in that order; any other type
                // fails with a ClassCastException.
                SchedulerService schedulerService = (SchedulerService) ((EventSchedulerFactory) this.contextProvider).get();
                EventUploader eventUploader = (EventUploader) ((EventUploaderFactory) this.clockProvider).get();
                RuntimeInitializer runtimeInitializer = (RuntimeInitializer) ((InitializerFactory) this.configProvider).get();
                return new TransportRuntime(timeSource, uptimeClock, schedulerService, eventUploader, runtimeInitializer);
        }
    }
}
