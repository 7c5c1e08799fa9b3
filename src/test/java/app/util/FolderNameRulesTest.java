/*
 * Checks the folder name rules: illegal characters, hidden names, reserved device names, and
 * initials.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FolderNameRulesTest {
    @Test
    public void charactersAFileSystemRefusesAreFlaggedAnywhereInTheName() {
        // A colon in the middle of the name is enough.
        assertTrue(FolderNameValidator.hasIllegalFileChars("tax:2024"));
        assertTrue(FolderNameValidator.hasIllegalFileChars("what?"));
        // Spaces, digits and parentheses pass.
        assertFalse(FolderNameValidator.hasIllegalFileChars("Tax 2024 (final)"));
    }

    @Test
    public void aLeadingDotMakesANameHidden() {
        assertTrue(FolderNameValidator.isHiddenFileName(".nomedia"));
        assertFalse(FolderNameValidator.isHiddenFileName("notes.txt"));
    }

    @Test
    public void reservedDeviceNamesMatchWholeAndIgnoreCase() {
        assertTrue(FolderNameValidator.isReservedWindowsName("CON"));
        assertTrue(FolderNameValidator.isReservedWindowsName("lpt9"));
        // com10 is not reserved, and console only starts with CON, so neither one matches.
        assertFalse(FolderNameValidator.isReservedWindowsName("com10"));
        assertFalse(FolderNameValidator.isReservedWindowsName("console"));
    }

    @Test
    public void initialsComeFromTheFirstTwoWords() {
        // The third word is ignored, and the letters come out in upper case.
        assertEquals("AL", FolderNameValidator.initials("ada lovelace byron"));
    }
}
