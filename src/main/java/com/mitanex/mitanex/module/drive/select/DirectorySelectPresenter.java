/*
 * Ties a directory-select view, its DriveSelectModule, a directory entity and a mode together, and
 * routes calls between them. The constructor null-checks all four arguments and builds an
 * EntityObserver from itself and the entity. Lifecycle binding goes through the contract's shared
 * router, subtitles go to the view, and reload hands off to the module.
 */
package com.mitanex.mitanex.module.drive.select;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.model.drive.Entity;

import driveselect.DirectorySelectView;
import driveselect.EntityObserver;

public final class DirectorySelectPresenter implements DriveSelectContract {
    private final DirectorySelectView view;
    private final DriveSelectModule module;
    private final Entity directoryEntity;
    private final DriveSelectModule.Mode mode;
    private final EntityObserver entityObserver;

    public DirectorySelectPresenter(DirectorySelectView view, DriveSelectModule module, Entity directoryEntity, DriveSelectModule.Mode mode) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(directoryEntity, "directoryEntity");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.view = view;
        this.module = module;
        this.directoryEntity = directoryEntity;
        this.mode = mode;
        // Assigned after every other field, so the observer receives a presenter whose fields are
        // already set.
        this.entityObserver = new EntityObserver(this, directoryEntity);
    }

    @Override
    public DirectorySelectView getActivity() {
        return view;
    }

    public final DriveSelectModule.Mode getMode() {
        return mode;
    }

    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent event) {
        // Shares one lifecycle path with any other contract implementer instead of binding here.
        return DriveSelectContract.EventRouter.dispatchEvent(this, event);
    }

    public final void setSubtitle(String subtitle) {
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        getActivity().showSubtitle(subtitle);
    }

    public final void reload() {
        // Does not refetch the directory itself; it only asks the module to deliver its result.
        module.deliverResult();
    }
}
