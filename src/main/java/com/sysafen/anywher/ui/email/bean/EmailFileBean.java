package com.sysafen.anywher.ui.email.bean;

import java.util.List;

/**
 * Response of the file service's getFile for a mail: the attachments under data.
 */
public class EmailFileBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One attachment. url_head is the servlet path that the download appends to the base url.
     */
    public static class DataBean {
        public String name;
        public String ext_type;
        public String uuid;
        public String isEncodeFile;
        public String url_head;

        public String getName() {
            return name;
        }

        public String getExt_type() {
            return ext_type;
        }
    }
}
