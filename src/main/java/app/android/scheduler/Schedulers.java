/*
 * Builds HandlerSchedulers over a given Looper and supplies a shared main-thread one. The main
 * scheduler goes through RxAndroidPlugins' init hook once and through its override hook on every
 * mainThread() call. The holder class is loaded only when that init Callable runs.
 */
package app.android.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public abstract class Schedulers {
    private static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static Scheduler fromLooper(Looper looper) {
        return create(looper, false);
    }

    public static Scheduler create(Looper looper, boolean async) {
        if (looper == null) {
            throw new NullPointerException("looper == null");
        }
        // A new Handler per call, so schedulers made here do not share one.
        return new HandlerScheduler(new Handler(looper), async);
    }

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    private static abstract class MainSchedulerHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
