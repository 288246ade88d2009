/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.bumptech.glide;

/** Glide (used by the app's generated Glide API, AppRequestManager/AppRequestBuilder). */
public class b_2 {
}
