package app.proto;

/**
 * The numbers 0 to 3 are the wire values; forNumber maps them back and must stay in step.
 */
public enum AccessMode {
    READER(0),
    WRITER(1),
    ACL_READER(2),
    ACL_WRITER(3),
    ;


    public final int getNumber() {
        return this.value;
    }

    /**
     * Any number outside 0 to 3 gives null rather than an exception.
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

    private static final a3.l_2.a_2 converter =
            new a3.l_2.a_2() {
            };

    private final int value;
}
