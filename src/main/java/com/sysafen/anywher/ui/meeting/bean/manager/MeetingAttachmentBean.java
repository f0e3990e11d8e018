/*
 * Each entry gives an attachment's id, name, type and size; data is public and can also be read
 * directly instead of through getData.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

import java.util.List;

/**
 * The attachments of a meeting or an agenda item (meeting/command/attach/MobilePage).
 */
public class MeetingAttachmentBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String attachName;
        private String attachType;
        /**
         * Size in bytes.
         */
        private long attachSize;

        public String getId() {
            return id;
        }

        public String getAttachName() {
            return attachName;
        }

        public String getAttachType() {
            return attachType;
        }

        /**
         * The size is a long, so a size above Integer.MAX_VALUE bytes still fits.
         */
        public long getAttachSize() {
            return attachSize;
        }
    }
}
