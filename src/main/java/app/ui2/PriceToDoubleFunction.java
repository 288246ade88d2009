package app.ui2;

import com.v38s.models.ProdukData;
import com.v38s.models.ProdukGame;
import com.v38s.models.ProdukPulsa;

import java.util.function.ToDoubleFunction;

public final class PriceToDoubleFunction implements ToDoubleFunction {
    public final int kind;

    public PriceToDoubleFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final double applyAsDouble(Object o) {
        // An argument of any class other than the one kind selects throws ClassCastException.
        switch (kind) {
            case 0: return ((ProdukGame) o).getHarga();
            case 1: return ((ProdukData) o).getHarga();
            default: return ((ProdukPulsa) o).getHarga();
        }
    }
}
