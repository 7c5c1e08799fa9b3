/*
 * Holds fixed lookup data in two forms: int arrays of ids, and int constants that give positions
 * inside particular arrays. A caller picks an array and reads one element by pairing it with the
 * constant whose name carries the same array number; for example,
 * STYLEABLE_11[STYLEABLE_11_INDEX_3] yields 2130968988. The class has no methods and no changing
 * state. Its arrays are built once, when the class is initialized. Every index constant shown is
 * smaller than the length of its array, and the value of each constant equals the number at the
 * end of its name.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the positions of single attributes within them.
 * A constant {@code STYLEABLE_n_INDEX_m} holds the position {@code m} in {@code STYLEABLE_n}.
 */
public abstract class ResourceIds {
    /**
     * Each INDEX constant is a static final int set from a literal, so it is a compile-time
     * constant that javac copies into every class that reads it. If a value here changes, any
     * caller that is not recompiled keeps reading the old position. Reading one of these constants
     * also does not trigger initialization of this class, so it never causes the arrays below to
     * be built.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    public static final int STYLEABLE_11_INDEX_3 = 3;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_11_INDEX_5 = 5;
    public static final int STYLEABLE_11_INDEX_6 = 6;
    /**
     * STYLEABLE_11 has eight entries, so positions 0 through 7 cover all of it; INDEX_7 reads its
     * last element, 2130969692.
     */
    public static final int STYLEABLE_11_INDEX_7 = 7;

    /**
     * These three positions cover all three entries of STYLEABLE_13; for example, INDEX_1 reads
     * 2130969299.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_13_INDEX_2 = 2;

    /**
     * STYLEABLE_19 has twelve entries and every position is named. INDEX_6 reads 2130969158 and
     * INDEX_11 reads the last entry, 2130969901.
     */
    public static final int STYLEABLE_19_INDEX_0 = 0;
    public static final int STYLEABLE_19_INDEX_1 = 1;
    public static final int STYLEABLE_19_INDEX_2 = 2;
    public static final int STYLEABLE_19_INDEX_3 = 3;
    public static final int STYLEABLE_19_INDEX_4 = 4;
    public static final int STYLEABLE_19_INDEX_5 = 5;
    public static final int STYLEABLE_19_INDEX_6 = 6;
    public static final int STYLEABLE_19_INDEX_7 = 7;
    public static final int STYLEABLE_19_INDEX_8 = 8;
    public static final int STYLEABLE_19_INDEX_9 = 9;
    public static final int STYLEABLE_19_INDEX_10 = 10;
    public static final int STYLEABLE_19_INDEX_11 = 11;

    /**
     * STYLEABLE_23 has 22 entries, but the constants stop at INDEX_20, which reads 2130969624. Its
     * last element, 2130969627 at position 21, has no named position.
     */
    public static final int STYLEABLE_23_INDEX_0 = 0;
    public static final int STYLEABLE_23_INDEX_1 = 1;
    public static final int STYLEABLE_23_INDEX_2 = 2;
    public static final int STYLEABLE_23_INDEX_3 = 3;
    public static final int STYLEABLE_23_INDEX_4 = 4;
    public static final int STYLEABLE_23_INDEX_5 = 5;
    public static final int STYLEABLE_23_INDEX_6 = 6;
    public static final int STYLEABLE_23_INDEX_7 = 7;
    public static final int STYLEABLE_23_INDEX_8 = 8;
    public static final int STYLEABLE_23_INDEX_9 = 9;
    public static final int STYLEABLE_23_INDEX_10 = 10;
    public static final int STYLEABLE_23_INDEX_11 = 11;
    public static final int STYLEABLE_23_INDEX_12 = 12;
    public static final int STYLEABLE_23_INDEX_13 = 13;
    public static final int STYLEABLE_23_INDEX_14 = 14;
    public static final int STYLEABLE_23_INDEX_15 = 15;
    public static final int STYLEABLE_23_INDEX_16 = 16;
    public static final int STYLEABLE_23_INDEX_17 = 17;
    public static final int STYLEABLE_23_INDEX_18 = 18;
    public static final int STYLEABLE_23_INDEX_19 = 19;
    public static final int STYLEABLE_23_INDEX_20 = 20;

    /**
     * Only position 3 of the 13-entry STYLEABLE_25 is named. Positions 0 to 2 hold 16843071,
     * 16843072 and 2130968729, so INDEX_3 selects 2130968730.
     */
    public static final int STYLEABLE_25_INDEX_3 = 3;

    /**
     * STYLEABLE_26 has 42 entries, at positions 0 to 41. Two of those positions have no constant.
     */
    public static final int STYLEABLE_26_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_1 = 1;
    /**
     * No INDEX_2 exists, so the names jump from INDEX_1 to INDEX_3. The value at position 2,
     * 16842904, is still in the array. Removing it would shift INDEX_3 and every later position
     * down by one.
     */
    public static final int STYLEABLE_26_INDEX_3 = 3;
    public static final int STYLEABLE_26_INDEX_4 = 4;
    public static final int STYLEABLE_26_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_8 = 8;
    public static final int STYLEABLE_26_INDEX_9 = 9;
    public static final int STYLEABLE_26_INDEX_10 = 10;
    public static final int STYLEABLE_26_INDEX_11 = 11;
    public static final int STYLEABLE_26_INDEX_12 = 12;
    public static final int STYLEABLE_26_INDEX_13 = 13;
    public static final int STYLEABLE_26_INDEX_14 = 14;
    public static final int STYLEABLE_26_INDEX_15 = 15;
    public static final int STYLEABLE_26_INDEX_16 = 16;
    public static final int STYLEABLE_26_INDEX_17 = 17;
    public static final int STYLEABLE_26_INDEX_18 = 18;
    public static final int STYLEABLE_26_INDEX_19 = 19;
    public static final int STYLEABLE_26_INDEX_20 = 20;
    public static final int STYLEABLE_26_INDEX_21 = 21;
    public static final int STYLEABLE_26_INDEX_22 = 22;
    public static final int STYLEABLE_26_INDEX_23 = 23;
    public static final int STYLEABLE_26_INDEX_24 = 24;
    public static final int STYLEABLE_26_INDEX_25 = 25;
    public static final int STYLEABLE_26_INDEX_26 = 26;
    public static final int STYLEABLE_26_INDEX_27 = 27;
    public static final int STYLEABLE_26_INDEX_28 = 28;
    public static final int STYLEABLE_26_INDEX_29 = 29;
    public static final int STYLEABLE_26_INDEX_30 = 30;
    public static final int STYLEABLE_26_INDEX_31 = 31;
    public static final int STYLEABLE_26_INDEX_32 = 32;
    public static final int STYLEABLE_26_INDEX_33 = 33;
    public static final int STYLEABLE_26_INDEX_34 = 34;
    public static final int STYLEABLE_26_INDEX_35 = 35;
    public static final int STYLEABLE_26_INDEX_36 = 36;
    public static final int STYLEABLE_26_INDEX_37 = 37;
    /**
     * Position 38 (2130969627) is also unnamed. INDEX_37 reads 2130969624, and INDEX_39 to
     * INDEX_41 read 2130969642, 2130969809 and the last element, 2130969819.
     */
    public static final int STYLEABLE_26_INDEX_39 = 39;
    public static final int STYLEABLE_26_INDEX_40 = 40;
    public static final int STYLEABLE_26_INDEX_41 = 41;

