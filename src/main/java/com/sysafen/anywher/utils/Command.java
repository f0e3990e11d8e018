package com.sysafen.anywher.utils;

/**
 * Command lines for P7ZipApi.executeCommand.
 */
public class Command {

    /**
     * Extracts an archive with its folders into outDir, overwriting existing files.
     */
    public static String getExtractCmd(String archivePath, String outDir) {
        return String.format("7z x '%s' '-o%s' -aoa", archivePath, outDir);
    }
}
