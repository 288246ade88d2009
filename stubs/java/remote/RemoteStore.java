package remote;

/** Declares library internals for code that nothing in the app reaches. */
public class RemoteStore {
    public boolean networkEnabled;
    public <R> R restartNetwork(Object... args) { return null; }
    public Object onlineStateTracker;
    public void fillWritePipeline() { }
}
