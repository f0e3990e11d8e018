package com.mivabex.uiextensions.modules.seal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.MotionEvent;

import com.mivabex.OfdViewerTestBase;
import com.mivabex.uiextensions.ToolHandler;

import org.junit.Test;

public class SealModuleTest extends OfdViewerTestBase {

    /** The seal's picture and signing come from the native seal service, which the stand-in does not have. */
    @Test
    public void withoutTheSealServiceNoSealIsPlacedOrSigned() throws Exception {
        SealModule module = load(new SealModule(activity, parent, ofdViewCtrl));
        ui.registerToolHandler(module.getToolHandler());
        open(file);
        module.exportJson("{\"oesname\":\"oes\",\"sealid\":\"s1\",\"passwd\":\"123456\",\"range\":\"\"}");
        module.setCurrentPath(file.getPath());
        module.setCurrentIndex(300, 400, 0);

        ToolHandler seal = ui.getToolHandlerByType("Seal Tool");
        ui.setCurrentToolHandler(seal);
        assertSame(seal, ui.getCurrentToolHandler());
        touch(MotionEvent.ACTION_DOWN, 300, 500, MotionEvent.ACTION_UP, 300, 500);
        assertFalse(seal.doSign());
        assertEquals(0, ofdViewCtrl.getDoc().getPage(0).getAnnotCount());
        assertFalse(ofdViewCtrl.getDoc().isModified());
    }
}
