package config;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class SchedulerConfig {
    public SchedulerConfig(Object... args) { }
}
