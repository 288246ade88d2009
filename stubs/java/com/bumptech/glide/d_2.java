package com.bumptech.glide;

/** Declares library internals for code that nothing in the app reaches. */
public class d_2 {
    public static void b(Object... args) { }
}
