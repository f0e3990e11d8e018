/*
 * Keeps seven FIFO lists of render tasks indexed by each task's thread priority and feeds one task
 * at a time to a RenderTaskRunner: submit appends, and startNext, while current is null, takes the
 * head of the highest non-empty list, removes it and hands it over. finish and clearDone instead
 * take still-queued tasks that canRun, mark them started and post them to handlers on the main
 * looper.
 */
package com.mivabex.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * RenderQueue which is implemented by managing a RenderTaskRunner and a set of
 * queues for different priority. RenderQueue chooses the task with the
 * highest priority to run. RenderQueue is owned by a OFDViewCtrl.
 */
class RenderQueue
{
    protected RenderQueue(OFDViewCtrl ctrl) {
        viewCtrl = ctrl;
        scheduler = new RenderTaskRunner(this);
        enabled = true;
        current = null;
        last = null;
        queues = new ArrayList<ArrayList<RenderTask>>();
        // getThreadPriority must return 0 to 6, since submit and removeTask index these lists by
        // it directly.
        for (int i = 0; i < 7; i++) {
            queues.add(new ArrayList<RenderTask>(8));
        }
        finished = new ArrayList<RenderTask>(8);
        normalHandler = new NormalRenderHandler(this, Looper.getMainLooper());
        urgentHandler = new UrgentRenderHandler(this, Looper.getMainLooper());
    }

    /**
     * Returns the head without removing it; startNext removes it. Scanning from 6 down, tasks
     * queued at 2 and 5 give the head of list 5.
     */
    private RenderTask pollNext() {
        if (ViewSettings.enabled && viewCtrl.isAutoScrolling()) {
            // while auto-scrolling only priority 4 is served, boosted to 10
            ArrayList<RenderTask> q = queues.get(4);
            if (q.size() > 0) {
                RenderTask t = q.get(0);
                t.setExplicitPriority(10);
                return t;
            }
        } else {
            for (int k = 6; k >= 0; k--) {
                ArrayList<RenderTask> q = queues.get(k);
                if (q.size() > 0)
                    return q.get(0);
            }
        }
        return null;
    }

    protected void enable() {
        enabled = true;
    }

    protected void startNext() {
        if (current == null) {
            current = pollNext();
            if (current != null) {
                // Removing before submit keeps the running task out of pollNext, finish and
                // clearDone.
                removeTask(current);
                scheduler.submit(current);
            }
        }
    }

    protected void disable() {
        enabled = false;
    }

    /**
     * Acts only when the task can run and was still queued; the result is true either way.
     */
    protected boolean finish(RenderTask task) {
        if (task.canRun() && removeTask(task)) {
            task.markStarted();
            dispatch(task, true);
        }
        return true;
    }

    protected RenderTask submit(RenderTask task) {
        // Returns null and queues nothing when disabled or while the runner reports priority 3 or
        // 4.
        if (enabled && scheduler.getPriority() != 3
                && scheduler.getPriority() != 4) {
            queues.get(task.getThreadPriority()).add(task);
            startNext();
            return task;
        }
        return null;
    }

    private boolean removeTask(RenderTask t) {
        return queues.get(t.getThreadPriority()).remove(t);
    }

    /**
     * Dispatched tasks are gathered in finished and removed after each list's loop, since removing
     * inside the for-each would throw ConcurrentModificationException.
     */
    protected void clearDone(boolean cancelIfRunning) {
        for (ArrayList<RenderTask> l : queues) {
            for (RenderTask t : l) {
                if (t.canRun()) {
                    t.markStarted();
                    dispatch(t, true);
                    finished.add(t);
                }
            }
            l.removeAll(finished);
            finished.clear();
        }
    }

    protected void dispatch(RenderTask task, boolean urgent) {
        Message msg = new Message();
        if (task.isCancellable()) {
            msg.what = 3;
        } else {
            msg.what = 1;
        }
        msg.obj = task;
        if (urgent)
            urgentHandler.sendMessage(msg);
        else
            normalHandler.sendMessage(msg);
    }

    private Handler normalHandler;
    private Handler urgentHandler;
    private OFDViewCtrl viewCtrl;
    private ArrayList<ArrayList<RenderTask>> queues;
    private ArrayList<RenderTask> finished;

    RenderTask current;

    private RenderTask last;

    private boolean enabled;

    private RenderTaskRunner scheduler;
}
