package com.quadaza.welltrax.utility.task_runner;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread and onPreExecute, onCompleted and progress reports on
 * the main thread, in place of android.os.AsyncTask.
 */
public abstract class AsyncTaskRunner<Params, Progress, Result> {

    /**
     * Worker threads are daemons, so an idle pool never keeps the process alive.
     */
    private static final Executor executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AsyncTaskRunner");
        thread.setDaemon(true);
        return thread;
    });

    private ProgressListener<Progress> progressListener;

    public interface ProgressListener<Progress> {
        void onProgress(Progress... progress);
    }

    public void setProgressProgressListener(ProgressListener<Progress> progressListener) {
        this.progressListener = progressListener;
    }

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onCompleted(Result result) {
    }

    /**
     * Called from doInBackground; the listener hears of it on the main thread.
     */
    public void publishProgress(Progress... values) {
        final ProgressListener<Progress> listener = progressListener;
        if (listener != null) {
            mainHandler().post(() -> listener.onProgress(values));
        }
    }

    /**
     * onPreExecute runs first on the main thread, then doInBackground on a worker thread, then
     * onCompleted on the main thread with its result.
     */
    @SafeVarargs
    public final void execute(final Params... params) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onPreExecute();
            runInBackground(params);
        } else {
            mainHandler().post(() -> {
                onPreExecute();
                runInBackground(params);
            });
        }
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private void runInBackground(final Params[] params) {
        executor.execute(() -> {
            final Result result = doInBackground(params);
            mainHandler().post(() -> onCompleted(result));
        });
    }
}
