package util;

import java.util.Date;

/** Declares library internals for code that nothing in the app reaches. */
public class TimedExecutor {
    public long lastRunMillis;
}
