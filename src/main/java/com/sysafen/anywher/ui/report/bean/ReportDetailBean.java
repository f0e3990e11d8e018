/*
 * Wraps an article reply: a textual status, then the article's title, author, creation time and
 * HTML body, and a list of attachments, each with a name and a download path.
 */
package com.sysafen.anywher.ui.report.bean;

import java.util.List;

/**
 * Article detail: status is the text "true" on success; result holds the content and its
 * attachments.
 */
public class ReportDetailBean {

    /**
     * A String, not a boolean: compare it with "true" as text, for example using equals.
     */
    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private ContentBean content;
        private List<AttachmentBean> attachment;

        public ContentBean getContent() {
            return content;
        }

        public List<AttachmentBean> getAttachment() {
            return attachment;
        }

        public static class ContentBean {
            private String title;
            private String creator;
            /**
             * Left as the text the server sent; no date parsing is done here.
             */
            private String createTime;
            /**
             * HTML body.
             */
            private String content;

            public String getTitle() {
                return title;
            }

            public String getCreator() {
                return creator;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }
        }

        public static class AttachmentBean {
            private String fileName;
            /**
             * Path relative to the base URL.
             */
            private String downLoadUrl;

            public String getFileName() {
                return fileName;
            }

            public String getDownLoadUrl() {
                return downLoadUrl;
            }
        }
    }
}
