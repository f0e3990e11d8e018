/*
 * One row of the directory list: an entry's name, absolute path, type string and folder flag.
 */
package com.sysafen.anywher.ui.zipfile.bean;

public class ZipFileBean {
    public String fileName;
    public String filePath;
    public String fileType;
    public boolean isDirectory;

    @Override
    public String toString() {
        return "ZipFileBean{" +
                "fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
