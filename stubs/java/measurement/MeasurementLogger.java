/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

import logging.LogChannel;

public class MeasurementLogger {
    public LogChannel verbose, error, errorService, errorNotMonitored, info, warn, warnService, warnNotMonitored, debug, warning;
}
