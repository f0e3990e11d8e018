package com.mivabex.sdk;

import android.graphics.Rect;
import android.graphics.RectF;

import com.mivabex.sdk.common.DateTime;
import com.mivabex.sdk.common.OFDException;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Helpers shared by the annotation code: rect conversion, opacity scales, dates, author and ids.
 */
public class AppDmUtil {
    /**
     * Set by OFDViewCtrl.setAuthor.
     */
    static String annotAuthor = "";

    public static Rect rectFToRect(RectF rectF) {
        Rect rect = new Rect();
        rectF.roundOut(rect);
        return rect;
    }

    public static RectF rectToRectF(Rect rect) {
        return new RectF(rect);
    }

    public static int opacity100To255(int opacity) {
        return (int) (opacity / 100f * 255 + 0.5f);
    }

    public static int opacity255To100(int opacity) {
        return (int) (opacity / 255f * 100 + 0.5f);
    }

    public static DateTime currentDateToDocumentDate() {
        Calendar now = Calendar.getInstance();
        int offset = TimeZone.getDefault().getOffset(now.getTimeInMillis());
        try {
            DateTime dateTime = new DateTime();
            dateTime.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), 0,
                    (short) (offset / 3600000), (offset % 3600000) / 60000);
            return dateTime;
        } catch (OFDException e) {
            return null;
        }
    }

    public static String getAnnotAuthor() {
        return annotAuthor;
    }

    public static String randomUUID(String replace) {
        String s = UUID.randomUUID().toString();
        if (replace != null) {
            s = s.replace("-", replace);
        }
        return s;
    }
}
