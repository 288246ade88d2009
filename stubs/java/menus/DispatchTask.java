/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

public class DispatchTask implements Runnable {
    public DispatchTask(Object owner, Object a, Object b, Object c, int kind) {
    }

    @Override
    public void run() {
    }
}
