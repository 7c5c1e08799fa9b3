/*
 * Computes four penalty scores for a masked module matrix: long same-valued runs, 2x2 same-valued
 * blocks, finder-like 1011101 patterns, and dark/light imbalance. Each scorer reads the raw byte
 * grid; the finder and balance scores treat 1 as dark, while runs and blocks compare values for
 * equality only. isMaskedBit tells whether mask pattern 0 to 7 selects the module at (i, j).
 */
package qrcode;

/**
 * Penalty scores for a masked module matrix.
 */
abstract class MaskPenalty {

    static int getRunPenalty(ByteMatrix matrix) {
        return countRunPenalty(matrix, true) +
                countRunPenalty(matrix, false);
    }

    private static int countRunPenalty(ByteMatrix matrix, boolean modeHorizontal) {
        // Calculate N1 (number of 5-pixel runs horizontally and vertically).
        int iLimit = modeHorizontal ? matrix.getHeight() : matrix.getWidth();
        int jLimit = modeHorizontal ? matrix.getWidth() : matrix.getHeight();
        int penalty = 0;

        byte[][] bytes = matrix.getBytes();
        for (int i = 0; i < iLimit; i++) {
            byte valBefore = -1;
            int numSame = 0;
            for (int j = 0; j < jLimit; j++) {
                byte val;
                if (modeHorizontal) {
                    val = bytes[i][j];
                } else {
                    val = bytes[j][i];
                }
                if (val == valBefore) {
                    numSame++;
                } else {
                    // A run of n >= 5 equal cells scores n - 2, so a run of 5 scores 3 and a run
                    // of 7 scores 5; shorter runs score nothing.
                    if (numSame >= 5) {
                        penalty += numSame - 2;
                    }
                    valBefore = val;
                    numSame = 1;
                }
            }
            // A run that reaches the end of the line is scored here, since inside the loop a run
            // is only scored when a different value ends it.
            if (numSame >= 5) {
                penalty += numSame - 2;
            }
        }
        return penalty;
    }

    static int getBlockPenalty(ByteMatrix matrix) {
        // Calculate N2 (number of 2x2 blocks of the same color).
        int penalty = 0;
        byte[][] bytes = matrix.getBytes();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Each 2x2 window is checked from its top-left cell, so overlapping windows count
        // separately: a solid 3x2 area holds two windows and scores 6.
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                byte bits = bytes[y][x];
                if (bits == bytes[y][x + 1]
                        && bits == bytes[y + 1][x]
                        && bits == bytes[y + 1][x + 1]) {
                    penalty++;
                }
            }
        }
        return penalty * 3;
    }

    static int getFinderPenalty(ByteMatrix matrix) {

        // Calculate N3 (1:1:3:1:1:4 ratios in rows and columns).
        int penalty = 0;
        byte[][] bytes = matrix.getBytes();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Horizontal check: cells x to x+6 must read 1,0,1,1,1,0,1, and either the four
                // cells before or the four cells after must hold no 1; each match later costs 40.
                byte[] bytesY = bytes[y];
                // Check horizontal
                if (x + 6 < width &&
                        bytesY[x] == 1 &&
                        bytesY[x + 1] == 0 &&
                        bytesY[x + 2] == 1 &&
                        bytesY[x + 3] == 1 &&
                        bytesY[x + 4] == 1 &&
                        bytesY[x + 5] == 0 &&
                        bytesY[x + 6] == 1
                        &&
                        (isRowClear(bytesY, x - 4, x) || isRowClear(bytesY, x + 7, x + 11))
                ) {
                    penalty++;
                }

                // Check vertical
                if (y + 6 < height &&
                        bytes[y][x] == 1 &&
                        bytes[y + 1][x] == 0 &&
                        bytes[y + 2][x] == 1 &&
                        bytes[y + 3][x] == 1 &&
                        bytes[y + 4][x] == 1 &&
                        bytes[y + 5][x] == 0 &&
                        bytes[y + 6][x] == 1
                        &&
                        (isColumnClear(bytes, x, y - 4, y) || isColumnClear(bytes, x, y + 7, y + 11))
                ) {
                    // A vertical match adds one as well, so a pattern found at the same (x, y) in
                    // both directions counts twice.
                    penalty++;
                }
            }
        }
        return penalty * 40;
    }

    static int getBalancePenalty(ByteMatrix matrix) {
        // Calculate N4.
        int numOn = 0;
        byte[][] bytes = matrix.getBytes();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            byte[] mask = bytes[y];
            for (int x = 0; x < width; x++) {
                if (mask[x] == 1) {
                    numOn++;
                }
            }
        }
        int total = matrix.getHeight() * matrix.getWidth();
        // numOn*2 - total is twice the distance from half dark; times 10, divided by total, gives
        // whole 5% steps away from 50%. For 21x21 = 441 cells with 260 dark: |520 - 441| = 79, 790
        // / 441 = 1, score 10.
        return Math.abs((numOn << 1) - total) * 10 / total * 10;
    }

    /**
     * Returns true when the pattern's formula is 0 for (i, j); patterns outside 0 to 7 throw
     * IllegalArgumentException.
     */
    static boolean isMaskedBit(int maskPattern, int i, int j) {
        int temp;
        switch (maskPattern) {
            case 0:
                temp = (i + j) & 1;
                break;
            case 1:
                temp = j & 1;
                break;
            case 2:
                temp = i % 3;
                break;
            case 3:
                temp = (i + j) % 3;
                break;
            case 4:
                temp = (j / 2 + i / 3) & 1;
                break;
            case 5:
                int temp2 = i * j;
                temp = (temp2 & 1) + (temp2 % 3);
                break;
            case 6:
                int temp3 = i * j;
                temp = (((temp3 & 1) + (temp3 % 3)) & 1);
                break;
            case 7:
                int temp4 = i * j;
                // + binds tighter than &, so this reads (((i + j) & 1) + i*j % 3) & 1; for i=1,
                // j=2 that is (1 + 2) & 1 = 1, so the bit is not selected.
                temp = ((i + j & 1) + (temp4 % 3) & 1);
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return temp == 0;
    }

    private static boolean isRowClear(byte[] row, int from, int to) {
        // The range is clipped to the row, so near an edge fewer than four cells are checked; at x
        // = 0 the range before is empty and counts as clear.
        from = Math.max(from, 0);
        to = Math.min(to, row.length);
        for (int i = from; i < to; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isColumnClear(byte[][] bytes, int columnNumber, int fromRow, int toRow) {
        fromRow = Math.max(fromRow, 0);
        toRow = Math.min(toRow, bytes.length);
        for (int i = fromRow; i < toRow; i++) {
            if (bytes[i][columnNumber] == 1) {
                return false;
            }
        }
        return true;
    }

}
