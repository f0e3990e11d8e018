/*
 * Serializable holder for an image path, a position and a form ID in public fields; toString
 * prints all three for logging.
 */
package com.sysafen.anywher.ui.document.event;

import java.io.Serializable;

/**
 * 新建流程
 */

public class NewFlowWriteEvent implements Serializable {
    public String imgPathTmp;
    public int position;
    public String formId;

    /**
     * Argument order differs from field order: position comes first, then the image path, then the
     * form ID.
     */
    public NewFlowWriteEvent(int position, String imgPathTmp, String formId) {
        this.imgPathTmp = imgPathTmp;
        this.position = position;
        this.formId = formId;
    }

    @Override
    public String toString() {
        return "NewFlowWriteEvent{" +
                "imgPathTmp='" + imgPathTmp + '\'' +
                ", position=" + position +
                ", formId='" + formId + '\'' +
                '}';
    }
}
