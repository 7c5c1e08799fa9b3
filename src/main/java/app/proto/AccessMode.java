/*
 * Maps four access modes to the wire numbers 0 to 3 for protobuf lite, and forNumber turns a
 * number back into a constant, returning null for any other number, so callers must handle null.
 */
package app.proto;

import com.google.protobuf.Internal;

public enum AccessMode implements Internal.EnumLite {
    READER(0),
    WRITER(1),
    ACL_READER(2),
    ACL_WRITER(3),
    ;


    public final int getNumber() {
        return this.value;
    }

    /**
     * Example: forNumber(3) gives ACL_WRITER, while forNumber(4) or forNumber(-1) falls past every
     * check and gives null.
     */
    public static AccessMode forNumber(int number) {
        if (number == 0) {
            return READER;
        }
        if (number == 1) {
            return WRITER;
        }
        if (number == 2) {
            return ACL_READER;
        }
        if (number != 3) {
            return null;
        }
        return ACL_WRITER;
    }

    AccessMode(int value) {
        this.value = value;
    }

    private static final Internal.EnumLiteMap<AccessMode> converter =
            new Internal.EnumLiteMap<AccessMode>() {
                public AccessMode findValueByNumber(int number) {
                    return AccessMode.forNumber(number);
                }
            };

    private final int value;
}
