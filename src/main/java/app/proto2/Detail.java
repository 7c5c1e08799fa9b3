/*
 * Parses, holds and re-serializes a protobuf-lite message that declares no fields of its own.
 * Every tag read from the stream is stored in unknownFields, and both the size and the written
 * bytes come only from those unknown fields. The runtime reaches parsing, builders and the shared
 * parser through dynamicMethod. DEFAULT_INSTANCE is frozen at class load and is the prototype for
 * all of them.
 */
package app.proto2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * The message Segment.Info holds in its fields 3 and 4, written from that caller: it names no fields,
 * so whatever a parsed Detail carries is kept as unknown fields and written back unchanged.
 */
public final class Detail extends GeneratedMessageLite<Detail, Detail.Builder> implements MessageLiteOrBuilder {
  private Detail() {
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed. Once computed, the value is cached, since it depends only
    // on unknownFields.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    return memoizedSerializedSize = unknownFields.getSerializedSize();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    unknownFields.writeTo(output);
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Detail();
      case NEW_BUILDER:
        return new Builder();
      case VISIT:
        return this;
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        try {
          // Each tag, whatever its field number, is copied into unknownFields. The loop ends at
          // tag 0 (end of input) or when parseUnknownField returns false, as it does on an
          // end-group tag.
          for (int tag = input.readTag(); tag != 0 && parseUnknownField(tag, input); tag = input.readTag()) {
          }
        } catch (InvalidProtocolBufferException e) {
          // A parse error leaves dynamicMethod as a RuntimeException wrapping an
          // InvalidProtocolBufferException that carries this partly read message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
        return DEFAULT_INSTANCE;
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked creation: the volatile PARSER and the lock on the class together mean
        // threads racing here end up sharing one parser.
        if (PARSER == null) {
          synchronized (Detail.class) {
            if (PARSER == null) PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Detail>(DEFAULT_INSTANCE);
          }
        }
        return PARSER;
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  private static final Detail DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Detail();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Detail getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Detail> PARSER;

  public static Parser<Detail> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Detail, Detail.Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
