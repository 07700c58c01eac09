/*
 * Checks AsyncTaskRunner's thread contract under Robolectric. onPreExecute runs on the main thread
 * before execute returns, and doInBackground runs on another thread. Progress and completion are
 * then posted back to the main thread, in that order. Copy-on-write lists are used because both
 * the worker and the main thread add to them.
 */
package com.quadaza.welltrax.utility.task_runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.quadaza.welltrax.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The threads the app's background jobs (saves, uploads, printing) rely on. */
@RunWith(RobolectricTestRunner.class)
public class AsyncTaskRunnerTest {

    @Test
    public void workRunsOffTheMainThreadAndReportsBackOnIt() {
        Thread main = Looper.getMainLooper().getThread();
        List<String> seen = new CopyOnWriteArrayList<>();
        List<Thread> workers = new CopyOnWriteArrayList<>();
        AsyncTaskRunner<Integer, Integer, Integer> task = new AsyncTaskRunner<Integer, Integer, Integer>() {
            @Override
            public void onPreExecute() {
                seen.add("pre " + (Thread.currentThread() == main));
            }

            @Override
            public Integer doInBackground(Integer... params) {
                workers.add(Thread.currentThread());
                // Progress is published before the result, so it must reach the listener first.
                publishProgress(params[0]);
                // With arguments 2 and 3 the result is 5, as the done entry shows.
                return params[0] + params[1];
            }

            @Override
            public void onCompleted(Integer result) {
                seen.add("done " + result + " " + (Thread.currentThread() == main));
            }
        };
        task.setProgressProgressListener(progress -> seen.add("progress " + progress[0] + " " + (Thread.currentThread() == main)));

        task.execute(2, 3);
        assertEquals(List.of("pre true"), seen);
        // Progress and completion arrive later, so the test waits until three entries are
        // recorded.
        assertTrue(TestEnv.waitFor(() -> seen.size() == 3, 5000));
        assertEquals(List.of("pre true", "progress 2 true", "done 5 true"), seen);
        assertNotEquals(main, workers.get(0));
    }
}
