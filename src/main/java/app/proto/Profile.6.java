/*
 * Defines three nested message types inside Profile (Frame2, Counter and Options2), each keeping
 * its optional fields next to an int of presence bits that has one bit per field. c() sums the
 * sizes of the fields whose bits are set, adds o.d(), and caches the total in p. e() writes the
 * same fields under the same bit tests, then calls o.m(output). m dispatches the operations the
 * base class asks for: new instance, builder, merging another message through a visitor, parsing
 * from a stream, and lazily building one shared parser. Builders call q() before changing the
 * message they wrap.
 */
package app.proto;

import java.io.IOException;

/**
 * Its own fields have no initializers, so the default instance built at class load holds Java
 * defaults (0, false, null); the serializing and parsing shown here all live in the nested types.
 */
public final class Profile extends a3.j_2 implements a3.o_2 {
  private static final Profile defaultInstance = new Profile();
  private long time;
  private Frame header2;
  private Anchor owner;
  private Counter counter;
  private Frame2 options2;
  private Settings settings;
  private Edge accessLevel;
  private Lease notes;
  private Guard context;
  private Attributes label2;
  private Config info;
  private Envelope config2;
  private Extras extras;
  private boolean enabled;
  private Limits limits;
  private Metrics metrics;
  private Stats stats;
  private int bitField0;
  private int kind;
  private long sequence;
  private int level;
  private Session session;
  private Target target;
  private Source source;
  private a3.e_2 token;
  private a3.e_2 payload;
  private a3.e_2 digest;
  private String title;
  private boolean active;

  /**
   * Presence bits, one per field: 1 rate, 2 count, 4 size, 8 depth, 0x10 name, 0x20 title, 0x40
   * startTime, 0x80 endTime, 0x100 payload. A has-method, c(), e() and the parse branch for a
   * field must all use that field's bit.
   */
  public static final class Frame2 extends a3.j_2 implements a3.o_2 {
    /**
     * Set at most once, under the class lock in GET_PARSER. Volatile makes a parser written by one
     * thread fully visible to the others.
     */
    private static volatile a3.q_2 defaultParser;
    /**
     * Static initializers run in textual order, so this instance is already built when the static
     * block below calls w() on it.
     */
    private static final Frame2 defaultInstance = new Frame2();
    private int presenceBits;
    private boolean rate_;
    private boolean count_;
    private boolean size_;
    private boolean depth_;
    private long startTime_;
    private long endTime_;
    private String name_;
    private String title_;
    private a3.e_2 payload_;

    static {
      defaultInstance.w();
    }

    /**
     * Strings start as "" and payload as a3.e_2.o, so a fresh instance returns "" from getName and
     * getTitle rather than null, even though no presence bit is set.
     */
    private Frame2() {
      name_ = "";
      title_ = "";
      payload_ = a3.e_2.o;
    }

    public static Frame2 getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * The cast matches the object m returns for NEW_BUILDER, which is a FrameBuilder.
     */
    public static FrameBuilder newBuilder() {
      return (FrameBuilder) defaultInstance.b();
    }

    public static a3.q_2 parser() {
      return defaultInstance.s();
    }

    /**
     * The null check runs before any state changes, so a rejected call leaves bit 0x100 clear and
     * payload_ unchanged.
     */
    private void setPayload(a3.e_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      presenceBits |= 0x100;
      payload_ = value;
    }

    /**
     * The bit is set even when the value is 0, so hasStartTime tells an explicit zero apart from
     * an absent value.
     */
    private void setStartTime(long value) {
      presenceBits |= 0x40;
      startTime_ = value;
    }

    public String getTitle() {
      return title_;
    }

    public String getName() {
      return name_;
    }

    /**
     * Each has-method tests a single bit; the mask and the compared value are the same number, for
     * example 0x100 and 256.
     */
    public boolean hasSize() {
      return (presenceBits & 4) == 4;
    }

    public boolean hasPayload() {
      return (presenceBits & 0x100) == 256;
    }

    public boolean hasTitle() {
      return (presenceBits & 0x20) == 32;
    }

    public boolean hasCount() {
      return (presenceBits & 2) == 2;
    }

    public boolean hasRate() {
      return (presenceBits & 1) == 1;
    }

    public boolean hasEndTime() {
      return (presenceBits & 0x80) == 128;
    }

