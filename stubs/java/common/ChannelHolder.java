package common;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ChannelHolder {
    public static Object channel;
}
