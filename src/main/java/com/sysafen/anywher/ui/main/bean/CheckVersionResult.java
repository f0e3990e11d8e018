/*
 * Carries an isUpgrage flag and a list of entries that each hold a loadVersionUrl string, printed
 * through nested toString calls.
 */
package com.sysafen.anywher.ui.main.bean;

import java.util.List;

public class CheckVersionResult {
    public List<CheckVersionResultData> data;
    public boolean isUpgrage;

    @Override
    public String toString() {
        return "CheckVersionResult{" +
                "data=" + data +
                ", isUpgrage=" + isUpgrage +
                '}';
    }

    /**
     * Because it is private, this element type can only be named inside CheckVersionResult,
     * although the data list that holds it is public.
     */
    private class CheckVersionResultData {
        public String loadVersionUrl;

        @Override
        public String toString() {
            return "CheckVersionResultData{" +
                    "loadVersionUrl='" + loadVersionUrl + '\'' +
                    '}';
        }
    }

}
