// Plain stand-in of the document SDK's native document (librdk is not available here). It reads
// the page count and page sizes from the file (OFD: a zip whose XML names the pages and their
// boxes; PDF: the page objects and their MediaBox), keeps annotations in memory and saves by
// writing the original bytes to the new path.
package com.mivabex.sdk.pdf;

import android.graphics.PointF;

import com.mivabex.gsdk.OfdSeal;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.waterMarker.ImageWaterMarker;
import com.mivabex.sdk.waterMarker.TextWaterMarker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PDFDoc {
    private byte[] data;
    private boolean ofd;
    private boolean released;
    boolean modified;
    private final ArrayList<PointF> pageSizes = new ArrayList<>();
    private final HashMap<Integer, PDFPage> pages = new HashMap<>();
    final ArrayList<Object> waterMarkers = new ArrayList<>();

    private PDFDoc(byte[] data) {
        this.data = data;
    }

    public static PDFDoc createFromFilePath(String path) throws OFDException {
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new OFDException(OFDException.e_errFile);
        }
        try {
            return new PDFDoc(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new OFDException(OFDException.e_errFile);
        }
    }

    public static PDFDoc createFromMemory(byte[] buffer, boolean readOnly) throws OFDException {
        if (buffer == null || buffer.length == 0) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return new PDFDoc(buffer);
    }

    /** Parses the file; the stand-in knows no encryption, so the password is not used. */
    public void load(byte[] password) throws OFDException {
        checkHandle();
        pageSizes.clear();
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            ofd = true;
            loadOfd();
        } else {
            ofd = false;
            loadPdf();
        }
        if (pageSizes.isEmpty()) {
            throw new OFDException(OFDException.e_errFormat);
        }
    }

    private static final float MM_TO_PT = 72f / 25.4f;

    private void loadOfd() throws OFDException {
        HashMap<String, String> xml = new HashMap<>();
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".xml")) {
                    xml.put(normalize(entry.getName()), new String(readAll(zin), StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            throw new OFDException(OFDException.e_errFormat);
        }
        String ofdXml = xml.get("OFD.xml");
        String docRoot = ofdXml == null ? null : firstText(ofdXml, "DocRoot");
        if (docRoot == null) {
            throw new OFDException(OFDException.e_errFormat);
        }
        docRoot = normalize(docRoot);
        String document = xml.get(docRoot);
        if (document == null) {
            throw new OFDException(OFDException.e_errFormat);
        }
        String docDir = docRoot.contains("/") ? docRoot.substring(0, docRoot.lastIndexOf('/') + 1) : "";
        int commonData = document.indexOf("CommonData");
        float[] defaultBox = parseBox(commonData < 0 ? null : firstText(document.substring(commonData), "PhysicalBox"));
        Matcher m = Pattern.compile("<(?:\\w+:)?Page\\b[^>]*\\bBaseLoc=\"([^\"]*)\"").matcher(document);
        while (m.find()) {
            String loc = m.group(1);
            String pagePath = normalize(loc.startsWith("/") ? loc : docDir + loc);
            String pageXml = xml.get(pagePath);
            float[] box = pageXml == null ? null : parseBox(firstText(pageXml, "PhysicalBox"));
            if (box == null) {
                box = defaultBox;
            }
            if (box == null) {
                box = new float[]{0, 0, 210, 297};
            }
            pageSizes.add(new PointF(box[2] * MM_TO_PT, box[3] * MM_TO_PT));
        }
    }

    private void loadPdf() throws OFDException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new OFDException(OFDException.e_errFormat);
        }
        float[] defaultBox = mediaBox(text);
        Matcher obj = Pattern.compile("\\d+\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL).matcher(text);
        Pattern pageType = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
        while (obj.find()) {
            String body = obj.group(1);
            if (pageType.matcher(body).find()) {
                float[] box = mediaBox(body);
                if (box == null) {
                    box = defaultBox != null ? defaultBox : new float[]{0, 0, 612, 792};
                }
                pageSizes.add(new PointF(box[2] - box[0], box[3] - box[1]));
            }
        }
    }

    private static float[] mediaBox(String text) {
        Matcher m = Pattern.compile("/MediaBox\\s*\\[([^\\]]*)\\]").matcher(text);
        return m.find() ? parseBox(m.group(1)) : null;
    }

    private static float[] parseBox(String s) {
        if (s == null) {
            return null;
        }
        String[] parts = s.trim().split("\\s+");
        if (parts.length != 4) {
            return null;
        }
        try {
            float[] box = new float[4];
            for (int i = 0; i < 4; i++) {
                box[i] = Float.parseFloat(parts[i]);
            }
            return box[2] > 0 && box[3] > 0 ? box : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String firstText(String xml, String localName) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + localName + "\\b[^>]*>([^<]*)<").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    private static String normalize(String path) {
        path = path.trim().replace('\\', '/');
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void checkHandle() throws OFDException {
        if (released) {
            throw new OFDException(OFDException.e_errHandler);
        }
    }

    public int getPageCount() throws OFDException {
        checkHandle();
        return pageSizes.size();
    }

    public synchronized PDFPage getPage(int index) throws OFDException {
        checkHandle();
        if (index < 0 || index >= pageSizes.size()) {
            throw new OFDException(OFDException.e_errParameter);
        }
        PDFPage page = pages.get(index);
        if (page == null) {
            PointF size = pageSizes.get(index);
            page = new PDFPage(this, index, size.x, size.y);
            pages.put(index, page);
        }
        return page;
    }

    /** Pages keep their annotations in memory, so closing keeps the page object. */
    public void closePage(int index) throws OFDException {
        checkHandle();
    }

    public void release() throws OFDException {
        released = true;
    }

    public boolean isOFD() {
        return ofd;
    }

    public boolean isModified() throws OFDException {
        return modified;
    }

    public boolean saveAs(String path, long flags) throws OFDException {
        checkHandle();
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            return false;
        }
        modified = false;
        return true;
    }

    /** The seal image comes from the seal service of the native library. */
    public boolean getSealImage(String password, String sealId, OfdSeal.SealImage sealImage) throws OFDException {
        checkHandle();
        return OfdSeal.getImg(password, sealId, sealImage);
    }

    /** Signing by the seal service needs the native library; the stand-in has none, so it fails. */
    public boolean sealSignBySetting(String json, String pages, String outPath, float x, float y) throws OFDException {
        checkHandle();
        return false;
    }

    public void addTextWaterMark(TextWaterMarker waterMarker) throws OFDException {
        checkHandle();
        waterMarkers.add(waterMarker);
        modified = true;
    }

    public void addImageWaterMarker(ImageWaterMarker waterMarker) throws OFDException {
        checkHandle();
        waterMarkers.add(waterMarker);
        modified = true;
    }
}
