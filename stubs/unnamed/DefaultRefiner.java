// Kotlin reflect (types): KotlinTypeRefiner.Default, the refiner that leaves types as they are.
package unnamed;

public final class DefaultRefiner {
    public static final DefaultRefiner instance = new DefaultRefiner();

    private DefaultRefiner() {
    }
}
