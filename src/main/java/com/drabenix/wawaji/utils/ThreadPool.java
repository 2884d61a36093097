package com.drabenix.wawaji.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app's background tasks. Each run calls doInBackground on a pool thread, then hands its
 * result to onSuccess (or the exception to onFail) on the main thread. A task with a period runs
 * again at that fixed rate until it is cancelled. The calls that take a pool size run on a pool of
 * that many threads, shared by every caller asking for the same size. A task added as an observer
 * of a screen's lifecycle is cancelled when that screen is destroyed.
 */
public final class ThreadPool {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Integer, ScheduledExecutorService> POOLS = new HashMap<>();
    private static final int DEFAULT_POOL_SIZE = 4;

    private ThreadPool() {
    }

    private static synchronized ScheduledExecutorService pool(int size) {
        ScheduledExecutorService pool = POOLS.get(size);
        if (pool == null) {
            pool = Executors.newScheduledThreadPool(size);
            POOLS.put(size, pool);
        }
        return pool;
    }

    public static void execute(Task<?> task) {
        schedule(DEFAULT_POOL_SIZE, task, 0, TimeUnit.MILLISECONDS);
    }

    public static void execute(int poolSize, Task<?> task) {
        schedule(poolSize, task, 0, TimeUnit.MILLISECONDS);
    }

    public static void schedule(Task<?> task, long delay, TimeUnit unit) {
        schedule(DEFAULT_POOL_SIZE, task, delay, unit);
    }

    public static void schedule(int poolSize, Task<?> task, long delay, TimeUnit unit) {
        task.future = pool(poolSize).schedule(task, delay, unit);
    }

    public static void schedule(Task<?> task, long initialDelay, long period, TimeUnit unit) {
        schedule(DEFAULT_POOL_SIZE, task, initialDelay, period, unit);
    }

    public static void schedule(int poolSize, Task<?> task, long initialDelay, long period, TimeUnit unit) {
        task.future = pool(poolSize).scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    public abstract static class Task<T> implements Runnable, LifecycleEventObserver {
        private volatile boolean canceled;
        private volatile Future<?> future;

        public abstract T doInBackground() throws Exception;

        public abstract void onSuccess(T result);

        public abstract void onFail(Exception e);

        @Override
        public void run() {
            if (canceled) {
                return;
            }
            try {
                final T result = doInBackground();
                MAIN_HANDLER.post(() -> {
                    if (!canceled) {
                        onSuccess(result);
                    }
                });
            } catch (final Exception e) {
                MAIN_HANDLER.post(() -> {
                    if (!canceled) {
                        onFail(e);
                    }
                });
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancel();
            }
        }

        /** Stops the task: a waiting or repeating run does not start again, and no result is delivered. */
        public void cancel() {
            canceled = true;
            Future<?> running = future;
            if (running != null) {
                running.cancel(true);
            }
        }
    }

    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onFail(Exception e) {
            LogUtil.logError("ThreadPool task failed: " + e);
        }
    }
}
