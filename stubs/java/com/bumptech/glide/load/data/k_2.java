package com.bumptech.glide.load.data;

/** Declares library internals for code that nothing in the app reaches. */
public class k_2 implements e_2 {
    public k_2(Object... args) { }
}
