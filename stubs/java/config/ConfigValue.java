package config;

/** Declares library internals for code that nothing in the app reaches. */
public class ConfigValue {
    public ConfigValue(Object... args) { }
}
