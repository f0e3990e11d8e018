/*
 * Runs RenderTasks one at a time on a private single-thread executor and passes each one back to
 * the owning RenderQueue afterwards.
 */
package com.mivabex.sdk;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class RenderTaskRunner implements Runnable {
    private RenderTask currentTask;
    private ExecutorService executor;
    private int priority;
    private RenderQueue owner;

    protected RenderTaskRunner(RenderQueue queue) {
        owner = queue;
        priority = 1;
        executor = Executors.newSingleThreadExecutor();
    }

    protected int getPriority() {
        return priority;
    }

    /**
     * The thread priority comes from the task, or 10 with none; execute runs only for an unstarted
     * task in state 1, and dispatch is called in both cases.
     */
    public void run() {
        RenderTask realTask = currentTask;
        Process.setThreadPriority(realTask != null ? realTask.getEffectivePriority() : 10);
        if (realTask != null) {
            if (!realTask.isStarted() && realTask.getState() == 1) {
                realTask.execute();
            }
            owner.dispatch(realTask, false);
        }
    }

    protected void submit(RenderTask task) {
        currentTask = task;
        currentTask.onSchedule();
        executor.execute(this);
    }
}
