package auth;

/** Declares library internals for code that nothing in the app reaches. */
public class AuthUser {
    public Object uid;
}
