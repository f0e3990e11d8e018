/*
 * Tests FormFillerModule: a form field is created from a FormProperty, found by taps, filled,
 * given a signer's sub-field, saved and deleted. Each test loads the module into the base's
 * UIExtensionsManager, registers its tool handler and makes it current, so taps on the viewer
 * reach the form filler. Field positions are in millimetres from the page's top left; the tests
 * turn them into view pixels using page 0's width over the 210 mm of an A4 page, plus the 16 px
 * the view leaves above the first page.
 */
package com.mivabex.uiextensions.annots.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mivabex.OfdViewerTestBase;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.form.Form;
import com.mivabex.sdk.pdf.form.FormField;
import com.mivabex.sdk.pdf.form.FormFillerObject;
import com.mivabex.sdk.pdf.form.FormProperty;

import java.util.ArrayList;

import org.junit.Test;

public class FormFillerModuleTest extends OfdViewerTestBase {

    @Test
    public void aFieldIsAddedTappedFilledAndDeleted() throws Exception {
        // The base does not load this module, so each test loads and registers it itself.
        FormFillerModule module = load(new FormFillerModule(activity, parent, ofdViewCtrl));
        ui.registerToolHandler(module.getToolHandler());
        module.setCurrentAuthor("李四");
        ArrayList<String> clicks = new ArrayList<>();
        // Each callback is recorded as a string, so the order of page clicks and field clicks is
        // checked in one assertion.
        module.setFormFillerModuleInter(new FormFillerModule.FormFillerModuleInter() {
            public void onFormFieldClick(int pageIndex, FormField formField) {
                clicks.add("field " + pageIndex + " " + name(formField));
            }

            public void onFormClick(int pageIndex, FormField formField, PointF point) {
                clicks.add("page " + pageIndex + " " + formField + " " + Math.round(point.x) + "," + Math.round(point.y));
            }

            public void onFormAddSubFieldClick(int pageIndex, FormField formField, PointF point) {
                clicks.add("sub " + pageIndex);
            }
        });
        open(file);
        ui.setCurrentToolHandler(ui.getToolHandlerByType("FormFiller Tool"));

        FormField field = addOpinionField(module);

        // a tap beside the field is reported in millimetres from the page's top left; one on it selects it
        float mm = ofdViewCtrl.getPageViewWidth(0) / 210f;
        // 100, 100 mm lies outside the field's 20..80 by 30..50 mm, so it reaches onFormClick with
        // a null field; 50, 40 mm lies inside and selects the field.
        tap(100 * mm, 16 + 100 * mm);
        tap(50 * mm, 16 + 40 * mm);
        assertEquals("[page 0 null 100,100, field 0 意见]", clicks.toString());
        FormFillerToolHandler tool = (FormFillerToolHandler) module.getToolHandler();
        assertSame(field, tool.getEditingFormField());

        // Filling the selected field stores the value and ends editing.
        tool.addFormFieldContent("同意");
        assertEquals("同意", module.getFormFieldByName("意见").get(0).getValue());
        assertTrue(!tool.isEditing());

        // a signer's entry goes in as a sub-field, and the field becomes a multi-person one
        tap(50 * mm, 16 + 40 * mm);
        // The tap just before selects the field again, so the entry is added to it.
        addSignersEntry(module, field);

        // the saved file keeps the field, its value, flags and sub-field
        String out = activity.getFilesDir() + "/filled.ofd";
        ofdViewCtrl.saveDoc(out, 0);
        waitFor(() -> !saved.isEmpty());
        PDFDoc filled = PDFDoc.createFromFilePath(out);
        filled.load(null);
        ArrayList<String> kept = new ArrayList<>();
        // The saved file is walked page by page, and each field named 意见 and each of its
        // sub-fields becomes one string of value and rect, the field's also carrying its
        // multi-sign flag.
        for (int i = 0; i < filled.getPageCount(); i++) {
            Form form = filled.getPage(i).getForm();
            for (int f = 0; f < form.getFieldCount("意见"); f++) {
                FormField keptField = form.getField("意见", f);
                kept.add(keptField.getValue() + " " + keptField.getFormRect() + " " + keptField.getFormProperty().isMultiSign());
                for (int sub = 0; sub < keptField.getSubFieldCount(); sub++) {
                    kept.add(keptField.getSubField(sub).getValue() + " " + keptField.getSubField(sub).getFormRect());
                }
            }
        }
        // The field's rect is 20, 30 to 20 + 60, 30 + 20 mm; the sub-field's stays relative to the
        // field, 2.5, 3.5 to 2.5 + 30, 3.5 + 8.
        assertEquals("[同意 " + new RectF(20, 30, 80, 50) + " true, 李四 同意 " + new RectF(2.5f, 3.5f, 32.5f, 11.5f) + "]",
                kept.toString());

        // Deleting the field also removes it from the module's lookup by name.
        module.delete(field);
        assertEquals(0, module.getFormFieldByName("意见").size());
    }

    @Test
    public void aTapOnASignersEntryFillsThatEntry() throws Exception {
        FormFillerModule module = load(new FormFillerModule(activity, parent, ofdViewCtrl));
        ui.registerToolHandler(module.getToolHandler());
        module.setCurrentAuthor("李四");
        open(file);
        ui.setCurrentToolHandler(ui.getToolHandlerByType("FormFiller Tool"));
        FormField field = addOpinionField(module);
        float mm = ofdViewCtrl.getPageViewWidth(0) / 210f;
        tap(50 * mm, 16 + 40 * mm);
        addSignersEntry(module, field);

        // the entry lies at (22.5..52.5, 33.5..41.5) mm; a tap on it, then a text: the entry takes it
        tap(30 * mm, 16 + 37 * mm);
        ((FormFillerToolHandler) module.getToolHandler()).addFormFieldContent("已阅");
        // The tap at 30, 37 mm lands on the entry, so the text goes to sub-field 0 and the field's
        // own value stays empty.
        assertEquals("已阅", field.getSubField(0).getValue());
        assertEquals("", field.getValue());
    }

    /** A 60 x 20 mm field 意见 at (20, 30) mm from the page's top left. */
    private static FormField addOpinionField(FormFillerModule module) throws Exception {
        // updateFieldContent creates the field from this property; the lookup by name then returns
        // it as the first match.
        FormProperty property = new FormProperty();
        property.setFormName("意见");
        property.setmXpos(20);
        property.setmYpos(30);
        property.setImageWidth(60);
        property.setImageHeight(20);
        module.updateFieldContent(property);
        return module.getFormFieldByName("意见").get(0);
    }

    /** The signer's entry "李四 同意", 30 x 8 mm at (2.5, 3.5) mm in the field, which becomes a multi-person one. */
    private static void addSignersEntry(FormFillerModule module, FormField field) throws Exception {
        FormFillerObject entry = new FormFillerObject();
        entry.setmContent("李四 同意");
        entry.setmXpos(2.5f);
        entry.setmYpos(3.5f);
        entry.setImageWidth(30);
        entry.setImageHeight(8);
        module.addCompositeField(field, entry);
        // The multi-sign flag is applied to the given field through a property that carries only
        // its name and that flag.
        FormProperty multi = new FormProperty();
        multi.setFormName("意见");
        multi.setMultiSign(true);
        module.updateFormFieldContent(multi, field);
    }

    private static String name(FormField field) {
        // getName runs inside a listener method that cannot throw checked exceptions, so a failure
        // becomes an AssertionError and fails the test.
        try {
            return field.getName();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
