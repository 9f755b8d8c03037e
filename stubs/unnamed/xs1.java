// kotlinx.coroutines.internal.Symbol: a named marker object.
package unnamed;

public final class xs1 {
    public final String symbol;

    public xs1(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
