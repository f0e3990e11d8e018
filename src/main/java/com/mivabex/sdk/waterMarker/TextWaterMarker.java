/*
 * Text watermark carrying its string, a colour written as a hex string such as "#3F51B5", and a
 * font size, each with a default; add passes it to the PDFDoc's text watermark method.
 */
package com.mivabex.sdk.waterMarker;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

public class TextWaterMarker extends WaterMarker {
    private String text = "文字水印";
    private String color = "#3F51B5";
    private int fontSize = 15;

    @Override
    protected void add(PDFDoc doc) throws OFDException {
        doc.addTextWaterMark(this);
    }

    public String getColor() {
        return color;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getText() {
        return text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setText(String text) {
        this.text = text;
    }
}
