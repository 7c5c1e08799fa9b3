/*
 * Connects the device screen: the view goes to ContextModule, then receives a new DevicePresenter
 * built from it and this module.
 */
package app.device;

import com.mitanex.mitanex.module.ContextModule;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceModule extends ContextModule {
    public DeviceModule(DeviceView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");

        view.setPresenter(new DevicePresenter(view, this));
    }
}
