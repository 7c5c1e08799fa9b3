/*
 * Runs the device list screen. The constructor subscribes once to the device stream; each
 * DeviceList first updates localUserIsAdmin, then its devices go to the view. showActions opens an
 * ActionDialog whose items come from buildActions, chosen by whether the device is local, its
 * status and the admin flag. Each chosen action goes through DeviceActions with lifecycle binding
 * and, on success, calls reloadDevices to refresh the list. localUserIsAdmin is the state shared
 * between the stream callback and buildActions.
 */
package app.device;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.mitanex.mitanex.api.HTTPError;
import com.mitanex.mitanex.model.Device;
import com.mitanex.mitanex.model.managers.UserDeviceManager;

import java.util.List;

import actions.ActionDialog;
import actions.ActionItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.util.DimenUtils;
import app.util.KeyboardUtils;

/**
 * getActivity returns the DeviceView given at construction, so every dialog here is built on that
 * activity.
 */
public final class DevicePresenter implements DeviceContract {
    private final DeviceView view;
    private final DeviceModule module;
    private final DeviceActions deviceActions;
    /**
     * Stays false until the first DeviceList arrives; buildActions reads it only for ADMIN_LOCKED
     * devices, so before then those devices get no Unlock item.
     */
    private boolean localUserIsAdmin;

    public DevicePresenter(DeviceView view, DeviceModule module) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");

        this.view = view;
        this.module = module;
        this.deviceActions = new DeviceActions(this);

        // Default-argument form of the lifecycle binding: no explicit event.
        Observable observable = this.deviceActions.getDevices().compose(LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        
        // The Object overload casts to DeviceList and returns Unit to satisfy Function1; the typed
        // overload does the work.
        class AdminFlagHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((UserDeviceManager.DeviceList) o);
                return Unit.INSTANCE;
            }

            public final void invoke(UserDeviceManager.DeviceList deviceList) {
                DevicePresenter.this.localUserIsAdmin = deviceList.getLocalUserIsAdmin();
            }

