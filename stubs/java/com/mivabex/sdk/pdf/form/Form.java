// Plain stand-in of the document SDK's native form of a page: its fields kept in memory.
package com.mivabex.sdk.pdf.form;

import com.mivabex.sdk.common.OFDException;

import java.util.ArrayList;

public class Form {
    final ArrayList<FormField> fields = new ArrayList<>();

    private ArrayList<FormField> byName(String name) {
        ArrayList<FormField> list = new ArrayList<>();
        for (FormField field : fields) {
            if (name == null || name.isEmpty() || name.equals(field.name)) {
                list.add(field);
            }
        }
        return list;
    }

    /** An empty name counts every field. */
    public int getFieldCount(String name) throws OFDException {
        return byName(name).size();
    }

    public FormField getField(String name, int index) throws OFDException {
        ArrayList<FormField> list = byName(name);
        if (index < 0 || index >= list.size()) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return list.get(index);
    }

    /** Adds a field built from the object's values. */
    public void setFormObject(FormFillerObject object) throws OFDException {
        fields.add(new FormField(this, object));
    }
}
