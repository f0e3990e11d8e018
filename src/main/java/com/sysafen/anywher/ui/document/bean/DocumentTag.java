/*
 * Bundles an open document's current word file, its history list, its attachment list and two
 * refresh flags. Every field except doc_id starts non-null, and both flags start false.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @describe 打开文档相关
 */

public class DocumentTag implements Serializable {

    public boolean change = false;//当为true时，刷新附件列表
    public boolean zwChange = false; //当值为true时，刷新当前页面，显示正文
    public String doc_id; //操作当前记录ID
    public DocWord doc_word = new DocWord();//  当前的正文对象
    public ArrayList<DocumentZWHistory.DocumentEditLog> history_doc  =new ArrayList<>();//历史正文
    /**
     * List lookups such as contains and remove match entries through Attachment.equals, so they
     * match by uuid.
     */
    public ArrayList<DocumentFJ.Attachment> attachment_doc = new ArrayList<>();// 当前的非正文附件对象ArrayList

    @Override
    public String toString() {
        return "DocumentTag{" +
                "doc_id='" + doc_id + '\'' +
                ", doc_word='" + doc_word + '\'' +
                ", history_doc=" + history_doc +
                ", attachment_doc=" + attachment_doc +
                '}';
    }
}
