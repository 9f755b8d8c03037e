// Kotlin reflect: KParameterImpl's source, what a reflected parameter is built from.
package unnamed;

public abstract class ParameterSource {
}
