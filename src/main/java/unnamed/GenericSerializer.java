/*
 * Serializer that also exposes its child and type-parameter serializers as arrays.
 */
package unnamed;

public interface GenericSerializer extends Serializer {
  Serializer[] childSerializers();

  Serializer[] typeParametersSerializers();
}
