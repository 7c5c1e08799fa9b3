/*
 * Runs RxJava tasks on the thread of an Android Handler by posting Messages whose callback is a
 * ScheduledRunnable wrapping the task. scheduleDirect posts straight to the handler. createWorker
 * hands out HandlerWorkers that share the handler but tag each message with themselves, so
 * disposing a worker removes all of its pending tasks in one call. Every task passes through
 * RxJavaPlugins.onSchedule before it is wrapped, and the async flag marks each posted message
 * asynchronous.
 */
package app.android.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    /**
     * When true, posted messages are asynchronous, so they skip synchronization barriers on the
     * looper instead of waiting behind them.
     */
    private final boolean async;
    private final Handler handler;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Each call builds a worker with its own disposed flag over the same handler and flag.
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        } else if (unit != null) {
            Runnable wrapped = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, wrapped);
            // The handler runs the Message's Runnable callback; obj stays unset, so no worker's
            // dispose removes direct tasks.
            Message message = Message.obtain(this.handler, scheduled);
            if (this.async) {
                message.setAsynchronous(true);
            }
            // A delay of 2 seconds becomes 2000 ms; the Handler treats a negative delay as zero.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Disposing the result removes only this one queued task.
            return scheduled;
        } else {
            throw new NullPointerException("unit == null");
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final boolean async;
        /**
         * Volatile because dispose may run on another thread than schedule, which reads the flag
         * both before and after posting.
         */
        private volatile boolean disposed;
        private final Handler handler;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            } else if (unit == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                // After dispose nothing is posted; callers get an already-disposed handle.
                return Disposables.disposed();
            } else {
                Runnable wrapped = RxJavaPlugins.onSchedule(run);
                Handler target = this.handler;
                ScheduledRunnable scheduled = new ScheduledRunnable(target, wrapped);
                Message message = Message.obtain(target, scheduled);
                // Tagged with the worker so dispose() can drop all of its messages at once.
                message.obj = this;
                if (this.async) {
                    message.setAsynchronous(true);
                }
                this.handler.sendMessageDelayed(message, unit.toMillis(delay));
                // The worker may have been disposed while the message was being posted.
                if (!this.disposed) {
                    return scheduled;
                }
                // Removes only this task; dispose() may have run before the message was queued and
                // so missed it.
                this.handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            // The flag is set before removal so a schedule call racing with this sees it after
            // posting and removes its own message.
            this.handler.removeCallbacksAndMessages(this);
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private volatile boolean disposed;
        private final Runnable runnable;

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void dispose() {
            // Removes the message if it is still queued; a task that is already running is not
            // stopped.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public void run() {
            // Throwables from the task are passed to RxJavaPlugins.onError rather than thrown out
            // of run() directly.
            try {
                this.runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
