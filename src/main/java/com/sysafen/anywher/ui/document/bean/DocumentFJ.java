/*
 * Holds a status and a list of Attachment records, each describing one file by server addresses,
 * names, uploader, time, size and storage ids, along with a local Uri and an isLocal flag.
 * Attachment is static nested and Serializable with a fixed serialVersionUID. Two attachments
 * count as equal whenever their uuid strings match, which drives contains and remove on lists of
 * them such as DocumentTag's attachment list.
 */
package com.sysafen.anywher.ui.document.bean;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;

public class DocumentFJ implements Serializable{

    public String status;
    public ArrayList<Attachment> result;

    @Override
    public String toString() {
        return "DocumentFJ{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }

    public  static  class Attachment  implements Serializable{
        // the class's former computed value, so that tags saved before keep loading
        private static final long serialVersionUID = 8988787699416639454L;
        public String url_head;//文件头url
        public String url_type;//http上传地址，其他uri图标或下载文件
        public String thumbnail_url;//图标
        public String mime_type;//文件后缀
        public String menu_style;
        public String preview_url;//预览地址uri或url,上传为空
        public String delete_url; //删除url地址
        public String doc_id;
        public String name;//文件名
        public String up_user;//上传用户
        public String up_time; //上传时间
        public String uuid;
        public String url;//附件查看地址
        public String size; //文件大小
        public String origin_filename;//原文件名
        public String store_id;  //存储ID
        public String uid;//上传用客户端ID
        public String disk_id;
        public String attachSavePath;
        public long length;//原始文件大小
        public String lastModified;
        public boolean isLocal; //是否是本地文件
        /**
         * transient, so Java serialization skips it: a deserialized Attachment keeps isLocal but
         * has a null localUri.
         */
        public transient Uri localUri;

        public String fileName;

        // 按uuid判断是否为同一附件
        @Override
        public boolean equals(Object obj) {
            // Requires an exact class match, so a subclass instance never equals an Attachment.
            if (getClass() != obj.getClass())
                return false;
            Attachment p = (Attachment) obj;
            // Only uuid is compared: two records with uuid "a" but different names are equal.
            return uuid.equals(p.uuid);
        }

        @Override
        public int hashCode() {
            // Hashes uuid alone to stay consistent with equals, and returns 0 for a null uuid.
            return uuid != null ? uuid.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Prints the fields from thumbnail_url through size.
            return "Attachment{" +
                    "thumbnail_url='" + thumbnail_url + '\'' +
                    ", mime_type='" + mime_type + '\'' +
                    ", menu_style='" + menu_style + '\'' +
                    ", preview_url='" + preview_url + '\'' +
                    ", delete_url='" + delete_url + '\'' +
                    ", doc_id='" + doc_id + '\'' +
                    ", name='" + name + '\'' +
                    ", up_user='" + up_user + '\'' +
                    ", up_time='" + up_time + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", url='" + url + '\'' +
                    ", size='" + size + '\'' +
                    '}';
        }
    }
}
