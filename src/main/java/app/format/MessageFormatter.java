/*
 * Joins strings with a StringBuilder in the given order; a null part appears as "null", and no
 * parts give an empty string.
 */
package app.format;

/**
 * Builds a message from its parts in order, e.g. the referral text that ReferralShareClickListener
 * shares.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
