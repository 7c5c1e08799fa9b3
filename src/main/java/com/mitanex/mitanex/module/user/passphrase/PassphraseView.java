package com.mitanex.mitanex.module.user.passphrase;

import com.mitanex.mitanex.module.HomeUpActivity;

import passphrase.PassphrasePresenter;

/**
 * Passphrase screen. It is handed its presenter (showDevice) and the current mode.
 */
public abstract class PassphraseView extends HomeUpActivity {
    public abstract void showDevice(PassphrasePresenter presenter);

    public abstract void showMode(UserPassphraseModule.Mode mode);

    public PassphraseView() {
        super(false, 1, null);
    }
}
