/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q1;

/** Glide BaseRequestOptions: p is isLocked; each option call returns this. */
public class a_2 {
    public boolean p;

    public q1.a_2 A(i1.e_2 value, boolean multi) {
        return this;
    }

    public q1.a_2 B(i1.e_2 value) {
        return this;
    }

    public q1.a_2 E() {
        return this;
    }

    public q1.a_2 a(q1.a_2 options) {
        return this;
    }

    public q1.a_2 b() {
        return this;
    }

    public q1.a_2 c() {
        return this;
    }

    public q1.a_2 d_3() {
        return this;
    }

    public q1.a_2 e(Class cls) {
        return this;
    }

    public q1.a_2 f(b1.m_2 value) {
        return this;
    }

    public q1.a_2 g(i1.n value) {
        return this;
    }

    public q1.a_2 h(int id) {
        return this;
    }

    public q1.a_2 i() {
        return this;
    }

    public q1.a_2 j() {
        return this;
    }

    public q1.a_2 m() {
        return this;
    }

    public q1.a_2 n() {
        return this;
    }

    public q1.a_2 o() {
        return this;
    }

    public q1.a_2 p() {
        return this;
    }

    public q1.a_2 r(int width, int height) {
        return this;
    }

    public q1.a_2 s(int id) {
        return this;
    }

    public q1.a_2 t() {
        return this;
    }

    public q1.a_2 x(Z0.g option, Object value) {
        return this;
    }

    public q1.a_2 y(t1.b_2 value) {
        return this;
    }

    public q1.a_2 z() {
        return this;
    }
}
