/*
 * Turns a launch link into a LaunchSource by parsing it as a deep link and mapping three action
 * kinds; any other action, or none at all, gives null.
 */
package app.startup

import android.net.Uri

/**
 * Reads a launch link through the deep-link parser and maps its action to a LaunchSource.
 */
object LaunchSourceParser {
    fun parse(uri: Uri): LaunchSource? =
        when (val action = DeepLinkParserKt.parseDeepLink(uri)) {
            is DeepLinkAction.NewMessageAction -> LaunchSource.Invite(action.userId, action.threadId)
            is DeepLinkAction.ClaimAccountAction -> LaunchSource.Verify(action.userId, action.secret, action.keyVersion)
            is DeepLinkAction.RecoverAction -> LaunchSource.Approval(action.userId, action.secret)
            else -> null
        }
}
