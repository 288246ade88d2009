/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recaptcha;

public class RecaptchaCall {
    public Object withToken(String token) {
        return null;
    }
}
