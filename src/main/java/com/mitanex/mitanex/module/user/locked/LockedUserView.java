/*
 * Abstract activity contract for the locked-user screen. Subclasses show a credentials title and
 * detail, the details presenter, the accounts with the local user, and the AccountLockedModule
 * mode.
 */
package com.mitanex.mitanex.module.user.locked;

import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.module.HomeUpActivity;

import java.util.List;

public abstract class LockedUserView extends HomeUpActivity {
    public abstract void showCredentials(String title, String detail);

    public abstract void showDetails(AccountLockedPresenter accountLockedPresenter);

    public abstract void showDevices(List<com.mitanex.mitanex.model.Account> devices, LocalUser localUser);

    public abstract void showState(AccountLockedModule.Mode mode);

    public LockedUserView() {
        super(false, 1, null);
    }
}
