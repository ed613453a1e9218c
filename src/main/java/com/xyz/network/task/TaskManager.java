/*
 * One shared single-thread executor runs workers strictly in the order they were queued, so a
 * worker queued last starts only after all earlier ones finish; the tests rely on this to wait for
 * pending work.
 */
package com.xyz.network.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs workers in turn on one background thread.
 */
public class TaskManager {

    private static final TaskManager sInstance = new TaskManager();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static TaskManager getInstance() {
        return sInstance;
    }

    public void run(Worker worker) {
        mExecutor.execute(worker::work);
    }
}
