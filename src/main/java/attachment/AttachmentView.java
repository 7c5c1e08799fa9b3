/*
 * Base activity for the attachment screen: subclasses accept the presenter, show progress, the
 * attachment with its location and its name, and open a save-document flow.
 */
package attachment;

import android.net.Uri;

import com.mitanex.mitanex.model.Attachment;
import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class AttachmentView extends HomeUpActivity {

    public abstract void showProgress(double progress);
    public abstract void showAttachment(Attachment attachment, Uri location);

    public abstract void setPresenter(AttachmentPresenter presenter);

    public abstract void showAttachmentName(String name);

    public AttachmentView() {
        super(true);
    }

    public abstract void openSaveDocument(String mimeType, String fileName);

}
