/*
 * Source of session settings. Its boxed return types let a source report an unset value as null.
 * ensureLoaded is a suspending hook, and DefaultImpls completes it immediately.
 */
package session;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface SessionConfigProvider {
    Object ensureLoaded(Continuation continuation);

    Boolean getSessionEnabled();

    Duration getSessionRestartTimeout();

    Double getSessionSamplingRate();

    public static abstract class DefaultImpls {
        public static Object ensureLoaded(SessionConfigProvider sessionConfigProvider, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}
