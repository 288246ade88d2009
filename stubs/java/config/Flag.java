package config;

/** Declares library internals for code that nothing in the app reaches. */
public class Flag {
    public static Object DEVICE_IDLE;
}
