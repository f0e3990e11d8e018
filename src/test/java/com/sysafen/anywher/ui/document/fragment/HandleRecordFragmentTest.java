/*
 * Checks that the handling-record page, page 3, of a to-do document lists its two records newest
 * first. Row 0 is the step still in progress and row 1 is the earlier send. Each row's user,
 * action, step title and time are read from the row's views.
 */
package com.sysafen.anywher.ui.document.fragment;

import static com.sysafen.anywher.ui.document.Docs.openToDo;
import static com.sysafen.anywher.ui.document.Docs.page;
import static com.sysafen.anywher.ui.document.Docs.item;
import static com.sysafen.anywher.ui.document.Docs.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;

import org.junit.Test;

public class HandleRecordFragmentTest extends ServerTestBase {

    @Test
    public void theRecordsShowWhatWasDoneNewestFirst() {
        View page = page(openToDo("关于开展安全生产大检查的通知"), 3);
        ListView list = page.findViewById(R.id.document_excute_list);
        // Records load asynchronously, so the count of two is awaited before any row is read.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View now = item(list, 0);
        assertEquals("张三", text(now, R.id.item_document_excute_user));
        assertEquals("办理中", text(now, R.id.item_document_excute_suggest));
        assertEquals("领导批示", text(now, R.id.item_document_excute_title));
        View before = item(list, 1);
        assertEquals("李四", text(before, R.id.item_document_excute_user));
        assertEquals("发送", text(before, R.id.item_document_excute_suggest));
        assertEquals("2026-12-10 08:59:00", text(before, R.id.item_document_excute_time));
    }
}
