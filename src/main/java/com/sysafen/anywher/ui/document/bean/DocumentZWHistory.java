/*
 * Holds an edit-history list for a body text file, where each entry mixes server fields with three
 * locally filled ones: save path, length and last-modified time. Entries compare and hash by ID
 * alone, so hash sets and list lookups such as contains or remove treat two entries with the same
 * ID as one.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 正文文件历史
 */
public class DocumentZWHistory implements Serializable {

    public boolean status;
    public ArrayList<DocumentEditLog> result;

    @Override
    public String toString() {
        return "DocumentZWHistory{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * A static nested class, so an entry can be created without a DocumentZWHistory instance.
     */
    public static class DocumentEditLog implements Serializable {
        // the class's former computed value, so that tags saved before keep loading
        private static final long serialVersionUID = 364772476561224890L;

        public String PROCESS_ID;
        public String CREATE_TIME;
        public String ID;
        public String FILENAME;
        public String FILEID;

        // 项目之外添加
        public String historySavePath;
        public long length;
        public String lastModified;

        @Override
        public boolean equals(Object o) {
            // Compares the exact runtime class, so a subclass instance never equals a plain
            // DocumentEditLog.
            if (this.getClass() != o.getClass()) {
                return false;
            } else {
                DocumentEditLog that = (DocumentEditLog) o;
                // Only ID decides equality; two entries with the same ID but different save paths
                // or lengths count as equal.
                return this.ID.equals(that.ID);
            }
        }

        @Override
        public int hashCode() {
            // A null ID hashes to 0, and hashing on ID alone keeps equal entries in the same hash
            // bucket.
            return ID == null ? 0 : ID.hashCode();
        }

        @Override
        public String toString() {
            // Prints only the server fields; the local path, length and time do not appear.
            return "DocumentEditLog{" +
                    "PROCESS_ID='" + PROCESS_ID + '\'' +
                    ", CREATE_TIME='" + CREATE_TIME + '\'' +
                    ", ID='" + ID + '\'' +
                    ", FILENAME='" + FILENAME + '\'' +
                    ", FILEID='" + FILEID + '\'' +
                    '}';
        }
    }
}
