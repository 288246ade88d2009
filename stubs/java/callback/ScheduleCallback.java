package callback;

/** Declares library internals for code that nothing in the app reaches. */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