    /**
     * All seven entries of STYLEABLE_27 are named. INDEX_4 reads 2130969620 and INDEX_6 reads
     * 2130969663.
     */
    public static final int STYLEABLE_27_INDEX_0 = 0;
    public static final int STYLEABLE_27_INDEX_1 = 1;
    public static final int STYLEABLE_27_INDEX_2 = 2;
    public static final int STYLEABLE_27_INDEX_3 = 3;
    public static final int STYLEABLE_27_INDEX_4 = 4;
    public static final int STYLEABLE_27_INDEX_5 = 5;
    public static final int STYLEABLE_27_INDEX_6 = 6;

    /**
     * STYLEABLE_29 has exactly two entries, so these constants cover it.
     */
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_1 = 1;

    /**
     * STYLEABLE_30 has three entries; INDEX_1 reads 2130969364, which is also the only element of
     * STYLEABLE_100.
     */
    public static final int STYLEABLE_30_INDEX_0 = 0;
    public static final int STYLEABLE_30_INDEX_1 = 1;
    public static final int STYLEABLE_30_INDEX_2 = 2;

    /**
     * STYLEABLE_45 holds 2130968680 and 2130968681. Its first value is also the only element of
     * STYLEABLE_47, so both INDEX_0 constants read the same id from different arrays.
     */
    public static final int STYLEABLE_45_INDEX_0 = 0;
    public static final int STYLEABLE_45_INDEX_1 = 1;

    /**
     * STYLEABLE_46 has 37 entries, but only the first eight positions and a few near the end are
     * named.
     */
    public static final int STYLEABLE_46_INDEX_0 = 0;
    public static final int STYLEABLE_46_INDEX_1 = 1;
    public static final int STYLEABLE_46_INDEX_2 = 2;
    public static final int STYLEABLE_46_INDEX_3 = 3;
    public static final int STYLEABLE_46_INDEX_4 = 4;
    public static final int STYLEABLE_46_INDEX_5 = 5;
    public static final int STYLEABLE_46_INDEX_6 = 6;
    public static final int STYLEABLE_46_INDEX_7 = 7;
    /**
     * Positions 8 through 27 have no constants. INDEX_28 reads 2130969145, and INDEX_32 reads
     * 2130969589.
     */
    public static final int STYLEABLE_46_INDEX_28 = 28;
    public static final int STYLEABLE_46_INDEX_29 = 29;
    public static final int STYLEABLE_46_INDEX_30 = 30;
    public static final int STYLEABLE_46_INDEX_31 = 31;
    public static final int STYLEABLE_46_INDEX_32 = 32;
    /**
     * Positions 33 and 34 (2130969624 and 2130969627) are skipped. INDEX_35 reads 2130969642 and
     * INDEX_36 reads the last entry, 2130969892.
     */
    public static final int STYLEABLE_46_INDEX_35 = 35;
    public static final int STYLEABLE_46_INDEX_36 = 36;

    /**
     * STYLEABLE_47 has a single element, so 0 is its only valid position.
     */
    public static final int STYLEABLE_47_INDEX_0 = 0;

    /**
     * Both entries of STYLEABLE_48 are named: 2130969214 and 2130969308.
     */
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_48_INDEX_1 = 1;

    /**
     * STYLEABLE_68 has one element, 16843296, so 0 is the only position that can be read.
     */
    public static final int STYLEABLE_68_INDEX_0 = 0;

    /**
     * STYLEABLE_69 has 21 entries. Positions 0 to 16 are named in sequence.
     */
    public static final int STYLEABLE_69_INDEX_0 = 0;
    public static final int STYLEABLE_69_INDEX_1 = 1;
    public static final int STYLEABLE_69_INDEX_2 = 2;
    public static final int STYLEABLE_69_INDEX_3 = 3;
    public static final int STYLEABLE_69_INDEX_4 = 4;
    public static final int STYLEABLE_69_INDEX_5 = 5;
    public static final int STYLEABLE_69_INDEX_6 = 6;
    public static final int STYLEABLE_69_INDEX_7 = 7;
    public static final int STYLEABLE_69_INDEX_8 = 8;
    public static final int STYLEABLE_69_INDEX_9 = 9;
    public static final int STYLEABLE_69_INDEX_10 = 10;
    public static final int STYLEABLE_69_INDEX_11 = 11;
    public static final int STYLEABLE_69_INDEX_12 = 12;
    public static final int STYLEABLE_69_INDEX_13 = 13;
    public static final int STYLEABLE_69_INDEX_14 = 14;
    public static final int STYLEABLE_69_INDEX_15 = 15;
    public static final int STYLEABLE_69_INDEX_16 = 16;
    /**
     * Positions 17 and 18 (2130969624 and 2130969627) have no constants. INDEX_19 and INDEX_20
     * read the last two entries, 2130969699 and 2130969700.
     */
    public static final int STYLEABLE_69_INDEX_19 = 19;
    public static final int STYLEABLE_69_INDEX_20 = 20;

    /**
     * These three constants cover every entry of STYLEABLE_70: 2130968740, 2130969620 and
     * 2130969663.
     */
    public static final int STYLEABLE_70_INDEX_0 = 0;
    public static final int STYLEABLE_70_INDEX_1 = 1;
    public static final int STYLEABLE_70_INDEX_2 = 2;

