/*
 * Lets a Kotlin coroutine suspend until a Play services Task finishes. If the task is already
 * complete, its result is returned or its outcome is thrown at once. Otherwise a cancellable
 * continuation is built and a completion listener on the task resumes it with the value, the
 * failure or a cancellation. The caller then gets the continuation's result, which is the
 * suspension marker while the task is still running.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class TaskAwaiter {
    public static final Object awaitTask(Task t, Continuation c) {
        return TaskAwaiter.awaitTaskImpl(t, null, c);
    }

    private static final Object awaitTaskImpl(Task t, CancellationToken cancellationToken, Continuation c) {
        try {
            // The exception is checked before cancellation, so a task holding an exception
            // rethrows that exception rather than a CancellationException.
            if (t.isComplete()) {
                Exception e = t.getException();
                if (e != null) {
                    throw e;
                }
                if (t.isCanceled()) {
                    throw new CancellationException("Task " + t + " was cancelled normally.");
                }
                return t.getResult();
            } else {
                // Intercepting c makes the resumption go through the coroutine's own dispatcher
                // rather than straight onto the thread that completes the task.
                CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(c), 1);
                CancellableContinuation continuation = cancellable;

                cancellable.initCancellability();

                // Because DirectExecutor runs the listener inline, the callback runs on whichever
                // thread completes the task.
                t.addOnCompleteListener(DirectExecutor.INSTANCE, new OnCompleteListener() {
                    @Override
                    public final void onComplete(Task response) {
                        Exception ex = response.getException();
                        if (ex == null) {
                            // cancelled without an exception: cancel the continuation
                            if (response.isCanceled()) {
                                continuation.cancel(null);
                            } else {
                                Result.Companion companion = Result.Companion;
                                // a successful Result is the value itself
                                continuation.resumeWith(response.getResult());
                            }
                        } else {
                            Continuation target = continuation;
                            Result.Companion companion = Result.Companion;
                            // A failure Result makes the awaiting coroutine throw ex when it
                            // resumes.
                            target.resumeWith(ResultKt.createFailure(ex));
                        }
                    }
                });

                // If the listener has already resumed the continuation, the value comes back
                // directly instead of the suspension marker.
                Object result = cancellable.getResult();
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    DebugProbesKt.probeCoroutineSuspended(c);
                }
                return result;
            }
        } catch (Throwable throwable) {
            // Any throwable, checked exceptions from the fast path included, escapes unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so thrown is rethrown unchanged.
        throw (T) thrown;
    }
}
