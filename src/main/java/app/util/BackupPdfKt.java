/*
 * Builds a one-page backup PDF from a bundled template. The encoded backup is drawn as a centred
 * 150-unit QR image, and the backup ID and email are written as 16-point text, followed by a
 * second 12-point text block. The encoded string is then handed to a ContentReplacer over a page
 * rectangle. The template is first copied to a temporary file, which the finally block deletes on
 * every exit from the try block, early returns included. Any failure yields null rather than a
 * document.
 */
package app.util;

import android.content.Context;

import com.soldebex.pdf.ContentReplacer;
import com.soldebex.pdf.Element;
import com.soldebex.pdf.ElementBuilder;
import com.soldebex.pdf.ElementWriter;
import com.soldebex.pdf.Font;
import com.soldebex.pdf.Image;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.Rect;
import com.soldebex.pdf.utils.Utils;

import java.io.File;

public abstract class BackupPdfKt {
    public static final PDFDoc createBackupPdf(Context context, String encodedBackup, String backupID, String email) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encodedBackup, "encodedBackup");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backupID, "backupID");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
        // The template is copied out of the app's resources into a temporary folder; when no file
        // comes back, the method returns null before anything is opened.
        File backupPdf = Utils.copyResourceToTempFolder(context, "android_asset/backup_file_template_mobile.pdf", true);
        if (backupPdf == null) {
            return null;
        } else {
            PDFDoc result;
            try {
                PDFDoc pdf = new PDFDoc(backupPdf.getAbsolutePath());
                ElementBuilder eb = new ElementBuilder();
                ElementWriter ew = new ElementWriter();
                // Pages are numbered from 1 here, so this is the template's first page. The writer
                // is opened on it before any element is written and closed before the replacer
                // runs.
                Page page = pdf.getPage(1);
                ew.begin(page);
                double img_dimensions = 150.0;
                Image img = Image.create(pdf, QrCodeKt.toQrBitmap(encodedBackup));
                // Horizontal offset is half of page.getPageWidth() minus the 150-unit image size; if page.getPageWidth()
                // is 612, the QR image starts at 231.
                Element element = eb.createImage(img, (page.getPageWidth() - img_dimensions) * 0.5, 30.0, img_dimensions, img_dimensions);
                ew.writePlacedElement(element);
                // Text goes in bracketed blocks: createTextBegin opens a block with a font at 16
                // points, the runs are written inside it, and createTextEnd closes it.
                element = eb.createTextBegin(Font.create(pdf, 0), 16.0);
                ew.writeElement(element);
                element = eb.createTextRun(backupID);
                // A null run stops the build with null; the finally block still removes the
                // temporary file.
                if (element == null) {
                    return null;
                } else {
                    // The last two matrix values translate the run, so the ID starts at x 140, y
                    // 615 and the email at x 160, y 590, 25 units below it.
                    element.setTextMatrix(1.0, 0.0, 0.0, 1.0, 140.0, 615.0);
                    ew.writeElement(element);
                    element = eb.createTextRun(email);
                    if (element == null) {
                        return null;
                    } else {
                        element.setTextMatrix(1.0, 0.0, 0.0, 1.0, 160.0, 590.0);
                        ew.writeElement(element);
                        element = eb.createTextEnd();
                        ew.writeElement(element);
                        // A second block at 12 points holds one fixed run placed at x 160, y 250.
                        element = eb.createTextBegin(Font.create(pdf, 0), 12.0);
                        ew.writeElement(element);
                        element = eb.createTextRun("placeholder");
                        if (element == null) {
                            return null;
                        } else {
                            element.setTextMatrix(1.0, 0.0, 0.0, 1.0, 160.0, 250.0);
                            ew.writeElement(element);
                            element = eb.createTextEnd();
                            ew.writeElement(element);
                            ew.end();
                            ContentReplacer cp = new ContentReplacer();
                            // encodedBackup is registered with this rectangle, and process runs
                            // only after ew.end, on the page the writer has finished.
                            Rect qrRectOnDoc = new Rect(50.0, 150.0, 550.0, 325.0);
                            cp.addText(qrRectOnDoc, encodedBackup);
                            cp.process(page);
                            return pdf;
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from the PDF calls or from QR rendering reach the caller only as a
                // null result.
                result = null;
            } finally {
                backupPdf.delete();
            }

            return result;
        }
    }
}
