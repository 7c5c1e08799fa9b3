package app.util;

import java.util.concurrent.TimeUnit;

public abstract class SchedulersKt {
    /**
     * Differs from subscribeComputationObserveMain only in passing j6.a_2.a() to u0 instead of
     * j6.a_2.c(); both pass Q5.a_2.c() to a0.
     */
    public static final N5.m_2 subscribeIoObserveMain(N5.m_2 source) {
        I6.k_2.f(source, "<this>");
        N5.m_2 result = source.u0(j6.a_2.a()).a0(Q5.a_2.c());
        I6.k_2.e(result, "observeOn(...)");
        return result;
    }

    public static final N5.m_2 debounceMillis(N5.m_2 source, int ms) {
        I6.k_2.f(source, "<this>");
        // ms is always read as milliseconds, with Q5.a_2.c() as the third argument.
        N5.m_2 result = source.x(ms, TimeUnit.MILLISECONDS, Q5.a_2.c());
        I6.k_2.e(result, "debounce(...)");
        return result;
    }

    public static final N5.m_2 subscribeComputationObserveMain(N5.m_2 source) {
        I6.k_2.f(source, "<this>");
        N5.m_2 result = source.u0(j6.a_2.c()).a0(Q5.a_2.c());
        I6.k_2.e(result, "observeOn(...)");
        return result;
    }

    public static final N5.m_2 observeIo(N5.m_2 source) {
        I6.k_2.f(source, "<this>");
        // Only a0 is applied here, with the same j6.a_2.a() that subscribeIoObserveMain passes to
        // u0.
        N5.m_2 result = source.a0(j6.a_2.a());
        I6.k_2.e(result, "observeOn(...)");
        return result;
    }

    public static final N5.m_2 observeMain(N5.m_2 source) {
        I6.k_2.f(source, "<this>");
        N5.m_2 result = source.a0(Q5.a_2.c());
        I6.k_2.e(result, "observeOn(...)");
        return result;
    }

    public static final N5.m_2 zipToPair(N5.m_2 source, N5.m_2 other) {
        I6.k_2.f(source, "<this>");
        I6.k_2.f(other, "other");
        // Each combined pair from source and other becomes a u6.p_2 built by pairOf.
        N5.m_2 result = N5.m_2.B0(source, other, (first, second) -> {
            return pairOf(first, second);
        });
        I6.k_2.e(result, "zip(...)");
        return result;
    }

    private static final u6.p_2 pairOf(Object t, Object u) {
        I6.k_2.f(t, "t");
        I6.k_2.f(u, "u");
        return new u6.p_2(t, u);
    }
}
