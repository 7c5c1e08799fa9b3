/*
 * Drives a drive directory screen that lists entities and lets the user open, pick, create,
 * rename, move, delete, share and upload them, reporting errors as dialogs. The constructor
 * creates a DriveDirectoryInteractor bound to this object, connects it, and subscribes to its
 * entity-list and directory-change streams. Every later data request goes through that interactor,
 * and every successful write calls its reload. Navigation, access editing, file sharing and
 * pickers are handed to the DirectoryNavigator, while the DirectoryView shows lists, dialogs and
 * the loading state. Every subscription is composed with lifecycle(), which ends it when the
 * view's fragment is destroyed.
 */
package app.drive.directory;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import com.trello.rxlifecycle3.android.FragmentEvent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Consumer;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitanex.mitanex.R;
import com.mitanex.mitanex.api.drive.DriveError;
import com.mitanex.mitanex.api.drive.collections.ShareType;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.Entity;
import com.mitanex.mitanex.model.drive.PresentableEntity;
import com.mitanex.mitanex.module.drive.select.DriveSelectModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import actions.ActionDialog;
import actions.ActionItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import app.util.DimenUtils;
import app.util.KeyboardUtils;

import kotlin.text.StringsKt;

import app.share.AccessLevel;

public final class FileSelectPresenter implements DriveDirectoryPresenter {
    /**
     * Interactor created in the constructor with this object as its presenter; all loads and
     * writes go through it, and the inner lambda classes reach it through the static getPresenter
     * accessor.
     */
    private final DriveDirectoryInteractor presenter;
    /**
     * Navigator that opens directories, selectors, pickers and access editing and handles activity
     * results; inner classes reach it through getModule.
     */
    private final DirectoryNavigator module;
    /**
     * When true, isEditable returns false, so showEntityMenu does nothing; the flag is also passed
     * on unchanged when openEntityAt opens a subdirectory.
     */
    private final boolean singleSelect;
    /**
     * Set by the first showLoadFailure call and cleared nowhere in this class, so at most one
     * load-failure dialog appears per presenter.
     */
    private boolean errorShown;
    /**
     * Decides which entities openEntityAt will open; the same object is handed on to
     * subdirectories opened from here.
     */
    private final DirectoryNavigator.Selectability selectability;
    /**
     * Request code sent with the storage-permission request from the directory menu's Choose File
     * action.
     */
    private final int permissionRequestCode;
    /**
     * Request code sent with the document-picker intent from the same Choose File action.
     */
    private final int activityRequestCode = 1;
    /**
     * Supplies the context, activity and lifecycle stream, and displays lists, dialogs and the
     * loading indicator.
     */
    private final DirectoryView view;

    /**
     * The interactor has to exist and be connected before the two subscriptions below, because
     * both streams come from it; neither subscription is stored, so lifecycle() is what ends them.
     */
    public FileSelectPresenter(DirectoryView view, DirectoryNavigator module, DirectoryNavigator.DirectoryMode directoryMode, boolean singleSelect, DirectoryNavigator.Selectability selectability)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(directoryMode, "directoryMode");
        Intrinsics.checkNotNullParameter(selectability, "selectability");
        this.view = view;
        this.module = module;
        this.singleSelect = singleSelect;
        this.selectability = selectability;
        this.presenter = new DriveDirectoryInteractor(this, directoryMode);
        this.permissionRequestCode = 1;
        // Opens the interactor's connection; disconnect() releases it.
        this.presenter.connect();
        // Each emitted list replaces what the view shows. A failure here shows a dialog but stays
        // in the directory, unlike showLoadFailure, which pops it.
        Observable listObs = this.presenter.getEntities()
                .compose(this.lifecycle());
        final class ShowEntities extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                this.invoke((List) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(List list) {
                DirectoryView directoryView = FileSelectPresenter.this.getView();
                Intrinsics.checkNotNull(list);
                directoryView.showEntities(list);
            }

            ShowEntities() {
                super(1);
            }
        }
        Function1 listLoaded = new ShowEntities();
        // RxJava needs a Consumer, so the Kotlin function is wrapped through acceptLoad; the same
        // pattern is used for every subscription in this class.
        Consumer consumer = v -> acceptLoad(listLoaded, v);
        final class LoadFailed extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                this.invoke((Throwable) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                DirectoryView directoryView = FileSelectPresenter.this.getView();
                String message = e.getLocalizedMessage();
                Intrinsics.checkNotNullExpressionValue(message, "getLocalizedMessage(...)");
                // The null third argument gives the dialog no follow-up action, whereas
                // showLoadFailure passes one that leaves the directory.
                directoryView.showDialog("Failed To Load", message, null);
            }

