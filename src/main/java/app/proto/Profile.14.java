/*
 * Defines messages that compute their encoded size, write themselves and read themselves field by
 * field using numbered tags, with Options as the main record and Link2 as the element type of its
 * items list. Each optional field of Options and Link2 has a bit in its own bits mask. The size
 * method, the writer and the parser all test or set that same bit, so sizing and writing emit
 * exactly the fields that were set or read. Builders hold no data of their own: each builder
 * setter forwards to a private setter of the message it wraps. Profile declares only fields, a
 * default instance and a parser slot.
 */
package app.proto;

import java.io.IOException;
import java.util.List;

public final class Profile extends a3.j_2 implements a3.o_2 {
  private static volatile a3.q_2 PARSER;
  private static final Profile DEFAULT_INSTANCE = new Profile();
  private Limits limits;
  private Limits2 limits2;
  private Anchor anchor;
  private Flags flags;
  private Edge edge;
  private Accounts accounts;
  private Lease lease;
  private Guard guard;
  private boolean enabled;
  private Attributes attributes;
  private Config config;
  private Envelope envelope;
  private long number;
  private a3.e_2 data;
  private String name;
  private boolean flag;

  public static final class Options extends a3.j_2 implements a3.o_2 {
    /**
     * volatile so that the double-checked creation in the GET_PARSER branch of m hands other
     * threads a fully built parser.
     */
    private static volatile a3.q_2 PARSER;
    /**
     * Single shared empty instance; getInstance, parser and newBuilder all start from it, and m
     * returns it for several operations.
     */
    private static final Options DEFAULT_INSTANCE;
    /**
     * Message fields start null and are tracked in bits: 0x80 summary, 0x100 primaryHeader, 0x400
     * secondaryHeader, 0x1000 tertiaryHeader, 0x4000 extra. The other bits are 1 first, 2 second,
     * 4 third, 8 fourth, 0x10 enabled, 0x20 sequence, 0x40 fifth, 0x200 primaryData, 0x800
     * secondaryData and 0x2000 tertiaryData.
     */
    private Summary summary;
    private Header primaryHeader;
    private Header secondaryHeader;
    private Header tertiaryHeader;
    private Extra extra;
    // Presence bits of the optional fields.
    private int bits;
    private a3.e_2 first;
    private a3.e_2 second;
    private a3.e_2 third;
    /**
     * Repeated fields carry no bit and are written whenever non-empty; per the parser, items holds
     * Link2 values, entries Entry, elements Element, and extras and additionalExtras Extra.
     */
    private a3.l_2.d_2 items;
    private a3.e_2 fourth;
    private boolean enabled;
    private long sequence;
    private a3.e_2 fifth;
    private a3.l_2.d_2 entries;
    private a3.l_2.d_2 elements;
    private a3.e_2 primaryData;
    private a3.e_2 secondaryData;
    private a3.e_2 tertiaryData;
    private a3.l_2.d_2 extras;
    private a3.l_2.d_2 additionalExtras;

    static {
      DEFAULT_INSTANCE = new Options();
      DEFAULT_INSTANCE.w();
    }

    /**
     * Byte fields start as the shared value a3.e_2.o and lists as results of a3.j_2.o(). enabled
     * starts true and sequence starts at 1, yet their bits stay clear, so hasEnabled is false and
     * c and e skip fields 15 and 16 until a setter or the parser sets them.
     */
    private Options() {
      a3.e_2 empty = a3.e_2.o;
      this.first = empty;
      this.second = empty;
      this.third = empty;
      this.items = a3.j_2.o();
      this.fourth = empty;
      this.enabled = true;
      this.sequence = 1L;
      this.fifth = empty;
      this.entries = a3.j_2.o();
      this.elements = a3.j_2.o();
      this.primaryData = empty;
      this.secondaryData = empty;
      this.tertiaryData = empty;
      this.extras = a3.j_2.o();
      this.additionalExtras = a3.j_2.o();
    }

    /**
     * Called from SectionBuilder.addAllItems; the mutability check must come before the call to f
     * so that the values go into a list for which s() is true.
     */
    private void addAllItems(Iterable values) {
      ensureItemsIsMutable();
      a3.a_2.f(values, this.items);
    }