            AdminFlagHandler() {
                super(1);
            }
        }

        Function1 adminFlagHandler = new AdminFlagHandler(); 

        // doOnNext runs before the subscriber below, so for each emission the admin flag is
        // already current when the devices are shown and an action dialog opened from that list
        // sees the matching flag.
        Observable adminObservable = observable.doOnNext((o) -> adminFlagHandler.invoke(o));

        class DeviceListHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((UserDeviceManager.DeviceList) o);
                return Unit.INSTANCE;
            }

            public final void invoke(UserDeviceManager.DeviceList deviceList) {
                DevicePresenter.this.getActivity().showDevices(deviceList.getDevices());
            }

            DeviceListHandler() {
                super(1);
            }
        }

        Function1 deviceListHandler = new DeviceListHandler();

        // The returned Disposable is not kept; the lifecycle transformer composed earlier is what
        // ends this subscription.
        adminObservable.subscribe((o) -> deviceListHandler.invoke(o));
    }

    @Override
    public DeviceView getActivity() {
        return this.view;
    }

    /**
     * Requests fresh device data every time the screen resumes.
     */
    public final void onResume() {
        this.deviceActions.reloadDevices();
    }

    /**
     * Static bridge so action callbacks can reach the private deleteDevice; startRename and
     * startToggleLock follow the same pattern.
     */
    public static final void startDelete(DevicePresenter presenter, Device device) {
        presenter.deleteDevice(device);
    }

    private final void deleteDevice(Device device) {
        Observable observable = this.deviceActions.deleteDevice(device).compose(LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));

        class RefreshAfterDelete extends Lambda implements Function1 {
            
            @Override
            public Object invoke(Object o) {
                invoke((Unit) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit unit) {
                DevicePresenter.this.deviceActions.reloadDevices();
            }

            RefreshAfterDelete() {
                super(1);
            }
        }

        Function1 refreshAfterDelete = new RefreshAfterDelete();

        // Success reloads the list; any error goes to IgnoreDeviceDeleteError.instance, and no
        // dialog is shown here for it.
        observable.subscribe((o) -> {
            refreshAfterDelete.invoke(o);
        }, (o) -> {
            IgnoreDeviceDeleteError.instance.invoke(o);
        });
    }

    public static final void startRename(DevicePresenter presenter, Device device) {
        presenter.showRenameDialog(device);
    }

    private final void showRenameDialog(Device device) {
        FrameLayout frameLayout = new FrameLayout(this.getActivity());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the input box spans the
        // dialog.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // 20dp becomes a pixel value for this display and is used as padding on all four sides.
        int px = DimenUtils.dpToPx(20, this.getActivity());
        frameLayout.setPadding(px, px, px, px);
        EditText editText = new EditText(this.getActivity());
        editText.setHint("New Device Name");
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        frameLayout.addView(editText);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity())
        .setTitle("Rename '" + device.getName() + "':")
        .setView(frameLayout).setNegativeButton("Cancel", null)
        .setPositiveButton("Rename", (di, i) -> {
            Intrinsics.checkNotNullParameter(editText, "$editText");
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(device, "$device");
            
            String name = editText.getText().toString();
            
            // An empty entry closes the dialog without a request, but whitespace such as two
            // spaces has length 2 and is sent as the new name.
            if (name.length() == 0) {
                return;
            }
        
            this.renameDevice(device, name);
        });
        // The builder from the last chained call is shown through KeyboardUtils rather than
        // AlertDialog.Builder.show.
        Intrinsics.checkNotNullExpressionValue(builder, "setPositiveButton(...)");
        KeyboardUtils.showDialog(builder);
    }

    private final void renameDevice(Device device, String name) {
        Observable observable = this.deviceActions.renameDevice(device, name).compose(LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));

        class RefreshAfterRename extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Unit) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit unit) {
                DevicePresenter.this.deviceActions.reloadDevices();
            }

            RefreshAfterRename() {
                super(1);
            }
        }

        Function1 refreshAfterRename = new RefreshAfterRename();

        class RenameError extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DevicePresenter.this.getActivity());
                builder.setTitle("Failed to Rename");
                // Only an HTTPError whose type is Conflict gets the name-taken message; any other
                // HTTPError type or other Throwable gets the generic one.
                builder.setMessage(error instanceof HTTPError && ((HTTPError) error).getType() instanceof HTTPError.Type.Conflict ? "The name has already been taken." : "Something went wrong.");
                builder.setPositiveButton("OK", null);
                builder.show();
            }

            RenameError() {
                super(1);
            }
        }

        Function1 renameError = new RenameError();

        // Unlike delete and lock toggling, rename failures are reported to the user through
        // RenameError.
        observable.subscribe((o) -> refreshAfterRename.invoke(o), (o) -> renameError.invoke(o));
    }

    public static final void startToggleLock(DevicePresenter presenter, Device device) {
        presenter.toggleLock(device);
    }

    private final void toggleLock(Device device) {
        Observable observable = this.deviceActions.toggleLock(device).compose(LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));

        class RefreshAfterToggle extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Unit) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit unit) {
                DevicePresenter.this.deviceActions.reloadDevices();
            }

            RefreshAfterToggle() {
                super(1);
            }
        }

        Function1 refreshAfterToggle = new RefreshAfterToggle();

        // Success reloads the list; errors go to IgnoreLockToggleError.instance and produce no
        // dialog here.
        observable.subscribe((o) -> refreshAfterToggle.invoke(o), (o) -> IgnoreLockToggleError.instance.invoke(o));
    }

    /**
     * The dialog's title is the device name and its items come from buildActions, built fresh on
     * each call.
     */
    public final void showActions(Device device) {
        Intrinsics.checkNotNullParameter(device, "device");

        (new ActionDialog(this.getActivity(), this.buildActions(device), device.getName())).show();
    }

    /**
     * Rename always comes first; for other devices Delete is always last, with Lock or Unlock
     * between them when allowed. Example: an ADMIN_LOCKED device while localUserIsAdmin is false
     * yields [Rename, Delete].
     */
    private final List buildActions(Device device) {
        
        class RenameAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {
                DevicePresenter.startRename(DevicePresenter.this, device);
            }

            RenameAction() {
                super(0);
            }
        }

        ActionItem renameItem = new ActionItem("Rename", new RenameAction());

        // The local device only gets Rename, so it can be neither deleted nor locked from this
        // screen.
        if (device.isLocalDevice()) {
            return CollectionsKt.listOf(renameItem);
        } else {
            
            class DeleteAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }

                /**
                 * Deletion happens only through this confirmation; Cancel has a null listener and
                 * just closes the dialog.
                 */
                public final void perform() {
                    (new AlertDialog.Builder(DevicePresenter.this.getActivity())
                        .setTitle("Are you sure you want to delete '" + device.getName() + "'?")
                        .setMessage("Account access from '" + device.getName() + "' will be disabled. You'll have to re-transfer your account to the device if you wish to re-enable access.")
                        .setNegativeButton("Cancel", null))
                        .setPositiveButton("Delete", (di, i) -> {
                            Intrinsics.checkNotNullParameter(DevicePresenter.this, "this$0");
                            Intrinsics.checkNotNullParameter(device, "$this_actions");

                            DevicePresenter.startDelete(DevicePresenter.this, device);
                        }).show();
                }

                DeleteAction() {
                    super(0);
                }
            }

            ActionItem deleteItem = new ActionItem("Delete", new DeleteAction());

            // Lock and Unlock both call startToggleLock; only the label depends on the current
            // status, and the same call is relied on to flip it.
            switch (device.getStatus()) {
                case LOCKED:
                    
                    class Unlock extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            perform();
                            return Unit.INSTANCE;
                        }

                        public final void perform() {
                            DevicePresenter.startToggleLock(DevicePresenter.this, device);
                        }

                        Unlock() {
                            super(0);
                        }
                    }

                    ActionItem unlockItem = new ActionItem("Unlock", new Unlock());
                    
                    return CollectionsKt.listOf(new ActionItem[]{renameItem, unlockItem, deleteItem});
                case ADMIN_LOCKED:
                    // An admin-locked device shows Unlock only when the last DeviceList said the
                    // local user is an admin.
                    if (this.localUserIsAdmin) {
                        
                        class UnlockAction extends Lambda implements Function0 {
                            @Override
                            public Object invoke() {
                                perform();
                                return Unit.INSTANCE;
                            }

                            public final void perform() {
                                DevicePresenter.startToggleLock(DevicePresenter.this, device);
                            }

                            UnlockAction() {
                                super(0);
                            }
                        }

                        ActionItem unlockItem2 = new ActionItem("Unlock", new UnlockAction());
                        
                        return CollectionsKt.listOf(new ActionItem[]{renameItem, unlockItem2, deleteItem});
                    } else {
                        return CollectionsKt.listOf(new ActionItem[]{renameItem, deleteItem});
                    }
                case ACTIVE:
                    class Lock extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            perform();
                            return Unit.INSTANCE;
                        }

                        public final void perform() {
                            DevicePresenter.startToggleLock(DevicePresenter.this, device);
                        }

                        Lock() {
                            super(0);
                        }
                    }

                    ActionItem lockAction = new ActionItem("Lock", new Lock());
                    
                    return CollectionsKt.listOf(new ActionItem[]{renameItem, lockAction, deleteItem});
            }

            // Reached only for a status outside the three cases; a null status fails sooner, with
            // NullPointerException at the switch.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Explicit-event binding goes through Defaults.dispatch, which calls
     * LifecycleHostDefaults.bindUntilEvent2 with this presenter.
     */
    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent event) {
        return DeviceContract.Defaults.dispatch(this, event);
    }
}
