// Kotlin reflect: KFunctionImpl / KPropertyImpl, a concrete reflected callable.
package unnamed;

public abstract class CallableImpl extends CallableBase {
}
