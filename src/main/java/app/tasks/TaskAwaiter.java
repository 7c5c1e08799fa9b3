package app.tasks;

import A6.h_2;

import K1.e_2;
import K1.j_2;

import d8.m_2;
import d8.n_2;

import java.util.concurrent.CancellationException;

import u6.q_2;
import u6.r_2;

import y6.d_2;

public abstract class TaskAwaiter {
    /**
     * Suspends until the task finishes and returns its result, with no cancellation token.
     */
    public static final Object awaitTask(j_2 t, d_2 c) {
        return TaskAwaiter.awaitTaskImpl(t, null, c);
    }

    /**
     * A finished task is answered at once; otherwise a continuation is resumed from the task's
     * completion callback.
     */
    private static final Object awaitTaskImpl(j_2 t, K1.a_2 cancellationToken, d_2 c) {
        try {
            // An exception takes precedence over cancellation, and cancellation over the result.
            if (t.m()) {
                Exception e = t.i();
                if (e != null) {
                    throw e;
                }
                if (t.l()) {
                    throw new CancellationException("Task " + t + " was cancelled normally.");
                }
                return t.j();
            } else {
                n_2 cancellable = new n_2(z6.b_2.b(c), 1);
                m_2 continuation = cancellable;

                // Must run before the callback is registered, since the callback may fire
                // synchronously on this thread.
                cancellable.A();

                // The direct executor resumes the continuation on the thread that completes the
                // task.
                t.c(DirectExecutor.INSTANCE, new e_2() {
                    @Override
                    public final void a(j_2 response) {
                        Exception ex = response.i();
                        if (ex == null) {
                            // cancelled without an exception: cancel the continuation
                            if (response.l()) {
                                // Cancellation without an exception cancels the continuation, so
                                // the awaiting caller sees a cancellation rather than a null
                                // result.
                                m_2.a_2.a(continuation, null, 1, null);
                            } else {
                                q_2.a_2 companion = q_2.n;
                                continuation.h(q_2.a(response.j()));
                            }
                        } else {
                            d_2 target = continuation;
                            q_2.a_2 companion = q_2.n;
                            // A failed task resumes the continuation with the exception, so it is
                            // rethrown at the await point.
                            target.h(q_2.a(r_2.a(ex)));
                        }
                    }
                });

                Object result = cancellable.x();
                // The suspended marker means the result will arrive later through the callback.
                if (result == z6.b_2.c()) {
                    h_2.c(c);
                }
                return result;
            }
        } catch (Throwable throwable) {
            // Rethrows checked exceptions unchanged, without wrapping them, even though the method
            // declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