    /**
     * A list for which s() returns false is swapped for the result of a3.j_2.z on it; the parser
     * applies the same check before each list add.
     */
    private void ensureItemsIsMutable() {
      if (!this.items.s()) {
        this.items = a3.j_2.z(this.items);
      }
    }

    public static Options getInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The cast holds because m creates a SectionBuilder for NEW_BUILDER.
     */
    public static Options.SectionBuilder newBuilder() {
      return (Options.SectionBuilder)getInstance().b();
    }

    public static a3.q_2 parser() {
      return DEFAULT_INSTANCE.s();
    }

    /**
     * Setting enabled to false still marks it present, so c and e emit field 15 with false instead
     * of skipping it.
     */
    private void setEnabled(boolean value) {
      this.bits |= 0x10;
      this.enabled = value;
    }

    /**
     * Each byte setter rejects null before touching bits, so a failed call leaves both the bit and
     * the value unchanged.
     */
    private void setFirst(a3.e_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bits |= 1;
      this.first = value;
    }

    private void setThird(a3.e_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bits |= 4;
      this.third = value;
    }

    private void setSecond(a3.e_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bits |= 2;
      this.second = value;
    }

    private void setFourth(a3.e_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bits |= 8;
      this.fourth = value;
    }

    public List getItemsList() {
      return this.items;
    }

    /**
     * Message getters never return null: a field that was never set or parsed still holds null and
     * reads as the type's default instance, while its bit stays clear.
     */
    public Summary getSummary() {
      Summary value = this.summary;
      return value == null ? Summary.getDefaultInstance() : value;
    }

    public Header getPrimaryHeader() {
      Header value = this.primaryHeader;
      return value == null ? Header.getDefaultInstance() : value;
    }

    public Extra getExtra() {
      Extra value = this.extra;
      return value == null ? Extra.getDefaultInstance() : value;
    }

    public Header getSecondaryHeader() {
      Header value = this.secondaryHeader;
      return value == null ? Header.getDefaultInstance() : value;
    }

    public Header getTertiaryHeader() {
      Header value = this.tertiaryHeader;
      return value == null ? Header.getDefaultInstance() : value;
    }

    public boolean hasEnabled() {
      return (this.bits & 0x10) == 0x10;
    }

