package attachment;

import android.net.Uri;

import com.mitanex.mitanex.model.Attachment;
import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class AttachmentView extends HomeUpActivity {

    /**
     * Takes the double values that showProgress receives from the load's progress stream.
     */
    public abstract void setProgress(double progress);
    public abstract void saveAttachment(Attachment attachment, Uri location);

    public abstract void applyOption(AttachmentPresenter presenter);

    public abstract void openLink(String url);

    public AttachmentView() {
        // Every attachment view passes true to the HomeUpActivity constructor.
        super(true);
    }

    public abstract void shareText(String email, String content);

}
