package app.dispatch;

/** Declares library internals (private state of the library class) for code that nothing in the app reaches. */
public class ComponentActivity extends androidx.activity.ComponentActivity {
    public static void n(ComponentActivity activity) { }
}
