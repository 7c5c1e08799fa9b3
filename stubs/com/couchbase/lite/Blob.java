// Stand-in for Couchbase Lite's Blob: binary content kept inline in the stored document.
package com.couchbase.lite;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only byte-array content and getContent exist here; the library's Blob also accepts an
 * InputStream or file URL and offers getContentType, length and digest.
 */
public final class Blob {
    private final String contentType;
    private final byte[] content;

    public Blob(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content.clone();
    }

    public byte[] getContent() {
        return content.clone();
    }

    Map<String, Object> toTree() {
        Map<String, Object> tree = new LinkedHashMap<>();
        tree.put("@type", "blob");
        tree.put("content_type", contentType);
        tree.put("length", (long) content.length);
        tree.put("digest", "sha1-" + Values.base64(sha1(content)));
        tree.put("data", Values.base64(content));
        return tree;
    }

    static Blob fromTree(Map<String, Object> tree) {
        return new Blob((String) tree.get("content_type"), Values.fromBase64((String) tree.get("data")));
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
