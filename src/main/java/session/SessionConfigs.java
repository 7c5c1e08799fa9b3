package session;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable record of session settings plus cache bookkeeping. Each field may be null. equals and
 * hashCode cover all five fields, so two records that differ only in cache time are unequal.
 */
public final class SessionConfigs {
    private final Integer cacheDuration;
    private final Long cacheUpdatedTime;
    private final Boolean sessionEnabled;
    private final Integer sessionRestartTimeout;
    private final Double sessionSamplingRate;

    public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public final Integer getCacheDuration() {
        return cacheDuration;
    }

    public final Long getCacheUpdatedTime() {
        return cacheUpdatedTime;
    }

    public final Boolean getSessionEnabled() {
        return sessionEnabled;
    }

    public final Integer getSessionRestartTimeout() {
        return sessionRestartTimeout;
    }

    public final Double getSessionSamplingRate() {
        return sessionSamplingRate;
    }

    /**
     * Compares fields in order and stops at the first difference. The comparison is null-safe: two
     * nulls are equal, and null never equals a value. Double values compare through Double.equals,
     * so NaN equals NaN while 0.0 and -0.0 differ.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        if (!Intrinsics.areEqual(sessionEnabled, sessionConfigs.sessionEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(sessionSamplingRate, sessionConfigs.sessionSamplingRate)) {
            return false;
        }
        if (!Intrinsics.areEqual(sessionRestartTimeout, sessionConfigs.sessionRestartTimeout)) {
            return false;
        }
        if (!Intrinsics.areEqual(cacheDuration, sessionConfigs.cacheDuration)) {
            return false;
        }
        return Intrinsics.areEqual(cacheUpdatedTime, sessionConfigs.cacheUpdatedTime);
    }

    /**
     * Computes ((((h(enabled)·31 + h(rate))·31 + h(timeout))·31 + h(duration))·31 + h(time)),
     * where a null field counts as 0. With only sessionEnabled = TRUE, this is 1231·31⁴ =
     * 1,136,854,351. With all fields null it is 0. Because it uses the same boxed hashCodes that
     * equals relies on, equal records hash alike. Overflow wraps silently.
     */
    public int hashCode() {
        int fieldHash;
        Boolean enabled = sessionEnabled;
        int updatedTimeHash = 0;
        int hashCode = (enabled == null ? 0 : enabled.hashCode()) * 31;
        Double samplingRate = sessionSamplingRate;
        if (samplingRate == null) {
            fieldHash = 0;
        } else {
            fieldHash = samplingRate.hashCode();
        }
        int afterSamplingRate = (hashCode + fieldHash) * 31;
        Integer restartTimeout = sessionRestartTimeout;
        if (restartTimeout == null) {
            fieldHash = 0;
        } else {
            fieldHash = restartTimeout.hashCode();
        }
        int afterRestartTimeout = (afterSamplingRate + fieldHash) * 31;
        Integer duration = cacheDuration;
        if (duration == null) {
            fieldHash = 0;
        } else {
            fieldHash = duration.hashCode();
        }
        int afterCacheDuration = (afterRestartTimeout + fieldHash) * 31;
        Long updatedTime = cacheUpdatedTime;
        if (updatedTime != null) {
            updatedTimeHash = updatedTime.hashCode();
        }
        return afterCacheDuration + updatedTimeHash;
    }

    /**
     * Null fields print as "null".
     */
    public String toString() {
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }
}
