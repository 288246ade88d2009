package com.bumptech.glide.load.data;

/** Declares library internals for code that nothing in the app reaches. */
public class a_2 implements e_2 {
    public a_2(Object... args) { }
}
