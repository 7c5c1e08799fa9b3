package app.share;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.mitanex.mitanex.api.drive.collections.ShareType;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.SharedUser;
import com.mitanex.mitanex.model.drive.Entity;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the share screen. Gets things ready to be passed in to the view.
 * Saves state of the model and talks with the view to load the users accordingly.
 */
public final class SharingPresenter implements SharingCallbacks {

    private final SharingView view;
    private final ShareManager model;
    private final SharingModule module;

    // Users from the model's contacts stream, kept for later lookups.
    private List<Recipient> users = CollectionsKt.emptyList();

    /**
     * Builds the model with this presenter as its callbacks, then subscribes to its streams. Every
     * subscription is bound to the lifecycle so it stops with the screen.
     */
    public SharingPresenter(SharingView view, SharingModule module, Entity entity, AccessLevel options) {
        this.view = view;
        this.module = module;

        // The model must exist before the subscriptions below, because they read its streams.
        model = new ShareManager(this, entity, options);

        // Want to wait until we have both items if we need to view them.

        io.reactivex.Observable.combineLatest(model.getSharedUsers(), model.getModifiedUsers(), Pair::new)
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null))
                .subscribe(pair -> view.showUsers((List) ((Pair) pair).getFirst(), (List) ((Pair) pair).getSecond()));

        // Just get the users each time to have on the side for later.
        model.getContacts().compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null)).subscribe(users -> this.users = (List) users);
    }

    /**
     * Shared users are reloaded on each resume. Contact permission is checked again too, since it
     * can be granted or revoked while the screen is in the background.
     */
    public void onResume() {
        // refresh the shared users
        model.loadSharedUsers();
        // checks and loads contacts if permission is present.
        refreshContactPermission();
    }


    @Override
    public void showMessage(String message) {
        this.getActivity().showSnackbar(message, true);
    }

    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent event) {
        return SharingCallbacks.EventBridge.dispatch(this, event);
    }

    // Add the selected recipient to edit
    public void selectRecipient(Recipient recipient) {
        model.addRecipient(recipient);
    }

    // Close the view when no more actions
    public void closeView() {
        getActivity().close();
    }

    // Save the changed access
    public void saveAccess() {
        view.showProgress();
        // On error, only the wrapper type CompositeException is searched for a ShareException. Any other error
        // goes straight to the generic localized message.
        model.saveChanges().compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null)).subscribe(o -> UnitConsumer.INSTANCE.invoke(o), error -> {
            ShareManager.ShareException shareError;
            io.reactivex.exceptions.CompositeException multiException = error instanceof io.reactivex.exceptions.CompositeException ? (io.reactivex.exceptions.CompositeException) error : null;
            Iterable iterable;

            if(multiException != null) {
                 iterable = multiException.getExceptions();
            } else {
                iterable = null;
            }

            // If several ShareExceptions are wrapped, the first one in iteration order picks the
            // message.
            Throwable throwable = iterable != null ? (Throwable) find(iterable, s -> s instanceof ShareManager.ShareException) : null;
            if (throwable instanceof ShareManager.ShareException) {
                shareError = (ShareManager.ShareException) throwable;
            } else {
                shareError = null;
            }

            String message;
            if(shareError == null) {
                // Show the generic error message
                String errorMessage = ((Throwable) error).getLocalizedMessage();
                this.view.showSnackbar(errorMessage, true);
                return;
            }

            // Handle share failure
            ShareManager.ShareException.ShareErrorType type = shareError.getType();
            switch (type) {
                case UNAUTHORIZED_SHARE:
                    message = "Unauthorized to share the folder.";
                    break;
                case FAILED_DECRYPTION:
                    message = "Failed to decrypt.";
                    break;
                case UNSUPPORTED_VERSION:
                    message = "Unsupported version to share the folder.";
                    break;
                case EXPIRED_DEVICE_KEY:
                    message = "Expired Device Key.";
                    break;
                case SHARE_FAILED:
                    message = "An error occurred while sharing this folder.";
                    break;
                case MODIFY_FAILED:
                    message = "An error occurred while modifying this folder's permissions.";
                    break;
                case MODIFY_OWNER:
                    message = "You tried to edit access for a user whose access cannot be modified.";
                    break;
                case UNAUTHORIZED_MODIFY:
                    message = "You are not authorized to edit user access for this folder.";
                    break;
                case INVALID_DIRECTORY:
                    message = "You are not authorized to edit user access for this directory.";
                    break;
                case INVALID_FILE:
                    message = "You are not authorized to edit user access for this file.";
                    break;
                default:
                    // This is reached only when a ShareException was found, which means error was
                    // a CompositeException, so this cast holds.
                    message = ((io.reactivex.exceptions.CompositeException) error).getLocalizedMessage();
            }
            this.view.showSnackbar(message, true);
        }, () -> {

            // Runs only on completion. The toast uses the application context, and the module is
            // told after the toast is shown.
            Toast.makeText(getActivity().getApplicationContext(),"Access Successfully Updated",Toast.LENGTH_SHORT).show();
            module.onAccessUpdated(getActivity());

        });
    }
    // Returns the first item matching the predicate, or null if there is none.
    private static <T> T find(Iterable<? extends T> iterable, Function1<? super T, Boolean> predicate) {
        // Both arguments are checked, so a null iterable or predicate throws instead of returning
        // null.
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        for (T next : iterable) {
            if (predicate.invoke((T) next).booleanValue()) {
                return next;
            }
        }
        return null;
    }
    // Reloads contacts, telling the model whether contact access is granted.
    private void refreshContactPermission() {
        // The model is told either way, granted or not, so it can decide whether to read contacts.
        boolean hasContactPermission = androidx.core.content.ContextCompat.checkSelfPermission(
                this.getActivity(), Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED;

        model.loadContacts(this.getActivity().getContentResolver(), hasContactPermission);
    }

    /**
     * This holds the last list emitted by the contacts stream and is empty until the first
     * emission.
     */
    public List<Recipient> getUsers() {
        return this.users;
    }

    public AccessLevel getAccessLevels() {
        return this.model.getOptions();
    }

    @Override
    public SharingView getActivity() {
        return this.view;
    }

    public void inviteEmail(String email) {
        model.removeUserByEmail(email);
    }

    // Change user access
    public void updateUserAccess(SharedUser user, ShareType accessType) {
        model.changeShareType(user, accessType);
    }

    // Change user access
    public void updateAccessById(String userID, ShareType shareType) {
        model.updateShareType(userID, shareType);
    }
}
