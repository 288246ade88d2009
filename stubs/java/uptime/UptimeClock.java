package uptime;

/** Declares library internals for code that nothing in the app reaches. */
public class UptimeClock {
    public UptimeClock(Object... args) { }
}
