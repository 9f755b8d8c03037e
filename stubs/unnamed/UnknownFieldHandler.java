// Protobuf-lite: UnknownFieldSchema, one part a message schema is built from (no members are called here).
package unnamed;

public interface UnknownFieldHandler {
}
