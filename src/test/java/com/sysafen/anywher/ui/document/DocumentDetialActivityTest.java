package com.sysafen.anywher.ui.document;

import static com.sysafen.anywher.ui.document.Docs.badge;
import static com.sysafen.anywher.ui.document.Docs.menu;
import static com.sysafen.anywher.ui.document.Docs.openToDo;
import static com.sysafen.anywher.ui.document.Docs.task;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DocumentDetialActivityTest extends ServerTestBase {

    @Test
    public void aToDoOpensWithItsFourTabsBadgesAndMenuAndIsMarkedRead() {
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("附件信息", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.item_tab_text)).getText().toString());
        View root = detail.getWindow().getDecorView();
        waitFor(() -> badge(root, 2).getVisibility() == View.VISIBLE);
        assertEquals("2", badge(root, 2).getText().toString());
        assertEquals("1", badge(root, 1).getText().toString());
        assertEquals(View.GONE, badge(root, 0).getVisibility());
        assertEquals("办理", ((TextView) detail.findViewById(R.id.handle)).getText().toString());
        waitFor(() -> "1".equals(task(server, "t1").get("firstRead").getAsString()));
        waitFor(() -> detail.mData != null);
        assertEquals(asList("意见维护", "退回", "阅知记录", "回退", "收藏"), asList(detail.mData));
    }

    @Test
    public void readRecordsShowWhoWasGivenItAndWhoReplied() {
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        menu(detail, "阅知记录");
        Intent next = shadowOf(detail).getNextStartedActivity();
        ReadRecordActivity records = Robolectric.buildActivity(ReadRecordActivity.class, next).setup().get();
        View root = records.getWindow().getDecorView();
        waitFor(() -> !Docs.startingWith(root, "阅知人:").isEmpty());
        assertEquals("阅知人:王五", Docs.startingWith(root, "阅知人:").get(0).getText().toString());
        assertEquals("分阅人:李四", Docs.startingWith(root, "分阅人:").get(0).getText().toString());
        assertEquals("查阅状态:已查阅", Docs.startingWith(root, "查阅状态:").get(0).getText().toString());
        assertEquals("回复意见:已阅，按要求落实。", Docs.startingWith(root, "回复意见:").get(0).getText().toString());
        assertTrue(Docs.startingWith(root, "首次查看时间:2026-12-10 10:00:00").size() == 1);
    }
}
