/*
 * Static helpers for form handling: they measure the page-view scale of a page, find the field
 * type under an annotation's centre, and test a single code point against a fixed set of
 * characters.
 */
package com.mivabex.uiextensions.annots.form;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.form.Form;
import com.mivabex.sdk.pdf.form.FormControl;
import com.mivabex.uiextensions.utils.AppAnnotUtil;

public class FormFillerUtil {

    /**
     * Converts a 1x1 rectangle at the origin in place and returns its converted right edge. This
     * is the view length of one PDF unit when the origin maps to 0; for example, a factor of 1.5
     * yields 1.5.
     */
    public static float getRatio(int pagIndex, OFDViewCtrl ofdViewCtrl) {
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = 1;
        rectF.bottom = 1;
        ofdViewCtrl.convertPdfRectToPageViewRect(rectF, rectF, pagIndex);
        return rectF.right;
    }

    protected static int getAnnotFieldType(Form form, Annot annot) {
        int type = 0;
        try {
            RectF rectF = annot.getRect();
            // The absolute values keep the point central whichever edge is larger. For example,
            // left 10, right 30, top 50, bottom 10 gives width 20 and height -40, so the point is
            // (20, 30).
            PointF pointF = new PointF(rectF.left + Math.abs(rectF.width() / 2f), rectF.bottom + Math.abs(rectF.height() / 2f));
            FormControl control = AppAnnotUtil.getControlAtPos(annot.getPage(), pointF, 0);
            if (control != null) {
                type = control.getField().getType();
            }
        } catch (OFDException e) {
            e.printStackTrace();
        }
        // Stays 0 when no control is under the point or the lookup throws.
        return type;
    }

    /**
     * Tests a single int code point, not a string. The set includes 0x0, tab (0x9) and carriage
     * return (0xd), and the range from 0xDC00 covers the low-surrogate values, so a char-by-char
     * scan also matches the second half of a surrogate pair.
     */
    public static boolean isEmojiCharacter(int codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0x00A9) ||
                (codePoint == 0x00AE) ||
                (codePoint == 0x303D) ||
                (codePoint == 0x3030) ||
                (codePoint == 0x2B55) ||
                (codePoint == 0x2B1C) ||
                (codePoint == 0x2B1B) ||
                (codePoint == 0x2B50) ||
                ((codePoint >= 0x1F0CF) && (codePoint <= 0x1F6B8)) ||
                (codePoint == 0xd) ||
                (codePoint == 0xDE0D) ||
                ((codePoint >= 0x2100) && (codePoint <= 0x27FF)) ||
                ((codePoint >= 0x2B05) && (codePoint <= 0x2B07)) ||
                ((codePoint >= 0x2934) && (codePoint <= 0x2935)) ||
                ((codePoint >= 0x203C) && (codePoint <= 0x2049)) ||
                ((codePoint >= 0x3297) && (codePoint <= 0x3299)) ||
                ((codePoint >= 0x1F600) && (codePoint <= 0x1F64F)) ||
                ((codePoint >= 0xdc00) && (codePoint <= 0xe678))
                ;
    }
}
