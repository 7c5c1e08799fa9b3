/*
 * Holds two byte arrays as a fixed pair; the getters return the same array references passed to
 * the constructor.
 */
package qrcode;

final class ByteArrayPair {
    private final byte[] first;
    private final byte[] second;

    ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
      return first;
    }

    public byte[] getSecond() {
      return second;
    }
}
