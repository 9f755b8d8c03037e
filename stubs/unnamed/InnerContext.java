// The inner context that ScopedContextHolder keeps beside its scope (no members are called).
package unnamed;

public interface InnerContext {
}
