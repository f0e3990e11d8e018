/*
 * Describes one stored file with its server addresses, uploader, upload time, id and two size
 * fields, one text and one long. getFileName joins name and type into a display name.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

/**
 * @describe 作为附件
 */
public class DocAttachment  implements Serializable{
    public String thumbnail_url; //-获取缩略图地址
    public String mime_type;//-文件类型
    public String menu_style;
    public String preview_url; //- 预览地址
    public  String delete_url;//- 删除地址
    /**
     * doc_id is an int, so it reads 0 when unset.
     */
    public int doc_id;//- 对应文档id
    public String name;//文件名
    public String up_user;//上传人
    public String up_time;////- 上传时间
    public String uuid;//- 文件id(主键)
    public String url; //获取文件内容地址
    public String size;//- 文件大小
    public String attachSavePath;//- 附件路径
    /**
     * length is a long defaulting to 0 and is separate from the text size field; nothing here
     * keeps the two in step.
     */
    public long length;//- 文件大小
    public String lastModified; //- 上传时间

    public String getFileName() {
         // Joins with a dot: name "report" and mime_type "pdf" give "report.pdf"; a null part is
         // written as the text null.
         return name + "." + mime_type;
    }

    @Override
    public String toString() {
        return "DocAttachment{" +
                "thumbnail_url='" + thumbnail_url + '\'' +
                ", mime_type='" + mime_type + '\'' +
                ", menu_style='" + menu_style + '\'' +
                ", preview_url='" + preview_url + '\'' +
                ", delete_url='" + delete_url + '\'' +
                ", doc_id=" + doc_id +
                ", name='" + name + '\'' +
                ", up_user='" + up_user + '\'' +
                ", up_time='" + up_time + '\'' +
                ", uuid='" + uuid + '\'' +
                ", url='" + url + '\'' +
                ", size='" + size + '\'' +
                ", attachSavePath='" + attachSavePath + '\'' +
                ", length=" + length +
                ", lastModified='" + lastModified + '\'' +
                '}';
    }
}
