/*
 * Holds one document attachment as public fields and has no logic beyond toString, which prints
 * every field. The fields fall into two groups. The first is fileId, fileName and fileUrl with the
 * local-file markers isLocal and localUri. The second is a set of record fields such as fileID,
 * docID, currentVersion, size and the two times.
 */
package com.sysafen.anywher.ui.docexchange.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * 文件附件 Bean
 */
public class AttachmentBean implements Serializable {
    public String fileId;
    public String fileName;
    public String fileUrl;
    public boolean isLocal = false;
    public Uri localUri;

    /**
     * fileID and fileURL are separate fields from fileId and fileUrl above. They differ only in
     * letter case, so a value set on one is never seen through the other.
     */
    public String fileID;
    public String docID;
    public String bizClass;
    public int currentVersion;
    public int stat;
    public int indexNumber;
    public String fileURL;
    public int size;
    public int currentSize;
    public String createTime;
    public String updateTime;
    public String fileType;
    public String storeArea;
    public String storeType;

    @Override
    public String toString() {
        return "AttachmentBean{" +
                "fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", isLocal=" + isLocal +
                ", localUri=" + localUri +
                ", fileID='" + fileID + '\'' +
                ", docID='" + docID + '\'' +
                ", bizClass='" + bizClass + '\'' +
                ", currentVersion=" + currentVersion +
                ", stat=" + stat +
                ", indexNumber=" + indexNumber +
                ", fileURL='" + fileURL + '\'' +
                ", size=" + size +
                ", currentSize=" + currentSize +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", fileType='" + fileType + '\'' +
                ", storeArea='" + storeArea + '\'' +
                ", storeType='" + storeType + '\'' +
                '}';
    }
}
