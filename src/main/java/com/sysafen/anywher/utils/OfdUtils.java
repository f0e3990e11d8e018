package com.sysafen.anywher.utils;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.log.LogUtil;

/**
 * The OFD SDK's licence (serial number and key) and a check run after a document opens. No licence
 * is held here, so Library.init refuses it.
 */
public class OfdUtils {
    public static String sn = "";
    public static String key = "";

    /**
     * Logs the opened document's page count and current page.
     */
    public static void test(OFDViewCtrl ofdViewCtrl) {
        LogUtil.d("OfdUtils", "pageCount=" + ofdViewCtrl.getPageCount() + ",currentPage=" + ofdViewCtrl.getCurrentPage());
    }
}
