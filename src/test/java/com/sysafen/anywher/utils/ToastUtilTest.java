/*
 * Checks that ToastUtil.showShort works when called from a plain thread that has no Looper: the
 * thread must finish, and the toast text must appear once the paused main looper runs its queued
 * work.
 */
package com.sysafen.anywher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ToastUtilTest {

    @Test
    public void aToastFromAThreadWithoutALooperShowsOnTheMainThreadAndTheThreadEnds() throws Exception {
        Thread worker = new Thread(() -> ToastUtil.showShort("附件上传完成"));
        worker.setDaemon(true); // a thread that never ends must not keep the test run alive
        worker.start();
        worker.join(5_000);
        assertFalse("the thread still runs", worker.isAlive());
        // In PAUSED looper mode, work posted to the main thread runs only when the test idles the
        // main looper, so the toast is read after this call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("附件上传完成", ShadowToast.getTextOfLatestToast());
    }
}
