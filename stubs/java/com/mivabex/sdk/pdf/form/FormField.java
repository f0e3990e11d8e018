// Plain stand-in of the document SDK's native form field: name, values, box (mm) and sub-fields
// kept in memory; a field made from a FormFillerObject takes its content, position and size.
package com.mivabex.sdk.pdf.form;

import android.graphics.RectF;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;

import java.util.ArrayList;

public class FormField {
    Form form;
    FormField parent;
    String name = "";
    private final ArrayList<String> values = new ArrayList<>();
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private final ArrayList<FormField> subFields = new ArrayList<>();
    private FormProperty property = new FormProperty();
    private RectF rect = new RectF();

    /** A field wrapped from a native handle: the stand-in has no native fields, so it holds nothing. */
    protected FormField(long cPtr, boolean cMemoryOwn) {
    }

    FormField(Form form, FormFillerObject object) {
        this.form = form;
        if (object != null && object.getmContent() != null) {
            values.add(object.getmContent());
        }
        // placed at the object's position (mm), as large as its image
        if (object != null) {
            rect.set(object.getmXpos(), object.getmYpos(), object.getmXpos() + object.getImageWidth(),
                    object.getmYpos() + object.getImageHeight());
        }
        if (object instanceof FormProperty) {
            property = (FormProperty) object;
            name = property.getFormName() == null ? "" : property.getFormName();
        }
    }

    public String getName() throws OFDException {
        return name;
    }

    /** The stand-in keeps no field types: 0, unknown. */
    public int getType() throws OFDException {
        return 0;
    }

    /** The last value added. */
    public String getValue() throws OFDException {
        return values.isEmpty() ? "" : values.get(values.size() - 1);
    }

    public void addValue(String value) throws OFDException {
        values.add(value);
    }

    public void addImgPath(String path) throws OFDException {
        imagePaths.add(path);
    }

    public FormProperty getFormProperty() throws OFDException {
        return property;
    }

    public void setFormProperty(FormProperty property) throws OFDException {
        this.property = property;
    }

    /** The field box in millimetres. */
    public RectF getFormRect() throws OFDException {
        return new RectF(rect);
    }

    public void setFormRect(RectF rect) throws OFDException {
        this.rect.set(rect);
    }

    /** Widgets on the page are drawn by the native form filler, which the stand-in does not have. */
    public FormControl getControl(PDFPage page, int index) throws OFDException {
        throw new OFDException(OFDException.e_errUnSupported);
    }

    public int getSubFieldCount() throws OFDException {
        return subFields.size();
    }

    public FormField getSubField(int index) throws OFDException {
        if (index < 0 || index >= subFields.size()) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return subFields.get(index);
    }

    public void setFormFieldObject(FormFillerObject object) throws OFDException {
        FormField sub = new FormField(form, object);
        sub.parent = this;
        subFields.add(sub);
    }

    public void deleteField() throws OFDException {
        if (parent != null) {
            parent.subFields.remove(this);
        } else if (form != null) {
            form.fields.remove(this);
        }
    }
}
