// Kotlin reflect: KCallableImpl, a reflected callable with its descriptor data.
package unnamed;

public abstract class CallableBase {
    public abstract CallableInfo getInfo();
}