    /**
     * Computes the encoded length once and caches it in p, where -1 means not yet computed. Fields
     * are summed in field-number order 1 to 20. Each optional field counts only when its bit is
     * set, and each list element is counted separately under the list's field number; for example,
     * two items add s(14, ...) twice. Any change here must match e field for field.
     */
    @Override
    public int c() {
      int size = this.p;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bits & 1) == 1) {
        size += a3.g_2.g(1, this.first);
      }
      if ((this.bits & 2) == 2) {
        size += a3.g_2.g(2, this.second);
      }
      if ((this.bits & 4) == 4) {
        size += a3.g_2.g(3, this.third);
      }
      if ((this.bits & 0x100) == 0x100) {
        size += a3.g_2.s(4, getPrimaryHeader());
      }
      if ((this.bits & 0x4000) == 0x4000) {
        size += a3.g_2.s(5, getExtra());
      }
      if ((this.bits & 0x400) == 0x400) {
        size += a3.g_2.s(6, getSecondaryHeader());
      }
      for (int i = 0; i < this.extras.size(); i++) {
        size += a3.g_2.s(7, (a3.n_2) this.extras.get(i));
      }
      if ((this.bits & 0x1000) == 0x1000) {
        size += a3.g_2.s(8, getTertiaryHeader());
      }
      for (int i = 0; i < this.additionalExtras.size(); i++) {
        size += a3.g_2.s(9, (a3.n_2) this.additionalExtras.get(i));
      }
      if ((this.bits & 8) == 8) {
        size += a3.g_2.g(10, this.fourth);
      }
      if ((this.bits & 0x200) == 0x200) {
        size += a3.g_2.g(11, this.primaryData);
      }
      if ((this.bits & 0x800) == 0x800) {
        size += a3.g_2.g(12, this.secondaryData);
      }
      if ((this.bits & 0x2000) == 0x2000) {
        size += a3.g_2.g(13, this.tertiaryData);
      }
      for (int i = 0; i < this.items.size(); i++) {
        size += a3.g_2.s(14, (a3.n_2) this.items.get(i));
      }
      if ((this.bits & 0x10) == 0x10) {
        size += a3.g_2.e(15, this.enabled);
      }
      if ((this.bits & 0x20) == 0x20) {
        size += a3.g_2.B(16, this.sequence);
      }
      if ((this.bits & 0x40) == 0x40) {
        size += a3.g_2.g(17, this.fifth);
      }
      for (int i = 0; i < this.entries.size(); i++) {
        size += a3.g_2.s(18, (a3.n_2) this.entries.get(i));
      }
      for (int i = 0; i < this.elements.size(); i++) {
        size += a3.g_2.s(19, (a3.n_2) this.elements.get(i));
      }
      if ((this.bits & 0x80) == 0x80) {
        size += a3.g_2.s(20, getSummary());
      }
      // o.d() is added last, mirroring the o.m(output) call that ends e.
      size += this.o.d();
      this.p = size;
      return size;
    }

    public boolean hasFifth() {
      return (this.bits & 0x40) == 0x40;
    }

    public boolean hasSequence() {
      return (this.bits & 0x20) == 0x20;
    }

    @Override
    public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
      if ((this.bits & 1) == 1) {
        output.J(1, this.first);
      }
      if ((this.bits & 2) == 2) {
        output.J(2, this.second);
      }
      if ((this.bits & 4) == 4) {
        output.J(3, this.third);
      }
      if ((this.bits & 0x100) == 0x100) {
        output.P(4, getPrimaryHeader());
      }
      if ((this.bits & 0x4000) == 0x4000) {
        output.P(5, getExtra());
      }
      if ((this.bits & 0x400) == 0x400) {
        output.P(6, getSecondaryHeader());
      }
      for (int i = 0; i < this.extras.size(); i++) {
        output.P(7, (a3.n_2) this.extras.get(i));
      }
      if ((this.bits & 0x1000) == 0x1000) {
        output.P(8, getTertiaryHeader());
      }
      for (int i = 0; i < this.additionalExtras.size(); i++) {
        output.P(9, (a3.n_2) this.additionalExtras.get(i));
      }
      if ((this.bits & 8) == 8) {
        output.J(10, this.fourth);
      }
      if ((this.bits & 0x200) == 0x200) {
        output.J(11, this.primaryData);
      }
      if ((this.bits & 0x800) == 0x800) {
        output.J(12, this.secondaryData);
      }
      if ((this.bits & 0x2000) == 0x2000) {
        output.J(13, this.tertiaryData);
      }
      for (int i = 0; i < this.items.size(); i++) {
        output.P(14, (a3.n_2) this.items.get(i));
      }
      if ((this.bits & 0x10) == 0x10) {
        output.I(15, this.enabled);
      }
      if ((this.bits & 0x20) == 0x20) {
        output.V(16, this.sequence);
      }
      if ((this.bits & 0x40) == 0x40) {
        output.J(17, this.fifth);
      }
      for (int i = 0; i < this.entries.size(); i++) {
        output.P(18, (a3.n_2) this.entries.get(i));
      }
      for (int i = 0; i < this.elements.size(); i++) {
        output.P(19, (a3.n_2) this.elements.get(i));
      }
      if ((this.bits & 0x80) == 0x80) {
        output.P(20, getSummary());
      }
      this.o.m(output);
    }

    public boolean hasFirst() {
      return (this.bits & 1) == 1;
    }

    public boolean hasThird() {
      return (this.bits & 4) == 4;
    }

    public boolean hasSecond() {
      return (this.bits & 2) == 2;
    }

    public boolean hasPrimaryData() {
      return (this.bits & 0x200) == 0x200;
    }

    public boolean hasSecondaryData() {
      return (this.bits & 0x800) == 0x800;
    }

    public boolean hasFourth() {
      return (this.bits & 8) == 8;
    }

    public boolean hasTertiaryData() {
      return (this.bits & 0x2000) == 0x2000;
    }

    /**
     * Single dispatch point for the operations named by a3.j_2.g_2. GET_DEFAULT_INSTANCE and
     * MERGE_FROM_STREAM break out of the switch and return DEFAULT_INSTANCE at the end, and any
     * unlisted operation throws UnsupportedOperationException.
     */
    @Override
    protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Options();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          // k() is called on each of the five lists and only on them; scalar and message fields
          // are left as they are.
          this.items.k();
          this.entries.k();
          this.elements.k();
          this.extras.k();
          this.additionalExtras.k();
          return null;
        case NEW_BUILDER:
          return new Options.SectionBuilder();
        case VISIT: {
          a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
          Options other = (Options) arg1;
          // Byte, boolean and long fields give visitor both presence flags, read from each side's
          // bits before bits are touched at the end. Message fields and lists give only the two
          // values.
          this.first = visitor.c(hasFirst(), this.first, other.hasFirst(), other.first);
          this.second = visitor.c(hasSecond(), this.second, other.hasSecond(), other.second);
          this.third = visitor.c(hasThird(), this.third, other.hasThird(), other.third);
          this.items = visitor.i(this.items, other.items);
          this.fourth = visitor.c(hasFourth(), this.fourth, other.hasFourth(), other.fourth);
          this.enabled = visitor.k(hasEnabled(), this.enabled, other.hasEnabled(), other.enabled);
          this.sequence = visitor.l(hasSequence(), this.sequence, other.hasSequence(), other.sequence);
          this.fifth = visitor.c(hasFifth(), this.fifth, other.hasFifth(), other.fifth);
          this.entries = visitor.i(this.entries, other.entries);
          this.elements = visitor.i(this.elements, other.elements);
          this.summary = (Summary) visitor.m(this.summary, other.summary);
          this.primaryHeader = (Header) visitor.m(this.primaryHeader, other.primaryHeader);
          this.primaryData = visitor.c(hasPrimaryData(), this.primaryData, other.hasPrimaryData(), other.primaryData);
          this.secondaryHeader = (Header) visitor.m(this.secondaryHeader, other.secondaryHeader);
          this.secondaryData = visitor.c(hasSecondaryData(), this.secondaryData, other.hasSecondaryData(), other.secondaryData);
          this.tertiaryHeader = (Header) visitor.m(this.tertiaryHeader, other.tertiaryHeader);
          this.tertiaryData = visitor.c(hasTertiaryData(), this.tertiaryData, other.hasTertiaryData(), other.tertiaryData);
          this.extra = (Extra) visitor.m(this.extra, other.extra);
          this.extras = visitor.i(this.extras, other.extras);
          this.additionalExtras = visitor.i(this.additionalExtras, other.additionalExtras);
          // Only when visitor is the instance a3.j_2.f_2.a are other's bits OR-ed in; with any
          // other visitor, this message keeps its own bits even where a value was replaced.
          if (visitor == a3.j_2.f_2.a) {
            this.bits |= other.bits;
          }
          return this;
        }
        // Reads tags until tag 0 or until H declines one. Each tag is the field number times eight
        // plus a wire type; for example, 10 is field 1 type 2 and 120 is field 15 type 0, matching
        // the numbers in c and e. A repeated scalar tag overwrites the earlier value, while
        // repeated list tags append.
        case MERGE_FROM_STREAM: {
          a3.f_2 input = (a3.f_2) arg0;
          a3.i_2 extensionRegistry = (a3.i_2) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.z();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10:
                  this.bits |= 1;
                  this.first = input.k();
                  break;
                case 18:
                  this.bits |= 2;
                  this.second = input.k();
                  break;
                case 26:
                  this.bits |= 4;
                  this.third = input.k();
                  break;
                // If primaryHeader was already present, the stored value comes from that header's
                // builder after t(new value) and o(), not from the parse alone. On a first
                // occurrence the parsed value is stored directly, and the bit is set after either
                // path.
                case 34: {
                  a3.j_2.b_2 builder = null;
                  if ((this.bits & 0x100) == 0x100) {
                    builder = (Header.Builder) this.primaryHeader.b();
                  }
                  this.primaryHeader = (Header) input.p(Header.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.t(this.primaryHeader);
                    this.primaryHeader = (Header) builder.o();
                  }
                  this.bits |= 0x100;
                  break;
                }
                case 42: {
                  a3.j_2.b_2 builder = null;
                  if ((this.bits & 0x4000) == 0x4000) {
                    builder = (Extra.Builder) this.extra.b();
                  }
                  this.extra = (Extra) input.p(Extra.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.t(this.extra);
                    this.extra = (Extra) builder.o();
                  }
                  this.bits |= 0x4000;
                  break;
                }
                case 50: {
                  a3.j_2.b_2 builder = null;
                  if ((this.bits & 0x400) == 0x400) {
                    builder = (Header.Builder) this.secondaryHeader.b();
                  }
                  this.secondaryHeader = (Header) input.p(Header.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.t(this.secondaryHeader);
                    this.secondaryHeader = (Header) builder.o();
                  }
                  this.bits |= 0x400;
                  break;
                }
                // One Extra is appended per occurrence of tag 58 (field 7); the list is swapped
                // via z first when s() is false.
                case 58:
                  if (!this.extras.s()) {
                    this.extras = a3.j_2.z(this.extras);
                  }
                  this.extras.add((Extra) input.p(Extra.parser(), extensionRegistry));
                  break;
                case 66: {
                  a3.j_2.b_2 builder = null;
                  if ((this.bits & 0x1000) == 0x1000) {
                    builder = (Header.Builder) this.tertiaryHeader.b();
                  }
                  this.tertiaryHeader = (Header) input.p(Header.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.t(this.tertiaryHeader);
                    this.tertiaryHeader = (Header) builder.o();
                  }
                  this.bits |= 0x1000;
                  break;
                }
                case 74:
                  if (!this.additionalExtras.s()) {
                    this.additionalExtras = a3.j_2.z(this.additionalExtras);
                  }
                  this.additionalExtras.add((Extra) input.p(Extra.parser(), extensionRegistry));
                  break;
                case 82:
                  this.bits |= 8;
                  this.fourth = input.k();
                  break;
                case 90:
                  this.bits |= 0x200;
                  this.primaryData = input.k();
                  break;
                case 98:
                  this.bits |= 0x800;
                  this.secondaryData = input.k();
                  break;
                case 106:
                  this.bits |= 0x2000;
                  this.tertiaryData = input.k();
                  break;
                // Tag 114 is field 14 type 2; each occurrence adds one Link2 read with Link2's own
                // parser.
                case 114:
                  if (!this.items.s()) {
                    this.items = a3.j_2.z(this.items);
                  }
                  this.items.add((Options.Link2) input.p(Options.Link2.parser(), extensionRegistry));
                  break;
                case 120:
                  this.bits |= 0x10;
                  this.enabled = input.j();
                  break;
                // Tag 128 is field 16 type 0, so sequence is read as a number with B() and bit
                // 0x20 marks it present.
                case 128:
                  this.bits |= 0x20;
                  this.sequence = input.B();
                  break;
                // 138 is field 17 type 2: 17 times 8 is 136, plus 2.
                case 138:
                  this.bits |= 0x40;
                  this.fifth = input.k();
                  break;
                case 146:
                  if (!this.entries.s()) {
                    this.entries = a3.j_2.z(this.entries);
                  }
                  this.entries.add((Entry) input.p(Entry.parser(), extensionRegistry));
                  break;
                case 154:
                  if (!this.elements.s()) {
                    this.elements = a3.j_2.z(this.elements);
                  }
                  this.elements.add((Element) input.p(Element.parser(), extensionRegistry));
                  break;
                // Summary is field 20, so its tag is 20 times 8 plus 2. It takes the same builder
                // path as the headers, under bit 0x80.
                case 162: {
                  a3.j_2.b_2 builder = null;
                  if ((this.bits & 0x80) == 0x80) {
                    builder = (Summary.Builder) this.summary.b();
                  }
                  this.summary = (Summary) input.p(Summary.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.t(this.summary);
                    this.summary = (Summary) builder.o();
                  }
                  this.bits |= 0x80;
                  break;
                }
                // Any other tag goes to H; when H returns false the loop ends without error,
                // leaving the fields read so far in place.
                default:
                  if (!H(tag, input)) {
                    done = true;
                  }
                  break;
              }
            } catch (a3.m_2 e) {
              throw new RuntimeException(e.g(this));
            } catch (IOException e) {
              throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        // The volatile PARSER is read once without a lock, then again under the class lock, so
        // concurrent first calls create a single a3.j_2.c_2 around DEFAULT_INSTANCE.
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Options.class) {
              if (PARSER == null) {
                PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Each setter calls q() on itself first, then casts the message held in o to Options and calls
     * its private setter, so null checks and presence bits live in Options alone. Setters return
     * this for chaining.
     */
    public static final class SectionBuilder extends a3.j_2.b_2 implements a3.o_2 {
      private SectionBuilder() {
        super(Options.getInstance());
      }

      public Options.SectionBuilder setFirst(a3.e_2 value) {
        this.q();
        ((Options)this.o).setFirst(value);
        return this;
      }

      public Options.SectionBuilder setSecond(a3.e_2 value) {
        this.q();
        ((Options)this.o).setSecond(value);
        return this;
      }

      public Options.SectionBuilder setThird(a3.e_2 value) {
        this.q();
        ((Options)this.o).setThird(value);
        return this;
      }

      public Options.SectionBuilder addAllItems(Iterable values) {
        this.q();
        ((Options)this.o).addAllItems(values);
        return this;
      }

      public Options.SectionBuilder setFourth(a3.e_2 value) {
        this.q();
        ((Options)this.o).setFourth(value);
        return this;
      }

      public Options.SectionBuilder setEnabled(boolean value) {
        this.q();
        ((Options)this.o).setEnabled(value);
        return this;
      }
    }

    /**
     * Has three optional fields: kind (field 1, bit 1), payload (field 2, bit 2) and bytes (field
     * 3, bit 4). kind is stored as the number from Permission.a(). It sizes, writes and parses
     * with the same scheme as Options.
     */
    public static final class Link2 extends a3.j_2 implements a3.o_2 {
      private static volatile a3.q_2 PARSER;
      private static final Link2 DEFAULT_INSTANCE;
      private int bits;
      private int kind;
      private Header payload;
      private a3.e_2 bytes;

      static {
        DEFAULT_INSTANCE = new Link2();
        DEFAULT_INSTANCE.w();
      }

      /**
       * Only bytes gets an initial value here; kind starts at 0 and payload at null, with all bits
       * clear.
       */
      private Link2() {
        this.bytes = a3.e_2.o;
      }

      public static Link2.LinkBuilder newBuilder() {
        return (Link2.LinkBuilder)DEFAULT_INSTANCE.b();
      }

      public static a3.q_2 parser() {
        return DEFAULT_INSTANCE.s();
      }

      /**
       * The value is stored before the bit is set, but null is still rejected before either
       * changes.
       */
      private void setPayload(Header value) {
        if (value != null) {
          this.payload = value;
          this.bits |= 2;
        } else {
          throw new NullPointerException();
        }
      }

      /**
       * Stores the enum's number rather than the enum, so kind travels as an int through c, e and
       * VISIT.
       */
      private void setKind(Permission value) {
        if (value != null) {
          this.bits |= 1;
          this.kind = value.a();
        } else {
          throw new NullPointerException();
        }
      }

      private void setBytes(a3.e_2 value) {
        if (value != null) {
          this.bits |= 4;
          this.bytes = value;
        } else {
          throw new NullPointerException();
        }
      }

      public Header getPayload() {
        Header value = this.payload;
        return value == null ? Header.getDefaultInstance() : value;
      }

      /**
       * Maps the stored number back through Permission.forNumber; any number it maps to null reads
       * as OWNER, whether or not hasKind is true.
       */
      public Permission getKind() {
        Permission value = Permission.forNumber(this.kind);
        Permission result = value;
        if (value == null) {
          result = Permission.OWNER;
        }

        return result;
      }

      public a3.e_2 getBytes() {
        return this.bytes;
      }

      /**
       * Tests bit 1, which only setKind and the tag-8 parse branch set.
       */
      public boolean hasKind() {
        boolean result;
        if ((this.bits & 1) == 1) {
          result = true;
        } else {
          result = false;
        }

        return result;
      }

      public boolean hasBytes() {
        boolean result;
        if ((this.bits & 4) == 4) {
          result = true;
        } else {
          result = false;
        }

        return result;
      }

      /**
       * Uses the same cache as Options.c, where -1 in p means not computed. size and total just
       * alternate as the running sum; for example, with kind and bytes set but no payload, total
       * equals the kind size and the bytes size is added onto it.
       */
      @Override
      public int c() {
        int cached = this.p;
        if (cached != -1) {
          return cached;
        } else {
          int size = 0;
          if ((this.bits & 1) == 1) {
            size = 0 + a3.g_2.i(1, this.kind);
          }

          int total = size;
          if ((this.bits & 2) == 2) {
            total = size + a3.g_2.s(2, this.getPayload());
          }

          size = total;
          if ((this.bits & 4) == 4) {
            size = total + a3.g_2.g(3, this.bytes);
          }

          size += this.o.d();
          this.p = size;
          return size;
        }
      }

      /**
       * Emits kind via K, payload via P and bytes via J in field order 1 to 3, under the same bit
       * tests as c.
       */
      @Override
      public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
        if ((this.bits & 1) == 1) {
          output.K(1, this.kind);
        }

        if ((this.bits & 2) == 2) {
          output.P(2, this.getPayload());
        }

        if ((this.bits & 4) == 4) {
          output.J(3, this.bytes);
        }

        this.o.m(output);
      }

      @Override
      protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE:
            return new Link2();
          case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
          case MAKE_IMMUTABLE:
            return null;
          case NEW_BUILDER:
            return new Link2.LinkBuilder();
          case VISIT: {
            a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
            Link2 other = (Link2) arg1;
            // kind is visited as an int with f, using presence flags read before bits are merged
            // below.
            this.kind = visitor.f(hasKind(), this.kind, other.hasKind(), other.kind);
            this.payload = (Header) visitor.m(this.payload, other.payload);
            this.bytes = visitor.c(hasBytes(), this.bytes, other.hasBytes(), other.bytes);
            if (visitor == a3.j_2.f_2.a) {
              this.bits |= other.bits;
            }
            return this;
          }
          case MERGE_FROM_STREAM: {
            a3.f_2 input = (a3.f_2) arg0;
            a3.i_2 extensionRegistry = (a3.i_2) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.z();
                if (tag == 0) {
                  done = true;
                } else if (tag == 8) {
                  int rawValue = input.l();
                  if (Permission.forNumber(rawValue) == null) {
                    // Unknown enum values are kept as unknown fields.
                    super.x(1, rawValue);
                  } else {
                    this.bits |= 1;
                    this.kind = rawValue;
                  }
                } else if (tag == 18) {
                  // Same builder path as the Options headers: an existing payload is rebuilt
                  // through t and o() around the newly parsed one.
                  a3.j_2.b_2 builder = null;
                  if ((this.bits & 2) == 2) {
                    builder = (Header.Builder) this.payload.b();
                  }
                  this.payload = (Header) input.p(Header.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.t(this.payload);
                    this.payload = (Header) builder.o();
                  }
                  this.bits |= 2;
                } else if (tag == 26) {
                  this.bits |= 4;
                  this.bytes = input.k();
                } else if (!H(tag, input)) {
                  done = true;
                }
              } catch (a3.m_2 e) {
                throw new RuntimeException(e.g(this));
              } catch (IOException e) {
                throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
              }
            }
            break;
          }
          case GET_DEFAULT_INSTANCE:
            break;
          case GET_PARSER:
            if (PARSER == null) {
              synchronized (Link2.class) {
                if (PARSER == null) {
                  PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      /**
       * Works like SectionBuilder: each setter calls q(), forwards to Link2's private setter and
       * returns this.
       */
      public static final class LinkBuilder extends a3.j_2.b_2 implements a3.o_2 {
        private LinkBuilder() {
          super(Link2.DEFAULT_INSTANCE);
        }

        public Link2.LinkBuilder setPayload(Header value) {
          this.q();
          ((Link2)this.o).setPayload(value);
          return this;
        }

        public Link2.LinkBuilder setKind(Permission value) {
          this.q();
          ((Link2)this.o).setKind(value);
          return this;
        }

        public Link2.LinkBuilder setBytes(a3.e_2 value) {
          this.q();
          ((Link2)this.o).setBytes(value);
          return this;
        }
      }
    }
  }
}
