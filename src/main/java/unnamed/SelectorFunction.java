// Merged Kotlin lambdas picked by number: 7 keeps the known pulse providers, 12 is filterNotNull's predicate (the element is null).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SelectorFunction implements Function1 {
    public final int mode;

    public SelectorFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 7:
                return ProviderKeys.PROVIDERS.contains(value);
            case 12:
                return value == null;
            default:
                throw new IllegalStateException("No selector " + mode);
        }
    }
}
