/*
 * Maps each request kind to a fixed wire number, which is stored in the constant's value field
 * rather than derived from its ordinal. getNumber turns a constant into its number for encoding.
 * forNumber turns a decoded number back into a constant, or null when no constant has that number.
 * valueMap exposes the same lookup through protobuf's EnumLiteMap interface.
 */
package app.proto;

import com.google.protobuf.Internal;

/**
 * Request kinds keyed by wire number. Numbers must not be reused or renumbered, because peers
 * decode by number.
 */
public enum RequestType implements Internal.EnumLite {
  /**
   * Number 0 maps to UNKNOWN, so a zero read from the wire resolves to this constant rather than
   * to null.
   */
  UNKNOWN(0),
  INIT(1),
  ROOT_INFO(2),
  SUBSCRIBE(3),
  CREATE(4),
  DELETE(5),
  UPDATE(6),
  FETCH_FILE(7),
  FETCH_DIR(8),
  UPLOAD_BLOCK(9),
  DOWNLOAD_BLOCK(10),
  ACK(11),
  NOTIFY_BARRIER(12),
  GRANT(13),
  PERMISSIONS(14),
  REKEY(15),
  KEY_HISTORY(16),
  FETCH_SHARES(17),
  HANDLE_SHARE(18),
  LIST_USERS(19),
  DEFAULT_COLLECTION_ID(20),
  SET_DEFAULT_COLLECTION_ID(21),
  MAKE_SHAREABLE(22),
  DIR(23),
  FETCH_LINK(24),
  READ_LOG(25),
  GROUPS(26),
  GROUP_PERMISSIONS(27),
  ADMIN_GROUP_INFO(28),
  ADD_KEY(29),
  SNAPSHOT(30),
  SUBSCRIBE_LOGS(31),
  FETCH_DELETED(32),
  GET_UPLOAD_URL(33),
  REGISTER_UPLOADED(34),
  DOWNLOAD_BLOCK_DIRECT(35),
  FILE_HISTORY(36),
  LIST_LINKS(37),
  BULK_UPDATE(38),
  ACL_REPORT(39),
  BULK_PERMISSIONS(40),
  UPGRADE_COLLECTION(41),
  GET_COLLECTION_ATTRIBUTES(42),
  SET_COLLECTION_ATTRIBUTES(43),
  ACL_TREE(44),
  ACL_KEY_HISTORY(45),


  /**
   * The numbering stays contiguous from 45 through 53 despite the blank lines, so forNumber covers
   * every number from 0 to 53.
   */
  LOCK_FILE(46),

  UNLOCK_FILE(47),

  FIND_LINKS(48),

  DOWNLOAD_BLOCKS(49),
  DOWNLOAD_BLOCKS_DIRECT(50),

  FETCH_DIR_ENTRIES(51),
  RESTORE(52),
  EMPTY_TRASH(53);

  /**
   * Returns the wire number, not ordinal().
   */
  public final int getNumber() {
    return value;
  }

  /**
   * Returns null for numbers with no constant, so callers must handle null. New constants need a
   * case here as well.
   */
  public static RequestType forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return INIT;
      case 2: return ROOT_INFO;
      case 3: return SUBSCRIBE;
      case 4: return CREATE;
      case 5: return DELETE;
      case 6: return UPDATE;
      case 7: return FETCH_FILE;
      case 8: return FETCH_DIR;
      case 9: return UPLOAD_BLOCK;
      case 10: return DOWNLOAD_BLOCK;
      case 11: return ACK;
      case 12: return NOTIFY_BARRIER;
      case 13: return GRANT;
      case 14: return PERMISSIONS;
      case 15: return REKEY;
      case 16: return KEY_HISTORY;
      case 17: return FETCH_SHARES;
      case 18: return HANDLE_SHARE;
      case 19: return LIST_USERS;
      case 20: return DEFAULT_COLLECTION_ID;
      case 21: return SET_DEFAULT_COLLECTION_ID;
      case 22: return MAKE_SHAREABLE;
      case 23: return DIR;
      case 24: return FETCH_LINK;
      case 25: return READ_LOG;
      case 26: return GROUPS;
      case 27: return GROUP_PERMISSIONS;
      case 28: return ADMIN_GROUP_INFO;
      case 29: return ADD_KEY;
      case 30: return SNAPSHOT;
      case 31: return SUBSCRIBE_LOGS;
      case 32: return FETCH_DELETED;
      case 33: return GET_UPLOAD_URL;
      case 34: return REGISTER_UPLOADED;
      case 35: return DOWNLOAD_BLOCK_DIRECT;
      case 36: return FILE_HISTORY;
      case 37: return LIST_LINKS;
      case 38: return BULK_UPDATE;
      case 39: return ACL_REPORT;
      case 40: return BULK_PERMISSIONS;
      case 41: return UPGRADE_COLLECTION;
      case 42: return GET_COLLECTION_ATTRIBUTES;
      case 43: return SET_COLLECTION_ATTRIBUTES;
      case 44: return ACL_TREE;
      case 45: return ACL_KEY_HISTORY;
      case 46: return LOCK_FILE;
      case 47: return UNLOCK_FILE;
      case 48: return FIND_LINKS;
      case 49: return DOWNLOAD_BLOCKS;
      case 50: return DOWNLOAD_BLOCKS_DIRECT;
      case 51: return FETCH_DIR_ENTRIES;
      case 52: return RESTORE;
      case 53: return EMPTY_TRASH;
      // Any number outside 0 to 53, such as 54 or -1, falls through to null.
      default: return null;
    }
  }
  

  private static final Internal.EnumLiteMap
      valueMap = new Internal.EnumLiteMap<RequestType>() {
        // Delegates to forNumber, so lookups here also return null for numbers with no constant.
        public RequestType findValueByNumber(int number) {
          return RequestType.forNumber(number);
        }
      }
  ;
  /**
   * The wire number is fixed per constant by its constructor argument and never changes.
   */
  private final int value;
  private RequestType(int value) {
    this.value = value;
  }

}
