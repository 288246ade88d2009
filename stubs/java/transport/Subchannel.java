package transport;

/** Declares library internals for code that nothing in the app reaches. */
public class Subchannel {
    public ClientTransport transportToShutdown;
    public Object scheduledShutdown;
    public java.util.concurrent.Executor executor;
}
