/*
 * Holds a protobuf lite message with an access mode, an unsigned size and a repeated list of
 * FileEntry messages, where bitField0_ marks the two scalar fields and the list's length stands
 * for the entries. The list starts as the shared empty list and is copied to a mutable one before
 * its first change, whether by addAllEntries or by the parser, and MAKE_IMMUTABLE freezes it.
 * Builders change a private copy through copyOnWrite, and sizing, writing and stream parsing all
 * follow field numbers 1 to 3.
 */
package app.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.util.List;

public final class Folder extends
        GeneratedMessageLite<Folder, Folder.Builder>
        implements
        MessageLiteOrBuilder {
    /**
     * Entries start as the list from emptyProtobufList() and are copied by ensureEntriesIsMutable before
     * the first change.
     */
    private Folder() {
        entries_ = emptyProtobufList();
    }

    private long size_;

    private void setSize(long value) {
        bitField0_ |= 0x00000002;
        size_ = value;
    }


    public long getSize() {
        return size_;
    }

    /**
     * Holds the mode as its wire number; setMode stores a constant's number and the parser stores
     * a number only when forNumber recognises it.
     */
    private int mode_;

    private void setMode(AccessMode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        mode_ = value.getNumber();
    }


    public AccessMode getMode() {
        // An absent mode leaves mode_ at 0, which maps to READER, and any number that forNumber
        // rejects also maps to READER instead of null.
        AccessMode result = AccessMode.forNumber(mode_);
        return result == null ? AccessMode.READER : result;
    }

    private Internal.ProtobufList<FileEntry> entries_;

    /**
     * Returns the internal list itself, not a copy; getGranteesList returns the very same list.
     */
    public List<FileEntry> getEntriesList() {
        return entries_;
    }

    public List<FileEntry> getGranteesList() {
        return entries_;
    }

    /**
     * Copies only when the current list cannot be modified, so the shared empty list and a list
     * frozen by MAKE_IMMUTABLE are not changed in place.
     */
    private void ensureEntriesIsMutable() {
        if (!entries_.isModifiable()) {
            entries_ = mutableCopy(entries_);
        }
    }

    private void addAllEntries(Iterable<? extends FileEntry> values) {
        ensureEntriesIsMutable();
        // The values are appended in iteration order after any entries already present.
        AbstractMessageLite.addAll(values, entries_);
    }


    /**
     * Bit 0x1 marks mode (field 1) and bit 0x2 marks size (field 2); entries have no bit, and the
     * shown code only ever sets bits.
     */
    private int bitField0_;

    public boolean hasSize() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean hasMode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Sizing covers mode, size, every entry as field 3, and unknown fields; the result is cached
     * in memoizedSerializedSize.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            total = CodedOutputStream.computeEnumSize(1, mode_);
        } else {
            total = 0;
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            total += CodedOutputStream.computeUInt64Size(2, size_);
        }
        for (int i = 0; i < entries_.size(); i++) {
            // Example: an entry of 10 serialized bytes adds 1 tag byte, 1 length byte and the 10
            // bytes, so 12; an empty list adds nothing.
            total += CodedOutputStream.computeMessageSize(3, (MessageLite) entries_.get(i));
        }
        return this.memoizedSerializedSize = total + unknownFields.getSerializedSize();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same order and conditions as getSerializedSize, and each entry becomes its own
        // field 3 record.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeEnum(1, mode_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeUInt64(2, size_);
        }
        for (int i = 0; i < entries_.size(); i++) {
            output.writeMessage(3, (MessageLite) entries_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // GeneratedMessageLite routes creation, merging, freezing and parsing through this switch;
        // a request not listed throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Folder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Once the list is frozen, any later change has to copy it first, either through
                // ensureEntriesIsMutable or through the copy step in the parser.
                entries_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Folder other = (Folder) arg1;

                mode_ = visitor.visitInt(
                        hasMode(), mode_,
                        other.hasMode(), other.mode_);
                size_ = visitor.visitLong(
                        hasSize(), size_,
                        other.hasSize(), other.size_);
                // visitList gets no presence flags because a list's presence is its length, and
                // the visitor's result replaces entries_.
                entries_ = visitor.visitList(
                        entries_, other.entries_);
                // Only a merge ORs in the other side's bits, so a mode or size set on either side
                // stays present.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 8 is field 1 as a varint, 16 is field 2 as a varint and 26 is field
                        // 3 length-delimited, while 0 marks the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                int rawValue = input.readEnum();
                                // An unrecognised mode number goes to super.mergeVarintField as field 1 and does
                                // not set bit 0x1, so hasMode stays false and the value is not
                                // lost.
                                if (AccessMode.forNumber(rawValue) == null) {
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    bitField0_ |= 0x00000001;
                                    mode_ = rawValue;
                                }
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                size_ = input.readUInt64();
                                break;
                            }
                            case 26: {
                                // Each field 3 record appends one parsed FileEntry, and the list
                                // is copied first if it is still shared or frozen, so the wire
                                // order becomes the list order.
                                if (!entries_.isModifiable()) {
                                    entries_ = mutableCopy(entries_);
                                }
                                entries_.add(
                                        (FileEntry) input.readMessage(FileEntry.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as unchecked exceptions carrying this partly parsed folder,
                        // and plain I/O errors are wrapped in an InvalidProtocolBufferException
                        // first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // The stream case falls through to here after its loop ends, so a parse also returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (Folder.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Folder>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Each setter first calls copyOnWrite so the message the builder holds is its own before it
     * changes; the last three setters only delegate to the others.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<Folder, Folder.Builder>
            implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setSize(long value) {
            copyOnWrite();
            ((Folder) instance).setSize(value);
            return this;
        }


        public Builder setMode(AccessMode value) {
            copyOnWrite();
            ((Folder) instance).setMode(value);
            return this;
        }


        public Builder addAllEntries(Iterable<? extends FileEntry> values) {
            copyOnWrite();
            ((Folder) instance).addAllEntries(values);
            return this;
        }

        /**
         * Same as setMode, so null is rejected and field 1 is set.
         */
        public Builder setRole(AccessMode value) {
            return setMode(value);
        }

        public Builder setVersion(long value) {
            return setSize(value);
        }

        /**
         * Same as addAllEntries, so the values are appended to the list rather than replacing it.
         */
        public Builder addAllUsers(Iterable<? extends FileEntry> values) {
            return addAllEntries(values);
        }

    }

    static {
        // Built once when the class loads and then frozen, which also freezes its empty entries
        // list, before any builder copies from it.
        DEFAULT_INSTANCE = new Folder();
        Folder.DEFAULT_INSTANCE.makeImmutable();
    }

    private static final Folder DEFAULT_INSTANCE;

    public static Folder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Builders start from DEFAULT_INSTANCE, so the first setter copies it and the default itself
     * stays unchanged.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    private static volatile Parser<Folder> PARSER;

    public static Parser<Folder> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
