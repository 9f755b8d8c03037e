// Protobuf-lite: Schema, how one message class is read, written and merged (no members are called here).
package unnamed;

public interface WireSchema {
}
