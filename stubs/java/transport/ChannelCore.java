package transport;

import rpc.CloseStatus;

/** Declares library internals for code that nothing in the app reaches. */
public class ChannelCore {
    public static <R> R enterIdle(Object... args) { return null; }
    public transport.ChannelCore syncContext;
    public boolean shutdownRequested;
    public transport.ChannelCore terminator;
    public static CloseStatus SHUTDOWN_STATUS;
    public <R> R drain(Object... args) { return null; }
    public <R> R terminate(Object... args) { return null; }
}
