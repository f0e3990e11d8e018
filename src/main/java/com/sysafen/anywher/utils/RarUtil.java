/*
 * Works out the destination directory for an archive and logs it.
 */
package com.sysafen.anywher.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;

public class RarUtil {

    private static final String TAG = "RARUtil";

    /**
     *  确定解压的目标目录并打印
     *
     *  @param zipfilePath 需要解压的文件的路径
     *  @param targetPath 解压的目标路径,null or “” 表示解压到文件所在的目录
     *  */
    public static void unrar(String zipfilePath, String targetPath) throws IOException {

        File sourceFile = new File(zipfilePath);

        /** 指定解压的目标目录 */
        String desDirectory = "";
        // A null or empty target falls back to the archive's parent directory. A separator is
        // appended unless the path already ends in / or \, so "/data/out" becomes "/data/out/".
        if (targetPath == null || "".equals(targetPath)) {
            desDirectory = sourceFile.getParentFile().getPath();
        } else {
            desDirectory = targetPath;
        }
        char lastOne = desDirectory.charAt(desDirectory.length() - 1);

        /** 在目标目录末尾增加路径分隔符 */
        desDirectory = (lastOne == '/' || lastOne == '\\') ?
                desDirectory : desDirectory + File.separator;
        Log.d(TAG, "unrar file to :" + desDirectory);

    }

}
