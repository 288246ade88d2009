package services;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ServiceFactory {
    public ServiceFactory(Object... args) { }
}
