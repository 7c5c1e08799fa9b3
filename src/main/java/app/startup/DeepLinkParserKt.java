/*
 * Turns a deep-link Uri into a DeepLinkAction, or null when the link is not one of the three known
 * actions or lacks a required parameter. The action name comes from the path and the values come
 * from query parameters, taking the first value when a name repeats.
 */
package app.startup;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import kotlin.text.StringsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DeepLinkParserKt {
    public static final DeepLinkAction parseDeepLink(Uri uri) {
        // A null uri is rejected with an exception here; every other failure below returns null
        // instead.
        Intrinsics.checkNotNullParameter(uri, "<this>");
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        // Removes every slash, not only the leading one: "/recover" becomes "recover", but
        // "/a/recover" becomes "arecover", which matches no case.
        String actionFromPath = StringsKt.replace(path, "/", "", false);

        if (actionFromPath == null) {
            return null;
        }

        String userId;
        String threadId;
        List userIds = uri.getQueryParameters("user_id");
        Intrinsics.checkNotNullExpressionValue(userIds, "getQueryParameters(...)");
        // user_id is required for all three actions, so it is read and checked before branching.
        userId = (String) CollectionsKt.firstOrNull(userIds);

        if (userId == null) {
            return null;
        }

        // Each case re-checks the name with equals, so a different path that shares a hash falls
        // through to break and returns null.
        switch (actionFromPath.hashCode()) {
            case -1030886182:
                if (actionFromPath.equals("new-message")) {
                    // handle new message
                    List threadIds = uri.getQueryParameters("thread_id");
                    Intrinsics.checkNotNullExpressionValue(threadIds, "getQueryParameters(...)");
                    // A missing thread_id still yields an action, with a null thread.
                    threadId = (String) CollectionsKt.firstOrNull(threadIds);
                    return new DeepLinkAction.NewMessageAction(userId, threadId);
                }
                break;
            case 904927644:
                if (actionFromPath.equals("claim-account")) {
                    List secrets = uri.getQueryParameters("secret");
                    Intrinsics.checkNotNullExpressionValue(secrets, "getQueryParameters(...)");
                    // claim-account needs secret, key_version and user_id; missing any one gives
                    // null.
                    final String userSecret = (String) CollectionsKt.firstOrNull(secrets);
                    if (userSecret == null) {
                        return null;
                    }
                    List keyVersions = uri.getQueryParameters("key_version");
                    Intrinsics.checkNotNullExpressionValue(keyVersions, "getQueryParameters(...)");
                    String keyVersion = (String) CollectionsKt.firstOrNull(keyVersions);
                    if (keyVersion == null) {
                        return null;
                    }
                    // A non-numeric key_version yields null.
                    int parseInt;
                    try {
                        // "?key_version=3" gives 3.
                        parseInt = Integer.parseInt(keyVersion);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    return new DeepLinkAction.ClaimAccountAction(userId, userSecret, parseInt);
                }
                break;
            case 1082600804:
                if (actionFromPath.equals("recover")) {
                    List secrets = uri.getQueryParameters("secret");
                    Intrinsics.checkNotNullExpressionValue(secrets, "getQueryParameters(...)");
                    // recover needs only user_id and secret.
                    final String userSecret = (String) CollectionsKt.firstOrNull(secrets);
                    if (userSecret == null) {
                        return null;
                    }
                    return new DeepLinkAction.RecoverAction(userId, userSecret);
                }
                break;
        }

        return null;
    }
}
