/*
 * Decides which screen to open when the app's launch activity starts, using the intent's deep-link
 * data and its positional extras. On construction it either shows the CUI notice and finishes, or
 * runs routeToNextScreen. Routing tries these in order, stopping at the first that applies:
 * verification or approval links, then selecting an account passed in the extras, then a locked
 * account, then an account with a private key set, then a pending recovery, and finally the start
 * page. The device-key and finalization calls are asynchronous and end with the activity's DESTROY
 * event, and a successful finalization runs the routing again.
 */
package app.startup

import account.select.AccountChoicePresenter
import android.app.Activity
import android.content.Intent
import com.mitanex.mitanex.api.registration.RegistrationManager
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.AccountState
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.managers.AccountsManager
import com.mitanex.mitanex.model.managers.UserDeviceManager
import com.mitanex.mitanex.model.managers.existingRecovery
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.cuinotice.CUINoticeActivity
import com.mitanex.mitanex.module.email.mailbox.MailboxListActivity
import com.mitanex.mitanex.module.email.mailbox.MailboxRouter
import com.mitanex.mitanex.module.user.approval.recover.UserApprovalRecoverActivity
import com.mitanex.mitanex.module.user.locked.AccountLockedActivity
import com.mitanex.mitanex.module.user.locked.AccountLockedModule
import com.mitanex.mitanex.module.user.start.UserStartActivity
import com.mitanex.mitanex.module.user.verify.UserVerifyActivity
import app.recovery.TransferReceivePresenter
import verify.UserVerifyPresenter

class LaunchPresenter(private val view: LaunchView): ContextModule(view) {

    /**
     * Why this launch screen was started.
     */
    enum class LaunchEvent {
        /** Default when the intent carries no launch event. */
        APP_OPENED,
        /**
         * Among these values, only ACCOUNT_CREATED changes behaviour here: it sets the flag passed
         * to the mailbox screen.
         */
        ACCOUNT_CREATED,
        ACCOUNT_TRANSFERRED,
        ACCOUNT_RECOVERED,
        ACCOUNT_SWITCHED,
        NOTIFICATION_TAPPED,
        ACCOUNT_DISCONNECTED,
        ACCOUNT_LOCKED,
        ACCOUNT_UNLOCKED,
        ACCOUNT_RESTORED
    }

    /**
     * Stores launch arguments by position: slot 0 is the account id, 1 the keys array, 2 the
     * launch event and 3 the email. Each getter casts with as?, so a missing or differently typed
     * slot reads as null.
     */
    class LaunchIntentExtras(intent: Intent): BundleArguments(IntentExtrasStore(intent)) {

        /**
         * The keys list is stored as an array and turned back into a list by the keys getter.
         */
        fun putLaunchArgs(id: String?, keys: List<UserKeys>?, launchEvent: LaunchEvent, email: String?) {
            putElements(id, keys?.toTypedArray(), launchEvent, email)
        }

        val accountId: String?
            get() = getElement(0) as? String

        val launchEvent: LaunchEvent?
            get() = getElement(2) as? LaunchEvent

        val email: String?
            get() = getElement(3) as? String

        val keys: List<UserKeys>?
            get() = (getElement(1) as? Array<UserKeys>)?.toList()

    }

    /**
     * Parsed once at construction. It is null when the context is not an Activity or the intent
     * carries no data.
     */
    private val source = (context as? Activity)?.intent?.data?.let { LaunchSourceParser.parse(it) }

    /**
     * For an invite link the link's account id wins over the extras; otherwise the extras are
     * used.
     */
    private val accountId = when (source) {
            is LaunchSource.Invite -> source.accountId
            else -> LaunchIntentExtras(view.intent).accountId
        }

    private val email = when (source) {
            is LaunchSource.Invite -> source.email
            else -> LaunchIntentExtras(view.intent).email
        }

    /**
     * A missing or unreadable event falls back to APP_OPENED, so the mailbox flag is false.
     */
    private val launchEvent = LaunchIntentExtras(view.intent).launchEvent ?: LaunchEvent.APP_OPENED

    private val keys = LaunchIntentExtras(view.intent).keys

    init {
        // A launcher MAIN intent while this activity is not the task root:
        // show the CUI notice and close this screen.
        if (!view.isTaskRoot &&
            view.intent.hasCategory("android.intent.category.LAUNCHER") &&
            view.intent.action == "android.intent.action.MAIN"
        ) {
            startActivityWith(CUINoticeActivity::class.java) { }
            view.finish()
        } else {
            // Routing runs inside the constructor, so the view's intent must already be set when
            // the presenter is created.
            routeToNextScreen()
        }
    }

