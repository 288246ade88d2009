/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package r3;

/** Firebase Deferred. */
public interface m_2 {
    void a(f4.a_2 handler);
}
