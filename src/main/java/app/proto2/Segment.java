package app.proto2;

import a3.i_2;
import a3.j_2;
import a3.m_2;
import a3.o_2;
import a3.q_2;

import java.io.IOException;

/**
 * A message with two optional fields: 1 is a timestamp and 2 is payload bytes. Each field's
 * presence is kept as a bit in bitField, separate from its value.
 */
public final class Segment extends j_2 implements o_2 {
  private Segment() {
  }
  /**
   * Bit 0x1 marks timestamp (field 1) and bit 0x2 marks payload (field 2). The bit order follows
   * field numbers, not the order of the declarations below.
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
    // getClass() throws NullPointerException on a null value before the bit is set. A null payload
    // therefore leaves the message unchanged.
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
    // Presence comes only from this bit, so a timestamp of 0 still counts as set and is written.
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
    // Any value in p other than -1 is returned as is. Otherwise the sum below is computed and
    // stored back in p, so later calls skip it.
    int size = p;
    if (size != -1) return size;

    size = 0;
    // The size sum and e() must test the same bits in the same order. Otherwise the counted bytes
    // would not match what is written.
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
    // Fields are written in field-number order, and only when their presence bit is set. An unset
    // field adds no bytes.
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.V(1, timestamp_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.J(2, payload_);
    }
    o.m(output);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.b();
  }

  /**
   * Declares no checked exception. Parse failures reach the caller unchecked.
   */
  public static Segment parseFrom(
      byte[] data) {
    return (Segment) j_2.D(DEFAULT_INSTANCE, data);
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object m(
      j_2.g_2 method,
      Object arg1, Object arg2) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Segment();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        j_2.h_2 visitor = (j_2.h_2) arg1;
        Segment other = (Segment) arg2;
        timestamp_ = visitor.l(
            hasTimestamp(), timestamp_,
            other.hasTimestamp(), other.timestamp_);
        payload_ = visitor.c(
            hasPayload(), payload_,
            other.hasPayload(), other.payload_);
        // Presence bits are merged only for this one visitor. For any other visitor bitField keeps
        // its current value while the field values are still replaced.
        if (visitor == j_2.f_2.a) {
          this.bitField |= other.bitField;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        a3.f_2 input = (a3.f_2) arg1;
        i_2 extensionRegistry = (i_2) arg2;
        boolean done = false;
        // Reads tags until tag 0 or until H returns false for an unknown tag.
        while (!done) {
          try {
            int tag = input.z();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Any tag other than 0, 8 or 18 lands here, whatever its position in the switch.
              default: {
                if (!H(
                    tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 with wire type 0, i.e. 1 << 3 | 0. A repeated field 1 overwrites
              // the earlier timestamp.
              case 8: {
                bitField |= 0x00000001;
                timestamp_ = input.B();
                break;
              }
              // Tag 18 is field 2 with wire type 2, i.e. 2 << 3 | 2. A repeated field 2 replaces
              // the payload rather than appending to it.
              case 18: {
                bitField |= 0x00000002;
                payload_ = input.k();
                break;
              }
            }
          } catch (m_2 e) {
            // Both exception kinds leave as RuntimeException, so no checked exception escapes the
            // parse loop.
            throw new RuntimeException(e.g(this));
          } catch (IOException e) {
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
        // Double-checked lazy creation. PARSER is read again inside the lock so two threads never
        // both create one. The volatile field makes the new instance visible to other threads.
        q_2 PARSER = Segment.PARSER;
        if (PARSER == null) {
          synchronized (Segment.class) {
            PARSER = Segment.PARSER;
            if (PARSER == null) {
              Segment.PARSER = PARSER=
                  new j_2.c_2(DEFAULT_INSTANCE);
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


  private static final Segment DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Segment();
    // DEFAULT_INSTANCE is created before any parse or builder call can ask for it. Both newBuilder
    // and parseFrom pass it in.
    DEFAULT_INSTANCE.w();
  }

  private static volatile q_2 PARSER;

  public static final class Builder extends
      j_2.b_2
      implements o_2 {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    /**
     * @param value The payload to set.
     * @return This builder for chaining.
     */
    public Builder setPayload(a3.e_2 value) {
      // q() runs before every builder write. Each setter below keeps that order.
      q();
      ((Segment) o).setPayload(value);
      return this;
    }
    /**
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(long value) {
      q();
      ((Segment) o).setTimestamp(value);
      return this;
    }
  }

  /**
   * A message with two optional strings (fields 1 and 2) and two optional Detail messages (fields
   * 3 and 4). Bits 0x1 to 0x8 follow the field numbers.
   */
  public static final class Info extends j_2 implements o_2 {
    private Info() {
    }
    private int bitField;
    private String primaryText_ = "";
    private String secondaryText_ = "";
    /**
     * Null until set or parsed. The getters replace null with Detail.getDefaultInstance(), so they
     * never return null.
     */
    private Detail primaryDetail_;
    private Detail secondaryDetail_;

    /**
     * @return Whether the primary text field is set.
     */
    public boolean hasPrimaryText() {
      return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * @return The primary text.
     */
    public String getPrimaryText() {
      return primaryText_;
    }
    /**
     * @param value The primary text to set.
     */
    private void setPrimaryText(String value) {
      value.getClass();
      bitField |= 0x00000001;
      primaryText_ = value;
    }

    /**
     * @return Whether the secondary text field is set.
     */
    public boolean hasSecondaryText() {
      return ((bitField & 0x00000002) == 0x00000002);
    }
    /**
     * @return The secondary text.
     */
    public String getSecondaryText() {
      return secondaryText_;
    }
    /**
     * @param value The secondary text to set.
     */
    private void setSecondaryText(String value) {
      value.getClass();
      bitField |= 0x00000002;
      secondaryText_ = value;
    }

    /**
     * @return The primary detail, or the default instance when unset.
     */
    public Detail getPrimaryDetail() {
      Detail value = primaryDetail_;
      return value == null ? Detail.getDefaultInstance() : value;
    }
    /**
     * @param value The primary detail to set.
     */
    private void setPrimaryDetail(Detail value) {
      value.getClass();
      primaryDetail_ = value;
      // Here the bit is set after the assignment. A null value throws at getClass() before either
      // happens.
      bitField |= 0x00000004;
    }

    /**
     * @return The secondary detail, or the default instance when unset.
     */
    public Detail getSecondaryDetail() {
      Detail value = secondaryDetail_;
      return value == null ? Detail.getDefaultInstance() : value;
    }
    /**
     * @param value The secondary detail to set.
     */
    private void setSecondaryDetail(Detail value) {
      value.getClass();
      secondaryDetail_ = value;
      bitField |= 0x00000008;
    }

    @Override
    public int c() {
      int size = p;
      if (size != -1) return size;

      size = 0;
      // Field bits 0x1, 0x2, 0x4 and 0x8 map to field numbers 1 to 4. Size and write check them in
      // the same order.
      if (((bitField & 0x00000001) == 0x00000001)) {
        size += a3.g_2
          .w(1, getPrimaryText());
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
        size += a3.g_2
          .w(2, getSecondaryText());
      }
      if (((bitField & 0x00000004) == 0x00000004)) {
        size += a3.g_2
          .s(3, getPrimaryDetail());
      }
      if (((bitField & 0x00000008) == 0x00000008)) {
        size += a3.g_2
          .s(4, getSecondaryDetail());
      }
      size += o.d();
      p = size;
      return size;
    }

    @Override
    public void e(a3.g_2 output)
                        throws a3.g_2.c_2, m_2 {
      if (((bitField & 0x00000001) == 0x00000001)) {
        output.R(1, getPrimaryText());
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
        output.R(2, getSecondaryText());
      }
      if (((bitField & 0x00000004) == 0x00000004)) {
        output.P(3, getPrimaryDetail());
      }
      if (((bitField & 0x00000008) == 0x00000008)) {
        output.P(4, getSecondaryDetail());
      }
      o.m(output);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.b();
    }

    /**
     * Unlike the byte[] overload, this one declares the checked m_2.
     */
    public static Info parseFrom(
        a3.e_2 data) throws m_2 {
      return (Info) j_2.B(DEFAULT_INSTANCE, data);
    }

    public static Info parseFrom(
        byte[] data) {
      return (Info) j_2.D(DEFAULT_INSTANCE, data);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object m(
        j_2.g_2 method,
        Object arg1, Object arg2) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Info();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          j_2.h_2 visitor = (j_2.h_2) arg1;
          Info other = (Info) arg2;
          primaryText_ = visitor.h(
              hasPrimaryText(), primaryText_,
              other.hasPrimaryText(), other.primaryText_);
          secondaryText_ = visitor.h(
              hasSecondaryText(), secondaryText_,
              other.hasSecondaryText(), other.secondaryText_);
          primaryDetail_ = (Detail) visitor.m(primaryDetail_, other.primaryDetail_);
          secondaryDetail_ = (Detail) visitor.m(secondaryDetail_, other.secondaryDetail_);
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
                // Tags 10 and 18 are fields 1 and 2 with wire type 2, i.e. 1 << 3 | 2 and 2 << 3 |
                // 2. The string is read before the bit is set, so a failed read leaves the bit
                // unchanged.
                case 10: {
                  String s = input.y();
                  bitField |= 0x00000001;
                  primaryText_ = s;
                  break;
                }
                case 18: {
                  String s = input.y();
                  bitField |= 0x00000002;
                  secondaryText_ = s;
                  break;
                }
                case 26: {
                  // merge into an already present detail instead of replacing it
                  Detail.Builder subBuilder = null;
                  // Only an occurrence seen after the bit is already set goes through subBuilder.
                  // The first occurrence is stored just as parsed.
                  if (((bitField & 0x00000004) == 0x00000004)) {
                    subBuilder = (Detail.Builder) primaryDetail_.b();
                  }
                  primaryDetail_ = (Detail) input.p(Detail.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.t(primaryDetail_);
                    primaryDetail_ = (Detail) subBuilder.o();
                  }
                  // Set after the parse, so a failed parse never marks the field present. Tag 26
                  // is field 3 with wire type 2.
                  bitField |= 0x00000004;
                  break;
                }
                // Tag 34 is field 4 with wire type 2, i.e. 4 << 3 | 2. It follows the same merge
                // rule as field 3.
                case 34: {
                  Detail.Builder subBuilder = null;
                  if (((bitField & 0x00000008) == 0x00000008)) {
                    subBuilder = (Detail.Builder) secondaryDetail_.b();
                  }
                  secondaryDetail_ = (Detail) input.p(Detail.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.t(secondaryDetail_);
                    secondaryDetail_ = (Detail) subBuilder.o();
                  }
                  bitField |= 0x00000008;
                  break;
                }
              }
            } catch (m_2 e) {
              throw new RuntimeException(e.g(this));
            } catch (IOException e) {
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
          q_2 PARSER = Info.PARSER;
          if (PARSER == null) {
            synchronized (Info.class) {
              PARSER = Info.PARSER;
              if (PARSER == null) {
                Info.PARSER = PARSER=
                    new j_2.c_2(DEFAULT_INSTANCE);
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


    private static final Info DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Info();
      DEFAULT_INSTANCE.w();
    }

    private static volatile q_2 PARSER;

    /**
     * Every setter calls q() before writing through to the message.
     */
    public static final class Builder extends
        j_2.b_2
        implements o_2 {
      private Builder() {
        super(Info.DEFAULT_INSTANCE);
      }
      /**
       * @param value The secondary text to set.
       * @return This builder for chaining.
       */
      public Builder setSecondaryText(String value) {
        q();
        ((Info) o).setSecondaryText(value);
        return this;
      }
      /**
       * @param value The secondary detail to set.
       * @return This builder for chaining.
       */
      public Builder setSecondaryDetail(Detail value) {
        q();
        ((Info) o).setSecondaryDetail(value);
        return this;
      }
      /**
       * @param value The primary text to set.
       * @return This builder for chaining.
       */
      public Builder setPrimaryText(String value) {
        q();
        ((Info) o).setPrimaryText(value);
        return this;
      }
      /**
       * @param value The primary detail to set.
       * @return This builder for chaining.
       */
      public Builder setPrimaryDetail(Detail value) {
        q();
        ((Info) o).setPrimaryDetail(value);
        return this;
      }
    }
  }

}
