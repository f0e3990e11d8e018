// Replacement, for this project, of the com.hzy.libp7zip library's P7ZipApi (no registry serves
// it; the library wraps the native p7zip program). Written from the app's call: executeCommand
// takes a 7z-style command line, `7z x <archive> -o<folder> [switches]` (arguments may be in
// single or double quotes), and hands the extraction, with the archive's folders, to
// commons-compress: 7z archives through SevenZFile, other archives (zip...) through the stream
// factory; RAR archives, which commons-compress can't read, go to junrar. Returns 7z's exit
// codes: 0 done, 2 the archive could not be read, 7 a bad command.
package com.hzy.libp7zip;

import com.github.junrar.Junrar;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class P7ZipApi {
    public static final int EXIT_OK = 0;
    public static final int EXIT_FATAL = 2;
    public static final int EXIT_COMMAND = 7;

    public static int executeCommand(String command) {
        List<String> args = split(command);
        String op = null;
        String archive = null;
        String outDir = ".";
        for (String arg : args) {
            if (arg.startsWith("-o")) {
                outDir = arg.substring(2);
            } else if (arg.startsWith("-")) {
                // other switches (-y, -aoa...): files are always overwritten
            } else if (op == null) {
                // the program's name comes first; 7z's commands are one letter
                if (arg.length() == 1) {
                    op = arg;
                }
            } else if (archive == null) {
                archive = arg;
            }
        }
        if (archive == null || !"x".equals(op)) {
            return EXIT_COMMAND;
        }
        try {
            extract(new File(archive), new File(outDir));
            return EXIT_OK;
        } catch (Exception e) {
            e.printStackTrace();
            return EXIT_FATAL;
        }
    }

    private static void extract(File archive, File outDir) throws Exception {
        byte[] signature = new byte[6];
        int read;
        try (InputStream in = new FileInputStream(archive)) {
            read = in.read(signature);
        }
        if (SevenZFile.matches(signature, read)) {
            try (SevenZFile sevenZ = SevenZFile.builder().setFile(archive).get()) {
                SevenZArchiveEntry entry;
                while ((entry = sevenZ.getNextEntry()) != null) {
                    write(sevenZ.getInputStream(entry), entry, outDir);
                }
            }
            return;
        }
        if (new String(signature, StandardCharsets.ISO_8859_1).equals("Rar!\u001a\u0007")) {
            outDir.mkdirs();
            Junrar.extract(archive, outDir);
            return;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(archive));
             ArchiveInputStream<?> entries = new ArchiveStreamFactory().createArchiveInputStream(in)) {
            ArchiveEntry entry;
            while ((entry = entries.getNextEntry()) != null) {
                if (entries.canReadEntryData(entry)) {
                    write(entries, entry, outDir);
                }
            }
        }
    }

    /** Writes one entry (its data read from in, which is left open) under outDir. */
    private static void write(InputStream in, ArchiveEntry entry, File outDir) throws IOException {
        File target = new File(outDir, entry.getName().replace('\\', '/'));
        if (!target.getCanonicalPath().startsWith(outDir.getCanonicalPath() + File.separator)) {
            return; // an entry naming a place outside the folder
        }
        if (entry.isDirectory()) {
            target.mkdirs();
            return;
        }
        target.getParentFile().mkdirs();
        Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Splits a command line at blanks, keeping quoted parts (single or double quotes) together. */
    private static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inArg = false;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                inArg = true;
            } else if (Character.isWhitespace(c)) {
                if (inArg) {
                    args.add(current.toString());
                    current.setLength(0);
                    inArg = false;
                }
            } else {
                current.append(c);
                inArg = true;
            }
        }
        if (inArg) {
            args.add(current.toString());
        }
        return args;
    }
}
