package com.mitanex.mitanex.module.user.passphrase;

import com.mitanex.mitanex.module.HomeUpActivity;

import device.DeviceInfo;

/**
 * Passphrase screen. It displays a device and the current mode.
 */
public abstract class PassphraseView extends HomeUpActivity {
    public abstract void showDevice(DeviceInfo device);

    public abstract void showMode(UserPassphraseModule.Mode mode);

    public PassphraseView() {
        super(false, 1, null);
    }
}
