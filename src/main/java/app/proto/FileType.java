/*
 * Maps three file kinds to the wire numbers 0 to 2 for protobuf lite, and forNumber reverses the
 * mapping, returning null for any other number.
 */
package app.proto;

import com.google.protobuf.Internal;

public enum FileType implements Internal.EnumLite {
    FILE(0),
    DIR(1),
    LINK(2),
    ;


    public final int getNumber() {
        return this.value;
    }

    /**
     * Example: forNumber(1) gives DIR, while forNumber(3) falls past every check and gives null.
     */
    public static FileType forNumber(int number) {
        if (number == 0) {
            return FILE;
        }
        if (number == 1) {
            return DIR;
        }
        if (number != 2) {
            return null;
        }
        return LINK;
    }

    FileType(int value) {
        this.value = value;
    }

    private static final Internal.EnumLiteMap<FileType> converter =
            new Internal.EnumLiteMap<FileType>() {
                public FileType findValueByNumber(int number) {
                    return FileType.forNumber(number);
                }
            };

    private final int value;
}
