package com.google.android.material.sidesheet;

import java.lang.ref.Reference;

/** Declares library internals for code that nothing in the app reaches. */
public class SideSheetBehavior {
    public Reference p;
}
