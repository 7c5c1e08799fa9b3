package com.mitanex.mitanex.module.drive.file;

import storage.FileCrypto;
import storage.MimeTypes;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import app.util.AppDirectoriesKt;
import app.util.FileCleaner;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.mitanex.mitanex.model.drive.File;
import com.mitanex.mitanex.model.drive.LoadedFile;
import com.mitanex.mitanex.module.LifecycleActivityHost;

public final class FilePresenter implements FileView {
    /**
     * The hosting activity; every dialog, title update and navigation call goes through it.
     */
    private final FileNavigator view;

    private final DriveFileModule module;

    /**
     * VIEW_ONLY turns promptSave and openInExternalApp into no-ops; other modes are passed through
     * to the activity when the file opens.
     */
    private final DriveFileModule.Mode mode;

    private final FileCrypto crypto;

    /**
     * Null until onFileLoaded runs; saveFile and saveToUri check it and show "File not loaded"
     * when it is still missing.
     */
    private LoadedFile loadedFile;

    public FilePresenter(FileNavigator view, DriveFileModule module, File file, DriveFileModule.Mode mode) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.view = view;
        this.module = module;
        this.mode = mode;
        // Fields are assigned before the crypto object is built and started, so any callback it
        // makes into this presenter finds view, module and mode already set.
        this.crypto = new FileCrypto(file, this);
        this.getActivity().showTitle(file.getEntity().getName());
        this.crypto.start();
    }

    /**
     * Reached only through the Save confirmation dialog. It writes no bytes itself; it passes the
     * activity only the mime type and display name, and needs both a loaded file and a known mime
     * type.
     */
    private final void saveFile() {
        LoadedFile loadedFile2 = this.loadedFile;
        if (loadedFile2 == null) {
            showError("File not loaded");
        } else {
            String mime = MimeTypes.mimeTypeOf(loadedFile2);
            if (mime == null) {
                showError("Unknown mime type");
                return;
            }
            String name = loadedFile2.getFile().getEntity().getName();
            // The name comes from the file entity, so it matches the title shown in the
            // constructor.
            this.getActivity().openExternal(mime, name);
        }
    }

    private final void showError(String error) {
        new AlertDialog.Builder(this.getActivity()).setTitle("File Save Failed").setMessage(error).setNegativeButton("OK", null).show();
    }

    @Override
    public Context getAppContext() {
        return FileView.FileViewHelpers.getAppContext(this);
    }

    @Override
    public FileNavigator getActivity() {
        return this.view;
    }

    /**
     * Delegates to the FileView helper so that the lifecycle binding follows the host's rules.
     */
    @Override
    public LifecycleTransformer bindLifecycle(ActivityEvent event) {
        return FileViewHelpers.bindLifecycle(FilePresenter.this, event);
    }

    /**
     * Also called from onFileLoaded when the cache path is rejected, so a bad file name produces
     * the same dialog as a decrypt failure.
     */
    @Override
    public void onLoadFailed() {
        AlertDialog.Builder b = new AlertDialog.Builder(this.getActivity());
        b.setTitle("Uh Oh");
        b.setMessage("File failed to load.");
        b.setPositiveButton("OK", (dialog, which) -> FilePresenter.onLoadFailedAcknowledged(FilePresenter.this, dialog, which));
        b.show();
    }

    private static final void onLoadFailedAcknowledged(final FilePresenter this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Tapping OK closes the whole module through the activity, so a failed load leaves the
        // screen instead of showing an empty viewer.
        this$0.module.close(this$0.getActivity());
    }

    @Override
    public void onFileLoaded(LoadedFile loadedFile) {
        Intrinsics.checkNotNullParameter(loadedFile, "loadedFile");
        // The file is stored before the cache path check, so saving still works even when display
        // fails.
        this.loadedFile = loadedFile;
        java.io.File fileForm = cacheFileFor(loadedFile.getFile().getEntity().getName());
        if (fileForm == null) {
            onLoadFailed();
            return;
        }
        // The byte array is produced from the loaded data on this thread; the Observable then
        // writes it to the cache path.
        Observable writer = this.crypto.writeTo(fileForm, loadedFile.getData().toByteArray());
        Observable observer = writer;
        Observable source = observer.compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        // Runs once for each emitted written file and asks the activity to display it with the
        // presenter's mode.
        final class OpenFileAction extends Lambda implements Function1 {
            OpenFileAction() {
                super(1);
            }

            public final void open(java.io.File written) {
                FileNavigator activity = FilePresenter.this.getActivity();
                // This is the method parameter captured by the local class, not the field,
                // although the two are the same object at this point.
                LoadedFile localLoadedFile2 = loadedFile;
                Uri uriFromFile = Uri.fromFile(written);
                Intrinsics.checkNotNullExpressionValue(uriFromFile, "fromFile(...)");
                activity.openFile(localLoadedFile2, uriFromFile, FilePresenter.this.getMode());
            }

            @Override
            public Object invoke(Object written) {
                open((java.io.File) written);
                return Unit.INSTANCE;
            }
        }
        Function1 onWritten = new OpenFileAction();
        // Display happens in doOnNext, so it runs before the ignored subscriber callback; an
        // exception thrown by openFile becomes a stream error and shows the ShowLoadError dialog.
        Observable source2 = source.doOnNext((value$iv) -> FilePresenter.dispatchFileReady(onWritten, value$iv));
        Function1 ignoreResult = DiscardFile.INSTANCE;
        Consumer resultHandler = (value$iv) -> FilePresenter.dispatchIgnoredResult(ignoreResult, value$iv);
        Observable sink = source2;
        final class ShowLoadError extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                invoke((Throwable) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable exp) {
                AlertDialog.Builder b = new AlertDialog.Builder(FilePresenter.this.getActivity());
                b.setTitle("Uh Oh");
                b.setMessage("Something went wrong while trying to display the file.");
                b.setPositiveButton("OK", null);
                b.show();
            }

            ShowLoadError() {
                super(1);
            }
        }
        Function1 onFailure = new ShowLoadError();
        // Supplying an error consumer keeps a write or display failure from reaching RxJava's
        // global error handler as OnErrorNotImplementedException.
        sink.subscribe(resultHandler, (value$iv) -> FilePresenter.dispatchDisplayFailure(onFailure, value$iv));
    }

    /**
     * Returns a path directly inside the content cache directory, or null when the name would end
     * up anywhere else.
     */
    private java.io.File cacheFileFor(String name) {
        // getName keeps only the last path segment, so "docs/a.pdf" becomes "a.pdf" inside the
        // cache directory.
        java.io.File target = new java.io.File(AppDirectoriesKt.contentCacheDir(getActivity()), new java.io.File(name).getName());
        java.io.File base = target.getParentFile();
        try {
            java.io.File parent = target.getCanonicalFile().getParentFile();
            // Comparing canonical parents rejects names such as "..": the target resolves to the
            // cache directory's own parent, whose parent is not the cache directory, so null is
            // returned.
            if (base != null && parent != null && parent.equals(base.getCanonicalFile())) {
                return target;
            }
        } catch (java.io.IOException e) {
            // Any IOException while resolving canonical paths is treated as a rejected name.
            return null;
        }
        return null;
    }

    /**
     * Forwards an Rx value to the Kotlin function; the dispatch helpers below all do the same
     * thing and differ only in which stream they serve.
     */
    private static final void dispatchFileReady(Function1 $onError, Object p1$iv) {
        Intrinsics.checkNotNullParameter($onError, "$tmp0");
        $onError.invoke(p1$iv);
    }

    private static final void dispatchIgnoredResult(Function1 $onError, Object p1$iv) {
        Intrinsics.checkNotNullParameter($onError, "$tmp0");
        $onError.invoke(p1$iv);
    }

    private static final void dispatchDisplayFailure(Function1 $onError, Object p1$iv) {
        Intrinsics.checkNotNullParameter($onError, "$tmp0");
        $onError.invoke(p1$iv);
    }

    /**
     * Writes the plain bytes to a Uri through the activity's ContentResolver, then shows a toast
     * on success or a save-failure dialog on error.
     */
    public void saveToUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        LoadedFile loadedFile2 = this.loadedFile;
        if (loadedFile2 == null) {
            showError("File not loaded");
        } else {
            FileCrypto localCrypto = this.crypto;
            ContentResolver resolver = this.getActivity().getContentResolver();
            Intrinsics.checkNotNullExpressionValue(resolver, "getContentResolver(...)");
            // The data is converted to a byte array here, before subscription, on the calling
            // thread.
            Observable writer = localCrypto.writeToUri(uri, resolver, loadedFile2.getData().toByteArray());
            Observable observer = writer;
            Observable source = observer.compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
            final class ShowSavedToast extends Lambda implements Function1 {
                @Override
                public Object invoke(Object p0) {
                    invoke((Unit) p0);
                    return Unit.INSTANCE;
                }

                ShowSavedToast() {
                    super(1);
                }

                public final void invoke(Unit p0) {
                    // The 0 passed as duration is Toast.LENGTH_SHORT; the application context is
                    // used, so the toast does not depend on the dialog-capable activity.
                    Toast.makeText(FilePresenter.this.getAppContext(), loadedFile2.getFile().getEntity().getName() + " saved", 0).show();
                }
            }
            Function1 onSaved = new ShowSavedToast();
            Consumer onNext = (value$iv) -> FilePresenter.dispatchSaveSuccess(onSaved, value$iv);
            final class ShowSaveError extends Lambda implements Function1 {
                @Override
                public Object invoke(Object p0) {
                    invoke((Throwable) p0);
                    return Unit.INSTANCE;
                }

                ShowSaveError() {
                    super(1);
                }

                public final void invoke(Throwable exp) {
                    FilePresenter filePresenter = FilePresenter.this;
                    // A throwable with no localized message is shown by its string form instead.
                    String message = exp.getLocalizedMessage() != null ? exp.getLocalizedMessage() : exp.toString();
                    // The check always passes, because the line above falls back to toString when
                    // the localized message is null.
                    Intrinsics.checkNotNullExpressionValue(message, "getLocalizedMessage(...)");
                    FilePresenter.showSaveFailure(filePresenter, message);
                }
            }
            Function1 onError = new ShowSaveError();
            // Both callbacks are wrapped in static dispatchers; the error path reuses showError,
            // so the dialog is titled "File Save Failed".
            source.subscribe(onNext, (value$iv) -> FilePresenter.dispatchSaveFailure(onError, value$iv));
        }
    }

    /**
     * Static bridge that lets the local ShowSaveError class reach the private showError.
     */
    public static final void showSaveFailure(FilePresenter this$0, String message) {
        this$0.showError(message);
    }

    private static final void dispatchSaveSuccess(Function1 $onNext, Object p1$iv) {
        Intrinsics.checkNotNullParameter($onNext, "$tmp0");
        $onNext.invoke(p1$iv);
    }

    private static final void dispatchSaveFailure(Function1 $onNext, Object p1$iv) {
        Intrinsics.checkNotNullParameter($onNext, "$tmp0");
        $onNext.invoke(p1$iv);
    }

    /**
     * Asks the user to confirm saving an unencrypted copy; in VIEW_ONLY mode nothing is shown at
     * all.
     */
    public final void promptSave() {
        if (this.mode != DriveFileModule.Mode.VIEW_ONLY) {
            AlertDialog.Builder b = new AlertDialog.Builder(this.getActivity());
            b.setMessage("Do you want to save an unencrypted copy of this file to your device?");
            b.setPositiveButton("Save", (dialog, which) -> FilePresenter.onSaveConfirmed(FilePresenter.this, dialog, which));
            b.setNegativeButton("Cancel", null);
            b.show();
        }
    }

    /**
     * Runs only on the positive button; Cancel has no listener and just closes the dialog.
     */
    private static final void onSaveConfirmed(final FilePresenter this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.saveFile();
    }

    public final DriveFileModule.Mode getMode() {
        return this.mode;
    }

    public final DriveFileModule getModule() {
        return this.module;
    }

    /**
     * Writes a plain copy to the cache and shares it with another app through FileProvider;
     * VIEW_ONLY mode makes this a no-op.
     */
    public void openInExternalApp(LoadedFile loadedFile) {
        Intrinsics.checkNotNullParameter(loadedFile, "loadedFile");
        if (this.mode != DriveFileModule.Mode.VIEW_ONLY) {
            // The same name check as display, so a rejected name gets a generic dialog here rather
            // than closing the module.
            java.io.File fileForm = cacheFileFor(loadedFile.getFile().getEntity().getName());
            if (fileForm == null) {
                AlertDialog.Builder b = new AlertDialog.Builder(this.getActivity());
                b.setTitle("Uh Oh");
                b.setMessage("Something went wrong.");
                b.setPositiveButton("OK", null);
                b.show();
                return;
            }
            Observable writer = this.crypto.writeTo(fileForm, loadedFile.getData().toByteArray());
            Observable observer = writer;
            Observable source = observer.compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
            final class OpenInExternal extends Lambda implements Function1 {
                OpenInExternal() {
                    super(1);
                }

                public final void open(java.io.File written) {
                    Uri sharedUri = FileProvider.getUriForFile(FilePresenter.this.getActivity(), "com.mitanex.mitanex.fileprovider", written);
                    DriveFileModule module = FilePresenter.this.getModule();
                    Intrinsics.checkNotNull(sharedUri);
                    String mime = MimeTypes.mimeTypeOf(loadedFile);
                    // A null mime type makes this throw inside doOnNext, so it reaches the error
                    // consumer and shows the generic message.
                    Intrinsics.checkNotNull(mime);
                    module.openExternally(sharedUri, mime);
                }

                @Override
                public Object invoke(Object written) {
                    open((java.io.File) written);
                    return Unit.INSTANCE;
                }
            }
            Function1 onWritten = new OpenInExternal();
            // The work is done in doOnNext, and the subscriber's result consumer ignores the
            // value.
            Observable source2 = source.doOnNext((value$iv) -> FilePresenter.dispatchOpenReady(onWritten, value$iv));
            Function1 ignoreResult = DiscardFileOpen.INSTANCE;
            Consumer resultHandler = (value$iv) -> FilePresenter.dispatchIgnoredOpen(ignoreResult, value$iv);
            Observable sink = source2;
            final class ShowOpenError extends Lambda implements Function1 {
                @Override
                public Object invoke(Object p0) {
                    invoke((Throwable) p0);
                    return Unit.INSTANCE;
                }

                ShowOpenError() {
                    super(1);
                }

                public final void invoke(Throwable exp) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FilePresenter.this.getActivity());
                    alertBuilder.setTitle("Uh Oh");
                    // Only an ActivityNotFoundException gets the "no app installed" text; any
                    // other error gets "Something went wrong."
                    alertBuilder.setMessage((CharSequence) new OpenErrorMessage(exp).invoke());
                    alertBuilder.setPositiveButton("OK", null);
                    alertBuilder.show();
                }
            }
            Function1 onFailure = new ShowOpenError();
            sink.subscribe(resultHandler, (value$iv) -> FilePresenter.dispatchOpenFailure(onFailure, value$iv));
        }
    }

    private static final void dispatchOpenReady(Function1 $onError, Object p1$iv) {
        Intrinsics.checkNotNullParameter($onError, "$tmp0");
        $onError.invoke(p1$iv);
    }

    private static final void dispatchIgnoredOpen(Function1 $onError, Object p1$iv) {
        Intrinsics.checkNotNullParameter($onError, "$tmp0");
        $onError.invoke(p1$iv);
    }

    private static final void dispatchOpenFailure(Function1 $onError, Object p1$iv) {
        Intrinsics.checkNotNullParameter($onError, "$tmp0");
        $onError.invoke(p1$iv);
    }

    // Removes the decrypted copies written to the content cache directory.
    public void onDestroy() {
        // The whole content cache directory is passed, not just this file's copy.
        FileCleaner.clean(AppDirectoriesKt.contentCacheDir(getActivity()));
    }
}