    /**
     * STYLEABLE_71 has no INDEX_0; the first named position is 1, which reads 2130968923. Position
     * 0 still holds 16843277, so the numbering must count it.
     */
    public static final int STYLEABLE_71_INDEX_1 = 1;
    public static final int STYLEABLE_71_INDEX_2 = 2;
    public static final int STYLEABLE_71_INDEX_3 = 3;
    public static final int STYLEABLE_71_INDEX_4 = 4;
    /**
     * Position 5 (2130969468) is unnamed. INDEX_6 reads 2130969569 and INDEX_9 reads the last
     * entry, 2130969927.
     */
    public static final int STYLEABLE_71_INDEX_6 = 6;
    public static final int STYLEABLE_71_INDEX_7 = 7;
    public static final int STYLEABLE_71_INDEX_8 = 8;
    public static final int STYLEABLE_71_INDEX_9 = 9;

    /**
     * STYLEABLE_72 has ten entries and all are named. Positions 0 to 3 read 16843191 to 16843194,
     * and INDEX_9 reads 2130969220.
     */
    public static final int STYLEABLE_72_INDEX_0 = 0;
    public static final int STYLEABLE_72_INDEX_1 = 1;
    public static final int STYLEABLE_72_INDEX_2 = 2;
    public static final int STYLEABLE_72_INDEX_3 = 3;
    public static final int STYLEABLE_72_INDEX_4 = 4;
    public static final int STYLEABLE_72_INDEX_5 = 5;
    public static final int STYLEABLE_72_INDEX_6 = 6;
    public static final int STYLEABLE_72_INDEX_7 = 7;
    public static final int STYLEABLE_72_INDEX_8 = 8;
    public static final int STYLEABLE_72_INDEX_9 = 9;

    /**
     * STYLEABLE_73 has 13 entries. INDEX_7 reads 2130969589.
     */
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    public static final int STYLEABLE_73_INDEX_6 = 6;
    public static final int STYLEABLE_73_INDEX_7 = 7;
    /**
     * Positions 8 to 10 (2130969624, 2130969627 and 2130969688) are unnamed. INDEX_11 reads
     * 2130969699 and INDEX_12 reads 2130969700.
     */
    public static final int STYLEABLE_73_INDEX_11 = 11;
    public static final int STYLEABLE_73_INDEX_12 = 12;

    /**
     * STYLEABLE_74 holds 2130968726 and 2130969893.
     */
    public static final int STYLEABLE_74_INDEX_0 = 0;
    public static final int STYLEABLE_74_INDEX_1 = 1;

    /**
     * STYLEABLE_76 has the same two values as STYLEABLE_74, so INDEX_0 yields 2130968726 from
     * either array. They are still separate array objects.
     */
    public static final int STYLEABLE_76_INDEX_0 = 0;
    public static final int STYLEABLE_76_INDEX_1 = 1;

    /**
     * STYLEABLE_77 holds 2130969624 and 2130969627, in that order.
     */
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_1 = 1;

    /**
     * STYLEABLE_78 and STYLEABLE_79 differ only at position 0 (16843958 and 16842804). INDEX_1 and
     * INDEX_2 read the same values from both.
     */
    public static final int STYLEABLE_78_INDEX_0 = 0;
    public static final int STYLEABLE_78_INDEX_1 = 1;
    public static final int STYLEABLE_78_INDEX_2 = 2;

    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_79_INDEX_1 = 1;
    public static final int STYLEABLE_79_INDEX_2 = 2;

    /**
     * All three entries of STYLEABLE_81 are named: 2130969461, 2130969710 and 2130969845.
     */
    public static final int STYLEABLE_81_INDEX_0 = 0;
    public static final int STYLEABLE_81_INDEX_1 = 1;
    public static final int STYLEABLE_81_INDEX_2 = 2;

    /**
     * STYLEABLE_100 and STYLEABLE_105 each have one element, so each index constant here must stay
     * 0.
     */
    public static final int STYLEABLE_100_INDEX_0 = 0;

    public static final int STYLEABLE_105_INDEX_0 = 0;

    /**
     * STYLEABLE_107 has ten entries. Positions follow the array order, not the numeric values:
     * INDEX_4 reads 2130968885 and INDEX_5 reads 2130968887, because 2130968886 is not in this
     * array.
     */
    public static final int STYLEABLE_107_INDEX_0 = 0;
    public static final int STYLEABLE_107_INDEX_1 = 1;
    public static final int STYLEABLE_107_INDEX_2 = 2;
    public static final int STYLEABLE_107_INDEX_3 = 3;
    public static final int STYLEABLE_107_INDEX_4 = 4;
    public static final int STYLEABLE_107_INDEX_5 = 5;
    public static final int STYLEABLE_107_INDEX_6 = 6;
    public static final int STYLEABLE_107_INDEX_7 = 7;
    public static final int STYLEABLE_107_INDEX_8 = 8;
    public static final int STYLEABLE_107_INDEX_9 = 9;

    /**
     * STYLEABLE_111 has eight entries, from 16843039 at INDEX_0 to 2130969374 at INDEX_7.
     */
    public static final int STYLEABLE_111_INDEX_0 = 0;
    public static final int STYLEABLE_111_INDEX_1 = 1;
    public static final int STYLEABLE_111_INDEX_2 = 2;
    public static final int STYLEABLE_111_INDEX_3 = 3;
    public static final int STYLEABLE_111_INDEX_4 = 4;
    public static final int STYLEABLE_111_INDEX_5 = 5;
    public static final int STYLEABLE_111_INDEX_6 = 6;
    public static final int STYLEABLE_111_INDEX_7 = 7;

    /**
     * STYLEABLE_119 has three entries: 16842754, 16842994 and 16843087.
     */
    public static final int STYLEABLE_119_INDEX_0 = 0;
    public static final int STYLEABLE_119_INDEX_1 = 1;
    public static final int STYLEABLE_119_INDEX_2 = 2;

