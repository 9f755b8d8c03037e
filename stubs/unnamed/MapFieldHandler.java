// Protobuf-lite: MapFieldSchema, one part a message schema is built from (no members are called here).
package unnamed;

/**
 * Empty here; protobuf's MapFieldSchema declares methods such as forMapData and mergeFrom.
 */
public interface MapFieldHandler {
}
