// Kotlin reflect: the parameters of a callable without an extension receiver, read from its descriptor data.
package unnamed;

public final class DefaultParameterSource extends ParameterSource {
    public final CallableInfo info;

    public DefaultParameterSource(CallableInfo info) {
        this.info = info;
    }
}
