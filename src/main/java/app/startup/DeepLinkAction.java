/*
 * Immutable value types for the actions a deep link can request: claiming an account with a secret
 * and key version, opening a new message, or recovering with a secret. parseDeepLink builds them
 * and returns at most one per link.
 */
package app.startup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DeepLinkAction {
    /**
     * Ignores the marker and delegates to the private constructor, so each nested action reaches
     * it by passing null.
     */
    public DeepLinkAction(DefaultConstructorMarker marker) {
        this();
    }

    private DeepLinkAction() {
    }

    public static final class ClaimAccountAction extends DeepLinkAction {
        private final String userId;
        private final String secret;
        private final int keyVersion;

        /**
         * A null userId or secret is rejected with an exception that reports the name "userID" or
         * "secret"; keyVersion arrives already parsed from text.
         */
        public ClaimAccountAction(String userId, String secret, int keyVersion) {
            super(null);
            Intrinsics.checkNotNullParameter(userId, "userID");
            Intrinsics.checkNotNullParameter(secret, "secret");
            this.userId = userId;
            this.secret = secret;
            this.keyVersion = keyVersion;
        }

        public final int getKeyVersion() {
            return this.keyVersion;
        }

        public final String getSecret() {
            return this.secret;
        }

        public final String getUserId() {
            return this.userId;
        }
    }

    public static final class NewMessageAction extends DeepLinkAction {
        private final String userId;
        private final String threadId;

        /**
         * threadId may be null when the link carries no thread_id; only userId is checked.
         */
        public NewMessageAction(String userId, String threadId) {
            super(null);
            Intrinsics.checkNotNullParameter(userId, "userID");
            this.userId = userId;
            this.threadId = threadId;
        }

        public final String getThreadId() {
            return this.threadId;
        }

        public final String getUserId() {
            return this.userId;
        }
    }

    public static final class RecoverAction extends DeepLinkAction {
        private final String userId;
        private final String secret;

        /**
         * Both values are required and checked the same way as in ClaimAccountAction.
         */
        public RecoverAction(String userId, String secret) {
            super(null);
            Intrinsics.checkNotNullParameter(userId, "userID");
            Intrinsics.checkNotNullParameter(secret, "secret");
            this.userId = userId;
            this.secret = secret;
        }

        public final String getSecret() {
            return this.secret;
        }

        public final String getUserId() {
            return this.userId;
        }
    }
}
