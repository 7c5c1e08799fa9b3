/*
 * Abstract activity for the device screen, passing true to HomeUpActivity; subclasses store the
 * presenter and render device lists.
 */
package app.device;

import com.mitanex.mitanex.module.HomeUpActivity;

import java.util.List;

public abstract class DeviceView extends HomeUpActivity {
    public DeviceView() {
        super(true);
    }

    public abstract void setPresenter(DevicePresenter presenter);

    public abstract void showDevices(List<com.mitanex.mitanex.model.Device> list);

}
