/*
 * Row-major 2D byte grid addressed as (x, y), where the outer array holds rows, so a cell lives at
 * bytes[y][x]. Width and height are fixed at construction.
 */
package qrcode;

import java.util.Arrays;

// A class which wraps a 2D array of bytes. The default usage is signed. If you want to
// use it as a uint8_t, you'll need to mask with 0xff.
public final class ByteMatrix {

    private final byte[][] bytes;
    private final int width;
    private final int height;

    public ByteMatrix(int width, int height) {
        bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(byte value) {
        for (byte[] aByte : bytes) {
            Arrays.fill(aByte, value);
        }
    }

    public byte get(int x, int y) {
        return bytes[y][x];
    }

    /**
     * Returns the live row arrays, not a copy, so writes through them change this matrix.
     */
    public byte[][] getBytes() {
        return bytes;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void set(int x, int y, int value) {
        // The int is narrowed to a byte, keeping its low 8 bits: 255 is stored as -1 and 256 as 0.
        bytes[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        bytes[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; ++x) {
                // Each cell prints as two characters: 0 and 1 with a leading space, any other
                // value as two spaces; each row ends with a newline.
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

}
