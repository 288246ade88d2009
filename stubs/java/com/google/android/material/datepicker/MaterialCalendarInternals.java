package com.google.android.material.datepicker;

/** Declares library internals for code that nothing in the app reaches: Material's calendar selector. */
public class MaterialCalendarInternals {
    public int e;
    public void k(int selector) { }
}
