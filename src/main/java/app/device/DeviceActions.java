/*
 * Gives the device screen one object for listing, renaming, deleting and lock-toggling devices by
 * forwarding each call to a UserDeviceManager. The Observables come back unchanged, so the caller
 * composes lifecycle binding and subscribes; nothing runs here until then. Each method that takes
 * a Device rejects null before forwarding.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import com.mitanex.mitanex.model.Device;
import com.mitanex.mitanex.model.managers.UserDeviceManager;

public final class DeviceActions {
    private final DevicePresenter presenter;
    private final UserDeviceManager deviceManager;

    public DeviceActions(DevicePresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");

        this.presenter = presenter;
        // The manager is built here rather than passed in, so every DeviceActions owns a separate
        // UserDeviceManager.
        this.deviceManager = new UserDeviceManager();
    }

    public final Observable getDevices() {
        return deviceManager.getDevices();
    }

    public final Observable renameDevice(Device device, String name) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(name, "name");

        return deviceManager.rename(device, name);
    }

    public final Observable deleteDevice(Device device) {
        Intrinsics.checkNotNullParameter(device, "device");

        // Delete sends only the device id, while rename and toggleLock hand the manager the whole
        // Device.
        return deviceManager.delete(device.getId());
    }

    public final Observable toggleLock(Device device) {
        Intrinsics.checkNotNullParameter(device, "device");

        return deviceManager.toggleLock(device);
    }

    public final void reloadDevices() {
        deviceManager.reloadDevices();
    }
}