            LoadFailed() {
                super(1);
            }
        }
        Function1 error = new LoadFailed();
        listObs.subscribe(consumer, v -> acceptListError(error, v));
        // subscribeToDirectory emits Unit values that carry no data; each one makes the interactor
        // reload. A failure of this stream shows a Lost Connection dialog.
        Observable refreshObs = this.presenter.subscribeToDirectory()
                .compose(this.lifecycle());
        final class Refreshed extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                this.invoke((Unit) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit unit) {
                FileSelectPresenter.getPresenter(FileSelectPresenter.this).reload();
            }

            Refreshed() {
                super(1);
            }
        }
        Function1 action = new Refreshed();
        Consumer refreshConsumer = v -> acceptRefreshed(action, v);
        final class ConnectionLost extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                this.invoke((Throwable) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                DirectoryView directoryView = FileSelectPresenter.this.getView();
                String message = e.getLocalizedMessage();
                Intrinsics.checkNotNullExpressionValue(message, "getLocalizedMessage(...)");
                directoryView.showDialog("Lost Connection", message, null);
            }

            ConnectionLost() {
                super(1);
            }
        }
        Function1 refreshError = new ConnectionLost();
        refreshObs.subscribe(refreshConsumer, v -> acceptRefreshError(refreshError, v));
    }

    /**
     * Adapts a Kotlin Function1 to an RxJava Consumer. This helper and the other accept helpers
     * only null-check the function and forward the value, so the behaviour lives in the lambda
     * classes passed to them.
     */
    private static final void acceptMoveTarget(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Builds a one-field rename dialog, or returns silently when the view has no context. The
     * field is prefilled by defaultRenameText with the cursor at position 0. For example, for
     * report.pdf the field holds .pdf and the user types the base name in front of it.
     */
    private final void showRenameDialog(Entity entity) {
        Context ctx = this.view.getContext();
        if (ctx == null)
            return;

        FrameLayout container = new FrameLayout(ctx);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the field spans the dialog.
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // 20 dp of horizontal padding, converted to pixels for this context, keeps the field off
        // the dialog edges.
        int padding = DimenUtils.dp(20, ctx);
        container.setPadding(padding, 0, padding, 0);
        EditText textInput = new EditText(ctx);
        String defaultRenameText = this.defaultRenameText(entity);
        // defaultRenameText returns null for directories, links and files without an extension, so
        // those start with an empty field.
        textInput.setText(defaultRenameText == null ? "" : defaultRenameText, TextView.BufferType.EDITABLE);
        textInput.setSelection(0);
        container.addView(textInput);
        FileSelectPresenter this$0 = this;
        // Rename hands the field, this presenter and the entity to applyRename; Cancel does
        // nothing beyond the automatic dismissal.
        AlertDialog.Builder onCancelListener = new AlertDialog.Builder(ctx).setTitle("New Name").setMessage("Enter the new name for " + entity.getName()).setView(container).setPositiveButton("Rename", (dialog, which) -> applyRename(textInput, this$0, entity, dialog, which)).setNegativeButton("Cancel", (dialog, which) -> ignoreRenameCancel(dialog, which));
        Intrinsics.checkNotNullExpressionValue(onCancelListener, "setNegativeButton(...)");
        // The finished builder is given to KeyboardUtils.show rather than shown here.
        KeyboardUtils.show(onCancelListener);
    }

    /**
     * Runs when Rename is pressed. It sends the typed text to the interactor, reloads the
     * directory on success and shows Failed To Rename with the error's message otherwise. The text
     * is sent as typed, so an empty or unchanged name is not rejected here. A null Editable skips
     * the request entirely.
     */
    private static final void applyRename(EditText $textInput, FileSelectPresenter this$0, Entity $entity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter($textInput, "$textInput");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($entity, "$entity");
        Editable editable = $textInput.getText();
        if (editable != null) {
            String name = editable.toString();
            if (name != null) {
                Observable obs = this$0.presenter.renameEntity($entity, name)
                        .compose(this$0.lifecycle());
                final class RenameSucceeded extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object p0) {
                        this.invoke((Unit) p0);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Unit unit) {
                        FileSelectPresenter.getPresenter(this$0).reload();
                    }

                    RenameSucceeded() {
                        super(1);
                    }
                }
                Function1 success = new RenameSucceeded();
                Consumer consumer = v -> acceptRenamed(success, v);
                final class RenameFailed extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object p0) {
                        this.invoke((Throwable) p0);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Throwable e) {
                        DirectoryView directoryView = this$0.getView();
                        String message = e.getLocalizedMessage();
                        Intrinsics.checkNotNullExpressionValue(message, "getLocalizedMessage(...)");
                        directoryView.showDialog("Failed To Rename", message, null);
                    }

                    RenameFailed() {
                        super(1);
                    }
                }
                Function1 error = new RenameFailed();
                Consumer consumer1 = v -> acceptRenameError(error, v);
                obs.subscribe(consumer, consumer1);
            }
        }
    }

    private static final void acceptLoad(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptRenamed(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptListError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptRenameError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptRefreshed(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Empty handler; AlertDialog buttons dismiss the dialog on their own, so nothing else is
     * needed.
     */
    private static final void ignoreRenameCancel(DialogInterface dialog, int which) {
    }

    private static final void acceptRefreshError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptUploaded(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Static bridges like this one, and the accessors below, let the inner lambda classes call the
     * enclosing instance's private members.
     */
    public static final void openDirectoryMenu(FileSelectPresenter this$0, Directory it) {
        this$0.showDirectoryMenu(it);
    }

    private static final void acceptUploadError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    public static final void deleteEntity(FileSelectPresenter this$0, Entity entity) {
        this$0.confirmDelete(entity);
    }

    public static final void applyShareTo(FileSelectPresenter this$0, Entity $entity, AccessLevel accessLevel) {
        this$0.applyShare($entity, accessLevel);
    }

    /**
     * Used by every success handler in this class to reach the interactor and call reload.
     */
    public static final DriveDirectoryInteractor getPresenter(FileSelectPresenter $this) {
        return $this.presenter;
    }

    public static final DirectoryNavigator getModule(FileSelectPresenter $this) {
        return $this.module;
    }

    public static final int getPermissionRequestCode(FileSelectPresenter $this) {
        return $this.permissionRequestCode;
    }

    public static final DirectoryNavigator.Selectability getSelectability(FileSelectPresenter $this) {
        return $this.selectability;
    }

    public static final int getActivityRequestCode(FileSelectPresenter $this) {
        return $this.activityRequestCode;
    }

    public static final void startMove(FileSelectPresenter this$0, Entity $entity) {
        this$0.moveEntity($entity);
    }

    public static final void startRename(FileSelectPresenter this$0, Entity $entity) {
        this$0.showRenameDialog($entity);
    }

    /**
     * Shows the current directory's menu: Create Folder, Choose File and an access item. The
     * access item's title and level are decided only after observeCollectionEntity emits, so the
     * dialog appears asynchronously. If that stream completes without emitting, no menu appears.
     * If it errors, the menu is built as if the entities differed. Returns silently without a
     * context.
     */
    private final void showDirectoryMenu(Directory directory) {
        Context context = this.view.getContext();
        if (context == null)
            return;

        final class CreateFolderAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            public final void run() {
                FileSelectPresenter.this.showCreateFolderDialog();
            }

            CreateFolderAction() {
                super(0);
            }
        }
        // Create Folder opens the same kind of text dialog as rename, through
        // showCreateFolderDialog.
        ActionItem createFolder = new ActionItem("Create Folder", new CreateFolderAction());
        final class ChooseFileAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            public final void run() {
                // Any result other than PERMISSION_GRANTED (0) only requests the permission with
                // permissionRequestCode. The picker is not opened in that branch.
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    FileSelectPresenter.this.getView().requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, FileSelectPresenter.getPermissionRequestCode(FileSelectPresenter.this));
                } else {
                    // System document picker limited to openable documents, allowing several
                    // selections and any MIME type; the result comes back through
                    // onActivityResult.
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    intent.setType("*/*");
                    FileSelectPresenter.this.getView().startActivityForResult(intent, FileSelectPresenter.getActivityRequestCode(FileSelectPresenter.this));
                }
            }

            ChooseFileAction() {
                super(0);
            }
        }
        ActionItem chooseFile = new ActionItem("Choose File", new ChooseFileAction());
        // Custom permissions means the directory entity's permission set is not the default one.
        boolean customPermissions = !directory.getEntity().getPermissionSet().isDefault();
        // True when the directory's grants give this entity EDIT_AND_SHARE.
        boolean editAndShare = directory.getEntity().shareType(directory.getGrants()) == ShareType.EDIT_AND_SHARE;
        Observable obs = this.presenter.observeCollectionEntity(directory.getEntity())
                .take(1L);
        final class SameEntityCheck extends Lambda implements Function1 {
            SameEntityCheck() {
                super(1);
            }

            public final Boolean invoke(Entity it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // True only when the emitted entity equals the directory's own entity and its
                // permissions are default. With custom permissions this is always false.
                return Intrinsics.areEqual(it, directory.getEntity()) && !customPermissions;
            }

            @Override
            public Object invoke(Object p0) {
                return this.invoke((Entity) p0);
            }
        }
        Function1 func = new SameEntityCheck();
        // The map and onErrorReturn calls go through adapters because RxJava expects its own
        // function types.
        Observable mapped = obs.map(v -> testSameEntity(func, v));
        Function1 fallback = ReturnFalseOnError.INSTANCE;
        // ReturnFalseOnError turns any failure into false, so an error still yields a menu instead
        // of ending the stream.
        Observable filtered = mapped.onErrorReturn(v -> testNoError(fallback, v))
                .compose(this.lifecycle());
        final class DirectoryMenuBuilder extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                this.invoke((Boolean) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean sameEntity) {
                // Cases: custom permissions with EDIT_AND_SHARE give (true, true) and Edit Access.
                // Default permissions, EDIT_AND_SHARE and a different emitted entity give (false,
                // true) and Share. The same entity, or no EDIT_AND_SHARE grant, falls through to
                // People With Access at VIEW_ONLY.
                Pair flags = new Pair(customPermissions, editAndShare && !sameEntity);
                Pair titleAndLevel;
                if (Intrinsics.areEqual(flags, new Pair(Boolean.TRUE, Boolean.TRUE))) {
                    // In the Edit Access case, an ACL node is edited at EDIT_AND_SHARE and any
                    // other directory at SHARE_ONLY.
                    titleAndLevel = new Pair("Edit Access", directory.isACLNode() ? AccessLevel.EDIT_AND_SHARE : AccessLevel.SHARE_ONLY);
                } else if (Intrinsics.areEqual(flags, new Pair(Boolean.FALSE, Boolean.TRUE))) {
                    titleAndLevel = new Pair("Share", AccessLevel.SHARE_ONLY);
                } else {
                    titleAndLevel = new Pair("People With Access", AccessLevel.VIEW_ONLY);
                }
                // The array order is the dialog order: Create Folder, Choose File, then the access
                // item.
                ActionItem[] items = new ActionItem[3];
                String title = (String) titleAndLevel.component1();
                AccessLevel accessLevel = (AccessLevel) titleAndLevel.component2();
                final class ShareDirectoryAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        this.run();
                        return Unit.INSTANCE;
                    }

                    public final void run() {
                        FileSelectPresenter.applyShareTo(FileSelectPresenter.this, directory.getEntity(), accessLevel);
                    }

                    ShareDirectoryAction() {
                        super(0);
                    }
                }
                ActionItem share = new ActionItem(title, new ShareDirectoryAction());
                items[0] = createFolder;
                items[1] = chooseFile;
                items[2] = share;
                List list = CollectionsKt.listOf(items);
                // The directory's name serves as the dialog header.
                new ActionDialog(context, list, directory.getEntity().getName()).show();
            }

            DirectoryMenuBuilder() {
                super(1);
            }
        }
        Function1 showMenu = new DirectoryMenuBuilder();
        filtered.subscribe(v -> acceptMenu(showMenu, v));
    }

    /**
     * Adapter for RxJava's map. The value must be non-null, and the lambda's result is cast to
     * Boolean.
     */
    private static final Boolean testSameEntity(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Boolean) tmp0.invoke(p0);
    }

    /**
     * Same adapter for onErrorReturn: the Throwable goes to ReturnFalseOnError, which yields
     * FALSE.
     */
    private static final Boolean testNoError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Boolean) tmp0.invoke(p0);
    }

    private static final void acceptMenu(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Asks for confirmation first. Only the Delete button reaches performDelete; Cancel or
     * dismissing the dialog sends nothing.
     */
    private final void confirmDelete(Entity entity) {
        FileSelectPresenter this$0 = this;
        new AlertDialog.Builder(this.view.getContext()).setTitle("Are you sure?").setMessage("Deleting cannot be undone.").setPositiveButton("Delete", (dialog, which) -> performDelete(this$0, entity, dialog, which))
                .setNegativeButton("Cancel", (dialog, which) -> ignoreDeleteCancel(dialog, which)).show();
    }

    /**
     * Deletes through the interactor, reloading the directory on success and showing Failed To
     * Delete with the error's message otherwise.
     */
    private static final void performDelete(FileSelectPresenter this$0, Entity $entity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($entity, "$entity");
        Observable obs = this$0.presenter.deleteEntity($entity)
                .compose(this$0.lifecycle());
        final class DeleteSucceeded extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                this.invoke((Unit) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit unit) {
                FileSelectPresenter.getPresenter(this$0).reload();
            }

            DeleteSucceeded() {
                super(1);
            }
        }
        Function1 success = new DeleteSucceeded();
        Consumer consumer = v -> acceptDeleted(success, v);
        final class DeleteFailed extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                this.invoke((Throwable) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                DirectoryView directoryView = this$0.getView();
                String message = e.getLocalizedMessage();
                Intrinsics.checkNotNullExpressionValue(message, "getLocalizedMessage(...)");
                directoryView.showDialog("Failed To Delete", message, null);
            }

            DeleteFailed() {
                super(1);
            }
        }
        Function1 error = new DeleteFailed();
        Consumer consumer1 = v -> FileSelectPresenter.acceptDeleteError(error, v);
        obs.subscribe(consumer, consumer1);
    }

    private static final void acceptDeleted(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptDeleteError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void ignoreDeleteCancel(DialogInterface dialog, int which) {
    }

    private static final void acceptDirectory(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptPresentable(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptShareError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Runs when Create is pressed in showCreateFolderDialog. It sends the typed text to
     * createDirectory, reloads on success and shows Failed To Create on error. The text is neither
     * trimmed nor checked for emptiness here, and a null Editable skips the request.
     */
    private static final void performCreate(EditText $textInput, FileSelectPresenter this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter($textInput, "$textInput");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Editable editable = $textInput.getText();
        if (editable != null) {
            String name = editable.toString();
            if (name != null) {
                Observable obs = this$0.presenter.createDirectory(name)
                        .compose(this$0.lifecycle());
                final class CreateSucceeded extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object p0) {
                        this.invoke((Unit) p0);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Unit unit) {
                        FileSelectPresenter.getPresenter(this$0).reload();
                    }

                    CreateSucceeded() {
                        super(1);
                    }
                }
                Function1 success = new CreateSucceeded();
                Consumer consumer = v -> acceptCreated(success, v);
                final class CreateFailed extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object p0) {
                        this.invoke((Throwable) p0);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Throwable e) {
                        DirectoryView directoryView = this$0.getView();
                        String message = e.getLocalizedMessage();
                        Intrinsics.checkNotNullExpressionValue(message, "getLocalizedMessage(...)");
                        directoryView.showDialog("Failed To Create", message, null);
                    }

                    CreateFailed() {
                        super(1);
                    }
                }
                Function1 error = new CreateFailed();
                Consumer consumer1 = v -> acceptCreateError(error, v);
                obs.subscribe(consumer, consumer1);
            }
        }
    }

    private static final void acceptCreated(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptCreateError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void ignoreCreateCancel(DialogInterface dialog, int which) {
    }

    private static final void acceptFile(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final ObservableSource mapToPair(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) tmp0.invoke(p0);
    }

    private static final void runAction(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Both menus route their access item here, passing the entity and the level chosen by their
     * flag tables to the navigator's editAccess.
     */
    private final void applyShare(Entity $entity, AccessLevel accessLevel) {
        this.module.editAccess($entity, accessLevel);
    }

    /**
     * Returns the rename prefill: for a file, a dot plus the text after the last dot of its name;
     * otherwise null. For example, report.pdf gives .pdf and archive.tar.gz gives .gz. Makefile
     * has an empty extension and gives null, and directories and links always give null.
     */
    private final String defaultRenameText(Entity entity) {
        Entity.Type type = entity.getType();
        String suffix = null;
        switch (type) {
            case DIRECTORY:
            case LINK:
                break;
            case FILE:
                {
                    String extension = FilesKt.getExtension(new File(entity.getName()));
                    if (extension.length() > 0) {
                        suffix = "." + extension;
                    }
                    break;
                }
            default:
                // Reached only if Entity.Type has a value not handled above.
                throw new NoWhenBranchMatchedException();
        }

        return suffix;
    }

    /**
     * Starts a move. For each entity the observed stream emits, it opens the navigator's selector
     * in MOVE mode with a MoveSelectability built from the entity being moved. When a destination
     * comes back, it asks the interactor to move the original entity there. Success reloads the
     * directory; failure shows Failed To Move.
     */
    private final void moveEntity(Entity $entity) {
        Observable obs = this.presenter.observeCollectionEntity($entity)
                .compose(this.lifecycle());
        final class MoveDestinationPicker extends Lambda implements Function1 {
            MoveDestinationPicker() {
                super(1);
            }

            public final void invoke(Entity entity) {
                DirectoryNavigator navigator = FileSelectPresenter.getModule(FileSelectPresenter.this);
                Intrinsics.checkNotNull(entity);
                final class MoveToDestination extends Lambda implements Function1 {
                    MoveToDestination() {
                        super(1);
                    }

                    public final void invoke(Entity it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // $entity is the item being moved, and it is the destination the selector
                        // returned.
                        Observable moveObs = FileSelectPresenter.getPresenter(FileSelectPresenter.this).moveEntity($entity, it)
                                .compose(FileSelectPresenter.this.lifecycle());
                        final class MoveSucceeded extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object p0) {
                                this.invoke((Unit) p0);
                                return Unit.INSTANCE;
                            }

                            public final void invoke(Unit unit) {
                                FileSelectPresenter.getPresenter(FileSelectPresenter.this).reload();
                            }

                            MoveSucceeded() {
                                super(1);
                            }
                        }
                        Function1 success = new MoveSucceeded();
                        Consumer consumer = v -> acceptMoved(success, v);
                        final class MoveFailed extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object p0) {
                                this.invoke((Throwable) p0);
                                return Unit.INSTANCE;
                            }

                            public final void invoke(Throwable e) {
                                DirectoryView directoryView = FileSelectPresenter.this.getView();
                                String message = e.getLocalizedMessage();
                                Intrinsics.checkNotNullExpressionValue(message, "getLocalizedMessage(...)");
                                directoryView.showDialog("Failed To Move", message, null);
                            }

                            MoveFailed() {
                                super(1);
                            }
                        }
                        Function1 error = new MoveFailed();
                        moveObs.subscribe(consumer, v -> acceptMoveError(error, v));
                    }

                    @Override
                    public Object invoke(Object p0) {
                        this.invoke((Entity) p0);
                        return Unit.INSTANCE;
                    }
                }
                // The selector starts from the observed entity, and MoveToDestination is its
                // callback once the user picks a destination.
                navigator.selectEntity(entity, new DirectoryNavigator.Selectability.MoveSelectability($entity), DriveSelectModule.Mode.MOVE,
                        new MoveToDestination());
            }

            @Override
            public Object invoke(Object p0) {
                this.invoke((Entity) p0);
                return Unit.INSTANCE;
            }
        }
        Function1 action = new MoveDestinationPicker();
        obs.subscribe(v -> acceptMoveTarget(action, v));
    }

    private static final void acceptMoved(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptMoveError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Forwards every result to the navigator without checking the code, including the document
     * picker's.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.module.handleResult(requestCode, resultCode, data);
    }

    /**
     * Releases the connection the constructor opened on the interactor.
     */
    public void disconnect() {
        this.presenter.disconnect();
    }

    /**
     * Returns the selectability's answer; openEntityAt refuses an entity when this returns
     * false.
     */
    public boolean isSelectable(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        return this.selectability.isSelectable(entity);
    }

    @Override
    public LifecycleTransformer lifecycle() {
        LifecycleTransformer transformer = RxLifecycle.bindUntilEvent(this.view.lifecycle(), FragmentEvent.DESTROY);
        Intrinsics.checkNotNullExpressionValue(transformer, "bindUntilEvent(...)");
        return transformer;
    }

    @Override
    public void showLoadFailure(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        if (this.errorShown)
            return;

        this.errorShown = true;
        DirectoryView directoryView = this.view;
        String message = throwable.getLocalizedMessage();
        Intrinsics.checkNotNullExpressionValue(message, "getLocalizedMessage(...)");
        final class PopDirectoryAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            public final void run() {
                FileSelectPresenter.getModule(FileSelectPresenter.this).popDirectory();
            }

            PopDirectoryAction() {
                super(0);
            }
        }
        directoryView.showDialog("Failed To Load", message, new PopDirectoryAction());
    }

    @Override
    public void uploadFiles(Entity entity, List fileUris) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(fileUris, "fileUris");
        Context context = this.view.getActivity();
        if (context != null) {
            ContentResolver cr = context.getContentResolver();
            if (cr != null) {
                Observable obs = this.presenter.saveAttachments(cr, entity, fileUris)
                        .compose(this.lifecycle());
                final class UploadSucceeded extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object p0) {
                        this.invoke((Unit) p0);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Unit unit) {
                        FileSelectPresenter.getPresenter(FileSelectPresenter.this).reload();
                        // The reload is requested before the loading indicator is cleared.
                        FileSelectPresenter.this.getView().setLoading(false);
                    }

                    UploadSucceeded() {
                        super(1);
                    }
                }
                Function1 success = new UploadSucceeded();
                Consumer consumer = v -> acceptUploaded(success, v);
                final class UploadFailed extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object p0) {
                        this.invoke((Throwable) p0);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Throwable e) {
                        FileSelectPresenter.this.getView().setLoading(false);
                        // The activity is looked up again when the error arrives, not reused from
                        // the start of the upload.
                        new AlertDialog.Builder(FileSelectPresenter.this.getView().getActivity()).setTitle("Failed To Save")
                                .setMessage(e.getLocalizedMessage()).setPositiveButton("OK", (dialog, which) -> ignoreOk(dialog, which))
                                .create().show();
                    }

                    UploadFailed() {
                        super(1);
                    }

                    private static final void ignoreOk(DialogInterface dialog, int which) {
                    }
                }
                Function1 error = new UploadFailed();
                Consumer consumer1 = v -> acceptUploadError(error, v);
                obs.subscribe(consumer, consumer1);
            }
        }
    }

    /**
     * Reloads the directory and then asks the navigator to launch its file picker; disconnect() is
     * what releases the interactor.
     */
    public void dispose() {
        this.presenter.reload();
        this.module.launchFilePicker();
    }

    /**
     * Reads the current directory once and opens the directory menu for it; a null directory shows
     * nothing.
     */
    public void loadRoot() {
        Observable obs = this.presenter.getCurrentDirectory()
                .take(1L)
                .compose(this.lifecycle());
        final class DirectoryMenuOpener extends Lambda implements Function1 {
            DirectoryMenuOpener() {
                super(1);
            }

            public final void invoke(Directory it) {
                if (it == null)
                    return;

                FileSelectPresenter.openDirectoryMenu(FileSelectPresenter.this, it);
            }

            @Override
            public Object invoke(Object p0) {
                this.invoke((Directory) p0);
                return Unit.INSTANCE;
            }
        }
        Function1 action = new DirectoryMenuOpener();
        obs.subscribe(v -> acceptDirectory(action, v));
    }

    /**
     * Builds the action menu for one entity from its share info. It only continues when
     * isEditable is true, that is when singleSelect is false.
     */
    public void showEntityMenu(PresentableEntity presentableEntity) {
        Intrinsics.checkNotNullParameter(presentableEntity, "presentableEntity");
        if (!this.isEditable())
            return;

        Context context = this.view.getContext();
        if (context == null)
            return;

        Entity $entity = presentableEntity.getEntity();
        // The loading indicator stays on while share info loads; both the success handler and the
        // error handler turn it off.
        this.view.setLoading(true);
        Observable obs = presentableEntity.getShareInfo()
                .compose(this.lifecycle());
        final class EntityMenuBuilder extends Lambda implements Function1 {
            EntityMenuBuilder() {
                super(1);
            }

            public final void invoke(PresentableEntity.ShareInfo info) {
                FileSelectPresenter.this.getView().setLoading(false);
                // Links count as having custom permissions whatever their permission set.
                boolean customPermissions = !$entity.getPermissionSet().isDefault() || $entity.getType() == Entity.Type.LINK;
                // EDIT_AND_SHARE counts only when the share info also marks the entity shareable.
                boolean editAndShare = info.isShareable() && $entity.shareType(info.getNodeGrants()) == ShareType.EDIT_AND_SHARE;
                Pair flags = new Pair(customPermissions, editAndShare);
                Pair titleAndLevel;
                // Same three-way table as the directory menu, without the same-entity check. A
                // shareable file with default permissions and EDIT_AND_SHARE gets Share at
                // SHARE_ONLY, while a link with such grants gets Edit Access, at EDIT_AND_SHARE
                // only if it is unshareable.
                if (Intrinsics.areEqual(flags, new Pair(Boolean.TRUE, Boolean.TRUE))) {
                    titleAndLevel = new Pair("Edit Access", info.isUnshareable() ? AccessLevel.EDIT_AND_SHARE : AccessLevel.SHARE_ONLY);
                } else if (Intrinsics.areEqual(flags, new Pair(Boolean.FALSE, Boolean.TRUE))) {
                    titleAndLevel = new Pair("Share", AccessLevel.SHARE_ONLY);
                } else {
                    titleAndLevel = new Pair("People With Access", AccessLevel.VIEW_ONLY);
                }
                String title = (String) titleAndLevel.component1();
                AccessLevel accessLevel = (AccessLevel) titleAndLevel.component2();
                final class RenameAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        this.run();
                        return Unit.INSTANCE;
                    }

                    public final void run() {
                        FileSelectPresenter.startRename(FileSelectPresenter.this, $entity);
                    }

                    RenameAction() {
                        super(0);
                    }
                }
                final class MoveAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        this.run();
                        return Unit.INSTANCE;
                    }

                    public final void run() {
                        FileSelectPresenter.startMove(FileSelectPresenter.this, $entity);
                    }

                    MoveAction() {
                        super(0);
                    }
                }
                final class ShareAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        this.run();
                        return Unit.INSTANCE;
                    }

                    public final void run() {
                        FileSelectPresenter.applyShareTo(FileSelectPresenter.this, $entity, accessLevel);
                    }

                    ShareAction() {
                        super(0);
                    }
                }
                final class DeleteAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        this.run();
                        return Unit.INSTANCE;
                    }

                    public final void run() {
                        FileSelectPresenter.deleteEntity(FileSelectPresenter.this, $entity);
                    }

                    DeleteAction() {
                        super(0);
                    }
                }
                // All four items are built up front; the sets below decide which of them reach the
                // dialog.
                ActionItem rename = new ActionItem("Rename", new RenameAction());
                ActionItem move = new ActionItem("Move", new MoveAction());
                ActionItem share = new ActionItem(title, new ShareAction());
                ActionItem delete = new ActionItem("Delete", new DeleteAction());
                // Actions the entity type supports; links cannot be renamed.
                Entity.Type type = $entity.getType();
                Set typeActions;
                switch (type) {
                    case DIRECTORY:
                        typeActions = SetsKt.setOf(new EntityAction[]{EntityAction.RENAME, EntityAction.MOVE, EntityAction.DELETE});
                        break;
                    case FILE:
                        typeActions = SetsKt.setOf(new EntityAction[]{EntityAction.RENAME, EntityAction.MOVE, EntityAction.DELETE});
                        break;
                    case LINK:
                        typeActions = SetsKt.setOf(new EntityAction[]{EntityAction.MOVE, EntityAction.DELETE});
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                boolean shareable = info.isShareable();
                String message = null;
                // Offered actions: those the entity type allows, limited by the caller's share rights.
                Set allowed = CollectionsKt.union(typeActions, SetsKt.setOfNotNull(!shareable && !info.isUnshareable() ? null : EntityAction.EDIT_ACCESS));
                // Uses presentableEntity.shareType with the node grants, whereas editAndShare
                // above used the entity's own shareType.
                ShareType shareType = presentableEntity.shareType(info.getNodeGrants());
                Set permitted;
                // EDIT and EDIT_AND_SHARE permit all four actions. READ_ONLY, VIEW_ONLY and
                // UNKNOWN permit none, which leads to the no-permission header below.
                switch (shareType) {
                    case EDIT_AND_SHARE:
                        permitted = SetsKt.setOf(new EntityAction[]{EntityAction.RENAME, EntityAction.MOVE, EntityAction.EDIT_ACCESS, EntityAction.DELETE});
                        break;
                    case EDIT:
                        permitted = SetsKt.setOf(new EntityAction[]{EntityAction.RENAME, EntityAction.MOVE, EntityAction.EDIT_ACCESS, EntityAction.DELETE});
                        break;
                    case READ_ONLY:
                    case VIEW_ONLY:
                    case UNKNOWN:
                        permitted = SetsKt.emptySet();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // sorted uses EntityAction's declaration order, so the menu reads Rename, Move,
                // Delete, then the access item. For example, a link with EDIT grants that is
                // neither shareable nor unshareable gets only Move and Delete.
                Iterable actions = CollectionsKt.sorted(CollectionsKt.intersect(allowed, permitted));
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actions, 10));
                for (EntityAction action : (Iterable<EntityAction>) actions) {
                    ActionItem item;
                    switch (action) {
                        case RENAME:
                            item = rename;
                            break;
                        case MOVE:
                            item = move;
                            break;
                        case EDIT_ACCESS:
                            item = share;
                            break;
                        case DELETE:
                            item = delete;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    list.add(item);
                }
                // message stays null, so a menu with actions has no header; the header text
                // appears only when nothing survived the intersection.
                String header = list.isEmpty()
                        ? "You don't have permission to perform any actions on " + $entity.getType().getTitle() : message;
                new ActionDialog(context, list, header).show();
            }

            @Override
            public Object invoke(Object p0) {
                this.invoke((PresentableEntity.ShareInfo) p0);
                return Unit.INSTANCE;
            }
        }
        Function1 action = new EntityMenuBuilder();
        Consumer consumer = v -> acceptPresentable(action, v);
        final class ShareInfoFailed extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                this.invoke((Throwable) p0);
                return Unit.INSTANCE;
            }

            /**
             * The failure's details are not shown; the user gets a generic retry prompt.
             */
            public final void invoke(Throwable e) {
                FileSelectPresenter.this.getView().setLoading(false);
                FileSelectPresenter.this.getView().showDialog("Error", "Please retry", null);
            }

            ShareInfoFailed() {
                super(1);
            }
        }
        Function1 error = new ShareInfoFailed();
        Consumer consumer1 = v -> acceptShareError(error, v);
        obs.subscribe(consumer, consumer1);
    }

    /**
     * Passes the names straight to the interactor's saveFiles. Unlike uploadFiles, it sets no
     * loading state and subscribes to no result.
     */
    public final void uploadAttachments(List fileNames) {
        Intrinsics.checkNotNullParameter(fileNames, "attachments");
        this.presenter.saveFiles(fileNames);
    }

    /**
     * Same layout as the rename dialog, but with an empty field and a hint; Create submits through
     * performCreate. Returns silently when the view has no context.
     */
    public void showCreateFolderDialog() {
        Context ctx = this.view.getContext();
        if (ctx == null)
            return;

        FrameLayout container = new FrameLayout(ctx);
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        Context context = this.view.getContext();
        Intrinsics.checkNotNull(context);
        int padding = DimenUtils.dp(20, context);
        container.setPadding(padding, 0, padding, 0);
        EditText textInput = new EditText(ctx);
        textInput.setHint("Folder Name");
        container.addView(textInput);
        final FileSelectPresenter this$0 = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle("New Name").setMessage("Enter the name of the new folder.").setView(container).setPositiveButton("Create", (dialog, which) -> performCreate(textInput, this$0, dialog, which)).setNegativeButton("Cancel", (dialog, which) -> ignoreCreateCancel(dialog, which));
        Intrinsics.checkNotNullExpressionValue(builder, "setNegativeButton(...)");
        KeyboardUtils.show(builder);
    }

    /**
     * Opens the entity at index in the first list the interactor emits. The entity is checked with
     * isSelectable and turned into a Function0 that RunAction executes. Files are resolved with
     * fileForEntityInDirectory, paired with share info and passed to navigator.shareFile.
     * Directories and links are opened with openDirectory, keeping singleSelect and selectability.
     * Any failure ends in a Failed To Load dialog.
     */
    public void openEntityAt(final int index) {
        Observable obs = this.presenter.getEntities()
                .take(1L);
        final class EntityResolver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                return this.invoke((List) p0);
            }

            public final ObservableSource invoke(List presentableEntities) {
                Intrinsics.checkNotNullParameter(presentableEntities, "presentableEntities");
                // An index outside the list throws here, inside flatMap, so it reaches OpenFailed
                // as an error.
                PresentableEntity presentable = (PresentableEntity) presentableEntities.get(index);
                Entity entity = presentable.getEntity();
                if (!FileSelectPresenter.this.isSelectable(entity)) {
                    // Also thrown inside flatMap, so an unselectable entity produces a dialog with
                    // this error's message.
                    throw new DriveError(DriveError.Type.INVALID_OPERATION);
                }
                Entity.Type type = entity.getType();
                Observable result;
                switch (type) {
                    case FILE:
                        {
                            Observable fileObs = FileSelectPresenter.getPresenter(FileSelectPresenter.this).fileForEntityInDirectory(entity, null);
                            final class ShareInfoLoader extends Lambda implements Function1 {
                                public final ObservableSource invoke(com.mitanex.mitanex.model.drive.File file) {
                                    Intrinsics.checkNotNullParameter(file, "file");
                                    Observable shareInfo = presentable.getShareInfo();
                                    final class PairWithShareInfo extends Lambda implements Function1 {
                                        PairWithShareInfo() {
                                            super(1);
                                        }

                                        public final Pair invoke(PresentableEntity.ShareInfo it) {
                                            Intrinsics.checkNotNullParameter(it, "it");
                                            return TuplesKt.to(file, it);
                                        }

                                        @Override
                                        public Object invoke(Object p0) {
                                            return this.invoke((PresentableEntity.ShareInfo) p0);
                                        }
                                    }
                                    Function1 pairWith = new PairWithShareInfo();
                                    // Each share info emission is paired with the same file,
                                    // giving the action both values.
                                    return shareInfo.map(v -> toFileShareInfoPair(pairWith, v));
                                }

                                @Override
                                public Object invoke(Object p0) {
                                    return this.invoke((com.mitanex.mitanex.model.drive.File) p0);
                                }

                                ShareInfoLoader() {
                                    super(1);
                                }

                                private static final Pair toFileShareInfoPair(Function1 tmp0, Object p0) {
                                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                                    Intrinsics.checkNotNullParameter(p0, "p0");
                                    return (Pair) tmp0.invoke(p0);
                                }
                            }
                            Function1 loadShareInfo = new ShareInfoLoader();
                            Observable withShareInfo = fileObs.flatMap(v -> toShareInfoPair(loadShareInfo, v));
                            final class OpenFileActionFactory extends Lambda implements Function1 {
                                OpenFileActionFactory() {
                                    super(1);
                                }

                                public final Function0 invoke(Pair pair) {
                                    Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                                    com.mitanex.mitanex.model.drive.File file = (com.mitanex.mitanex.model.drive.File) pair.component1();
                                    PresentableEntity.ShareInfo info = (PresentableEntity.ShareInfo) pair.component2();
                                    final class OpenFileAction extends Lambda implements Function0 {
                                        @Override
                                        public Object invoke() {
                                            this.run();
                                            return Unit.INSTANCE;
                                        }

                                        public final void run() {
                                            DirectoryNavigator navigator = FileSelectPresenter.getModule(FileSelectPresenter.this);
                                            com.mitanex.mitanex.model.drive.File target = file;
                                            Intrinsics.checkNotNullExpressionValue(target, "$file");
                                            // The share type is computed from the node grants when
                                            // the action runs.
                                            navigator.shareFile(target, presentable.shareType(info.getNodeGrants()));
                                        }

                                        OpenFileAction() {
                                            super(0);
                                        }
                                    }
                                    return new OpenFileAction();
                                }

                                @Override
                                public Object invoke(Object p0) {
                                    return this.invoke((Pair) p0);
                                }
                            }
                            Function1 toAction = new OpenFileActionFactory();
                            result = withShareInfo.map(v -> toOpenFileAction(toAction, v));
                            break;
                        }
                    case DIRECTORY:
                    case LINK:
                        {
                            // Directories and links need no lookup, so the entity is wrapped
                            // directly in a one-item stream.
                            Observable entityObs = Observable.just(entity);
                            final class OpenEntityActionFactory extends Lambda implements Function1 {
                                OpenEntityActionFactory() {
                                    super(1);
                                }

                                public final Function0 invoke(Entity it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    final class OpenEntityAction extends Lambda implements Function0 {
                                        @Override
                                        public Object invoke() {
                                            this.run();
                                            return Unit.INSTANCE;
                                        }

                                        public final void run() {
                                            DirectoryNavigator navigator = FileSelectPresenter.getModule(FileSelectPresenter.this);
                                            Entity target = it;
                                            Intrinsics.checkNotNullExpressionValue(target, "$it");
                                            navigator.openDirectory(target, FileSelectPresenter.this.isSingleSelect(), FileSelectPresenter.getSelectability(FileSelectPresenter.this));
                                        }

                                        OpenEntityAction() {
                                            super(0);
                                        }
                                    }
                                    return new OpenEntityAction();
                                }

                                @Override
                                public Object invoke(Object p0) {
                                    return this.invoke((Entity) p0);
                                }
                            }
                            Function1 toAction = new OpenEntityActionFactory();
                            result = entityObs.map(v -> toOpenEntityAction(toAction, v));
                            break;
                        }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return result;
            }

            EntityResolver() {
                super(1);
            }

            private static final Function0 toOpenFileAction(Function1 tmp0, Object p0) {
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Function0) tmp0.invoke(p0);
            }

            private static final Function0 toOpenEntityAction(Function1 tmp0, Object p0) {
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Function0) tmp0.invoke(p0);
            }

            private static final ObservableSource toShareInfoPair(Function1 tmp0, Object p0) {
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (ObservableSource) tmp0.invoke(p0);
            }
        }
        Function1 resolveEntity = new EntityResolver();
        // flatMap rather than map, because the file branch itself yields an Observable of actions.
        Observable resolved = obs.flatMap(v -> mapToPair(resolveEntity, v))
                .compose(this.lifecycle());
        // RunAction invokes each emitted Function0, so navigation happens in the subscriber, after
        // the lifecycle check.
        Function1 action = RunAction.INSTANCE;
        Consumer consumer = v -> runAction(action, v);
        final class OpenFailed extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                this.invoke((Throwable) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                DirectoryView directoryView = FileSelectPresenter.this.getView();
                String message = it.getLocalizedMessage();
                Intrinsics.checkNotNullExpressionValue(message, "getLocalizedMessage(...)");
                directoryView.showDialog("Failed To Load", message, null);
            }

            OpenFailed() {
                super(1);
            }
        }
        Function1 error = new OpenFailed();
        resolved.subscribe(consumer, v -> acceptFile(error, v));
    }

    public boolean isEditable() {
        return !this.singleSelect;
    }

    public final DirectoryView getView() {
        return this.view;
    }

    /**
     * Picks an icon from the text after the last dot, lowercased with Locale.ROOT so photo.JPG
     * matches jpg. Listed media, document, archive and office extensions return their own icon.
     * The listed source-code extensions end with the code icon, and anything else keeps the
     * generic file icon.
     */
    public int iconForFileName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // split always yields at least one piece, so a name without a dot, such as README, is
        // tested as its own extension and gets the generic icon; a trailing dot gives an empty
        // string, which is also generic.
        String ext = (String) CollectionsKt.lastOrNull(StringsKt.split(name, new String[]{"."}, false, 0));
        int icon = R.drawable.ic_icons8_file_48x;
        if (ext != null) {
            String lower = ext.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
            if (lower != null) {
                switch (lower) {
                    case "kotlin":
                        break;
                    case "mpeg-4":
                        return R.drawable.ic_icons8_video_48x;
                    case "c":
                        break;
                    case "h":
                        break;
                    case "m":
                        break;
                    case "r":
                        break;
                    case "7z":
                        return R.drawable.ic_icons8_zip_48x;
                    case "cs":
                        break;
                    case "js":
                        break;
                    case "md":
                        return R.drawable.ic_icons8_document_48x;
                    case "pl":
                        break;
                    case "py":
                        break;
                    case "rs":
                        break;
                    case "sh":
                        break;
                    case "ts":
                        break;
                    case "vb":
                        break;
                    case "aac":
                        return R.drawable.ic_icons8_audio_48x;
                    case "avi":
                        return R.drawable.ic_icons8_video_48x;
                    case "cgi":
                        break;
                    case "cpp":
                        break;
                    case "css":
                        break;
                    case "doc":
                        return R.drawable.ic_icons8_word_48x;
                    case "flv":
                        return R.drawable.ic_icons8_video_48x;
                    case "gif":
                        return R.drawable.ic_icons8_image_48x;
                    case "jar":
                        return R.drawable.ic_icons8_zip_48x;
                    case "jpg":
                        return R.drawable.ic_icons8_image_48x;
                    case "m4a":
                        return R.drawable.ic_icons8_audio_48x;
                    case "mlx":
                        break;
                    case "mp3":
                        return R.drawable.ic_icons8_audio_48x;
                    case "mp4":
                        return R.drawable.ic_icons8_video_48x;
                    case "mov":
                        return R.drawable.ic_icons8_video_48x;
                    case "pdf":
                        return R.drawable.ic_icons8_pdf_48x;
                    case "php":
                        break;
                    case "png":
                        return R.drawable.ic_icons8_image_48x;
                    case "ppt":
                        return R.drawable.ic_icons8_presentation_48x;
                    case "rar":
                        return R.drawable.ic_icons8_zip_48x;
                    case "rtf":
                        return R.drawable.ic_icons8_document_48x;
                    case "svg":
                        return R.drawable.ic_icons8_image_48x;
                    case "tar":
                        return R.drawable.ic_icons8_zip_48x;
                    case "tex":
                        return R.drawable.ic_icons8_document_48x;
                    case "tif":
                        return R.drawable.ic_icons8_image_48x;
                    case "txt":
                        return R.drawable.ic_icons8_document_48x;
                    case "wav":
                        return R.drawable.ic_icons8_audio_48x;
                    case "wmv":
                        return R.drawable.ic_icons8_video_48x;
                    case "xls":
                        return R.drawable.ic_icons8_spreadsheet_48x;
                    case "xlt":
                        return R.drawable.ic_icons8_spreadsheet_48x;
                    case "zip":
                        return R.drawable.ic_icons8_zip_48x;
                    case "docx":
                        return R.drawable.ic_icons8_word_48x;
                    case "heic":
                        return R.drawable.ic_icons8_image_48x;
                    case "html":
                        break;
                    case "java":
                        break;
                    case "jpeg":
                        return R.drawable.ic_icons8_image_48x;
                    case "tiff":
                        return R.drawable.ic_icons8_image_48x;
                    case "webm":
                        return R.drawable.ic_icons8_video_48x;
                    case "xlsb":
                        return R.drawable.ic_icons8_spreadsheet_48x;
                    case "xlsm":
                        return R.drawable.ic_icons8_spreadsheet_48x;
                    case "xlsx":
                        return R.drawable.ic_icons8_spreadsheet_48x;
                    case "xltm":
                        return R.drawable.ic_icons8_spreadsheet_48x;
                    case "xltx":
                        return R.drawable.ic_icons8_spreadsheet_48x;
                    case "class":
                        break;
                    case "swift":
                        break;
                    // Unlisted extensions, for example kt, return the generic icon here and never
                    // reach the code-icon assignment.
                    default:
                        return icon;
                }
                // Every extension that breaks out of the switch is source code.
                icon = R.drawable.ic_icons8_code_file_48x;
            }
        }

        return icon;
    }

    public final boolean isSingleSelect() {
        return this.singleSelect;
    }

    /**
     * Declaration order is the menu order, because showEntityMenu sorts the offered actions by it;
     * reordering these constants reorders the dialog.
     */
    private enum EntityAction {
        RENAME,
        MOVE,
        DELETE,
        EDIT_ACCESS;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
