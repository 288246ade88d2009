package components;

import handles.SubscriptionHandle;

/** Declares library internals for code that nothing in the app reaches. */
public interface ResultObserver {
    default <R> R onComplete(Object... args) { return null; }
    default <R> R onError(Object... args) { return null; }
    default <R> R onSuccess(Object... args) { return null; }
    default void onComplete() { }
    default void onSubscribe(SubscriptionHandle subscriptionHandle) { }
    default void onError(Throwable error) { }
    default void onSuccess(Object value) { }
}
