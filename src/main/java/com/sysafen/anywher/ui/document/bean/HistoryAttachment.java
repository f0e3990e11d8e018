/*
 * Describes one historical attachment: server fields plus a locally added save path, length and
 * last-modified value, with identity based on ID alone.
 */
package com.sysafen.anywher.ui.document.bean;

/**
 * 历史附件
 */
public class HistoryAttachment {

    public String PROCESS_ID;
    public String CREATE_TIME;
    public String ID;
    public String FILENAME;
    public String FILEID;

    // 项目之外添加
    public String historySavePath;
    /**
     * A primitive long, so it is 0 until set.
     */
    public long length;
    public String lastModified;

    @Override
    public boolean equals(Object o) {
        // Compares the exact runtime class, so a subclass instance never equals a plain
        // HistoryAttachment.
        if (this.getClass() != o.getClass()) {
            return false;
        } else {
            HistoryAttachment that = (HistoryAttachment) o;
            // Only ID decides equality, so two records with the same ID but a different local path
            // or length are one entry in a set.
            return this.ID.equals(that.ID);
        }
    }

    @Override
    public int hashCode() {
        // A null ID hashes to 0, consistent with equals using ID.
        return ID == null ? 0 : ID.hashCode();
    }

    @Override
    public String toString() {
        return "HistoryAttachment{" +
                "PROCESS_ID='" + PROCESS_ID + '\'' +
                ", CREATE_TIME='" + CREATE_TIME + '\'' +
                ", ID='" + ID + '\'' +
                ", FILENAME='" + FILENAME + '\'' +
                ", FILEID='" + FILEID + '\'' +
                ", historySavePath='" + historySavePath + '\'' +
                ", length=" + length +
                ", lastModified='" + lastModified + '\'' +
                '}';
    }

}