    /**
     * STYLEABLE_120 has 26 entries and every position is named. Gaps in the values do not create
     * gaps in positions: 2130969729 is at 0 and 2130969732 is at 1. INDEX_25 reads 2130969762.
     */
    public static final int STYLEABLE_120_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_5 = 5;
    public static final int STYLEABLE_120_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_8 = 8;
    public static final int STYLEABLE_120_INDEX_9 = 9;
    public static final int STYLEABLE_120_INDEX_10 = 10;
    public static final int STYLEABLE_120_INDEX_11 = 11;
    public static final int STYLEABLE_120_INDEX_12 = 12;
    public static final int STYLEABLE_120_INDEX_13 = 13;
    public static final int STYLEABLE_120_INDEX_14 = 14;
    public static final int STYLEABLE_120_INDEX_15 = 15;
    public static final int STYLEABLE_120_INDEX_16 = 16;
    public static final int STYLEABLE_120_INDEX_17 = 17;
    public static final int STYLEABLE_120_INDEX_18 = 18;
    public static final int STYLEABLE_120_INDEX_19 = 19;
    public static final int STYLEABLE_120_INDEX_20 = 20;
    public static final int STYLEABLE_120_INDEX_21 = 21;
    public static final int STYLEABLE_120_INDEX_22 = 22;
    public static final int STYLEABLE_120_INDEX_23 = 23;
    public static final int STYLEABLE_120_INDEX_24 = 24;
    public static final int STYLEABLE_120_INDEX_25 = 25;

    /**
     * STYLEABLE_121 has 16 entries. Positions 0 to 10 are named in sequence.
     */
    public static final int STYLEABLE_121_INDEX_0 = 0;
    public static final int STYLEABLE_121_INDEX_1 = 1;
    public static final int STYLEABLE_121_INDEX_2 = 2;
    public static final int STYLEABLE_121_INDEX_3 = 3;
    public static final int STYLEABLE_121_INDEX_4 = 4;
    public static final int STYLEABLE_121_INDEX_5 = 5;
    public static final int STYLEABLE_121_INDEX_6 = 6;
    public static final int STYLEABLE_121_INDEX_7 = 7;
    public static final int STYLEABLE_121_INDEX_8 = 8;
    public static final int STYLEABLE_121_INDEX_9 = 9;
    public static final int STYLEABLE_121_INDEX_10 = 10;
    /**
     * Position 11 (16844165) is unnamed, and INDEX_12 reads 2130969106.
     */
    public static final int STYLEABLE_121_INDEX_12 = 12;
    /**
     * Position 13 (2130969115) and the last position, 15 (2130969818), are unnamed; INDEX_14 reads
     * 2130969768.
     */
    public static final int STYLEABLE_121_INDEX_14 = 14;

    /**
     * STYLEABLE_122 has one element, 2130969813.
     */
    public static final int STYLEABLE_122_INDEX_0 = 0;

    /**
     * STYLEABLE_123 has 65 entries, the longest run of named positions here.
     */
    public static final int STYLEABLE_123_INDEX_0 = 0;
    public static final int STYLEABLE_123_INDEX_1 = 1;
    public static final int STYLEABLE_123_INDEX_2 = 2;
    public static final int STYLEABLE_123_INDEX_3 = 3;
    public static final int STYLEABLE_123_INDEX_4 = 4;
    public static final int STYLEABLE_123_INDEX_5 = 5;
    public static final int STYLEABLE_123_INDEX_6 = 6;
    public static final int STYLEABLE_123_INDEX_7 = 7;
    public static final int STYLEABLE_123_INDEX_8 = 8;
    public static final int STYLEABLE_123_INDEX_9 = 9;
    public static final int STYLEABLE_123_INDEX_10 = 10;
    public static final int STYLEABLE_123_INDEX_11 = 11;
    public static final int STYLEABLE_123_INDEX_12 = 12;
    public static final int STYLEABLE_123_INDEX_13 = 13;
    public static final int STYLEABLE_123_INDEX_14 = 14;
    public static final int STYLEABLE_123_INDEX_15 = 15;
    public static final int STYLEABLE_123_INDEX_16 = 16;
    public static final int STYLEABLE_123_INDEX_17 = 17;
    public static final int STYLEABLE_123_INDEX_18 = 18;
    public static final int STYLEABLE_123_INDEX_19 = 19;
    public static final int STYLEABLE_123_INDEX_20 = 20;
    public static final int STYLEABLE_123_INDEX_21 = 21;
    public static final int STYLEABLE_123_INDEX_22 = 22;
    public static final int STYLEABLE_123_INDEX_23 = 23;
    public static final int STYLEABLE_123_INDEX_24 = 24;
    public static final int STYLEABLE_123_INDEX_25 = 25;
    public static final int STYLEABLE_123_INDEX_26 = 26;
    public static final int STYLEABLE_123_INDEX_27 = 27;
    public static final int STYLEABLE_123_INDEX_28 = 28;
    public static final int STYLEABLE_123_INDEX_29 = 29;
    public static final int STYLEABLE_123_INDEX_30 = 30;
    public static final int STYLEABLE_123_INDEX_31 = 31;
    public static final int STYLEABLE_123_INDEX_32 = 32;
    public static final int STYLEABLE_123_INDEX_33 = 33;
    public static final int STYLEABLE_123_INDEX_34 = 34;
    public static final int STYLEABLE_123_INDEX_35 = 35;
    public static final int STYLEABLE_123_INDEX_36 = 36;
    public static final int STYLEABLE_123_INDEX_37 = 37;
    public static final int STYLEABLE_123_INDEX_38 = 38;
    public static final int STYLEABLE_123_INDEX_39 = 39;
    public static final int STYLEABLE_123_INDEX_40 = 40;
    public static final int STYLEABLE_123_INDEX_41 = 41;
    public static final int STYLEABLE_123_INDEX_42 = 42;
    public static final int STYLEABLE_123_INDEX_43 = 43;
    public static final int STYLEABLE_123_INDEX_44 = 44;
    public static final int STYLEABLE_123_INDEX_45 = 45;
    public static final int STYLEABLE_123_INDEX_46 = 46;
    public static final int STYLEABLE_123_INDEX_47 = 47;
    public static final int STYLEABLE_123_INDEX_48 = 48;
    public static final int STYLEABLE_123_INDEX_49 = 49;
    public static final int STYLEABLE_123_INDEX_50 = 50;
    public static final int STYLEABLE_123_INDEX_51 = 51;
    public static final int STYLEABLE_123_INDEX_52 = 52;
    public static final int STYLEABLE_123_INDEX_53 = 53;
    public static final int STYLEABLE_123_INDEX_54 = 54;
    /**
     * Positions 55 and 56 (2130969624 and 2130969627) are skipped. INDEX_57 reads 2130969680 and
     * INDEX_64 reads the last entry, 2130969716.
     */
    public static final int STYLEABLE_123_INDEX_57 = 57;
    public static final int STYLEABLE_123_INDEX_58 = 58;
    public static final int STYLEABLE_123_INDEX_59 = 59;
    public static final int STYLEABLE_123_INDEX_60 = 60;
    public static final int STYLEABLE_123_INDEX_61 = 61;
    public static final int STYLEABLE_123_INDEX_62 = 62;
    public static final int STYLEABLE_123_INDEX_63 = 63;
    public static final int STYLEABLE_123_INDEX_64 = 64;