    public boolean hasDepth() {
      return (presenceBits & 8) == 8;
    }

    public boolean hasName() {
      return (presenceBits & 0x10) == 16;
    }

    public boolean hasStartTime() {
      return (presenceBits & 0x40) == 64;
    }

    @Override
    public int c() {
      // A value other than -1 in p is returned unchanged, so the sum below runs only while p is
      // still -1. Example: with only rate and name set, the result is the size for field 1 plus
      // the size for field 5 plus o.d().
      int size = p;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      if ((presenceBits & 1) == 1) {
        // size2 is still 0 at this point, so assigning 0 plus the term gives the same result as
        // adding to it.
        size2 = 0 + a3.g_2.e(1, rate_);
      }
      if ((presenceBits & 2) == 2) {
        size2 += a3.g_2.e(2, count_);
      }
      if ((presenceBits & 4) == 4) {
        size2 += a3.g_2.e(3, size_);
      }
      if ((presenceBits & 8) == 8) {
        size2 += a3.g_2.e(4, depth_);
      }
      if ((presenceBits & 0x10) == 16) {
        size2 += a3.g_2.w(5, getName());
      }
      if ((presenceBits & 0x20) == 32) {
        size2 += a3.g_2.w(6, getTitle());
      }
      if ((presenceBits & 0x40) == 64) {
        size2 += a3.g_2.B(7, startTime_);
      }
      if ((presenceBits & 0x80) == 128) {
        size2 += a3.g_2.B(8, endTime_);
      }
      if ((presenceBits & 0x100) == 256) {
        size2 += a3.g_2.g(9, payload_);
      }
      // The total includes o.d() because e() ends by calling o.m(output).
      int size3 = size2 + o.d();
      p = size3;
      return size3;
    }

    @Override
    public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
      // Fields are written in ascending field number and under the same bit tests as c(). When
      // adding a field, change both methods so the computed size matches what is written.
      if ((presenceBits & 1) == 1) {
        output.I(1, rate_);
      }
      if ((presenceBits & 2) == 2) {
        output.I(2, count_);
      }
      if ((presenceBits & 4) == 4) {
        output.I(3, size_);
      }
      if ((presenceBits & 8) == 8) {
        output.I(4, depth_);
      }
      if ((presenceBits & 0x10) == 16) {
        output.R(5, getName());
      }
      if ((presenceBits & 0x20) == 32) {
        output.R(6, getTitle());
      }
      if ((presenceBits & 0x40) == 64) {
        output.V(7, startTime_);
      }
      if ((presenceBits & 0x80) == 128) {
        output.V(8, endTime_);
      }
      if ((presenceBits & 0x100) == 256) {
        output.J(9, payload_);
      }
      o.m(output);
    }

