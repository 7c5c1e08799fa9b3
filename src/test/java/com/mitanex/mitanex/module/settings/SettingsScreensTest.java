/*
 * Opens the settings screen and each page behind it the way the app does, then checks both what
 * the screens show and what the server holds. Every page after settings is built with Robolectric
 * from the intent the previous screen started. The helpers form a path: open builds and sets up an
 * activity after checking that its intent targets that class. click finds exactly one view by its
 * text and taps it, and started takes the next started intent. press and choose act on a dialog
 * newer than the one captured before the tap. select makes another registered account the current
 * one, so a single test can act as the owner, each approver and an admin. The main looper is idled
 * after every step so posted work settles before the next lookup.
 */
package com.mitanex.mitanex.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppHost.await;
import static start.AppHost.select;
import static start.AppHost.server;
import static start.AppHost.tapRow;
import static start.AppHost.views;
import static start.AppHost.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.startup.LaunchPresenter;
import com.mitanex.mitanex.api.operations.users.DevicesList;
import com.mitanex.mitanex.api.operations.users.UsersFetch;
import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.managers.ApprovalGroupManager;
import com.mitanex.mitanex.model.managers.BackupManager;
import com.mitanex.mitanex.module.root.RootActivity;
import com.mitanex.mitanex.module.settings.approvals.detail.ApprovalsDetailActivity;
import com.mitanex.mitanex.module.settings.approvals.subsume.ApprovalsSubsumeActivity;
import com.mitanex.mitanex.module.settings.approvals.url.ApprovalsURLActivity;
import approvals.ApprovalsURLNavigator;
import com.mitanex.mitanex.module.settings.devicemanagement.DeviceManagementItem;
import java.util.Base64;
import java.util.List;
import app.approval.loader.ApprovalGroupDisplayData;
import app.approval.loader.ApprovalGroupLoader;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.managers.ApprovalsManager;
import com.mitanex.mitanex.module.settings.approvals.list.ApprovalsListActivity;
import com.mitanex.mitanex.module.settings.approve.SettingsApproveRecoveryActivity;
import com.mitanex.mitanex.module.settings.devicemanagement.DeviceManagementActivity;
import com.mitanex.mitanex.module.settings.recoverycode.RecoveryCodeActivity;
import com.mitanex.mitanex.module.user.approval.changes.UserApprovalChangesActivity;
import com.mitanex.mitanex.module.user.approval.edit.UserApprovalEditActivity;
import com.mitanex.mitanex.module.user.approval.list.UserApprovalListActivity;
import com.mitanex.mitanex.module.user.transfer.send.UserTransferSendActivity;
import com.mitanex.mitanex.api.registration.RegistrationManager;
import com.mitanex.mitanex.model.Account;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.AppHost;

