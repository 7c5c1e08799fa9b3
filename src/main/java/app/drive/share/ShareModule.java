/*
 * Wires the invitations screen to its presenter and opens the info screen for a chosen share. The
 * constructor builds an InvitationsPresenter from the view and this module and hands it to the
 * view through setListener. openShareInfo starts DriveInvitationsInfoActivity, letting a
 * ShareInfoIntentConfigurer write the selected ResolvedShare into the launching intent.
 */
package app.drive.share;

import com.mitanex.mitanex.module.ContextModule;
import com.mitanex.mitanex.module.drive.invitations.info.DriveInvitationsInfoActivity;

import android.content.Intent;

import app.drive.invite.ShareInvitePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareModule extends ContextModule {
    public ShareModule(InvitesView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        view.setListener(new InvitationsPresenter(view, this));
    }

    public final void openShareInfo(ResolvedShare resolvedShare) {
        Intrinsics.checkNotNullParameter(resolvedShare, "resolvedShare");
        this.startActivityWith(DriveInvitationsInfoActivity.class, new ShareModule.ShareInfoIntentConfigurer(resolvedShare));
    }

    // Puts the selected share into the intent that opens the share info screen.
    static final class ShareInfoIntentConfigurer extends Lambda implements Function1 {
        final ResolvedShare resolvedShare;

        public final void invoke(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            (new ShareInvitePresenter.ShareIntentReader(intent)).setResolvedShare(resolvedShare);
        }

        @Override
        public Object invoke(Object o) {
            // Generic Function1 entry point: casts the argument to Intent, delegates to the typed
            // overload and returns Unit as the function result.
            invoke((Intent) o);
            return Unit.INSTANCE;
        }

        ShareInfoIntentConfigurer(ResolvedShare resolvedShare) {
            super(1);
            this.resolvedShare = resolvedShare;
        }
    }
}
