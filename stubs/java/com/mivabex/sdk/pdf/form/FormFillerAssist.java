// Plain stand-in of the document SDK's form filler assistant (handed to the native form filler).
package com.mivabex.sdk.pdf.form;

public class FormFillerAssist {
    private boolean scaling;

    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }
}
