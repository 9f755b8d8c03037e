// Kotlin reflect (types): getKotlinTypeRefiner(module) (the module's refiner capability, else the default refiner).
package unnamed;

public final class Refiners {
    public static final String REFINER_CAPABILITY = "KotlinTypeRefiner";

    private Refiners() {
    }

    public static Object refinerFor(ModuleSymbol module) {
        Object refiner = module.getCapability(REFINER_CAPABILITY);
        return refiner != null ? refiner : DefaultRefiner.instance;
    }
}
