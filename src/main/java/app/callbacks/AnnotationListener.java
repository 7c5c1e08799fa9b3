/*
 * Callback for annotation and signature events: a style dialog closing, a signature placed from an
 * image at a page point, and a signature created for a form field. KeystoreListener reports
 * keystore file and password changes.
 */
package app.callbacks;

import android.graphics.PointF;
import android.net.Uri;

import com.soldebex.pdf.controls.AnnotStyleDialogFragment;

public interface AnnotationListener {
    interface KeystoreListener {
        void onKeystoreFileUpdated(Uri fileUri);

        void onKeystorePasswordUpdated(String password);
    }

    void onAnnotStyleDialogFragmentDismissed(AnnotStyleDialogFragment fragment);

    void onSignatureFromImage(PointF point, int pageNum, Long annotNum);

    void onSignatureCreated(String fieldName, boolean hasWidgetAnnot);
}
