package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.soldebex.pdf.PDFDoc;
import java.io.File;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackupPdfTest {
    @Test
    public void recoveryFileCarriesTheQrCodeIdEmailAndEncodedBackup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String encoded = "QkFDS1VQLWRhdGEtZm9yLXRoZS1yZWNvdmVyeS1maWxl";
        PDFDoc doc = BackupPdfKt.createBackupPdf(context, encoded, "backup-7f3a", "user@example.com");
        assertNotNull(doc);
        byte[] file = doc.save();
        doc.close();
        // the template copy is removed once the document is built
        assertFalse(new File(context.getCacheDir(), "backup_file_template_mobile.pdf").exists());

        try (PDDocument pdf = PDDocument.load(file)) {
            String text = new PDFTextStripper().getText(pdf).replaceAll("\\s", "");
            assertTrue(text.contains("backup-7f3a"));
            assertTrue(text.contains("user@example.com"));
            assertTrue(text.contains(encoded));
            PDResources resources = pdf.getPage(0).getResources();
            int images = 0;
            for (COSName name : resources.getXObjectNames()) {
                images += resources.isImageXObject(name) ? 1 : 0;
            }
            assertEquals(1, images);
        }
    }
}
