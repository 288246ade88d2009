/*
 * Plain holder of view references for the e-money process screen; the activity assigns each field
 * and casts it to the view type it needs.
 */
package databinding;

/**
 * The views of layout emoney_proses that EmoneyProses binds by hand (the generated view binding of
 * that layout). Fields are Object-typed as the activity fills and casts them.
 */
public final class EmoneyProsesBinding {
    /**
     * Set once in the constructor; the fields below stay null until they are assigned.
     */
    public final int kind;
    public Object animationView, refreshLayout, toolbar, redirectText, discountText, priceText, numberText,
            messageText, productText, refIdText, snText, statusText;

    public EmoneyProsesBinding(int kind) {
        this.kind = kind;
    }
}
