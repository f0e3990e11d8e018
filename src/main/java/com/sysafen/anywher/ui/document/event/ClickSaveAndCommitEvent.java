/*
 * Holds a FormAcl reference in one public field, set by the constructor.
 */
package com.sysafen.anywher.ui.document.event;

import com.sysafen.anywher.ui.document.bean.FormAcl;

public class ClickSaveAndCommitEvent {

    public FormAcl formAcl;

    public ClickSaveAndCommitEvent(FormAcl formAcl) {
        this.formAcl = formAcl;
    }
}
