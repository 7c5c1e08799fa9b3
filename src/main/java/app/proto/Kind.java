/*
 * Maps the two block storage kinds to their protobuf wire numbers and back, and exposes
 * internalValueMap so the protobuf runtime can resolve a parsed number through forNumber.
 */
package app.proto;

import com.google.protobuf.Internal;

/**
 * How a file block is stored: as data of its own (BASIC) or as a sealed reference to a
 * block stored elsewhere (POINTER). Block attributes default to number 1.
 */
public enum Kind implements Internal.EnumLite {
  BASIC(1),
  POINTER(2);

  private final int value;

  Kind(int value) {
    this.value = value;
  }

  public final int getNumber() {
    return value;
  }

  /** Returns null for a number with no constant. */
  public static Kind forNumber(int value) {
    switch (value) {
      case 1: return BASIC;
      case 2: return POINTER;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Kind> internalGetValueMap() {
    return internalValueMap;
  }

  /**
   * Built once as a static constant, it only delegates to forNumber, so a number with no constant
   * yields null here too.
   */
  private static final Internal.EnumLiteMap<Kind> internalValueMap =
      new Internal.EnumLiteMap<Kind>() {
        public Kind findValueByNumber(int number) {
          return Kind.forNumber(number);
        }
      };
}
