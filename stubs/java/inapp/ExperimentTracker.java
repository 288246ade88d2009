package inapp;

import abtesting.AbTesting;

/** Declares library internals for code that nothing in the app reaches. */
public class ExperimentTracker {
    public AbTesting abTesting;
}
