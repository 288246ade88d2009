/*
 * Produces scheduler settings or an executor on demand: caseId 0 builds a SchedulerConfig that
 * maps every Priority to a ConfigValue, and any other caseId wraps a new single-thread executor.
 * Nothing is cached, so each get() creates a fresh config or a fresh thread.
 */
package app.scheduling;

import clock.TimeSource;

import config.ConfigValue;
import config.Flag;
import config.SchedulerConfig;

import executors.ExecutorWrapper;

import factory.Factory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import priority.Priority;

public final class SchedulingConfigFactory implements Factory {
    // Selects which object get() builds.
    public final int caseId;

    public SchedulingConfigFactory(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0:
                TimeSource timeSource = new TimeSource(4);
                HashMap map = new HashMap();
                Set emptyFlags = Collections.emptySet();
                if (emptyFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                // DEFAULT gets 30000 and 86400000 with no flags, HIGHEST gets 1000 and 86400000
                // with no flags, and VERY_LOW gets 86400000 for both values plus the DEVICE_IDLE
                // flag.
                map.put(Priority.DEFAULT, new ConfigValue(30000L, 86400000L, emptyFlags));
                if (emptyFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                map.put(Priority.HIGHEST, new ConfigValue(1000L, 86400000L, emptyFlags));
                if (emptyFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                HashSet hashSet = new HashSet();
                Collections.addAll(hashSet, Flag.DEVICE_IDLE);
                // The DEVICE_IDLE set is wrapped as unmodifiable, so any write through it throws
                // UnsupportedOperationException.
                Set idleFlags = Collections.unmodifiableSet(hashSet);
                if (idleFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                map.put(Priority.VERY_LOW, new ConfigValue(86400000L, 86400000L, idleFlags));
                // The check compares the entry count with the number of Priority constants; with
                // three entries, a Priority enum of more than three values makes get() throw an
                // IllegalStateException.
                if (map.keySet().size() < Priority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                new HashMap();
                return new SchedulerConfig(timeSource, map);
            default:
                // Each call starts a new single-thread executor, so repeated get() calls yield
                // separate threads.
                return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 1);
        }
    }
}
