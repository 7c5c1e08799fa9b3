/*
 * Checks the threshold secret sharing in SecretSharerKt: create splits a secret into three shares,
 * any two of which rebuild it.
 */
package com.mitanex.mitanex.model;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.List;
import org.junit.Test;

public class SecretSharerTest {
    // Longer than one 32-byte block, as an exported user key is.
    private static final String secret = "CAEBDP3ivUOTWDrgTRjlb2F5FLbhfAWlg3NxFLipU0HYKYmwfSOzFU5eo45=";

    @Test
    public void anyTwoOfThreeSharesRestoreTheSecretAndOneDoesNot() {
        List<String> shares = SecretSharerKt.create(2, 3, secret);

        // The two shares are passed out of order, while a single share, below the threshold, gives
        // back something other than the secret.
        assertEquals(secret, SecretSharerKt.combine(asList(shares.get(2), shares.get(0))));
        assertNotEquals(secret, SecretSharerKt.combine(asList(shares.get(1))));
    }

    @Test
    public void malformedShareIsSkipped() {
        List<String> shares = SecretSharerKt.create(2, 3, secret);

        // combine ignores the malformed entry and still rebuilds the secret from the two real
        // shares.
        assertEquals(secret, SecretSharerKt.combine(asList(shares.get(0), "not-a-share", shares.get(1))));
    }
}
