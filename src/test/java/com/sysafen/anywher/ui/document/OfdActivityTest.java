package com.sysafen.anywher.ui.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.Library;
import com.mivabex.sdk.common.OFDException;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.OfdUtils;
import com.sysafen.anywher.utils.OpenFileUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OfdActivityTest extends ServerTestBase {

    /**
     * The attachment screen downloads the file and hands it to OpenFileUtil.openFile(activity, file,
     * "ATTACHMENT", 1, ""), which sends an .ofd file to OfdActivity.
     */
    @Test
    public void anOfdAttachmentOpensTheViewerWhichTheLicenceCheckLeavesEmpty() throws Exception {
        Activity main = loginTo("zhangsan", "123456");
        File downloaded = new File(FileUtil.getWordPath(main, "ATTACHMENT"), "批示单.ofd");
        downloaded.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/ofd/three_pages.ofd")) {
            Files.copy(in, downloaded.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        OpenFileUtil.openFile(main, downloaded, "ATTACHMENT", 1, "");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OfdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(downloaded.getAbsolutePath(), next.getStringExtra(OfdActivity.KEY_FILEPATH));

        OfdActivity viewer = Robolectric.buildActivity(OfdActivity.class, next).setup().get();
        waitFor(() -> true);
        OFDViewCtrl ofdViewCtrl = viewer.findViewById(R.id.ofdviewer);
        assertNull(ofdViewCtrl.getDoc());
        assertNull(ofdViewCtrl.getUIExtensionsManager());
        assertEquals("", ((TextView) viewer.findViewById(R.id.fileTypeTV)).getText().toString());
        assertFalse(((Button) viewer.findViewById(R.id.bt_save)).isEnabled());
        try {
            Library.init(viewer, OfdUtils.sn, OfdUtils.key);
            fail("the licence is refused");
        } catch (OFDException e) {
            assertEquals(OFDException.e_errInvalidLicense, e.getLastError());
        }
    }
}
