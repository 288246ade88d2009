/*
 * Passes the product the user chose to whoever implements it.
 */
package app.pulsa;

import com.v38s.models.ProdukPulsa;

/** Told which pulsa or PLN token product the user tapped in the product list. */
public interface ProductSelectionListener {
    void onProductSelected(ProdukPulsa produk);
}
