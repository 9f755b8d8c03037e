/*
 * Protocol-buffer style builder for a message holding two lists. mergeFrom gathers lists from
 * other messages, buildPartial snapshots them into a new PairedListsMessage, build also checks
 * that result is initialized, and parseFrom decodes from input and merges what was read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends MessageBuilderBase implements ProtoBuilder {
    public List firstList = Collections.emptyList();
    public List secondList = Collections.emptyList();
    /**
     * Bit 1 marks firstList and bit 2 marks secondList as a private mutable copy owned by this
     * builder; with the bit clear the list may be shared with a message and must be copied before
     * adding to it.
     */
    public int bitField;

    @Override
    public AbstractProtoMessage build() {
        PairedListsMessage result = buildPartial();
        result.checkInitialized();
        return result;
    }

    @Override
    public Object clone() {
        MessageBuilder copy = new MessageBuilder();
        copy.firstList = Collections.emptyList();
        copy.secondList = Collections.emptyList();
        // Copying by merging a partial build means the clone shares the now-unmodifiable lists
        // until it adds to them.
        copy.mergeFrom(buildPartial());
        return copy;
    }

    @Override
    public MessageBuilderBase parseFrom(CodedInput input, ExtensionLookup registry) {
        PairedListsMessage parsed = null;
        try {
            try {
                parsed = new PairedListsMessage(input, registry);
            } catch (Throwable failure) {
                // a failed parse still carries the part read so far
                if (failure instanceof ProtoParseException) {
                    parsed = (PairedListsMessage) ((ProtoParseException) failure).unfinishedMessage;
                }
                throw failure;
            }
        } finally {
            // Runs on success and failure alike, so after a ProtoParseException the partly read
            // message is merged before the exception propagates; other failures merge nothing.
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    @Override
    public MessageBuilderBase mergeFrom(ProtoMessage other) {
        mergeFrom((PairedListsMessage) other);
        return this;
    }

    public PairedListsMessage buildPartial() {
        PairedListsMessage result = new PairedListsMessage(this);
        if ((bitField & 1) == 1) {
            // Wrapping freezes the list handed to the result, and clearing the bit makes the next
            // merge copy before appending, so a built message does not change afterwards.
            firstList = Collections.unmodifiableList(firstList);
            bitField &= ~1;
        }
        result.firstList = firstList;
        if ((bitField & 2) == 2) {
            secondList = Collections.unmodifiableList(secondList);
            bitField &= ~2;
        }
        result.secondList = secondList;
        return result;
    }

    public void mergeFrom(PairedListsMessage message) {
        // Merging the shared default instance changes nothing.
        if (message == PairedListsMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!message.firstList.isEmpty()) {
            // An empty list here takes the incoming list by reference. Example: merging [a] then
            // [b] first shares [a] with bit 1 clear, then copies it into an ArrayList, sets the
            // bit and appends, giving [a, b].
            if (firstList.isEmpty()) {
                firstList = message.firstList;
                bitField &= ~1;
            } else {
                if ((bitField & 1) != 1) {
                    firstList = new ArrayList(firstList);
                    bitField |= 1;
                }
                firstList.addAll(message.firstList);
            }
        }
        if (!message.secondList.isEmpty()) {
            if (secondList.isEmpty()) {
                secondList = message.secondList;
                bitField &= ~2;
            } else {
                if ((bitField & 2) != 2) {
                    secondList = new ArrayList(secondList);
                    bitField |= 2;
                }
                secondList.addAll(message.secondList);
            }
        }
        // Unknown fields accumulate in merge order, this builder's own first.
        unknownFields = unknownFields.concat(message.unknownFields);
    }
}
