/*
 * Uses a DriveManager it creates itself to accept or reject one resolved share. getAcceptedShares
 * maps the accept response through ShareFilter into Booleans, getRejectedShares returns the reject
 * response unchanged, and disconnect releases the DriveManager.
 */
package app.drive.invite;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import app.drive.share.ResolvedShare;

import com.mitanex.mitanex.api.drive.DriveManager;

public final class ShareInviteModel {
    private final ShareInviteContract presenter;
    private final ResolvedShare resolvedShare;
    private final DriveManager driveManager;

    public ShareInviteModel(ShareInviteContract presenter, ResolvedShare resolvedShare) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        Intrinsics.checkNotNullParameter(resolvedShare, "resolvedShare");


        this.presenter = presenter;
        this.resolvedShare = resolvedShare;
        this.driveManager = new DriveManager();
    }

    /**
     * Adapts ShareFilter to the map lambda; a null item throws here before the filter runs.
     */
    private static final Boolean applyFilter(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Boolean) $tmp0.invoke(p0);
    }

    public final Observable getAcceptedShares() {
        // accept is called every time this method runs, so each call builds a new Observable for
        // the same share.
        Observable shares = this.driveManager.getShares().accept(resolvedShare.getShare());
        return shares.map(o -> applyFilter(ShareFilter.INSTANCE, o));
    }

    public final void disconnect() {
        this.driveManager.disconnect();
    }

    public final Observable getRejectedShares() {
        return this.driveManager.getShares().reject(resolvedShare.getShare());
    }
}
