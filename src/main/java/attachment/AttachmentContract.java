/*
 * Defines the callbacks a screen implements to receive a loaded attachment, load progress and a
 * load failure. Its nested static helpers take the contract as an argument and hand it to
 * LifecycleActivityHost.LifecycleHostDefaults to get a lifecycle-bound transformer or the
 * application context.
 */
package attachment;

import com.trello.rxlifecycle3.LifecycleTransformer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.mitanex.mitanex.model.Attachment;
import com.mitanex.mitanex.module.LifecycleActivityHost;

public interface AttachmentContract extends LifecycleActivityHost {

    void showAttachment(Attachment attachment);
    void showProgress(double progress);
    void onLoadFailed();

    /**
     * These helpers take the contract as an explicit argument and forward to
     * LifecycleHostDefaults.
     */
    abstract class ViewHelpers {

        public static LifecycleTransformer handleEvent(AttachmentContract attachmentContract, com.trello.rxlifecycle3.android.ActivityEvent event) {
            // A null event throws at once, before any binding is attempted.
            Intrinsics.checkNotNullParameter(event, "event");

            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(attachmentContract, event);
        }

        public static Context getContext(AttachmentContract attachmentContract) {
            return LifecycleActivityHost.LifecycleHostDefaults.applicationContextOf(attachmentContract);
        }
    }
}
