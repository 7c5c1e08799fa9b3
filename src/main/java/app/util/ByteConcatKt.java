/*
 * Joins a list of byte arrays in order into one array, and returns null instead of throwing when
 * any step fails, such as a null list, a null entry or an element that is not a byte array.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;

public abstract class ByteConcatKt {
    public static final byte[] concatBytes(List list) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                byteArrayOutputStream.write((byte[]) it.next());
            }
        } catch (Throwable e) {
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }
}
