package config;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ConfigValue {
    public ConfigValue(Object... args) { }
}
