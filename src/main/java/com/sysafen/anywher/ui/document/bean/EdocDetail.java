/*
 * Generic wrapper for a document detail reply: a status flag and a data object whose formTemplate
 * list holds items of the caller's chosen type T.
 */
package com.sysafen.anywher.ui.document.bean;

import java.util.List;

/**
 * 公文明细
 */
public class EdocDetail<T> {

    /**
     * status : true
     * data : {"formTemplate":[]}
     */

    public boolean status;
    public Data<T> data;

    @Override
    public String toString() {
        return "EdocDetail{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class with its own T; it is tied to the outer T only through the data field's
     * declared type.
     */
    public static class Data<T> {
        /**
         * formTemplate : []
         */

        public List<T> formTemplate;

        @Override
        public String toString() {
            // Prints no fields, so the template list never shows up in logs.
            return "Data{" +
                    '}';
        }
    }
}
