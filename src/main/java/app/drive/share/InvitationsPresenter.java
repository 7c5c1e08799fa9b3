/*
 * Shows a user's pending share invitations and lets them accept, reject or inspect one. The
 * constructor connects a ShareManager, subscribes to its share stream and turns every emitted list
 * of ResolvedShare into InvitationItem rows for the view. onResume asks the store to load again,
 * and onDestroy disconnects it. The accept, reject and details methods each take a single snapshot
 * of the current list, pick the entry at the given index, and then show a dialog or open details.
 * Accept and reject turn the view's loading state on around the store call and reload shares on
 * success. Every stream is composed with the default lifecycle binding.
 */
package app.drive.share;

import kotlin.jvm.functions.Function1;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import com.trello.rxlifecycle3.LifecycleTransformer;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import app.util.DateFormattingKt;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class InvitationsPresenter implements InvitesModule {
    /**
     * Owned by this presenter: created in the constructor with the presenter itself, connected
     * there, and disconnected in onDestroy.
     */
    private final ShareManager store;
    private final InvitesView view;
    private final ShareModule module;

    public InvitationsPresenter(InvitesView view, ShareModule module) {
        this.view = view;
        this.module = module;
        // The store is assigned before connect and before any stream below is built from it, since
        // every later step reads this field.
        this.store = new ShareManager(this);

        getActivity().setTitle("Invitations");
        store.connect();

        // Bound to the lifecycle with the default event.
        Observable loadShares = store.observeShares().compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        // Maps each emitted list to rows in the same order, so a row's position matches the list
        // index that the prompt and details methods later look up again.
        Function1 listLoadHandler = new Function1<List, Unit>() {
            public Unit invoke(java.util.List nsharex) {
                Iterable iterable = nsharex;
                // Sized to the list length when the input is a Collection, or 10 otherwise. An
                // empty list yields an empty row list, which still reaches the view and clears it.
                ArrayList arrayList = new ArrayList<InvitationItem>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

                for (Object item : iterable) {
                    ResolvedShare share = (ResolvedShare) item;
                    String title = ((ResolvedShare) item).getShare().getCollectionName();
                    // For a user with display name Ann and ID 7, this reads "Ann (7) has invited
                    // you to a shared folder."
                    String message = share.getUser().getDisplayName() + " (" + share.getUser().getUserID() + ") has invited you to a shared folder.";
                    // The expiry sentence is added only when the share has an expiration, after a
                    // blank line.
                    if (share.getShare().getExpiration() != null) {
                        message = message + "\n\nIf you accept this invitation, your access will expire on " + DateFormattingKt.formatDate(share.getShare().getExpiration()) + '.';
                    }

                    arrayList.add(new InvitationItem(title, message, share));
                }

                // Each emission replaces the view's whole list rather than patching it.
                InvitationsPresenter.this.getActivity().setInvitations(arrayList);
                return Unit.INSTANCE;
            }
        };
        Consumer onLoaded = value -> listLoadHandler.invoke(value);
        Function1 loadErrorHandler = new Function1<Throwable, Unit>() {
            public Unit invoke(Throwable it) {
                InvitesView activity = InvitationsPresenter.this.getActivity();
                String message = it.getLocalizedMessage();
                activity.showError("Failed To Load", message);
                return Unit.INSTANCE;
            }
        };
        // A stream error shows a "Failed To Load" dialog with the throwable's localized message.
        // An error also ends this subscription, so later emissions are not rendered by it.
        loadShares.subscribe(onLoaded, (value) -> dispatchLoadError(loadErrorHandler, value));

    }

    /**
     * Forwards a stream error to the handler. The Object parameter accepts whatever the error
     * lambda receives.
     */
    private static void dispatchLoadError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    public ShareModule getModule() {
        return this.module;
    }

    @Override
    public InvitesView getActivity() {
        return this.view;
    }

    /**
     * Ends the store connection opened in the constructor.
     */
    public void onDestroy() {
        store.disconnect();
    }

    /**
     * Requests a fresh load on every resume, not only the first.
     */
    public void onResume() {
        store.loadShares();
    }

    @Override
    public LifecycleTransformer bindLifecycle(ActivityEvent event) {
        // Delegates to the interface's bridge, which binds streams until the given activity event.
        return InvitesModule.ModuleEventBridge.wrapEvent(this, event);
    }

    /**
     * Precondition: index must be a valid position in the list the stream emits next, because
     * get(index) is called on it unchecked.
     */
    public void showAcceptPrompt(int index) {
        // Only the current list is needed, so take a single emission.
        Observable shares = store.observeShares().compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null)).take(1L);
        // Load failures for this subscription are reported to the user, as in showDetails.
        final Function1 handler = new Function1<List, Unit>() {
            public Unit invoke(final List nshares) {
                // The share is fixed when the dialog opens, so later list changes do not alter
                // what Accept acts on.
                final ResolvedShare shareToAccept = (ResolvedShare) nshares.get(index);
                (new Builder(InvitationsPresenter.this.getActivity())).setTitle("Accept Invitation?").setMessage("Do you want to accept the invitation to access " + shareToAccept.getShare().getCollectionName() + '?').setPositiveButton("Accept", (OnClickListener) (new AcceptClickListener(shareToAccept, InvitationsPresenter.this)))
                        .setNegativeButton("Cancel", (OnClickListener) null).show();
                return Unit.INSTANCE;
            }

            // Captures the chosen share and the presenter, so a click later acts on exactly that
            // share.
            final class AcceptClickListener implements OnClickListener {
                private final ResolvedShare share;
                private final InvitationsPresenter presenter;

                AcceptClickListener(ResolvedShare share, InvitationsPresenter presenter) {
                    this.share = share;
                    this.presenter = presenter;
                }

                /**
                 * Neither dialog nor which is read, because this listener is attached only to the
                 * positive button.
                 */
                public final void onClick(DialogInterface dialog, int which) {
                    // The spinner is cleared in both onSuccess and onError.
                    this.presenter.getActivity().setLoading(true);
                    Observable onAccept = this.presenter.store.acceptShare(this.share.getShare()).compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this.presenter, null, 1, null));

                    Function1 onSuccess = new Function1<Boolean, Unit>() {

                        public Unit invoke(Boolean added) {
                            InvitationsPresenter.this.getActivity().setLoading(false);
                            // Reloads whether or not the share was added, since the invitation
                            // counts as accepted either way.
                            InvitationsPresenter.this.store.loadShares();
                            // false means the invitation was accepted but not placed, because a
                            // folder with the collection's name already exists. A dialog explains
                            // this, while true shows nothing further.
                            if (!added) {
                                String msg = "But couldn't add to 'My Vaultbox' as '" + AcceptClickListener.this.share.getShare().getCollectionName() + "' already exists. Go to 'Shared Folders' to view this folder.";
                                new Builder(InvitationsPresenter.this.getActivity()).setTitle("Invitation Accepted").setMessage(msg).setPositiveButton("Ok", (OnClickListener) null).show();
                            }
                            return Unit.INSTANCE;
                        }
                    };

                    Function1 onError = new Function1<Throwable, Unit>() {
                        public Unit invoke(Throwable e) {
                            InvitesView activity = InvitationsPresenter.this.getActivity();
                            activity.setLoading(false);
                            activity.showError("Failed To Accept", e.getLocalizedMessage());
                            return Unit.INSTANCE;
                        }
                    };
                    // Any value or error from the accept call first clears the loading state set
                    // above.
                    onAccept.subscribe((value) -> onSuccess.invoke(value), (error) -> onError.invoke(error));
                }
            }
        };
        shares.subscribe((share) -> handler.invoke(share), (error) -> getActivity().showError("Failed To Load", ((Throwable) error).getLocalizedMessage()));
    }

    /**
     * Mirrors showAcceptPrompt, with rejectShare in place of acceptShare and no follow-up dialog
     * on success. It has the same index precondition.
     */
    public void showRejectPrompt(int index) {
        Observable shares = store.observeShares().compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null)).take(1L);
        final Function1 handler = new Function1<List, Unit>() {
            public Unit invoke(final java.util.List nshares) {
                final ResolvedShare shareToAccept = (ResolvedShare) nshares.get(index);

                (new Builder(InvitationsPresenter.this.getActivity())).setTitle("Reject Invitation?").setMessage("Do you want to reject the invitation to access " + shareToAccept.getShare().getCollectionName() + '?').setPositiveButton("Reject", (OnClickListener) (new RejectClickListener(shareToAccept, InvitationsPresenter.this))).setNegativeButton("Cancel", (OnClickListener) null).show();
                return Unit.INSTANCE;
            }

            final class RejectClickListener implements OnClickListener {
                private final ResolvedShare share;
                private final InvitationsPresenter presenter;

                RejectClickListener(ResolvedShare share, InvitationsPresenter presenter) {
                    this.share = share;
                    this.presenter = presenter;
                }

                public final void onClick(DialogInterface dialog, int which) {
                    // As with accept, loading is turned off on success and on error.
                    this.presenter.getActivity().setLoading(true);
                    // The result is bound to the presenter's lifecycle, so leaving the screen
                    // drops the callbacks.
                    Observable onAccept = this.presenter.store.rejectShare(this.share.getShare()).compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this.presenter, null, 1, null));

                    Function1 onSuccess = new Function1<Unit, Unit>() {

                        public Unit invoke(Unit result) {
                            InvitationsPresenter.this.getActivity().setLoading(false);
                            // Reloads so the rejected invitation can drop out of the list that the
                            // constructor's subscription renders.
                            InvitationsPresenter.this.store.loadShares();
                            return Unit.INSTANCE;
                        }
                    };

                    Function1 onError = new Function1<Throwable, Unit>() {
                        public Unit invoke(Throwable e) {
                            InvitesView activity = InvitationsPresenter.this.getActivity();
                            activity.setLoading(false);
                            activity.showError("Failed To Reject", e.getLocalizedMessage());
                            return Unit.INSTANCE;
                        }
                    };
                    onAccept.subscribe((value) -> onSuccess.invoke(value), (error) -> onError.invoke(error));
                }
            }
        };
        // A failure to read the list shows "Failed To Load", while the rejection itself reports
        // "Failed To Reject".
        shares.subscribe((share) -> handler.invoke(share), (error) -> getActivity().showError("Failed To Load", ((Throwable) error).getLocalizedMessage()));
    }

    /**
     * Takes one snapshot of the list and hands the entry at index to the module to open its info
     * screen. index must be valid for that list.
     */
    public void showDetails(int index) {
        Observable shares = store.observeShares().compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null)).take(1L);
        final Function1 handler = new Function1<List, Unit>() {
            public Unit invoke(java.util.List nshares) {
                getModule().openShareInfo((ResolvedShare) nshares.get(index));
                return Unit.INSTANCE;
            }
        };

        Function1 errorHandler = new Function1<Throwable, Unit>() {
            public Unit invoke(Throwable it) {
                InvitesView activity = InvitationsPresenter.this.getActivity();
                String message = it.getLocalizedMessage();
                activity.showError("Failed To Load Details", message);
                return Unit.INSTANCE;
            }
        };
        // As in the accept and reject prompts, a load failure here is reported to the user.
        shares.subscribe((share) -> handler.invoke(share), (value) -> dispatchDetailsError(errorHandler, value));
    }

    /**
     * Same forwarding as dispatchLoadError, used so that details failures reach their own handler
     * and title.
     */
    private static void dispatchDetailsError(Function1 handler, Object value) {
        handler.invoke(value);
    }
}