    // Dispatches the message operations requested by the base class.
    @Override
    protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
      // Cases that return leave directly. GET_DEFAULT_INSTANCE and MERGE_FROM_STREAM break out
      // instead and reach the final return of defaultInstance.
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Frame2();
        case IS_INITIALIZED:
          return defaultInstance;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new FrameBuilder();
        case VISIT:
          {
            a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
            Frame2 other = (Frame2) arg1;
            // Each field goes through the visitor together with both messages' presence flags:
            // booleans through k, strings through h, longs through l and bytes through c.
            rate_ = visitor.k(hasRate(), rate_, other.hasRate(), other.rate_);
            count_ = visitor.k(hasCount(), count_, other.hasCount(), other.count_);
            size_ = visitor.k(hasSize(), size_, other.hasSize(), other.size_);
            depth_ = visitor.k(hasDepth(), depth_, other.hasDepth(), other.depth_);
            name_ = visitor.h(hasName(), name_, other.hasName(), other.name_);
            title_ = visitor.h(hasTitle(), title_, other.hasTitle(), other.title_);
            startTime_ = visitor.l(hasStartTime(), startTime_, other.hasStartTime(), other.startTime_);
            endTime_ = visitor.l(hasEndTime(), endTime_, other.hasEndTime(), other.endTime_);
            payload_ = visitor.c(hasPayload(), payload_, other.hasPayload(), other.payload_);
            // Presence bits from the other message are ORed in only for this one visitor; with any
            // other visitor this message's bits stay as they were.
            if (visitor == a3.j_2.f_2.a) {
              presenceBits |= other.presenceBits;
            }
            return this;
          }
        case MERGE_FROM_STREAM:
          {
            a3.f_2 input = (a3.f_2) arg0;
            a3.i_2 extensionRegistry = (a3.i_2) arg1;
            // The loop reads one tag per pass. It stops on tag 0, or when H does not accept a tag
            // that no branch matches.
            int done = 0;
            while (done == 0) {
              try {
                if (false) {
                  throw (a3.m_2) null;
                }
                // A tag is the field number times eight plus the wire type. For example, 8 is
                // field 1 as a varint (rate), 42 is field 5 length-delimited (name), and 74 is
                // field 9 (payload). These match the field numbers used in c() and e().
                int tag = input.z();
                if (tag != 0) {
                  if (tag == 8) {
                    presenceBits |= 1;
                    rate_ = input.j();
                    continue;
                  }
                  if (tag == 16) {
                    presenceBits |= 2;
                    count_ = input.j();
                    continue;
                  }
                  if (tag == 24) {
                    presenceBits |= 4;
                    size_ = input.j();
                    continue;
                  }
                  if (tag == 32) {
                    presenceBits |= 8;
                    depth_ = input.j();
                    continue;
                  }
                  if (tag == 42) {
                    // The string is read into a local before the bit and the field are set, so a
                    // failed read changes neither.
                    String value = input.y();
                    presenceBits |= 0x10;
                    name_ = value;
                    continue;
                  }
                  if (tag == 50) {
                    String value = input.y();
                    presenceBits |= 0x20;
                    title_ = value;
                    continue;
                  }
                  if (tag == 56) {
                    presenceBits |= 0x40;
                    startTime_ = input.B();
                    continue;
                  }
                  if (tag == 64) {
                    presenceBits |= 0x80;
                    endTime_ = input.B();
                    continue;
                  }
                  if (tag == 74) {
                    presenceBits |= 0x100;
                    payload_ = input.k();
                    continue;
                  }
                  // A tag that matches no branch is passed to H; the loop goes on if H returns
                  // true. Otherwise control falls through to done = 1 and parsing ends.
                  if (H(tag, input)) {
                    continue;
                  }
                }
                done = 1;
              } catch (a3.m_2 e) {
                // Both kinds of failure leave as a RuntimeException wrapping an a3.m_2 passed
                // through g(this). An IOException is first turned into an a3.m_2 that carries its
                // message. Any other Throwable is rethrown unchanged.
                throw new RuntimeException(e.g(this));
              } catch (IOException e) {
                throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
              } catch (Throwable e) {
                throw e;
              }
            }
            break;
          }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          // The first null check skips the lock once the parser exists. The second check, inside
          // the lock, stops two threads from each building one. Every caller then shares the
          // single parser built from defaultInstance.
          if (defaultParser == null) {
            synchronized (Frame2.class) {
              if (defaultParser == null) {
                defaultParser = new a3.j_2.c_2(defaultInstance);
              }
            }
          }
          return defaultParser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    /**
     * Built on Frame2's default instance. Each setter calls q() first, then changes the wrapped
     * message through Frame2's private setter, and returns this so calls can be chained.
     */
    public static final class FrameBuilder extends a3.j_2.b_2 implements a3.o_2 {
      private FrameBuilder() {
        super(Frame2.defaultInstance);
      }

      /**
       * A null value reaches Frame2.setPayload, which throws NullPointerException; q() has already
       * run by then.
       */
      public FrameBuilder setPayload(a3.e_2 value) {
        q();
        ((Frame2) o).setPayload(value);
        return this;
      }

