/*
 * Checks how downloaded and local files are opened according to their type. open downloads a
 * stored file through the same utility the attachment screens use and hands it to openFile, and
 * next takes the intent that opening started. An office document either offers to download the
 * office app or, once that package is installed, is handed to it read-only through the app's file
 * provider; an ofd path goes to the app's own viewer. Zip and rar archives are unpacked into a
 * list screen whose entries open by type, and entry names keep their percent signs.
 */
package com.sysafen.anywher.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.ui.document.OfdActivity;
import com.sysafen.anywher.ui.zipfile.ZipFileListActivity;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Call;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OpenFileUtilTest extends ServerTestBase {
    /**
     * The screen that files are opened from; it is set at the start of each test.
     */
    private Activity screen;
    /**
     * The downloaded file. It is reset before each download and set only after the file has been
     * opened, so waiting on it waits for both.
     */
    private File opened;

    /** Downloads a stored file and opens it, as the attachment screens do. */
    private void open(String id, String name) {
        opened = null;
        // The file is saved under oa/attach on external storage with the given name, and the
        // name's extension decides how it is opened.
        OpenFileUtil.downloadFile(IPConfig.getBaseUrl() + "/cfileSer/filedownload?id=" + id,
                new FileCallBack(Environment.getExternalStorageDirectory() + "/oa/attach", name) {
                    @Override
                    public void onResponse(File file, int i) {
                        OpenFileUtil.openFile(screen, file, "ATTACHMENT", 2, "");
                        opened = file;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }
                });
        waitFor(() -> opened != null);
    }

    private Intent next() {
        // Takes the next intent the screen started off the queue, so each call sees a new intent
        // or null.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void officeFileGoesToTheOfficeAppOrTheOfferToDownloadIt() {
        screen = loginTo("zhangsan", "123456");
        while (next() != null) {
            // the main screen's storage permission request
        }
        open("f2", "通知.doc");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("正文修订功能需要下载并安装该软件", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Accepting the offer starts a view of the installer's URL on the same server.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(IPConfig.getBaseUrl() + "/software/wps_offic.apk", next().getDataString());

        // Installing a package record under the office app's package name is enough for the app to
        // count as present.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.kingsoft.moffice_pro";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(screen.getPackageManager()).installPackage(app);
        open("f2", "通知.doc");
        Intent office = next();
        assertEquals("com.kingsoft.moffice_pro", office.getComponent().getPackageName());
        // The document is passed as a content URI from the app's file provider and opened
        // read-only under the signed-in user's name.
        assertEquals("com.sysafen.anywher.fileprovider", office.getData().getAuthority());
        assertEquals("ReadOnly", office.getStringExtra("OpenMode"));
        assertEquals("张三", office.getStringExtra("UserName"));

        // An ofd path goes to the app's own viewer and not to an outside app.
        OpenFileUtil.openFileWithUrl(screen, new File(opened.getParent(), "公文.ofd").getPath());
        assertEquals(OfdActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void archiveIsExtractedListedAndItsEntriesOpen() {
        screen = loginTo("zhangsan", "123456");
        // The same checks run for a zip and a rar with similar contents.
        extractListAndOpen("f1", "会议材料.zip");
        extractListAndOpen("f3", "会议资料.rar");
    }

    @Test
    public void anArchiveEntryWithAPercentSignInItsNameIsListed() throws Exception {
        screen = loginTo("zhangsan", "123456");
        // The archive is written straight into the download folder and opened without a download.
        File archive = new File(Environment.getExternalStorageDirectory(), "oa/attach/统计.zip");
        archive.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            // The percent sign in this name is not followed by two hex digits; the entry should be
            // listed exactly as written and not decoded.
            out.putNextEntry(new ZipEntry("完成率100%.txt"));
            out.write("100".getBytes("UTF-8"));
        }
        OpenFileUtil.openFile(screen, archive, "ATTACHMENT", 2, "");
        ZipFileListActivity zip = Robolectric.buildActivity(ZipFileListActivity.class, next()).setup().get();
        RecyclerView rows = zip.findViewById(R.id.recyclerview);
        assertEquals("完成率100%.txt", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    private void extractListAndOpen(String id, String name) {
        open(id, name);
        // An archive does not open in an outside app; it starts the list screen.
        Intent list = next();
        assertEquals(ZipFileListActivity.class.getName(), list.getComponent().getClassName());
        ZipFileListActivity zip = Robolectric.buildActivity(ZipFileListActivity.class, list).setup().get();
        RecyclerView rows = zip.findViewById(R.id.recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Entry order is not fixed, so the index of the docs folder is found first: if row 0 reads
        // docs, docs is 0 and the other entry is row 1, and otherwise it is the other way round.
        int docs = "docs".equals(((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString()) ? 0 : 1;

        row(rows, 1 - docs).performClick();
        Intent pdf = shadowOf(zip).getNextStartedActivity();
        // The file entry opens with its PDF type.
        assertEquals("application/pdf", pdf.getType());
        row(rows, docs).performClick();
        // A folder entry opens another list screen showing its contents.
        ZipFileListActivity folder = Robolectric.buildActivity(ZipFileListActivity.class,
                shadowOf(zip).getNextStartedActivity()).setup().get();
        RecyclerView inner = folder.findViewById(R.id.recyclerview);
        assertEquals("minutes.txt", ((TextView) row(inner, 0).findViewById(R.id.tv_name)).getText().toString());
        row(inner, 0).performClick();
        // Entries inside the folder also open by their own type.
        assertEquals("text/plain", shadowOf(folder).getNextStartedActivity().getType());
    }
}
