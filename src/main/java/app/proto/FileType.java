package app.proto;

/**
 * Wire numbers are fixed by position in the constructor calls; forNumber must be kept in step with
 * them.
 */
public enum FileType {
    FILE(0),
    DIR(1),
    LINK(2),
    ;


    public final int getNumber() {
        return this.value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, so callers must handle an unknown value.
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

    private static final a3.l_2.a_2 converter =
            new a3.l_2.a_2() {
            };

    private final int value;
}
