/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.bumptech.glide;

/** Glide RequestBuilder. */
public class j_2 extends glide.BaseRequestOptions {
    public j_2(b_2 glide, l_2 requestManager, Class cls, android.content.Context context) {
    }

    public j_2 F(glide.RequestListener value) {
        return this;
    }

    public j_2 G_3(glide.BaseRequestOptions options) {
        return this;
    }

    public j_2 I_3() {
        return this;
    }

    public j_2 L(android.graphics.Bitmap bitmap) {
        return this;
    }

    public j_2 M(Object model) {
        return this;
    }

    public j_2 N(String model) {
        return this;
    }

    public j_2 O(Object model) {
        return this;
    }
}
