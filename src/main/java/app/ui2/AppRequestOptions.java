package app.ui2;

/**
 * Each override narrows the return type to this class, so chained option calls keep the subtype.
 * AppRequestManager relies on this when wrapping options.
 */
public final class AppRequestOptions extends q1.e_2 {
    @Override
    public final q1.a_2 B(i1.e_2 value) {
        // This goes through A with true rather than super.B.
        return (AppRequestOptions) A(value, true);
    }

    @Override
    public final q1.a_2 E() {
        return (AppRequestOptions) super.E();
    }

    public final AppRequestOptions applyOptions(q1.e_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final q1.a_2 a(q1.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final q1.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone and d_3 share super.d_3, so both return the subtype.
        return (AppRequestOptions) super.d_3();
    }

    @Override
    public final q1.a_2 d_3() {
        return (AppRequestOptions) super.d_3();
    }

    @Override
    public final q1.a_2 e(Class cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public final q1.a_2 f(b1.m_2 value) {
        return (AppRequestOptions) super.f(value);
    }

    @Override
    public final q1.a_2 g(i1.n value) {
        // This stores value under the i1.n.g_2 key via x instead of calling super.g.
        return (AppRequestOptions) x(i1.n.g_2, value);
    }

    @Override
    public final q1.a_2 h(int i) {
        return (AppRequestOptions) super.h(i);
    }

    @Override
    public final q1.a_2 m() {
        // This sets the flag on this instance and returns it; no copy is made.
        this.p = true;
        return this;
    }

    @Override
    public final q1.a_2 n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final q1.a_2 o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final q1.a_2 p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public final q1.a_2 r(int i, int i2) {
        return (AppRequestOptions) super.r(i, i2);
    }

    @Override
    public final q1.a_2 s(int i) {
        return (AppRequestOptions) super.s(i);
    }

    @Override
    public final q1.a_2 t() {
        return (AppRequestOptions) super.t();
    }

    @Override
    public final q1.a_2 x(Z0.g option, Object value) {
        return (AppRequestOptions) super.x(option, value);
    }

    @Override
    public final q1.a_2 y(t1.b_2 value) {
        return (AppRequestOptions) super.y(value);
    }

    @Override
    public final q1.a_2 z() {
        return (AppRequestOptions) super.z();
    }
}
