/*
 * Checks the email check, size and date formatting, and the Base64 helpers, with dates read
 * against Robolectric's clock.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {
    @Test
    public void anEmailMustBeTheWholeTextWithADomain() {
        assertTrue(EmailValidatorKt.isValidEmail("ann.lee+mail@example.com"));
        // A leading space fails, so the whole text must match; a domain without a dot fails too.
        assertFalse(EmailValidatorKt.isValidEmail(" ann@example.com"));
        assertFalse(EmailValidatorKt.isValidEmail("ann@example"));
    }

    @Test
    public void sizesUseTheLargestUnitUpToAGigabyte() {
        assertEquals("< 1 KB", SizeFormatKt.formatSize(1023));
        // 1536 / 1024 = 1.5, and 3145728 is 3 × 1048576. 1073741824 is exactly 1024³, and it
        // already reads as "> 1 GB".
        assertEquals("1.5 KB", SizeFormatKt.formatSize(1536));
        assertEquals("3.0 MB", SizeFormatKt.formatSize(3145728));
        assertEquals("> 1 GB", SizeFormatKt.formatSize(1073741824));
    }

    @Test
    public void datesShowTheTimeTodayAndTheDayOtherwise() {
        // GregorianCalendar counts months from 0, so 3 is April; 15:05 shows as 3:05 PM.
        Date past = new GregorianCalendar(2023, 3, 7, 15, 5).getTime();
        assertEquals("4/7/23", DateFormattingKt.formatDate(past));
        assertEquals("4/7/23 at 3:05 PM", DateFormattingKt.formatDateTime(past));
        // The app's code reads the clock Robolectric keeps, not the host's.
        Date now = new Date(ShadowSystem.currentTimeMillis());
        // A date from today shows only the time.
        assertTrue(DateFormattingKt.formatDate(now).matches("\\d{1,2}:\\d{2} [AP]M"));
        assertTrue(DateFormattingKt.formatDateTime(now).startsWith("Today at "));
    }

    @Test
    public void base64IsOneLineAndItsUrlSafeFormTurnsBack() {
        byte[] bytes = new byte[100];
        // i * 7 wraps past 127, so the array holds negative bytes as well.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        String encoded = DigestKt.toBase64String(bytes);
        // 100 bytes encode to 136 characters, more than the 76 at which line-wrapping Base64
        // breaks lines.
        assertFalse(encoded.contains("\n"));
        assertArrayEquals(bytes, StringCodecKt.decodeBase64(encoded));
        assertEquals("a-b_c", StringCodecKt.toUrlSafe("a+b/c"));
        assertArrayEquals(bytes, StringCodecKt.decodeBase64(StringCodecKt.decodeKeyString(StringCodecKt.toUrlSafe(encoded))));
    }
}
