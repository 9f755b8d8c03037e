// Protobuf (as shaded in Kotlin metadata): a generated message with two repeated int fields (1 and 2).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PairedListsMessage extends GeneratedLiteMessage {
    public static final PairedListsMessage DEFAULT_INSTANCE = new PairedListsMessage();

    public List firstList;
    public List secondList;
    public ProtoByteString unknownFields;

    private PairedListsMessage() {
        firstList = Collections.emptyList();
        secondList = Collections.emptyList();
        unknownFields = ProtoByteString.EMPTY;
    }

    public PairedListsMessage(MessageBuilder builder) {
        unknownFields = builder.unknownFields;
    }

    /** Parses fields 1 and 2 (plain or packed varints); other fields are kept as unknown fields. */
    public PairedListsMessage(CodedInput input, ExtensionLookup registry) {
        List first = new ArrayList();
        List second = new ArrayList();
        CodedOutput unknown = new CodedOutput();
        firstList = first;
        secondList = second;
        unknownFields = ProtoByteString.EMPTY;
        try {
            int tag;
            while ((tag = input.readTag()) != 0) {
                int field = tag >>> 3;
                List target = field == 1 ? first : field == 2 ? second : null;
                if (target != null && (tag & 7) == 0) {
                    target.add(input.readVarint32());
                } else if (target != null && (tag & 7) == 2) {
                    int limit = input.pushLimit(input.readVarint32());
                    while (input.bytesUntilLimit() > 0) {
                        target.add(input.readVarint32());
                    }
                    input.popLimit(limit);
                } else if (!input.skipField(tag, unknown)) {
                    break;
                }
            }
        } catch (ProtoParseException e) {
            throw e.setUnfinishedMessage(this);
        } finally {
            firstList = Collections.unmodifiableList(first);
            secondList = Collections.unmodifiableList(second);
            unknownFields = new ProtoByteString(unknown.out.toByteArray());
        }
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder();
    }

    @Override
    public LiteMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ProtoBuilder toBuilder() {
        MessageBuilder builder = newBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getSerializedSize() {
        // The size is recomputed on every call, while generated protobuf lite messages cache it
        // after the first computation.
        int size = unknownFields.size();
        for (Object value : firstList) {
            size += 1 + CodedOutput.computeRawVarint32Size((Integer) value);
        }
        for (Object value : secondList) {
            size += 1 + CodedOutput.computeRawVarint32Size((Integer) value);
        }
        return size;
    }
}
