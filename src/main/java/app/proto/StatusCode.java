/*
 * Defines twenty status codes numbered 0 through 19 as a protobuf lite enum; each constant stores
 * its number in the constructor, getNumber returns it, and forNumber with the value map converts a
 * number back to the constant.
 */
package app.proto;

import com.google.protobuf.Internal;

public enum StatusCode implements Internal.EnumLite {
  OK(0),
  NOT_FOUND(1),
  CONFLICT(2),
  VERSION_MISMATCH(3),
  MALFORMED_REQUEST(4),
  SERVER_ERROR(5),
  COLLECTION_NOT_FOUND(6),
  MISSING_BLOCKS(7),
  UNAUTHORIZED(8),
  PARTIALLY_APPLIED(9),
  UNSUPPORTED_VERSION(10),


  FORBIDDEN(11),

  EXPIRED_DEVICE_KEY(12),
  EXPIRED_USER_KEY(13),
  LOCKED_DEVICE(14),
  NO_DIRECT_ACCESS(15),
  STALE_READ_KEY_NODE_ID(16),
  BUSY(17),
  PARENT_DELETED(18),
  BULK_UPDATE_FAILED(19);

  public final int getNumber() {
    return value;
  }

  /**
   * The switch mirrors the constructor arguments, so adding a constant needs a matching case here;
   * any number outside 0 to 19, for example 20, returns null rather than throwing.
   */
  public static StatusCode forNumber(int value) {
    switch (value) {
      case 0: return OK;
      case 1: return NOT_FOUND;
      case 2: return CONFLICT;
      case 3: return VERSION_MISMATCH;
      case 4: return MALFORMED_REQUEST;
      case 5: return SERVER_ERROR;
      case 6: return COLLECTION_NOT_FOUND;
      case 7: return MISSING_BLOCKS;
      case 8: return UNAUTHORIZED;
      case 9: return PARTIALLY_APPLIED;
      case 10: return UNSUPPORTED_VERSION;
      case 11: return FORBIDDEN;
      case 12: return EXPIRED_DEVICE_KEY;
      case 13: return EXPIRED_USER_KEY;
      case 14: return LOCKED_DEVICE;
      case 15: return NO_DIRECT_ACCESS;
      case 16: return STALE_READ_KEY_NODE_ID;
      case 17: return BUSY;
      case 18: return PARENT_DELETED;
      case 19: return BULK_UPDATE_FAILED;
      default: return null;
    }
  }
  

  /**
   * Lookup through this map goes straight to forNumber, so it shares the same null result for
   * unknown numbers.
   */
  private static final Internal.EnumLiteMap
      valueMap = new Internal.EnumLiteMap<StatusCode>() {
        public StatusCode findValueByNumber(int number) {
          return StatusCode.forNumber(number);
        }
      }
  ;
  private final int value;
  private StatusCode(int value) {
    this.value = value;
  }

}
