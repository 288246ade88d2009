package coordinator;

/** Declares library internals for code that nothing in the app reaches. */
public class CoordinatorParams extends android.view.ViewGroup.LayoutParams {
    public Object behavior;

    public CoordinatorParams() { super(0, 0); }
}
