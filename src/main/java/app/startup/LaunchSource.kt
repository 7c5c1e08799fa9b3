package app.startup

/**
 * Where a launch came from when the launch intent carries a link.
 */
sealed class LaunchSource {
    /** A link to an account's mail: the account to select and the thread (kept as LaunchIntentExtras' email slot). */
    class Invite(val accountId: String, val email: String?) : LaunchSource()

    /** A link that claims an account with a one-time secret for a key version; the account is created from them. */
    class Verify(val accountId: String, val otp: String, val keyVersion: Int) : LaunchSource()

    /** A link that opens the recovery of an account (user IDs are email addresses), with the one-time secret it was mailed with. */
    class Approval(val email: String, val secret: String) : LaunchSource()
}
