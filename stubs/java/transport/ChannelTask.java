package transport;

/** Declares library internals for code that nothing in the app reaches. */
public class ChannelTask {
    public transport.ChannelCore channel;
}
