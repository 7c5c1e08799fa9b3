/*
 * Splits a byte array into consecutive copies of at most chunkSize bytes: 10 bytes at size 4 give
 * chunks of 4, 4 and 2, and empty input gives an empty list.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public abstract class ByteChunksKt {
    public static final List chunk(byte[] bytes, int chunkSize) {
        ArrayList arrayList = new ArrayList();
        int start = 0;
        while (start < bytes.length) {
            int end = Math.min(start + chunkSize, bytes.length);
            arrayList.add(kotlin.collections.ArraysKt.copyOfRange(bytes, start, end));
            // chunkSize must be positive, otherwise start never advances.
            start = end;
        }
        return arrayList;
    }
}
