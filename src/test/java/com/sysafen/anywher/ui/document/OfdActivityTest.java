/*
 * A single test adds a three-page OFD file to the server's files and lists it as an attachment of
 * p1. It then taps that attachment on the to-do detail, checks the download and the launch of
 * OfdActivity, and shows that the viewer stays empty because the SDK refuses the licence from
 * OfdUtils.
 */
package com.sysafen.anywher.ui.document;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.Library;
import com.mivabex.sdk.common.OFDException;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.utils.OfdUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OfdActivityTest extends ServerTestBase {

    /** An OFD attachment of a document to do, tapped on the detail screen's attachments page. */
    @Test
    public void anOfdAttachmentOpensTheViewerWhichTheLicenceCheckLeavesEmpty() throws Exception {
        byte[] ofd;
        try (InputStream in = getClass().getResourceAsStream("/ofd/three_pages.ofd")) {
            ofd = in.readAllBytes();
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("id", "fjofd");
        stored.addProperty("name", "批示单.ofd");
        // The fake server keeps file contents as Base64 text under the file id, which the
        // attachment's uuid refers to.
        stored.addProperty("content", Base64.getEncoder().encodeToString(ofd));
        server.state.getAsJsonArray("files").add(stored);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("uuid", "fjofd");
        attachment.addProperty("name", "批示单");
        attachment.addProperty("mime_type", "ofd");
        attachment.addProperty("size", "1KB");
        Docs.doc(server, "p1").getAsJsonArray("attachments").add(attachment);
        allowStorage();

        DocumentDetialActivity detail = Docs.openToDo("关于开展安全生产大检查的通知");
        View page = Docs.page(detail, 2);
        ListView list = page.findViewById(R.id.list_view);
        // The count "(3)" means the list holds three attachments, the one added here being the
        // third, at position 2.
        waitFor(() -> "(3)".equals(Docs.text(page, R.id.tv_num)));
        list.performItemClick(Docs.item(list, 2), 2, 2);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OfdActivity.class.getName(), next.getComponent().getClassName());
        File downloaded = new File(next.getStringExtra(OfdActivity.KEY_FILEPATH));
        assertEquals("批示单.ofd", downloaded.getName());
        // The started intent carries the local path; the file there has the stored name and
        // exactly the resource's bytes.
        assertArrayEquals(ofd, Files.readAllBytes(downloaded.toPath()));

        OfdActivity viewer = Robolectric.buildActivity(OfdActivity.class, next).setup().get();
        waitFor(() -> true);
        OFDViewCtrl ofdViewCtrl = viewer.findViewById(R.id.ofdviewer);
        // After start-up the viewer has loaded no document and no UI extensions manager, shows no
        // file type and keeps its save button disabled.
        assertNull(ofdViewCtrl.getDoc());
        assertNull(ofdViewCtrl.getUIExtensionsManager());
        assertEquals("", ((TextView) viewer.findViewById(R.id.fileTypeTV)).getText().toString());
        assertFalse(((Button) viewer.findViewById(R.id.bt_save)).isEnabled());
        try {
            // Calling Library.init directly with the same serial and key shows why: it throws
            // OFDException with e_errInvalidLicense, and fail catches the case where it returns
            // normally.
            Library.init(viewer, OfdUtils.sn, OfdUtils.key);
            fail("the licence is refused");
        } catch (OFDException e) {
            assertEquals(OFDException.e_errInvalidLicense, e.getLastError());
        }
    }
}
