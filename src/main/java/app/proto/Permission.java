/*
 * Maps seven permission kinds to fixed protobuf wire numbers 0 through 6; getNumber reads the
 * number stored by the constructor, and forNumber, which the value map also delegates to, converts
 * a number back.
 */
package app.proto;

import com.google.protobuf.Internal;

public enum Permission implements Internal.EnumLite {
  OWNER(0),
  READER(1),
  WRITER(2),
  ACL_VIEWER(3),
  SHARER(4),
  LOG_VIEWER(5),
  ACCESS(6);

  public final int getNumber() {
    return value;
  }

  /**
   * Unknown numbers such as 7 or -1 fall to the default branch and return null, so callers must
   * check for null.
   */
  public static Permission forNumber(int value) {
    switch (value) {
      case 0: return OWNER;
      case 1: return READER;
      case 2: return WRITER;
      case 3: return ACL_VIEWER;
      case 4: return SHARER;
      case 5: return LOG_VIEWER;
      case 6: return ACCESS;
      default: return null;
    }
  }
  

  private static final Internal.EnumLiteMap
      valueMap = new Internal.EnumLiteMap<Permission>() {
        public Permission findValueByNumber(int number) {
          return Permission.forNumber(number);
        }
      }
  ;
  private final int value;
  private Permission(int value) {
    this.value = value;
  }

}