    /**
     * Returns the lock mode for the account's current state, or null when it can be used. Both
     * OUTDATED_USER_KEY and DEVICE_DELETED map to TRANSFER_REQUIRED. A missing Account instance
     * counts as unlocked. Because the when is used as a value, adding a new AccountState requires
     * a new branch here.
     */
    private fun lockedStateOf(account: LocalUser): AccountLockedModule.Mode? {
        return when (Account.instanceIfExists(account.userID)?.state) {
            AccountState.OUTDATED_USER_KEY -> AccountLockedModule.Mode.TRANSFER_REQUIRED
            AccountState.DEVICE_LOCKED -> AccountLockedModule.Mode.DEVICE_LOCKED
            AccountState.DEVICE_ADMIN_LOCKED -> AccountLockedModule.Mode.DEVICE_ADMIN_LOCKED
            AccountState.DEVICE_DELETED -> AccountLockedModule.Mode.TRANSFER_REQUIRED
            AccountState.OUTDATED_APPLICATION -> AccountLockedModule.Mode.OUTDATED_APPLICATION
            AccountState.UNLOCKED, null -> null
        }
    }

    /**
     * On success the whole routing runs again. By then the account is expected to have a mailbox,
     * so it goes to the mailbox branch. Any error falls back to the start page.
     */
    private fun finalizeAccount(account: LocalUser) {
        RegistrationManager
            .attemptAccountFinalization(account)
            .compose(view.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
            .subscribe(
                {
                    // Account finalized. Simply continue without error.
                    routeToNextScreen()
                },
                {
                    // Finalization failed. Open the start page.
                    startActivityWith(UserStartActivity::class.java) { intent ->
                        AccountChoicePresenter.AccountChoiceIntent(intent).setEnabled(true)
                    }
                }
            )
    }

    private fun routeToNextScreen() {
        // Deep-link routing based on launch intent data
        val intentData = (context as? Activity)?.intent?.data

        // Handle parsed URL
        when (val source = intentData?.let { LaunchSourceParser.parse(it) }) {
            // Handle verification links
            is LaunchSource.Verify -> {
                startActivityWith(UserVerifyActivity::class.java) { intent ->
                    UserVerifyPresenter.VerifyArgs(intent).setValues(
                        userID = source.accountId,
                        token = source.otp,
                        attempts = source.keyVersion,
                        extra = null
                    )
                }
                return
            }
            // Handle approval links
            is LaunchSource.Approval -> {
                startActivityWith(UserApprovalRecoverActivity::class.java) { intent ->
                    TransferReceivePresenter.TransferReceiveArgs(intent).storeArgs(
                        email = source.email,
                        approverId = source.secret
                    )
                }
                return
            }
            else -> Unit // Continue with standard flow.
        }

        // Select account from intent if this is an account switch.
        accountId?.let {
            // A SelectError is ignored and routing continues with whichever local user already
            // exists, if any.
            try {
                AccountsManager().apply {
                    selectAccount(it, keys)
                    close()
                }
            } catch (e: AccountsManager.SelectError) { }
        }

        // Check for an account that is not ready for usage
        val account = LocalUser.instanceIfExists()
        // With no local user this stays null, and the locked screen is skipped.
        val lockedState = account?.let { lockedStateOf(it) }
        if (lockedState != null) {
            startActivityWith(AccountLockedActivity::class.java) { intent ->
                AccountLockedModule.IntentArguments(intent).mode = lockedState
            }
            return
        }

        // If the account has a private key set, open the mail collection
        if (account?.privateKeySet != null) {
            // If there is a mailbox, open directly, otherwise send to finalization
            if (account.mailCollectionID != null) {
                // The mailbox opens only after device keys are created, inside
                // openMailboxWithDeviceKeys.
                openMailboxWithDeviceKeys(account)
            } else {
                finalizeAccount(account)
            }
            // Returns at once. The next screen is started later by the async callback, not here.
            return
        }

        // Open the approval page for an existing pending recovery
        existingRecovery()?.email?.let { email ->
            startActivityWith(UserApprovalRecoverActivity::class.java) { intent ->
                TransferReceivePresenter.TransferReceiveArgs(intent).storeArgs(
                    email = email,
                    approverId = null
                )
            }
            // A pending recovery is only used when no account has a private key set. It passes a
            // null approverId, whereas an approval link supplies its secret.
            return
        }

        // Default - Show the starting page
        startActivityWith(UserStartActivity::class.java) { intent ->
            AccountChoicePresenter.AccountChoiceIntent(intent).setEnabled(true)
        }
    }

    /**
     * Creates device keys for the account before opening the mailbox. Email comes from the invite
     * link or the extras and may be null. The boolean is true only for ACCOUNT_CREATED, so an app
     * opened normally passes false.
     */
    private fun openMailboxWithDeviceKeys(account: LocalUser) {
        UserDeviceManager.createDeviceKeys(account.userID)
            .compose(view.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
            .subscribe(
                {
                    // Open the mailbox activity, then the CUI notice.
                    startActivityWith(MailboxListActivity::class.java) { intent ->
                        MailboxRouter.IntentArgs(intent).setThreadArgs(
                            email,
                            launchEvent == LaunchEvent.ACCOUNT_CREATED
                        )
                    }
                    // Started after the mailbox, so the CUI notice sits above it in the task.
                    startActivityWith(CUINoticeActivity::class.java) { }
                },
                {
                    // Device key creation failed. Open the start page.
                    startActivityWith(UserStartActivity::class.java) { intent ->
                        AccountChoicePresenter.AccountChoiceIntent(intent).setEnabled(true)
                    }
                }
            )
    }

}
