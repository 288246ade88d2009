package components;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ConfigProvider {
    public ConfigProvider(Object... args) { }
}
