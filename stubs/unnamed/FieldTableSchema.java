// Protobuf-lite: MessageSchema, the table-driven schema of an ordinary message (newSchema = create).
package unnamed;

public final class FieldTableSchema implements WireSchema {
    public final MessageLayout layout;
    public final InstanceFactory instances;
    public final ListFieldHandler lists;
    public final UnknownFieldHandler unknownFields;
    public final ExtensionHandler extensions;
    public final MapFieldHandler maps;

    private FieldTableSchema(MessageLayout layout, InstanceFactory instances, ListFieldHandler lists,
                             UnknownFieldHandler unknownFields, ExtensionHandler extensions, MapFieldHandler maps) {
        this.layout = layout;
        this.instances = instances;
        this.lists = lists;
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.maps = maps;
    }

    /**
     * Only keeps its arguments, whereas protobuf's MessageSchema.newSchema parses the message info
     * into field tables of offsets and types.
     */
    public static FieldTableSchema create(MessageLayout layout, InstanceFactory instances, ListFieldHandler lists,
                                          UnknownFieldHandler unknownFields, ExtensionHandler extensions, MapFieldHandler maps) {
        return new FieldTableSchema(layout, instances, lists, unknownFields, extensions, maps);
    }
}
