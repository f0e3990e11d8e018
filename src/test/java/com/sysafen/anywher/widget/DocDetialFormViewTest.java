/*
 * Tests DocDetialFormView inside the document detail screen against the test server. The first
 * test checks that the form shows the server's title, labels, dates, opinions with author and
 * time, two 填写意见 entries and a bitmap signature. The second test edits a text field and a date
 * field by double tap, then checks the stored fields of document p1 and the redrawn form. Both
 * tests get the form through form(), which holds the test until a known field value is shown, so
 * no assertion runs on an empty form.
 */
package com.sysafen.anywher.widget;

import static com.sysafen.anywher.ui.document.Docs.confirm;
import static com.sysafen.anywher.ui.document.Docs.doc;
import static com.sysafen.anywher.ui.document.Docs.openToDo;
import static com.sysafen.anywher.ui.document.Docs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DocDetialFormViewTest extends ServerTestBase {

    static DocDetialFormView form(DocumentDetialActivity detail) {
        DocDetialFormView form = detail.findViewById(R.id.formview);
        waitFor(() -> !withText(form, "市应急管理局").isEmpty());
        return form;
    }

    /**
     * Walks the view tree depth first and is true as soon as any ImageView holds a BitmapDrawable,
     * that is, a picture set as a bitmap rather than any other drawable.
     */
    private static boolean hasPicture(View v) {
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() instanceof BitmapDrawable;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasPicture(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Two clicks in a row on the same view stand for the double tap that the form reacts to.
     */
    private static void doubleTap(View v) {
        v.performClick();
        v.performClick();
    }

    @Test
    public void theFormIsATableOfTheServersRowsWithItsSignaturePictures() {
        DocDetialFormView form = form(openToDo("关于开展安全生产大检查的通知"));
        assertFalse(withText(form, "市人民政府办公室收文处理笺").isEmpty());
        assertFalse(withText(form, "来文日期").isEmpty());
        assertFalse(withText(form, "2026-12-09").isEmpty());
        assertFalse(withText(form, "请秘书科阅办。(张三 2026-12-10 09:10:00)").isEmpty());
        assertEquals(2, withText(form, "填写意见").size());
        // This waits instead of asserting at once, because the picture may arrive later than the
        // text rows checked above.
        waitFor(() -> hasPicture(form));
    }

    @Test
    public void doubleTappingAFieldOfAToDoChangesItOnTheServer() {
        DocDetialFormView form = form(openToDo("关于开展安全生产大检查的通知"));
        doubleTap(withText(form, "市应急管理局").get(0));
        confirm("市消防救援支队");
        waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The new value must be stored on the server, in field LWDW of p1, and not only shown in
        // the form.
        assertEquals("市消防救援支队", doc(server, "p1").getAsJsonObject("fields").get("LWDW").getAsString());
        waitFor(() -> !withText(form, "市消防救援支队").isEmpty());

        doubleTap(withText(form, "2026-12-09").get(0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 11 is December and the expected date
        // is 2026-12-20, as the wait below checks in field LWRQ.
        picker.updateDate(2026, 11, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2026-12-20".equals(doc(server, "p1").getAsJsonObject("fields").get("LWRQ").getAsString()));
        waitFor(() -> !withText(form, "2026-12-20").isEmpty());
    }
}
