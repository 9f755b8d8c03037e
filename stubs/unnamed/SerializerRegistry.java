// kotlinx.serialization.modules.SerializersModule: the module of contextual and polymorphic serializers (no members are called).
package unnamed;

public class SerializerRegistry {
}
