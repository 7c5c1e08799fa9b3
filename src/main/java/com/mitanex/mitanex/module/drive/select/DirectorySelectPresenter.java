package com.mitanex.mitanex.module.drive.select;

import I6.Intrinsics;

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
        Intrinsics.f(view, "view");
        Intrinsics.f(module, "module");
        Intrinsics.f(directoryEntity, "directoryEntity");
        Intrinsics.f(mode, "mode");
        this.view = view;
        this.module = module;
        this.directoryEntity = directoryEntity;
        this.mode = mode;
        // The observer is created last so it sees this presenter with every field already
        // assigned.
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
    public A5.a_2 bindLifecycle(B5.a_2 event) {
        return DriveSelectContract.EventRouter.dispatchEvent(this, event);
    }

    /**
     * Forwards the subtitle to the view returned by getActivity; a null subtitle fails the check
     * before the view is touched.
     */
    public final void setSubtitle(String subtitle) {
        Intrinsics.f(subtitle, "subtitle");
        getActivity().showSubtitle(subtitle);
    }

    /**
     * Reloading asks the module to deliver its result again rather than refreshing the view
     * directly.
     */
    public final void reload() {
        module.deliverResult();
    }
}
