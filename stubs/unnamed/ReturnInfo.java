// Kotlin reflect: the return-type data of a reflected callable, computed lazily.
package unnamed;

public interface ReturnInfo {
}