/**
 * The settings screen and the pages it opens, started as the app starts them (the settings screen as the mailbox's
 * openSettings does, every further screen with the intent the screen before it built), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @ClassRule
    public static final AppHost app = AppHost.withDatabases();

    @Test
    public void eachSettingsRowOpensItsPage() throws Exception {
        // Registered without a display name, as every account made through this class's register
        // helper is.
        register("sam@example.com");
        SettingsActivity settings = openSettings();
        // Each pair holds a row's text and the activity class its tap must start. "Add a Device"
        // and "Log In on Another Device" both lead to the same transfer screen.
        Object[][] screens = {
            {"Recovery Group", UserApprovalListActivity.class}, {"Approval Requests", ApprovalsListActivity.class},
            {"Device Management", DeviceManagementActivity.class}, {"Approve a Recovery", SettingsApproveRecoveryActivity.class},
            {"Add a Device", UserTransferSendActivity.class}, {"Log In on Another Device", UserTransferSendActivity.class},
            {"Recovery File", RecoveryCodeActivity.class}};
        for (Object[] row : screens) {
            // Only the started intent's component is compared and the page is never built, so one
            // settings screen serves the whole loop. The row text is the failure message.
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), tap(settings, (String) row[0]).getComponent().getClassName());
        }
        // Each link row must start an ACTION_VIEW intent whose data is a fixed base with the row's
        // suffix appended.
        String[][] links = {{"Help", "support"}, {"About", "about"}, {"Acknowledgements", "licenses"}};
        for (String[] link : links) {
            Intent view = tap(settings, link[0]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://www.vendor.example/" + link[1], view.getDataString());
        }
        File logs = new File(settings.getFilesDir(), "Logs");
        logs.mkdirs();
        // A log file is written under files/Logs before the tap, so the share intent has a file to
        // attach.
        Files.write(new File(logs, "today.log").toPath(), "started".getBytes());
        Intent share = tap(settings, "Share Logs");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT, and the attached stream sits
        // on that inner intent.
        assertNotNull(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aRecoveryGroupIsPendingUntilBothApproversApproveAndACancelledChangeIsGone() {
        String bob = register("bob@example.com");
        String cara = register("cara@example.com");
        // ann, registered last, is the owner that the later select(ann) returns to; bob and cara
        // become the two approvers.
        String ann = register("ann@example.com");
        SettingsActivity settings = openSettings();
        UserApprovalListActivity list = open(UserApprovalListActivity.class, tap(settings, "Recovery Group"));
        // With no group yet, the list shows only the set-up row, and tapping it starts the edit
        // screen.
        tapRow(list, "Set up your recovery group");
        UserApprovalEditActivity edit = open(UserApprovalEditActivity.class, started(list));
        edit.getPresenter().addApprover(new Recipient(null, bob, null));
        edit.getPresenter().addApprover(new Recipient(null, cara, null));
        // Saving finishes the edit screen once the save completes, so the loader below runs only
        // after waitFor sees it finishing.
        shadowOf(edit).clickMenuItem(0); // Save
        waitFor(edit::isFinishing);
        ApprovalGroupDisplayData shown = await(new ApprovalGroupLoader().buildState());
        assertFalse(shown.getApprovalGroup().isValid());
        // Before any approval, the saved group is not valid and exists only as a proposed change
        // that needs both approvers.
        assertEquals(2, shown.getApprovalGroupChange().getProposedApprovalGroup().getOptionalsRequiredCount());

        for (String approver : new String[] {bob, cara}) {
            // Each approver, made current with select, approves the first pending request in its
            // own list, which is the owner's change.
            select(approver);
            ApprovalsManager approvals = new ApprovalsManager();
            await(approvals.respondToApproval(await(approvals.approvalsList()).get(0), true));
        }
        select(ann);
        shown = await(new ApprovalGroupLoader().buildState());
        assertTrue(shown.getApprovalGroup().isValid());
        // After two of two approvals, the group is valid and no change remains pending.
        assertNull(shown.getApprovalGroupChange());

        // A further change (one approval required) waits as "Updates awaiting approval" until the owner cancels it.
        UserApprovalListActivity group = open(UserApprovalListActivity.class, tap(settings, "Recovery Group"));
        // The Edit menu acts on the loaded group, so the test waits until the list has rows before
        // pressing it.
        waitFor(() -> rows(group) > 0);
        shadowOf(group).clickMenuItem(0); // Edit
        edit = open(UserApprovalEditActivity.class, started(group));
        // Lowering the required count to one proposes a change that the existing group's approvers
        // must accept, so it stays pending.
        edit.getPresenter().setRequiredCount(1);
        shadowOf(edit).clickMenuItem(0);
        waitFor(edit::isFinishing);
        UserApprovalListActivity pending = open(UserApprovalListActivity.class, tap(settings, "Recovery Group"));
        tapRow(pending, "Updates awaiting approval");
        UserApprovalChangesActivity changes = open(UserApprovalChangesActivity.class, started(pending));
        // The dialog is captured before the click, so that press waits for the confirmation the
        // click opens and not an older dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(changes, "Cancel Changes");
        press(before, DialogInterface.BUTTON_POSITIVE);
        waitFor(changes::isFinishing);
        // Confirming the cancel removes the pending change; the approved group itself is left as
        // it was.
        assertNull(await(new ApprovalGroupLoader().buildState()).getApprovalGroupChange());
    }

    @Test
    public void approvalsAreAnsweredAndAnOrgIsJoinedFromTheApprovalScreens() {
        String dan = register("dan@example.com");
        for (String owner : new String[] {"eve@example.com", "gus@example.com"}) {
            register(owner);
            // eve and gus each save a group with dan as the only approver and one approval
            // required; the second argument is an empty group with a count of zero.
            await(new ApprovalGroupManager().saveApprovalGroup(new ApprovalGroup(List.of(), List.of(new ApprovalGroup.Approver(dan, dan)), 1),
                    new ApprovalGroup(List.of(), List.of(), 0)));
        }
        String admin = register("admin@example.com");
        server.addOrg("org-2", "Example Org", Base64.getEncoder().encodeToString(
                RegistrationManager.Keys.Companion.create(true).userKeys(1).getPublicUserKey().toByteArray()));
        // The admin's subsume request names dan, and the returned id is what the link below
        // carries.
        String subsumeID = server.requestSubsume("org-2", admin, dan);
        select(dan);
        SettingsActivity settings = openSettings();

        // Eve's change is approved and Gus's voted down, each from its detail screen.
        String[] answers = {"Approve", "Vote No"};
        // Index 0 approves eve's change and index 1 votes down gus's, each from a freshly opened
        // list and detail screen.
        for (int i = 0; i < 2; i++) {
            ApprovalsListActivity list = open(ApprovalsListActivity.class, tap(settings, "Approval Requests"));
            tapRow(list, i == 0 ? "eve@example.com" : "gus@example.com");
            ApprovalsDetailActivity detail = open(ApprovalsDetailActivity.class, started(list));
            waitFor(() -> rows(detail) > 0);
            Dialog before = ShadowDialog.getLatestDialog();
            click(detail, answers[i]);
            press(before, DialogInterface.BUTTON_POSITIVE);
            waitFor(detail::isFinishing);
        }
        // The org's request is opened from the link of its e-mail, with the intent the thread's navigator builds.
        Intent link = new Intent(settings, ApprovalsURLActivity.class);
        // The approval id is written into the intent's extras through the navigator's argument
        // holder, as the mailed link's route builds it.
        new ApprovalsURLNavigator.ApprovalsURLArgs(link).putApprovalID(subsumeID);
        ApprovalsURLActivity url = open(ApprovalsURLActivity.class, link);
        ApprovalsSubsumeActivity subsume = open(ApprovalsSubsumeActivity.class, started(url));
        // The URL screen only forwards: it starts the subsume screen and finishes.
        assertTrue(url.isFinishing());
        Dialog before = ShadowDialog.getLatestDialog();
        click(subsume, "Join This Organization");
        press(before, DialogInterface.BUTTON_POSITIVE);
        waitFor(subsume::isFinishing);
        // Joining moves dan's local account into the admin's org.
        assertEquals("org-2", Account.Companion.instanceIfExists(dan).getOrg().getId());

        select("eve@example.com");
        assertTrue(await(new ApprovalGroupLoader().buildState()).getApprovalGroup().isValid());
        select("gus@example.com");
        assertNull(await(new ApprovalGroupLoader().buildState()).getApprovalGroupChange());
        // gus's rejected change leaves no pending change, and since no group was ever approved,
        // the group is still not valid.
        assertFalse(await(new ApprovalGroupLoader().buildState()).getApprovalGroup().isValid());
    }

    @Test
    public void theDevicesPageLocksUnlocksAndDeletesTheOtherDevice() {
        String hal = register("hal@example.com");
        // This is the device before the restore below. It becomes the other device whose row the
        // actions act on.
        String oldDevice = Account.Companion.instanceIfExists(hal).getDevice().getId();
        BackupManager backups = new BackupManager();
        // The backup is generated with a passphrase and restored with the same one. After this the
        // account has two devices, as the wait for two rows requires.
        await(backups.restore(await(backups.generateEncodedBackup("horse battery")).getFirst(), "horse battery"));
        SettingsActivity settings = openSettings();
        DeviceManagementActivity devices = open(DeviceManagementActivity.class, tap(settings, "Device Management"));
        waitFor(() -> rows(devices) == 2);

        // Lock, then Unlock: each shows on the server and, once the list reloads, on the row.
        String[] shown = {"Locked", "Active"};
        // Item 1 of the actions list is Lock on the first pass and Unlock on the second. So the
        // server must report inactive after pass 0 and active after pass 1.
        for (int i = 0; i < 2; i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            openActions(devices);
            choose(before, 1);
            boolean active = i == 1;
            waitFor(() -> isActive(hal, oldDevice) == active);
            ArrayList<View> found = new ArrayList<>();
            // The label is copied into a local because the lambda needs an effectively final
            // value. The found list only grows across retries.
            String label = shown[i];
            waitFor(() -> {
                devices.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            });
        }
        Dialog before = ShadowDialog.getLatestDialog();
        openActions(devices);
        // The actions list is captured so that the confirmation press waits for a dialog newer
        // than the list and not the list itself.
        Dialog menu = ShadowDialog.getLatestDialog();
        choose(before, 2); // Delete, then confirm
        press(menu, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(devices) == 1);
        // After the delete, the server lists only this device.
        assertEquals(1, await(new DevicesList(hal, null).operation(null)).getDevices().size());
    }

    @Test
    public void disconnectingEndsTheSessionOnThisDeviceAndDeletingEndsTheAccount() {
        String jay = register("jay@example.com");
        String ivy = register("ivy@example.com");
        SettingsActivity settings = openSettings();
        Dialog before = ShadowDialog.getLatestDialog();
        click(settings, "Delete Account");
        press(before, DialogInterface.BUTTON_POSITIVE);
        // ivy, registered last, is current. Deleting her account restarts the start with the
        // ACCOUNT_DISCONNECTED launch event, removes her locally, and a fetch made as jay finds
        // her gone from the server.
        assertEquals(LaunchPresenter.LaunchEvent.ACCOUNT_DISCONNECTED, new LaunchPresenter.LaunchIntentExtras(started(settings)).getLaunchEvent());
        assertFalse(onDevice(ivy));
        select(jay);
        assertTrue(await(new UsersFetch(List.of(ivy), null).operation(null)).getUsers().isEmpty());

        // With no recovery group set up, disconnecting warns first. Cancel keeps the session, and the group that
        // the next resume loads again brings no second warning; Disconnect ends it, and the account stays on the server.
        org.robolectric.android.controller.ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup();
        // The controller is kept so the screen can be paused and resumed below.
        settings = screen.get();
        before = ShadowDialog.getLatestDialog();
        click(settings, "Disconnect This Device");
        press(before, DialogInterface.BUTTON_NEGATIVE);
        Dialog cancelled = ShadowDialog.getLatestDialog();
        screen.pause().resume();
        AppHost.idle(500);
        // AppHost.idle lets the group reload that the resume starts, and the final looper idle
        // runs whatever it posted.
        idle();
        // The same dialog is still the latest, so the reload raised no second warning.
        assertSame(cancelled, ShadowDialog.getLatestDialog());
        click(settings, "Disconnect This Device");
        // press waits for a dialog newer than the cancelled one, which is the warning the second
        // click raises.
        press(cancelled, DialogInterface.BUTTON_POSITIVE);
        assertEquals(RootActivity.class.getName(), started(settings).getComponent().getClassName());
        assertFalse(onDevice(jay));
        // A new account is registered so that a fetch can be made while jay is no longer on the
        // device. It shows jay still exists on the server.
        register("kai@example.com");
        assertEquals(1, await(new UsersFetch(List.of(jay), null).operation(null)).getUsers().size());
    }

    /** Taps the actions button of the row of the device that is not this one. */
    private static void openActions(DeviceManagementActivity devices) {
        ArrayList<View> found = new ArrayList<>();
        devices.getWindow().getDecorView().findViewsWithText(found, "Active", View.FIND_VIEWS_WITH_TEXT);
        // Both status labels are collected. The first match's parents are walked up to its
        // DeviceItemLayout, so whichever status that row shows, its actions button is found.
        devices.getWindow().getDecorView().findViewsWithText(found, "Locked", View.FIND_VIEWS_WITH_TEXT);
        ViewGroup row = (ViewGroup) found.get(0).getParent();
        while (!(row instanceof DeviceManagementItem.DeviceItemLayout)) row = (ViewGroup) row.getParent();
        ((DeviceManagementItem.DeviceItemLayout) row).getActionsButton().performClick();
        idle();
    }

    /**
     * Reads the device's active flag from the server's list. get() throws if the list lacks the
     * device.
     */
    private static boolean isActive(String user, String device) {
        return await(new DevicesList(user, null).operation(null)).getDevices().stream()
                .filter(d -> d.getDeviceID().equals(device)).findFirst().get().isActive();
    }

    /** The settings screen as the mailbox router's openSettings starts it: a bare intent. */
    protected static SettingsActivity openSettings() {
        // A bare intent with no extras.
        return open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A screen that started some other activity fails here before anything is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the visible view showing the text and returns the intent the screen starts. */
    protected static Intent tap(Activity activity, String text) {
        click(activity, text);
        return started(activity);
    }

    protected static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // findViewsWithText matches case-insensitive substrings, so the text must match exactly
        // one view on screen.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        idle();
    }

    protected static Intent started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek leaves the intent in place and get consumes it, so each started intent is read
        // once.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static int rows(Activity activity) {
        // Counts the items of the screen's first RecyclerView, whatever of them is on screen.
        RecyclerView list = (RecyclerView) views(activity, RecyclerView.class).get(0);
        return list.getAdapter().getItemCount();
    }

    /** Waits for a dialog newer than the last one and presses its button (DialogInterface.BUTTON_*). */
    protected static void press(Dialog before, int button) {
        // The comparison is by identity, so a dialog captured before the action counts as old even
        // while it still shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app shows both the androidx and the platform AlertDialog, and the two types have no
        // shared getButton.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        }
        idle();
    }

    /** Waits for a list dialog newer than the last one and chooses its item. */
    protected static void choose(Dialog before, int item) {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The item's position is passed as both position and id; no view is passed.
        dialog.getListView().performItemClick(null, item, item);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String register(String email) {
        AppHost.register(email, null);
        return email;
    }

    protected static boolean onDevice(String email) {
        // Only local presence is checked; the server is not asked.
        return Account.Companion.instanceIfExists(email) != null;
    }
}
