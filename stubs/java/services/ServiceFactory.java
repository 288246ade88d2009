package services;

/** Declares library internals for code that nothing in the app reaches. */
public class ServiceFactory {
    public ServiceFactory(Object... args) { }
}
