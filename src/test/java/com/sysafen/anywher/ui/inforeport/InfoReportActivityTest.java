package com.sysafen.anywher.ui.inforeport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.ui.inforeport.fragment.InfoReportFragment;
import com.sysafen.anywher.ui.opinioncollect.EntryTestBase;

import java.util.List;

import org.junit.Test;

public class InfoReportActivityTest extends EntryTestBase {

    /** A task of the user on a document, as a handling step would leave it. */
    private void task(String processId, String kind) {
        // Ids are built from processId and kind, so the two tasks on p10 get different ids
        // ("irp10todo", "irp10done").
        JsonObject t = new JsonObject();
        t.addProperty("id", "ir" + processId + kind);
        t.addProperty("userId", "u1");
        t.addProperty("processId", processId);
        t.addProperty("kind", kind);
        t.addProperty("assignmentId", "ira" + processId + kind);
        t.addProperty("from", "u2");
        t.addProperty("time", "2026-12-12 09:00:00");
        if (!kind.equals("todo")) t.addProperty("endTime", "2026-12-12 10:00:00");
        server.state.getAsJsonArray("docTasks").add(t);
    }

    @Test
    public void eachTabListsTheUsersInfoReportsSearchAndARowOpensItsDocument() {
        JsonArray docs = server.state.getAsJsonArray("documents");
        // The last document is deep-copied, so the new processId and subject change only the copy
        // and not the record already in the list.
        JsonObject second = docs.get(docs.size() - 1).getAsJsonObject().deepCopy();
        second.addProperty("processId", "p10");
        second.addProperty("subject", "关于重点项目推进情况的信息专报");
        docs.add(second);
        task("p9", "todo");
        task("p10", "todo");
        task("p10", "done");
        Activity screen = open("zhangsan", "123456", "信息专报");
        List<androidx.fragment.app.Fragment> tabs = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments();
        InfoReportFragment todo = (InfoReportFragment) tabs.get(0);
        waitFor(() -> rows(todo.mRecyclerView) == 2);
        // Position 2 is one past the two data rows, which is where the footer with the end-of-list
        // text sits.
        waitFor(() -> "没有更多数据了".equals(find(row(todo.mRecyclerView, 2), TextView.class).getText().toString()));
        assertEquals("关于全市经济运行情况的信息专报", text(todo.mRecyclerView, 0, R.id.tv_title));
        assertEquals("事务", text(todo.mRecyclerView, 0, R.id.iv_doc_type));
        assertEquals("加急", text(todo.mRecyclerView, 0, R.id.tv_urgent));
        tab(screen, 1);
        InfoReportFragment done = (InfoReportFragment) ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> rows(done.mRecyclerView) == 1);
        assertEquals("关于重点项目推进情况的信息专报", text(done.mRecyclerView, 0, R.id.tv_title));

        tab(screen, 0);
        ((EditText) todo.getView().findViewById(R.id.et_search)).setText("经济");
        todo.getView().findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(todo.mRecyclerView) == 1);
        assertEquals("关于全市经济运行情况的信息专报", text(todo.mRecyclerView, 0, R.id.tv_title));

        row(todo.mRecyclerView, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(DocumentDetialActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(InfoReportActivity.TYPE_DAIBAN, open.getIntExtra("key_type", -1));
    }
}
