package app.proto2;

import a3.i_2;
import a3.j_2;
import a3.m_2;
import a3.o_2;
import a3.q_2;

import java.io.IOException;

/**
 * Same layout as Segment: timestamp is field 1 with bit 0x1, and payload is field 2 with bit 0x2.
 * It adds getDefaultInstance and parser().
 */
public final class VersionedKey extends j_2 implements o_2 {
  private VersionedKey() {
  }
  /**
   * Bits follow field numbers, not declaration order. Presence is tracked apart from the value, so
   * a timestamp of 0 or an empty payload that was set is still written.
   */
  private int bitField;
  private a3.e_2 payload_ = a3.e_2.o;
  /**
   * @return Whether the payload field is set.
   */
  public boolean hasPayload() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  /**
   * @return The payload.
   */
  public a3.e_2 getPayload() {
    return payload_;
  }
  /**
   * @param value The payload to set.
   */
  private void setPayload(a3.e_2 value) {
    // getClass() throws NullPointerException on null before bitField changes.
    value.getClass();
    bitField |= 0x00000002;
    payload_ = value;
  }

  private long timestamp_;
  /**
   * @return Whether the timestamp field is set.
   */
  public boolean hasTimestamp() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  /**
   * @param value The timestamp to set.
   */
  private void setTimestamp(long value) {
    bitField |= 0x00000001;
    timestamp_ = value;
  }

  /**
   * @return The timestamp.
   */
  public long getTimestamp() {
    return timestamp_;
  }

  @Override
  public int c() {
    // Any value in p other than -1 is returned unchanged. Otherwise the size is summed and saved
    // in p.
    int size = p;
    if (size != -1) return size;

    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += a3.g_2
        .B(1, timestamp_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += a3.g_2
        .g(2, payload_);
    }
    size += o.d();
    p = size;
    return size;
  }

  @Override
  public void e(a3.g_2 output)
                      throws a3.g_2.c_2, m_2 {
    // Field 1 is written before field 2, matching the order of the size sum.
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.V(1, timestamp_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.J(2, payload_);
    }
    o.m(output);
  }

  public static VersionedKeyBuilder newBuilder() {
    return (VersionedKeyBuilder) DEFAULT_INSTANCE.b();
  }

  public static VersionedKey parseFrom(
      byte[] data) {
    // No checked exception is declared. Failures surface as unchecked exceptions.
    return (VersionedKey) j_2.D(DEFAULT_INSTANCE, data);
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object m(
      j_2.g_2 method,
      Object arg1, Object arg2) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionedKey();
      }
      case NEW_BUILDER: {
        return new VersionedKeyBuilder();
      }
      case VISIT: {
        j_2.h_2 visitor = (j_2.h_2) arg1;
        VersionedKey other = (VersionedKey) arg2;
        timestamp_ = visitor.l(
            hasTimestamp(), timestamp_,
            other.hasTimestamp(), other.timestamp_);
        payload_ = visitor.c(
            hasPayload(), payload_,
            other.hasPayload(), other.payload_);
        // Presence bits are OR-ed together only for this visitor. Other visitors replace values
        // but leave bitField as it was.
        if (visitor == j_2.f_2.a) {
          this.bitField |= other.bitField;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        a3.f_2 input = (a3.f_2) arg1;
        i_2 extensionRegistry = (i_2) arg2;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.z();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!H(
                    tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 as a varint, i.e. 1 << 3 | 0. Tag 18 below is field 2
              // length-delimited, i.e. 2 << 3 | 2. A later occurrence overwrites the earlier one.
              case 8: {
                bitField |= 0x00000001;
                timestamp_ = input.B();
                break;
              }
              case 18: {
                bitField |= 0x00000002;
                payload_ = input.k();
                break;
              }
            }
          } catch (m_2 e) {
            throw new RuntimeException(e.g(this));
          } catch (IOException e) {
            // IOException is turned into m_2 and then wrapped, so only unchecked exceptions leave
            // the loop.
            throw new RuntimeException(
                new m_2(
                    e.getMessage()).g(this));
          } finally {
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // PARSER is re-read under the class lock so only one instance is ever stored. The volatile
        // field publishes it to other threads.
        q_2 PARSER = VersionedKey.PARSER;
        if (PARSER == null) {
          synchronized (VersionedKey.class) {
            PARSER = VersionedKey.PARSER;
            if (PARSER == null) {
              VersionedKey.PARSER = PARSER= new j_2.c_2(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static VersionedKey getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final VersionedKey DEFAULT_INSTANCE;
  static {
    // Must exist before newBuilder, parseFrom or parser() is called. All three go through it.
    DEFAULT_INSTANCE = new VersionedKey();
    DEFAULT_INSTANCE.w();
  }

  public static q_2 parser() {
    return DEFAULT_INSTANCE.s();
  }

  private static volatile q_2 PARSER;

  public static final class VersionedKeyBuilder
      extends j_2.b_2
      implements o_2 {
    private VersionedKeyBuilder() {
      super(DEFAULT_INSTANCE);
    }
    /**
     * @param value The payload to set.
     * @return This builder for chaining.
     */
    public VersionedKeyBuilder setPayload(a3.e_2 value) {
      q();
      ((VersionedKey) o).setPayload(value);
      return this;
    }
    /**
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public VersionedKeyBuilder setTimestamp(long value) {
      q();
      ((VersionedKey) o).setTimestamp(value);
      return this;
    }
  }

}
