/*
 * Sets the base URI property to a port that was bound and then released, so nothing listens there,
 * and checks that listing shares fails with an INVALID_RESULT DriveError.
 */
package com.mitanex.mitanex.api.drive;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

// A drive request while the collection service can't be reached: nothing listens where BaseURI points.
@RunWith(RobolectricTestRunner.class)
public class DriveUnreachableTest {
    @Test
    public void aRequestFailsOnceTheConnectionItWaitedForFails() throws IOException {
        // Port 0 makes the OS pick a free port, and closing the socket at the end of the try frees
        // it before the request.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("mitanex.baseUri", "http://127.0.0.1:" + closed.getLocalPort());
        }
        Throwable error = AppHost.error(new DriveManager().getShares().all());
        assertEquals(DriveError.Type.INVALID_RESULT, ((DriveError) error).getType());
    }
}
