package display;

/** Declares library internals for code that nothing in the app reaches. */
public class InAppMessage {
    public InAppMessage metadata;
    public String campaignId;
}
