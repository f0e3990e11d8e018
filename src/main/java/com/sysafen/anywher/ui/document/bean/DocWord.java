/*
 * Holds one document file's path, name, size and last-modified text; DocumentTag keeps an instance
 * as its current doc_word, and toString prints all four.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

/**
 * @describe 作为正文
 */

public class DocWord implements Serializable{
    public String lastModified; //上传时间
    public String path;
    public long length;//文件大小
    public  String fileName; //文件名

    @Override
    public String toString() {
        return "DocWord{" +
                "path='" + path + '\'' +
                ", length=" + length +
                ", fileName=" + fileName +
                ", lastModified='" + lastModified + '\'' +
                '}';
    }
}
