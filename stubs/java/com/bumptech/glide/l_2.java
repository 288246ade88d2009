package com.bumptech.glide;

/** Declares library internals for code that nothing in the app reaches (Glide RequestManager, also for AppRequestManager). */
public class l_2 {
    public b_2 a;
    public android.content.Context b;

    public l_2() {
    }

    public l_2(b_2 glide, com.bumptech.glide.manager.h lifecycle, com.bumptech.glide.manager.o_2 treeNode, android.content.Context context) {
    }

    public j_2 l(Class cls) {
        return null;
    }

    public j_2 m() {
        return null;
    }

    public j_2 n() {
        return null;
    }

    public j_2 p(android.graphics.Bitmap bitmap) {
        return null;
    }

    public j_2 q(glide.LoadModel model) {
        return null;
    }

    public j_2 r(String model) {
        return null;
    }

    public void u(glide.RequestOptions options) {
    }
    public com.bumptech.glide.l_2 c;
    public void j(Object... args) { }
}
