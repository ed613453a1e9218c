package com.xyz.network.task;

/**
 * One piece of background work for TaskManager.
 */
public interface Worker {
    /**
     * Runs on TaskManager's background thread, not the main thread.
     */
    void work();
}
