/*
 * Returns one shared wire schema per message class, built from the class's message layout on first
 * request and cached in a concurrent map. A class that is not lite is rejected when the generated
 * message class is loaded and the class does not extend it. The layout's flag bit 2 chooses a
 * message-set schema. Otherwise a field-table schema is assembled from lite or full handlers, with
 * no extension handler when the layout's syntax index is 1. Concurrent first requests may each
 * build a schema, but putIfAbsent makes them all return the first one stored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides the schema for each message class, creating it on first use and caching it.
 */
@SuppressWarnings("rawtypes")
public final class SchemaRegistry {

  public static final SchemaRegistry INSTANCE = new SchemaRegistry();

  public final ConcurrentHashMap cache = new ConcurrentHashMap();
  public final SchemaSource factory = new SchemaSource(1);

  /**
   * Returns the schema for the given message type.
   */
  public final WireSchema schemaFor(Class messageType) {
    // A null type fails here, before the lookup, since ConcurrentHashMap.get rejects null keys.
    Checks.notNull("messageType", messageType);

    WireSchema schema = (WireSchema) cache.get(messageType);
    if (schema == null) {
      // Only non-lite classes are checked; when the generated message class is not loaded (null),
      // the check is skipped and the class proceeds.
      if (!LiteMessage.class.isAssignableFrom(messageType)) {
        Class generatedMessageClass = SchemaSupport.generatedMessageClass;
        if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
          Raise.illegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
          return null;
        }
      }
      // The layout supplies the flags, syntax and default instance used by every branch below.
      MessageLayout layout = ((MessageInfoLookup) factory.lookup).infoFor(messageType);
      WireSchema created;
      // flag bit 2 selects the message-set schema
      if ((layout.flags & 2) == 2) {
        if (LiteMessage.class.isAssignableFrom(messageType)) {
          UnknownFieldHandler unknownFields = SchemaSupport.liteUnknownFields;
          ExtensionHandler extensions = ExtensionHandlers.lite;
          BaseMessage defaultInstance = layout.defaultInstance;
          created = new MessageSetWire(unknownFields, extensions, defaultInstance);
        } else {
          UnknownFieldHandler unknownFields = SchemaSupport.fullUnknownFields;
          ExtensionHandler extensions = ExtensionHandlers.full;
          // The full extension handler can be absent, and a full message set cannot be built
          // without it, so the call stops with an illegal-state error.
          if (extensions == null) {
            Raise.illegalState("Protobuf runtime is not correctly loaded.");
            return null;
          }
          BaseMessage defaultInstance = layout.defaultInstance;
          created = new MessageSetWire(unknownFields, extensions, defaultInstance);
        }
      } else if (LiteMessage.class.isAssignableFrom(messageType)) {
        InstanceFactory instances = InstanceFactories.lite;
        ListFieldHandler lists = ListFieldHandlers.lite;
        UnknownFieldHandler unknownFields = SchemaSupport.liteUnknownFields;
        // A syntax index of 1 passes no extension handler; any other index uses the lite one.
        ExtensionHandler extensions = Helpers.index(layout.syntax()) != 1 ? ExtensionHandlers.lite : null;
        MapFieldHandler maps = MapFieldHandlers.lite;
        if (!(layout instanceof MessageLayout)) {
          Raise.unexpected();
          return null;
        }
        created = FieldTableSchema.create(layout, instances, lists, unknownFields, extensions, maps);
      } else {
        InstanceFactory instances = InstanceFactories.full;
        ListFieldHandler lists = ListFieldHandlers.full;
        UnknownFieldHandler unknownFields = SchemaSupport.fullUnknownFields;
        ExtensionHandler extensions;
        // Same syntax rule as the lite branch, except that a missing full extension handler stops
        // the call instead of passing null.
        if (Helpers.index(layout.syntax()) != 1) {
          extensions = ExtensionHandlers.full;
          if (extensions == null) {
            Raise.illegalState("Protobuf runtime is not correctly loaded.");
            return null;
          }
        } else {
          extensions = null;
        }
        MapFieldHandler maps = MapFieldHandlers.full;
        if (!(layout instanceof MessageLayout)) {
          Raise.unexpected();
          return null;
        }
        created = FieldTableSchema.create(layout, instances, lists, unknownFields, extensions, maps);
      }
      /*
       * putIfAbsent keeps a single schema per message type when several calls race.
       */
      WireSchema existing = (WireSchema) cache.putIfAbsent(messageType, created);
      // Another thread stored its schema first; returning that one discards the schema built here,
      // so all callers share one instance.
      if (existing != null) {
        return existing;
      }
      return created;
    }
    return schema;
  }

}
