/*
 * Extends the composite-entry settings with a form name, a user ID list and three flags.
 * FormsJNI.FormField_GetFormProperty returns one of these and FormField_SetFormProperty takes one.
 */
package com.mivabex.sdk.pdf.form;

public class FormProperty  extends FormFillerObject {
    /**
     *  表单名
     */
    private String formName;

    /**
     * Stored as a single String; nothing here parses or splits it.
     */
    private String userIDList;

    private boolean isFormMove;

    private boolean isFreeForm;

    private boolean isMultiSign;

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getUserIDList() {
        return userIDList;
    }

    /**
     * 获取签批人信息
     */
    public String getAuthor() {
        // Returns userIDList, so this value is independent of getmAuthor, which reads the
        // inherited mAuthor.
        return userIDList;
    }
    public void setUserIDList(String userIDList) {
        this.userIDList = userIDList;
    }

    public boolean isFormMove() {
        return isFormMove;
    }

    public void setFormMove(boolean formMove) {
        isFormMove = formMove;
    }

    public boolean isFreeForm() {
        return isFreeForm;
    }

    public void setFreeForm(boolean freeForm) {
        isFreeForm = freeForm;
    }

    public boolean isMultiSign() {
        return isMultiSign;
    }

    public void setMultiSign(boolean multiSign) {
        isMultiSign = multiSign;
    }
}
