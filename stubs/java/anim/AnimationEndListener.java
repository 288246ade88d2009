package anim;

/** Declares library internals for code that nothing in the app reaches. */
public class AnimationEndListener extends android.animation.AnimatorListenerAdapter {
    public AnimationEndListener(Object... args) { }
}
