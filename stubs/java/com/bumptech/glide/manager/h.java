/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.bumptech.glide.manager;

/** Glide Lifecycle (AppRequestManager). */
public class h {
}
