package app.process;

import android.os.Handler;
import android.os.Looper;

import org.task.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared background pool and hands results back to the main thread.
 */
public class ThreadUtils {
    private static final Helper sHelper = new Helper(Executors.newCachedThreadPool());

    public static Helper getHelper() {
        return sHelper;
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * Blocks the calling thread; an interrupt ends the wait early and is kept on the thread.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static class Helper {
        private final ExecutorService mExecutor;

        Helper(ExecutorService executor) {
            mExecutor = executor;
        }

        /** Runs the work in the background; its then() callback gets null when it is done. */
        public Task<Void> execute(Runnable work) {
            return submit(() -> {
                work.run();
                return null;
            });
        }

        /** Runs the work in the background; its then() callback gets the value it returns. */
        public <T> Task<T> submit(Callable<T> work) {
            Task<T> task = new Task<>();
            mExecutor.execute(() -> {
                try {
                    task.complete(work.call());
                } catch (Exception e) {
                    // A failed task never calls back.
                    e.printStackTrace();
                }
            });
            return task;
        }
    }

    /**
     * The pending result of one background job. The callback runs on the main thread, whether it
     * is set before or after the job ends.
     */
    public static class Task<T> {
        private ResultCallback<T> mCallback;
        private boolean mDone;
        private T mResult;

        public synchronized void then(ResultCallback<T> callback) {
            mCallback = callback;
            if (mDone) {
                deliver();
            }
        }

        private synchronized void complete(T result) {
            mResult = result;
            mDone = true;
            if (mCallback != null) {
                deliver();
            }
        }

        private void deliver() {
            final ResultCallback<T> callback = mCallback;
            final T result = mResult;
            mCallback = null;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
    }
}
