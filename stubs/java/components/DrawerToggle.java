/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package components;

public class DrawerToggle {
    public interface Controller {
        void update(Object item, boolean enable);
    }

    public Controller controller;
    public Object item;
}
