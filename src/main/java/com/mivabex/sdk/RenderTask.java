/*
 * Base class for units of page work run by a render queue: subclasses implement execute, while the
 * base holds the lifecycle state, progress, a started flag, the result listener and a list of
 * extra waiters created on first use. The priority that RenderTaskRunner applies comes from an
 * explicit value when one is set, otherwise from a thread-priority code. Waiters collected on a
 * task can be moved onto a replacement task with notifyWaiters, which leaves the source list
 * empty.
 */
package com.mivabex.sdk;

import com.mivabex.sdk.common.CommonDefines;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;

import java.util.ArrayList;
import java.util.Iterator;

abstract class RenderTask {
    protected ArrayList<TaskListener> waiters;
    protected PageRenderManager context = null;
    protected boolean started = false;
    protected TaskListener listener = null;
    protected int explicitPriority = -1;
    /**
     * The runner calls execute only while state is 1 and the task is not started; isFinished
     * treats 3 as done.
     */
    protected int state = 1;
    protected int progress = 0;
    /**
     * The default 2 falls to the default branch of getEffectivePriority, giving 0.
     */
    protected int threadPriority = 2;

    protected abstract void execute();

    protected RenderTask(PageRenderManager renderContext, TaskListener taskListener) {
        context = renderContext;
        listener = taskListener;
    }

    protected void setThreadPriority(int value) {
        threadPriority = value;
    }

    protected void setExplicitPriority(int priority) {
        explicitPriority = priority;
    }

    protected boolean isCancellable() {
        return false;
    }

    protected boolean isFinished() {
        return state == 3;
    }

    public String toString() {
        return "Task";
    }

    protected int getProgress() {
        return progress;
    }

    protected int getProgressCount() {
        return progress;
    }

    protected void notifyListener() {
        if (listener != null) {
            listener.onTaskResult(this);
        }
    }

    protected int getThreadPriority() {
        return threadPriority;
    }

    /**
     * A non-negative explicit priority wins. Otherwise thread priority 0 gives 19, 1 gives 10 and
     * anything else gives 0; for example setThreadPriority(0) with no explicit value yields 19.
     */
    protected int getEffectivePriority() {
        if (explicitPriority >= 0) {
            return explicitPriority;
        }
        switch (threadPriority) {
            case 0:
                return 19;
            case 1:
                return 10;
            default:
                return 0;
        }
    }

    protected int getState() {
        return state;
    }

    protected boolean isStarted() {
        return started;
    }

    /**
     * The same waiter may be added more than once.
     */
    protected void addWaiter(TaskListener waiter) {
        if (waiters == null) {
            waiters = new ArrayList<>();
        }
        waiters.add(waiter);
    }

    protected void markStarted() {
        started = true;
    }

    /**
     * Parses on the calling thread until done, so the call blocks for the whole parse; an already
     * parsed page is returned at once.
     */
    protected PDFPage loadParsedPage(PDFDoc doc, int pageIndex) throws OFDException {
        PDFPage page = doc.getPage(pageIndex);
        if (!page.isParsed()) {
            int result = page.startParse(0L, null, false);
            // continueParse repeats while more work remains. A final error yields null, and any
            // other result returns the page.
            while (result == CommonDefines.e_progressToBeContinued) {
                result = page.continueParse();
            }
            if (result == CommonDefines.e_progressError) {
                return null;
            }
        }
        return page;
    }

    /**
     * Hands every waiter to the given task and empties this list, so a second call moves nothing.
     */
    protected void notifyWaiters(RenderTask task) {
        if (waiters != null) {
            Iterator<TaskListener> it = waiters.iterator();
            while (it.hasNext()) {
                task.addWaiter(it.next());
            }
            waiters.clear();
        }
    }

    protected void closePage(PDFDoc doc, int pageIndex) throws OFDException {
        doc.closePage(pageIndex);
    }

    protected void onSchedule() {
    }

    protected boolean canRun() {
        return true;
    }

    protected interface TaskListener {
        void onTaskResult(RenderTask renderTask);
    }
}
