/*
 * Runs the loading and saving of one email attachment on behalf of an AttachmentContract
 * presenter. loadAttachment starts an AttachmentLoad, binds it to the presenter's lifecycle, and
 * sends the result to showAttachment or any error to onLoadFailed, while progress values go to
 * showProgress. writeContent and writeFile wrap ContentWrite and PlaintextFileWrite and return
 * their observables without subscribing, so the caller chooses when and how to subscribe.
 */
package attachment;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import android.content.ContentResolver;
import android.net.Uri;

import com.mitanex.mitanex.api.operations.mail.AttachmentLoad;
import com.mitanex.mitanex.api.operations.storage.ContentWrite;
import com.mitanex.mitanex.api.operations.storage.PlaintextFileWrite;
import com.mitanex.mitanex.model.Attachment;
import com.mitanex.mitanex.model.EmailAttachment;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.io.File;

public final class AttachmentExporter {

    private final EmailAttachment attachment;
    private final AttachmentContract presenter;

    public AttachmentExporter(EmailAttachment emailAttachment, AttachmentContract presenter) {
        this.attachment = emailAttachment;
        this.presenter = presenter;
    }

    public final AttachmentContract getPresenter() {
        return presenter;
    }

    public final void loadAttachment() {
        AttachmentLoad operation = new AttachmentLoad(attachment);
        // The load stream is bound to the presenter's lifecycle before anything subscribes to it.
        Observable op = operation.operation().compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(presenter, null, 1, null));
        // Every error collapses to onLoadFailed; the throwable itself is not passed on.
        op.subscribe(attachment -> presenter.showAttachment((Attachment) attachment), error -> presenter.onLoadFailed());
        Observable progressSubject = operation.getProgressSubject();
        // The progress stream may be absent, in which case only the final result or failure
        // reaches the presenter.
        if (progressSubject != null) {
            progressSubject.subscribe(p -> presenter.showProgress((Double) p));
        }
    }

    public final Observable writeContent(Uri uri, ContentResolver contentResolver, byte[] data) {
        // Each argument is checked for null before the write operation is built.
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Intrinsics.checkNotNullParameter(data, "data");

        ContentWrite operation = new ContentWrite(uri, contentResolver, data);
        return operation.operation();
    }

    public final Observable<File> writeFile(File file, byte[] data) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(data, "data");

        PlaintextFileWrite operation = new PlaintextFileWrite(file, data);
        return operation.operation();
    }
}
