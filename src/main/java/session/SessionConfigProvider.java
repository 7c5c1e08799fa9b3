package session;

import kotlin.Unit;

import time.TimeSpan;

import kotlin.coroutines.Continuation;

public interface SessionConfigProvider {
    Object ensureLoaded(Continuation continuation);

    Boolean getSessionEnabled();

    TimeSpan getSessionRestartTimeout();

    Double getSessionSamplingRate();

    public static abstract class DefaultImpls {
        /**
         * By default loading does nothing and returns Unit at once, never suspending.
         */
        public static Object ensureLoaded(SessionConfigProvider sessionConfigProvider, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}
