package inapp;

import abtesting.AbTesting;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ExperimentTracker {
    public AbTesting abTesting;
}