      public FrameBuilder setStartTime(long value) {
        q();
        ((Frame2) o).setStartTime(value);
        return this;
      }
    }
  }

  /**
   * Fields and bits: kind_ is bit 1 (field 1, checked against CounterKind), inner_ is bit 2 (field
   * 2, a Header message) and data_ is bit 4 (field 3, bytes).
   */
  public static final class Counter extends a3.j_2 implements a3.o_2 {
    private static volatile a3.q_2 defaultParser;
    private static final Counter defaultInstance = new Counter();
    private int presenceBits;
    private int kind_;
    private Header inner_;
    private a3.e_2 data_;

    static {
      defaultInstance.w();
    }

    /**
     * Only data_ gets a starting value; inner_ stays null until parsed, and getInner covers that
     * case.
     */
    private Counter() {
      this.data_ = a3.e_2.o;
    }

    public static Counter getDefaultInstance() {
      return defaultInstance;
    }

    public static a3.q_2 parser() {
      return defaultInstance.s();
    }

    /**
     * A null inner_ is replaced by Header's default instance, so c() and e() pass a non-null
     * Header once bit 2 is set.
     */
    public Header getInner() {
      Header result = this.inner_;
      return result == null ? Header.getDefaultInstance() : result;
    }

    public boolean hasKind() {
      return (this.presenceBits & 1) == 1;
    }

    public boolean hasData() {
      return (this.presenceBits & 4) == 4;
    }

    @Override
    public int c() {
      int size = this.p;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      if ((this.presenceBits & 1) == 1) {
        // The three fields are sized with three different calls (i, s and g), and e() writes them
        // with the matching K, P and J.
        size2 = 0 + a3.g_2.i(1, this.kind_);
      }
      if ((this.presenceBits & 2) == 2) {
        size2 += a3.g_2.s(2, getInner());
      }
      if ((this.presenceBits & 4) == 4) {
        size2 += a3.g_2.g(3, this.data_);
      }
      int size3 = size2 + o.d();
      this.p = size3;
      return size3;
    }

    @Override
    public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
      if ((this.presenceBits & 1) == 1) {
        output.K(1, this.kind_);
      }
      if ((this.presenceBits & 2) == 2) {
        output.P(2, getInner());
      }
      if ((this.presenceBits & 4) == 4) {
        output.J(3, this.data_);
      }
      o.m(output);
    }

    // Dispatches the message operations requested by the base class.
    @Override
    protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Counter();
        case IS_INITIALIZED:
          return defaultInstance;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          // Counter's builder type is EnvelopeBuilder, the class nested below.
          return new EnvelopeBuilder();
        case VISIT:
          {
            a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
            Counter other = (Counter) arg1;
            kind_ = visitor.f(hasKind(), kind_, other.hasKind(), other.kind_);
            // inner_ goes through visitor.m without presence flags, unlike the other two fields,
            // and its bit is only combined by the OR below.
            inner_ = (Header) visitor.m(inner_, other.inner_);
            data_ = visitor.c(hasData(), data_, other.hasData(), other.data_);
            if (visitor == a3.j_2.f_2.a) {
              presenceBits |= other.presenceBits;
            }
            return this;
          }
        case MERGE_FROM_STREAM:
          {
            a3.f_2 input = (a3.f_2) arg0;
            a3.i_2 extensionRegistry = (a3.i_2) arg1;
            int done = 0;
            while (done == 0) {
              try {
                if (false) {
                  throw (a3.m_2) null;
                }
                int tag = input.z();
                if (tag != 0) {
                  if (tag == 8) {
                    int value = input.l();
                    // Unknown enum values are kept as unknown fields.
                    if (CounterKind.forNumber(value) == null) {
                      super.x(1, value);
                      continue;
                    }
                    presenceBits = 1 | presenceBits;
                    kind_ = value;
                    continue;
                  }
                  if (tag == 18) {
                    // Tag 18 is field 2, length-delimited. If inner_ is already present, a builder
                    // is taken from it and the newly parsed Header is merged into it with t. Two
                    // field-2 entries in one stream therefore combine instead of the second one
                    // replacing the first.
                    a3.j_2.b_2 builder;
                    if ((presenceBits & 2) == 2) {
                      builder = inner_.b();
                    } else {
                      builder = null;
                    }
                    // inner_ first takes the parsed message and is then replaced by the merged
                    // result when a builder exists. If parsing throws, neither assignment happens.
                    Header message = inner_ = (Header) input.p(Header.parser(), extensionRegistry);
                    if (builder != null) {
                      builder.t(message);
                      inner_ = (Header) builder.o();
                    }
                    // Bit 2 is set only after the nested parse succeeds.
                    presenceBits |= 2;
                    continue;
                  }
                  if (tag == 26) {
                    presenceBits |= 4;
                    data_ = input.k();
                    continue;
                  }
                  if (H(tag, input)) {
                    continue;
                  }
                }
                done = 1;
              } catch (a3.m_2 e) {
                throw new RuntimeException(e.g(this));
              } catch (IOException e) {
                throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
              } catch (Throwable e) {
                throw e;
              }
            }
            break;
          }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (defaultParser == null) {
            synchronized (Counter.class) {
              if (defaultParser == null) {
                defaultParser = new a3.j_2.c_2(defaultInstance);
              }
            }
          }
          return defaultParser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    /**
     * It declares no setters of its own, only the constructor that wraps Counter's default
     * instance.
     */
    public static final class EnvelopeBuilder extends a3.j_2.b_2 implements a3.o_2 {
      private EnvelopeBuilder() {
        super(Counter.defaultInstance);
      }
    }
  }

  /**
   * Bits follow field numbers, not declaration order: 1 key, 2 label, 4 interval, 8 limit, 0x10
   * enabled, 0x20 flag, 0x40 offset, 0x80 ratio, 0x100 deadline.
   */
  public static final class Options2 extends a3.j_2 implements a3.o_2 {
    private static volatile a3.q_2 defaultParser;
    private static final Options2 defaultInstance = new Options2();
    private int presenceBits;
    private long limit_;
    private boolean flag_;
    private long offset_;
    private long ratio_;
    private long deadline_;
    private String key_;
    private String label_;
    private long interval_;
    private boolean enabled_;

    static {
      defaultInstance.w();
    }

    /**
     * interval_ starts at 100 and enabled_ at true, but no bits are set. So c() and e() skip both
     * fields, and a default instance writes nothing except what o.m adds.
     */
    private Options2() {
      this.key_ = "";
      this.label_ = "";
      this.interval_ = 100;
      this.enabled_ = true;
    }

    public static Options2 getDefaultInstance() {
      return defaultInstance;
    }

    public static a3.q_2 parser() {
      return defaultInstance.s();
    }

    public String getLabel() {
      return this.label_;
    }

    public String getKey() {
      return this.key_;
    }

    public boolean hasEnabled() {
      return (this.presenceBits & 16) == 16;
    }

    public boolean hasLabel() {
      return (this.presenceBits & 2) == 2;
    }

    public boolean hasInterval() {
      return (this.presenceBits & 4) == 4;
    }

    public boolean hasLimit() {
      return (this.presenceBits & 8) == 8;
    }

    public boolean hasOffset() {
      return (this.presenceBits & 64) == 64;
    }

    public boolean hasFlag() {
      return (this.presenceBits & 32) == 32;
    }

    public boolean hasRatio() {
      return (this.presenceBits & 128) == 128;
    }

    public boolean hasKey() {
      return (this.presenceBits & 1) == 1;
    }

    public boolean hasDeadline() {
      return (this.presenceBits & 256) == 256;
    }

    @Override
    public int c() {
      int size = this.p;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      if ((this.presenceBits & 1) == 1) {
        size2 = 0 + a3.g_2.w(1, getKey());
      }
      if ((this.presenceBits & 2) == 2) {
        size2 += a3.g_2.w(2, getLabel());
      }
      if ((this.presenceBits & 4) == 4) {
        size2 += a3.g_2.B(3, this.interval_);
      }
      if ((this.presenceBits & 8) == 8) {
        size2 += a3.g_2.B(4, this.limit_);
      }
      if ((this.presenceBits & 16) == 16) {
        size2 += a3.g_2.e(5, this.enabled_);
      }
      if ((this.presenceBits & 32) == 32) {
        size2 += a3.g_2.e(6, this.flag_);
      }
      if ((this.presenceBits & 64) == 64) {
        size2 += a3.g_2.B(7, this.offset_);
      }
      if ((this.presenceBits & 128) == 128) {
        // ratio_ is the only long sized with u and written with Q, and tag 64 parses it with x().
        // Keep those three calls paired if the field changes.
        size2 += a3.g_2.u(8, this.ratio_);
      }
      if ((this.presenceBits & 256) == 256) {
        size2 += a3.g_2.B(9, this.deadline_);
      }
      int size3 = size2 + o.d();
      this.p = size3;
      return size3;
    }

    @Override
    public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
      if ((this.presenceBits & 1) == 1) {
        output.R(1, getKey());
      }
      if ((this.presenceBits & 2) == 2) {
        output.R(2, getLabel());
      }
      if ((this.presenceBits & 4) == 4) {
        output.V(3, this.interval_);
      }
      if ((this.presenceBits & 8) == 8) {
        output.V(4, this.limit_);
      }
      if ((this.presenceBits & 16) == 16) {
        output.I(5, this.enabled_);
      }
      if ((this.presenceBits & 32) == 32) {
        output.I(6, this.flag_);
      }
      if ((this.presenceBits & 64) == 64) {
        output.V(7, this.offset_);
      }
      if ((this.presenceBits & 128) == 128) {
        output.Q(8, this.ratio_);
      }
      if ((this.presenceBits & 256) == 256) {
        output.V(9, this.deadline_);
      }
      o.m(output);
    }

    // Dispatches the message operations requested by the base class.
    @Override
    protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Options2();
        case IS_INITIALIZED:
          return defaultInstance;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new OptionsBuilder();
        case VISIT:
          {
            a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
            Options2 other = (Options2) arg1;
            key_ = visitor.h(hasKey(), key_, other.hasKey(), other.key_);
            label_ = visitor.h(hasLabel(), label_, other.hasLabel(), other.label_);
            interval_ = visitor.l(hasInterval(), interval_, other.hasInterval(), other.interval_);
            limit_ = visitor.l(hasLimit(), limit_, other.hasLimit(), other.limit_);
            enabled_ = visitor.k(hasEnabled(), enabled_, other.hasEnabled(), other.enabled_);
            flag_ = visitor.k(hasFlag(), flag_, other.hasFlag(), other.flag_);
            offset_ = visitor.l(hasOffset(), offset_, other.hasOffset(), other.offset_);
            ratio_ = visitor.l(hasRatio(), ratio_, other.hasRatio(), other.ratio_);
            deadline_ = visitor.l(hasDeadline(), deadline_, other.hasDeadline(), other.deadline_);
            if (visitor == a3.j_2.f_2.a) {
              presenceBits |= other.presenceBits;
            }
            return this;
          }
        case MERGE_FROM_STREAM:
          {
            a3.f_2 input = (a3.f_2) arg0;
            a3.i_2 extensionRegistry = (a3.i_2) arg1;
            int done = 0;
            while (done == 0) {
              try {
                if (false) {
                  throw (a3.m_2) null;
                }
                int tag = input.z();
                if (tag != 0) {
                  if (tag == 10) {
                    String value = input.y();
                    // This is the same as presenceBits |= 1.
                    presenceBits = 1 | presenceBits;
                    key_ = value;
                    continue;
                  }
                  if (tag == 18) {
                    String value = input.y();
                    presenceBits |= 2;
                    label_ = value;
                    continue;
                  }
                  if (tag == 24) {
                    presenceBits |= 4;
                    interval_ = input.B();
                    continue;
                  }
                  if (tag == 32) {
                    presenceBits |= 8;
                    limit_ = input.B();
                    continue;
                  }
                  if (tag == 40) {
                    presenceBits |= 0x10;
                    enabled_ = input.j();
                    continue;
                  }
                  if (tag == 48) {
                    presenceBits |= 0x20;
                    flag_ = input.j();
                    continue;
                  }
                  if (tag == 56) {
                    presenceBits |= 0x40;
                    offset_ = input.B();
                    continue;
                  }
                  if (tag == 64) {
                    presenceBits |= 0x80;
                    // Tag 64 is field 8 as a varint; it reads through x(), unlike the other long
                    // fields, which use B().
                    ratio_ = input.x();
                    continue;
                  }
                  if (tag == 72) {
                    presenceBits |= 0x100;
                    deadline_ = input.B();
                    continue;
                  }
                  if (H(tag, input)) {
                    continue;
                  }
                }
                done = 1;
              } catch (a3.m_2 e) {
                throw new RuntimeException(e.g(this));
              } catch (IOException e) {
                throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
              } catch (Throwable e) {
                throw e;
              }
            }
            break;
          }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (defaultParser == null) {
            synchronized (Options2.class) {
              if (defaultParser == null) {
                defaultParser = new a3.j_2.c_2(defaultInstance);
              }
            }
          }
          return defaultParser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    /**
     * Like EnvelopeBuilder, it only wraps the default instance and adds no setters.
     */
    public static final class OptionsBuilder extends a3.j_2.b_2 implements a3.o_2 {
      private OptionsBuilder() {
        super(Options2.defaultInstance);
      }
    }
  }
}
