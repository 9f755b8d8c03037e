// AndroidX fragment: the special-effects controller an effect asks whether to skip its work.
package unnamed;

public interface EffectOwner {
    boolean shouldSkip();
}
