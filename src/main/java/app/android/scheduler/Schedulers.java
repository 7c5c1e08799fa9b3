package app.android.scheduler;

import mainthread.MainThreadHooks;
import scheduling.TaskScheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public abstract class Schedulers {
    /**
     * The hook gets a Callable, so the main Handler is created only when the Callable is called.
     */
    private static final TaskScheduler mainScheduler = MainThreadHooks.initMainThreadScheduler(new Callable<TaskScheduler>() {
        @Override
        public TaskScheduler call() {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static TaskScheduler fromLooper(Looper looper) {
        return create(looper, false);
    }

    public static TaskScheduler create(Looper looper, boolean async) {
        if (looper == null) {
            throw new NullPointerException("looper == null");
        }
        return new HandlerScheduler(new Handler(looper), async);
    }

    public static TaskScheduler mainThread() {
        // Passed through the hook on every call, so a replacement scheduler takes effect at once.
        return MainThreadHooks.onMainThreadScheduler(mainScheduler);
    }

    private static abstract class MainSchedulerHolder {
        static final TaskScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
