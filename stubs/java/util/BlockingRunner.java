package util;

/** Declares library internals for code that nothing in the app reaches. */
public class BlockingRunner {
    public java.util.concurrent.Semaphore semaphore;
}
