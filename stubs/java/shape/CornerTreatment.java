/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package shape;

/** Material CornerTreatment (ViewHelper). */
public class CornerTreatment {
}
