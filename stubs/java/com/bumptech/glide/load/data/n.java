package com.bumptech.glide.load.data;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class n implements e_2 {
    public n(Object... args) { }
}