    /**
     * STYLEABLE_124 has three entries: 16842804, 2130969001 and 2130969002.
     */
    public static final int STYLEABLE_124_INDEX_0 = 0;
    public static final int STYLEABLE_124_INDEX_1 = 1;
    public static final int STYLEABLE_124_INDEX_2 = 2;

    /**
     * Unlike the INDEX constants, the arrays are built by the class's static initializer when the
     * class is first initialized, for example on the first read of any array field. Final fixes
     * only the reference, so each array is a single shared object and any change to an element
     * would be seen by every reader. No INDEX constant names a position in STYLEABLE_1, which has
     * 29 entries.
     */
    public static final int[] STYLEABLE_1 = new int[]{2130968659, 2130968666, 2130968667, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867,
            2130968868, 2130968907, 2130968949, 2130968950, 2130968988, 2130969139, 2130969146, 2130969156,
            2130969157, 2130969161, 2130969177, 2130969203, 2130969329, 2130969462, 2130969525, 2130969547,
            2130969548, 2130969709, 2130969713, 2130969844, 2130969857};
    /**
     * The single value 16842931 in STYLEABLE_2 is also the first entry of STYLEABLE_40,
     * STYLEABLE_63 and STYLEABLE_94.
     */
    public static final int[] STYLEABLE_2 = new int[]{16842931};
    public static final int[] STYLEABLE_3 = new int[]{16843071};
    /**
     * STYLEABLE_4 is empty, so its length is 0. A loop over it runs zero times, and any indexed
     * read throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    /**
     * One value can sit at different positions in different arrays: 2130968659 is position 0 both
     * here and in STYLEABLE_1, but 2130968988 is position 3 of STYLEABLE_11 and position 4 of
     * STYLEABLE_46. An index constant is valid only with the array named in it.
     */
    public static final int[] STYLEABLE_5 = new int[]{2130968659, 2130968666, 2130968785, 2130969139, 2130969713, 2130969857};
    public static final int[] STYLEABLE_6 = new int[]{2130969014, 2130969184};
    public static final int[] STYLEABLE_7 = new int[]{16842994, 2130968721, 2130968722, 2130969318, 2130969319, 2130969458, 2130969648, 2130969660};
    public static final int[] STYLEABLE_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_9 = new int[]{16842960, 16843161};
    public static final int[] STYLEABLE_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * STYLEABLE_11_INDEX_0 to _7 address these eight entries. Inserting or removing an element
     * shifts every later position, so the matching constants would need renumbering along with it.
     */
    public static final int[] STYLEABLE_11 = new int[]{16842964, 16843919, 16844096, 2130968988, 2130969015, 2130969304, 2130969305, 2130969692};
    public static final int[] STYLEABLE_12 = new int[]{2130969686, 2130969687, 2130969689, 2130969690};
    /**
     * STYLEABLE_13_INDEX_0 to _2 address these three entries.
     */
    public static final int[] STYLEABLE_13 = new int[]{2130969298, 2130969299, 2130969300};
    public static final int[] STYLEABLE_14 = new int[]{16843033, 2130969677, 2130969842, 2130969843};
    public static final int[] STYLEABLE_15 = new int[]{16843074, 2130969838, 2130969839, 2130969840};
    public static final int[] STYLEABLE_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_17 = new int[]{16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968964, 2130968965,
            2130968966, 2130968967, 2130968969, 2130968970, 2130968971, 2130968972, 2130969074, 2130969106,
            2130969115, 2130969234, 2130969307, 2130969768, 2130969818};
    public static final int[] STYLEABLE_18 = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968610, 2130968613, 2130968614, 2130968615, 2130968616, 2130968650, 2130968695, 2130968714,
            2130968715, 2130968716, 2130968717, 2130968718, 2130968724, 2130968725, 2130968739, 2130968749,
            2130968800, 2130968802, 2130968805, 2130968808, 2130968809, 2130968810, 2130968811, 2130968828,
            2130968830, 2130968841, 2130968878, 2130968935, 2130968940, 2130968941, 2130968952, 2130968957,
            2130968976, 2130968977, 2130968981, 2130968982, 2130968984, 2130969156, 2130969175, 2130969314,
            2130969315, 2130969316, 2130969317, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969495, 2130969496, 2130969497, 2130969524,
            2130969526, 2130969568, 2130969570, 2130969571, 2130969572, 2130969608, 2130969612, 2130969615,
            2130969616, 2130969671, 2130969672, 2130969725, 2130969791, 2130969793, 2130969794, 2130969795,
            2130969797, 2130969798, 2130969799, 2130969800, 2130969807, 2130969808, 2130969859, 2130969860,
            2130969862, 2130969863, 2130969902, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919,
            2130969920, 2130969921, 2130969922, 2130969923, 2130969924};
    /**
     * STYLEABLE_19_INDEX_0 to _11 cover these twelve entries.
     */
    public static final int[] STYLEABLE_19 = new int[]{2130968660, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130969158, 2130969159,
            2130969376, 2130969469, 2130969900, 2130969901};
    public static final int[] STYLEABLE_20 = new int[]{16843065, 2130969144, 2130969178, 2130969426, 2130969633, 2130969635, 2130969871, 2130969874,
            2130969876};
    public static final int[] STYLEABLE_21 = new int[]{2130968668, 2130968988, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969147,
            2130969461, 2130969487, 2130969489, 2130969490};
    public static final int[] STYLEABLE_22 = new int[]{16843072, 2130969197};
    /**
     * Positions 0 to 20 of this 22-entry array are named by STYLEABLE_23_INDEX_0 to _20.
     */
    public static final int[] STYLEABLE_23 = new int[]{16843039, 16843040, 16843840, 2130968668, 2130968682, 2130968683, 2130968684, 2130968685,
            2130968686, 2130968688, 2130968689, 2130968690, 2130969133, 2130969332, 2130969333, 2130969334,
            2130969487, 2130969489, 2130969490, 2130969493, 2130969624, 2130969627};
    public static final int[] STYLEABLE_24 = new int[]{2130968620};
    /**
     * Of these 13 entries, only position 3 (2130968730) is named, by STYLEABLE_25_INDEX_3.
     */
    public static final int[] STYLEABLE_25 = new int[]{16843071, 16843072, 2130968729, 2130968730, 2130968731, 2130968733, 2130968734, 2130968735,
            2130968869, 2130968870, 2130968872, 2130968873, 2130968875};
    /**
     * The STYLEABLE_26 constants index this 42-entry array. The first line holds nine values, so
     * position 9 begins the second line with 2130968747.
     */
    public static final int[] STYLEABLE_26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968742, 2130968743,
            2130968747, 2130968748, 2130968750, 2130968751, 2130968752, 2130968754, 2130968755, 2130968756,
            2130968757, 2130968758, 2130968759, 2130968760, 2130968765, 2130968766, 2130968767, 2130968769,
            2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130969003,
            2130969145, 2130969163, 2130969168, 2130969589, 2130969624, 2130969627, 2130969642, 2130969809,
            2130969819};
    /**
     * 2130969620 and 2130969663 appear here at positions 4 and 6, but at positions 1 and 2 in
     * STYLEABLE_70, so each array's constants must be kept separate.
     */
    public static final int[] STYLEABLE_27 = new int[]{2130968741, 2130968761, 2130968762, 2130968763, 2130969620, 2130969661, 2130969663};
    public static final int[] STYLEABLE_28 = new int[]{2130969179, 2130969181, 2130969182};
    public static final int[] STYLEABLE_29 = new int[]{2130968774, 2130968777};
    public static final int[] STYLEABLE_30 = new int[]{2130968775, 2130969364, 2130969622};
    /**
     * STYLEABLE_31 has 23 entries and no index constants.
     */
    public static final int[] STYLEABLE_31 = new int[]{2130968791, 2130968792, 2130968793, 2130968876, 2130969017, 2130969018, 2130969019, 2130969020,
            2130969021, 2130969022, 2130969023, 2130969024, 2130969031, 2130969117, 2130969379, 2130969602,
            2130969604, 2130969693, 2130969844, 2130969846, 2130969847, 2130969854, 2130969858};
    public static final int[] STYLEABLE_32 = new int[]{2130969242, 2130969243};
    public static final int[] STYLEABLE_33 = new int[]{16843173, 16843551, 2130968621};
    public static final int[] STYLEABLE_34 = new int[]{16843015, 2130968719, 2130968726, 2130968727};
    /**
     * STYLEABLE_35, STYLEABLE_36 and STYLEABLE_38 share long runs of the same values from
     * 2130969244 up to 2130969294, but the runs start at different positions in each array.
     */
    public static final int[] STYLEABLE_35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968677,
            2130968678, 2130968679, 2130968737, 2130968858, 2130968962, 2130969086, 2130969087, 2130969088,
            2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
            2130969097, 2130969098, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969452, 2130969453, 2130969504, 2130969514, 2130969880, 2130969882, 2130969903};
    public static final int[] STYLEABLE_36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843840, 2130968677, 2130968678, 2130968679, 2130968737,
            2130968855, 2130968858, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969100,
            2130969101, 2130969102, 2130969103, 2130969104, 2130969236, 2130969244, 2130969245, 2130969246,
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
            2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
            2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969297};
    public static final int[] STYLEABLE_37 = new int[]{2130968861, 2130969518};
    public static final int[] STYLEABLE_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968624, 2130968677, 2130968678, 2130968679, 2130968737, 2130968858, 2130968934, 2130968962,
            2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093,
            2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969100, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
            2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969452, 2130969453, 2130969504, 2130969514,
            2130969880, 2130969882};
    public static final int[] STYLEABLE_39 = new int[]{2130969225, 2130969691};
    public static final int[] STYLEABLE_40 = new int[]{16842931, 2130969239, 2130969240, 2130969241, 2130969286, 2130969295, 2130969296};
    public static final int[] STYLEABLE_41 = new int[]{2130968649, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968908,
            2130968909};
    public static final int[] STYLEABLE_42 = new int[]{2130968645, 2130968646, 2130968676, 2130968799, 2130968968, 2130969132, 2130969670, 2130969824};
    public static final int[] STYLEABLE_43 = new int[]{2130968988};
    public static final int[] STYLEABLE_44 = new int[]{2130968790, 2130968988, 2130969025, 2130969145, 2130969642, 2130969657};
    public static final int[] STYLEABLE_45 = new int[]{2130968680, 2130968681};
    /**
     * The STYLEABLE_46 constants index this 37-entry array; 2130968988 sits at position 4 here.
     */
    public static final int[] STYLEABLE_46 = new int[]{16842766, 2130968668, 2130968669, 2130968694, 2130968988, 2130969003, 2130969037, 2130969038,
            2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046,
            2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
            2130969055, 2130969056, 2130969057, 2130969058, 2130969145, 2130969160, 2130969378, 2130969545,
            2130969589, 2130969624, 2130969627, 2130969642, 2130969892};
    /**
     * STYLEABLE_47 repeats the first element of STYLEABLE_45 as its only element.
     */
    public static final int[] STYLEABLE_47 = new int[]{2130968680};
    public static final int[] STYLEABLE_48 = new int[]{2130969214, 2130969308};
    public static final int[] STYLEABLE_49 = new int[]{2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113};
    public static final int[] STYLEABLE_50 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969105, 2130969114, 2130969115, 2130969116,
            2130969888};
    public static final int[] STYLEABLE_51 = new int[]{16843017, 16843264, 2130969118};
    public static final int[] STYLEABLE_52 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_53 = new int[]{16843173, 16844052};
    public static final int[] STYLEABLE_54 = new int[]{2130968623, 2130968712, 2130968877, 2130968898, 2130969485, 2130969590, 2130969591, 2130969600,
            2130969905};
    public static final int[] STYLEABLE_55 = new int[]{2130969332, 2130969333, 2130969334, 2130969487, 2130969489, 2130969490, 2130969493};
    public static final int[] STYLEABLE_56 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968900, 2130969121, 2130969452, 2130969454, 2130969880, 2130969882};
    public static final int[] STYLEABLE_57 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968900, 2130969121, 2130969452, 2130969454, 2130969880, 2130969882, 2130969907,
            2130969908, 2130969909, 2130969910};
    public static final int[] STYLEABLE_58 = new int[]{2130968900, 2130968962, 2130969121, 2130969223, 2130969454, 2130969504, 2130969508, 2130969509,
            2130969510, 2130969511, 2130969664, 2130969880};
    public static final int[] STYLEABLE_59 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968900, 2130969121, 2130969452, 2130969454, 2130969880, 2130969882, 2130969906,
            2130969907, 2130969908, 2130969909};
    public static final int[] STYLEABLE_60 = new int[]{2130969121, 2130969454, 2130969455, 2130969456, 2130969471, 2130969473, 2130969474, 2130969885,
            2130969886, 2130969887};
    public static final int[] STYLEABLE_61 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968677, 2130968678, 2130968679, 2130968737, 2130968858, 2130969244, 2130969245, 2130969246,
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
            2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
            2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969377, 2130969381,
            2130969425, 2130969429};
    public static final int[] STYLEABLE_62 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968950, 2130968955, 2130969382, 2130969636};
    public static final int[] STYLEABLE_63 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_64 = new int[]{2130969176, 2130969180};
    public static final int[] STYLEABLE_65 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_66 = new int[]{2130968661, 2130968662, 2130968663, 2130968664};
    public static final int[] STYLEABLE_67 = new int[]{2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341};
    /**
     * STYLEABLE_68 is read through STYLEABLE_68_INDEX_0.
     */
    public static final int[] STYLEABLE_68 = new int[]{16843296};
    /**
     * The STYLEABLE_69 constants index these 21 entries. The first line holds nine values, so
     * position 9 is 2130968988.
     */
    public static final int[] STYLEABLE_69 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968668, 2130968669, 2130968886,
            2130968988, 2130969161, 2130969164, 2130969165, 2130969166, 2130969169, 2130969170, 2130969589,
            2130969624, 2130969627, 2130969699, 2130969700};
    public static final int[] STYLEABLE_70 = new int[]{2130968740, 2130969620, 2130969663};
    /**
     * STYLEABLE_71 constants cover all positions but 0 and 5.
     */
    public static final int[] STYLEABLE_71 = new int[]{16843277, 2130968923, 2130968924, 2130968925, 2130968926, 2130969468, 2130969569, 2130969925,
            2130969926, 2130969927};
    public static final int[] STYLEABLE_72 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969195, 2130969207, 2130969208, 2130969215,
            2130969216, 2130969220};
    /**
     * The STYLEABLE_73 constants index these 13 entries. The first line holds eight values, so
     * position 8 is 2130969624.
     */
    public static final int[] STYLEABLE_73 = new int[]{16843237, 2130968732, 2130968742, 2130968744, 2130968745, 2130968746, 2130968747, 2130969589,
            2130969624, 2130969627, 2130969688, 2130969699, 2130969700};
    /**
     * STYLEABLE_74 and STYLEABLE_76 hold equal contents but are distinct objects: == between them
     * is false, while Arrays.equals returns true.
     */
    public static final int[] STYLEABLE_74 = new int[]{2130968726, 2130969893};
    public static final int[] STYLEABLE_75 = new int[]{2130968951, 2130968953, 2130968954, 2130968956};
    public static final int[] STYLEABLE_76 = new int[]{2130968726, 2130969893};
    public static final int[] STYLEABLE_77 = new int[]{2130969624, 2130969627};
    /**
     * STYLEABLE_78 and STYLEABLE_79 share their last two elements at the same positions.
     */
    public static final int[] STYLEABLE_78 = new int[]{16843958, 16844159, 2130969307};
    public static final int[] STYLEABLE_79 = new int[]{16842804, 16844159, 2130969307};
    public static final int[] STYLEABLE_80 = new int[]{2130968776, 2130969224};
    /**
     * The STYLEABLE_81 constants cover all three entries.
     */
    public static final int[] STYLEABLE_81 = new int[]{2130969461, 2130969710, 2130969845};
    public static final int[] STYLEABLE_82 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_83 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968622, 2130968862,
            2130969169, 2130969170, 2130969470, 2130969634, 2130969865};
    public static final int[] STYLEABLE_84 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969542, 2130969703};
    public static final int[] STYLEABLE_85 = new int[]{2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436};
    public static final int[] STYLEABLE_86 = new int[]{2130968624, 2130968962, 2130969451, 2130969453, 2130969504, 2130969880};
    public static final int[] STYLEABLE_87 = new int[]{2130969472, 2130969475};
    public static final int[] STYLEABLE_88 = new int[]{2130968643, 2130968899, 2130969236, 2130969437, 2130969452, 2130969643};
    public static final int[] STYLEABLE_89 = new int[]{2130968927, 2130969237};
    public static final int[] STYLEABLE_90 = new int[]{2130969765, 2130969766, 2130969767};
    public static final int[] STYLEABLE_91 = new int[]{16843093, 16843097, 16843173, 2130969331, 2130969624};
    public static final int[] STYLEABLE_92 = new int[]{2130968668, 2130968988, 2130969193, 2130969194, 2130969199, 2130969200, 2130969204, 2130969205,
            2130969206, 2130969218, 2130969219, 2130969220, 2130969228, 2130969383};
    public static final int[] STYLEABLE_93 = new int[]{2130969138, 2130969202, 2130969384};
    public static final int[] STYLEABLE_94 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968697, 2130968953, 2130968954, 2130968974,
            2130968988, 2130969138, 2130969194, 2130969196, 2130969198, 2130969199, 2130969200, 2130969201,
            2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969217,
            2130969220, 2130969221, 2130969383, 2130969624, 2130969627, 2130969704, 2130969705, 2130969706,
            2130969707, 2130969866};
    public static final int[] STYLEABLE_95 = new int[]{2130968773, 2130969764};
    public static final int[] STYLEABLE_96 = new int[]{2130968959, 2130968960, 2130968961, 2130969306, 2130969373, 2130969380, 2130969457, 2130969466,
            2130969476, 2130969867, 2130969868, 2130969869};
    public static final int[] STYLEABLE_97 = new int[]{16843126, 16843465, 2130969484};
    public static final int[] STYLEABLE_98 = new int[]{2130969685};
    public static final int[] STYLEABLE_99 = new int[]{16842972, 16843551, 2130969275, 2130969452, 2130969903};
    /**
     * STYLEABLE_100 and STYLEABLE_105 are read only at position 0.
     */
    public static final int[] STYLEABLE_100 = new int[]{2130969364};
    public static final int[] STYLEABLE_101 = new int[]{2130969427, 2130969899};
    public static final int[] STYLEABLE_102 = new int[]{2130969486, 2130969492};
    public static final int[] STYLEABLE_103 = new int[]{16842948, 16842987, 16842993, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
            2130969238, 2130969583, 2130969669, 2130969678};
    public static final int[] STYLEABLE_104 = new int[]{2130969188};
    public static final int[] STYLEABLE_105 = new int[]{2130968687};
    public static final int[] STYLEABLE_106 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968778, 2130968854, 2130968928, 2130969134,
            2130969172, 2130969235, 2130969562, 2130969563, 2130969605, 2130969606, 2130969708, 2130969717,
            2130969904};
    /**
     * Index 5 of STYLEABLE_107 reads 2130968887; the values skip 2130968886.
     */
    public static final int[] STYLEABLE_107 = new int[]{2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968887, 2130968888, 2130968889,
            2130968890, 2130968891};
    public static final int[] STYLEABLE_108 = new int[]{2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130969624,
            2130969627, 2130969699, 2130969700};
    public static final int[] STYLEABLE_109 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969136, 2130969137, 2130969226, 2130969227,
            2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969835, 2130969836, 2130969837,
            2130969841, 2130969871, 2130969872, 2130969873, 2130969875};
    public static final int[] STYLEABLE_110 = new int[]{2130969666, 2130969667, 2130969668};
    /**
     * Position 0 of STYLEABLE_111 holds 16843039, and positions 1 to 7 hold 2130968608 to
     * 2130969374.
     */
    public static final int[] STYLEABLE_111 = new int[]{16843039, 2130968608, 2130968625, 2130968665, 2130968668, 2130968669, 2130968988, 2130969374};
    public static final int[] STYLEABLE_112 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969525};
    public static final int[] STYLEABLE_113 = new int[]{16842960, 2130968859};
    /**
     * STYLEABLE_114 has the same six values as STYLEABLE_8, in the same order, but is a separate
     * array object.
     */
    public static final int[] STYLEABLE_114 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161, the only element of STYLEABLE_115, is also position 0 of STYLEABLE_10 and position
     * 1 of STYLEABLE_9.
     */
    public static final int[] STYLEABLE_115 = new int[]{16843161};
    public static final int[] STYLEABLE_116 = new int[]{2130968929};
    public static final int[] STYLEABLE_117 = new int[]{16843044, 16843045, 16843074, 2130969647, 2130969673, 2130969721, 2130969722, 2130969726,
            2130969830, 2130969831, 2130969832, 2130969870, 2130969877, 2130969878};
    public static final int[] STYLEABLE_118 = new int[]{2130969893};
    public static final int[] STYLEABLE_119 = new int[]{16842754, 16842994, 16843087};
    /**
     * The STYLEABLE_120 constants name every one of these 26 positions.
     */
    public static final int[] STYLEABLE_120 = new int[]{2130969729, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738,
            2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746,
            2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969754, 2130969756,
            2130969757, 2130969762};
    /**
     * The STYLEABLE_121 constants index these 16 entries, with positions 11, 13 and 15 left
     * unnamed.
     */
    public static final int[] STYLEABLE_121 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969106, 2130969115, 2130969768, 2130969818};
    public static final int[] STYLEABLE_122 = new int[]{2130969813};
    /**
     * The STYLEABLE_123 constants index these 65 entries. The first line holds nine values and
     * each later line holds eight, which puts 2130969624 at position 55.
     */
    public static final int[] STYLEABLE_123 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968701, 2130968702, 2130968703, 2130968704,
            2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968892,
            2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968995, 2130968996, 2130968997,
            2130968998, 2130968999, 2130969000, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011,
            2130969012, 2130969013, 2130969016, 2130969140, 2130969141, 2130969142, 2130969143, 2130969152,
            2130969153, 2130969154, 2130969155, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503,
            2130969515, 2130969516, 2130969517, 2130969539, 2130969540, 2130969541, 2130969624, 2130969627,
            2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969714, 2130969715, 2130969716};
    /**
     * The STYLEABLE_124 constants cover all three entries.
     */
    public static final int[] STYLEABLE_124 = new int[]{16842804, 2130969001, 2130969002};
    public static final int[] STYLEABLE_125 = new int[]{16842927, 16843072, 2130968720, 2130968788, 2130968789, 2130968863, 2130968864, 2130968865,
            2130968866, 2130968867, 2130968868, 2130969329, 2130969330, 2130969375, 2130969383, 2130969459,
            2130969460, 2130969525, 2130969709, 2130969711, 2130969712, 2130969844, 2130969848, 2130969849,
            2130969850, 2130969851, 2130969852, 2130969853, 2130969855, 2130969856};
    public static final int[] STYLEABLE_126 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968668};
    public static final int[] STYLEABLE_127 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840};
    public static final int[] STYLEABLE_128 = new int[]{16842960, 2130968656, 2130968856, 2130968857, 2130968979, 2130969237, 2130969449, 2130969504,
            2130969679, 2130969879, 2130969881};
    public static final int[] STYLEABLE_129 = new int[]{2130968859, 2130969578, 2130969579, 2130969580, 2130969581};
    public static final int[] STYLEABLE_130 = new int[]{16842752, 16842970, 2130969488, 2130969491, 2130969822};
    public static final int[] STYLEABLE_131 = new int[]{16842964, 2130968668, 2130968669};
    /**
     * STYLEABLE_132 has one element and no index constant.
     */
    public static final int[] STYLEABLE_132 = new int[]{16842948};
    /**
     * STYLEABLE_133 has three entries and no index constants.
     */
    public static final int[] STYLEABLE_133 = new int[]{16842960, 16842994, 16842995};
}
