package transport;

/** Declares library internals for code that nothing in the app reaches. */
public class CallRunner {
    public static transport.ChannelCore delegate;
}
