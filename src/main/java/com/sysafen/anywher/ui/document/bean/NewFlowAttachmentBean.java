/*
 * Bundles a Word file URL with a list of other files for a new flow; the constructor stores the
 * given list reference, not a copy.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class NewFlowAttachmentBean implements Serializable {

    // Word附件
    public String mWordUrl;
    // 其他附件
    public List<File> mFileList;

    public NewFlowAttachmentBean(String wordUrl, List<File> fileList) {
        mWordUrl = wordUrl;
        mFileList = fileList;
    }
}
