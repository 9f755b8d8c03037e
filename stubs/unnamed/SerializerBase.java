// kotlinx.serialization.json.internal: a serializer-side base bound to a serializers module.
package unnamed;

public abstract class SerializerBase {
    public final SerializerRegistry module;

    public SerializerBase(SerializerRegistry module) {
        this.module = module;
    }
}
