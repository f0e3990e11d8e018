// Plain stand-in of the document SDK's native document (librdk is not available here). It reads
// the page count and page sizes from the file (OFD: a zip whose XML names the pages and their
// boxes; PDF: the page objects and their MediaBox), keeps annotations in memory and saves by
// writing the original bytes to the new path; an OFD file also gets the stand-in's record of what
// was added (annotations, form fields, signatures, watermarks: StandIn/Annots.xml and its images),
// read back on load.
package com.mivabex.sdk.pdf;

import android.graphics.PointF;

import com.mivabex.gsdk.OfdSeal;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.waterMarker.ImageWaterMarker;
import com.mivabex.sdk.waterMarker.TextWaterMarker;
import com.mivabex.sdk.waterMarker.WaterMarker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.mivabex.sdk.common.PDFPath;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.BorderInfo;
import com.mivabex.sdk.pdf.annots.Ink;
import com.mivabex.sdk.pdf.annots.Stamp;
import com.mivabex.sdk.pdf.form.FormField;
import com.mivabex.sdk.pdf.form.FormProperty;
import com.mivabex.sdk.pdf.signature.Signature;

public class PDFDoc {
    private byte[] data;
    private boolean ofd;
    private boolean released;
    boolean modified;
    private final ArrayList<PointF> pageSizes = new ArrayList<>();
    private final HashMap<Integer, PDFPage> pages = new HashMap<>();
    private final ArrayList<WaterMarker> waterMarkers = new ArrayList<>();
    /** Lines of the record read from the file that are written back as they are (signatures, watermarks). */
    private final ArrayList<String> keptRecords = new ArrayList<>();
    static final String RECORD = "StandIn/Annots.xml";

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
        modified = false;
    }

    private static final float MM_TO_PT = 72f / 25.4f;

    private void loadOfd() throws OFDException {
        HashMap<String, String> xml = new HashMap<>();
        HashMap<String, byte[]> images = new HashMap<>();
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".xml")) {
                    xml.put(normalize(entry.getName()), new String(zin.readAllBytes(), StandardCharsets.UTF_8));
                } else if (entry.getName().startsWith("StandIn/")) {
                    images.put(entry.getName(), zin.readAllBytes());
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
        pages.clear();
        keptRecords.clear();
        if (xml.containsKey(RECORD)) {
            readRecord(xml.get(RECORD), images);
        }
    }

    private void readRecord(String record, HashMap<String, byte[]> images) throws OFDException {
        Matcher line = Pattern.compile("<(Annot|Field|Signature|WaterMark)\\b[^>]*/>").matcher(record);
        while (line.find()) {
            if (!line.group(1).equals("Annot") && !line.group(1).equals("Field")) {
                keptRecords.add(line.group());
                continue;
            }
            HashMap<String, String> a = new HashMap<>();
            Matcher attr = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(line.group());
            while (attr.find()) {
                a.put(attr.group(1), attr.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
            }
            String[] parts = a.get("Rect").split(" ");
            float[] r = new float[4];
            for (int i = 0; i < 4; i++) {
                r[i] = Float.parseFloat(parts[i]);
            }
            if (line.group(1).equals("Field")) {
                FormProperty field = new FormProperty();
                field.setFormName(a.get("Name"));
                field.setmContent(a.get("Value"));
                field.setmXpos(r[0]);
                field.setmYpos(r[1]);
                field.setImageWidth((int) (r[2] - r[0]));
                field.setImageHeight((int) (r[3] - r[1]));
                getPage(Integer.parseInt(a.get("Page"))).getForm().setFormObject(field);
                continue;
            }
            Annot annot = getPage(Integer.parseInt(a.get("Page"))).addAnnot(Integer.parseInt(a.get("Type")),
                    new RectF(r[0], r[1], r[2], r[3]));
            annot.setFlags(Long.parseLong(a.get("Flags")));
            annot.setBorderColor(Long.parseLong(a.get("Color")));
            BorderInfo border = new BorderInfo();
            border.setWidth(Float.parseFloat(a.get("Width")));
            annot.setBorderInfo(border);
            annot.setTitle(a.get("Title"));
            annot.setContent(a.get("Content"));
            if (annot instanceof Stamp && images.containsKey(a.get("Image"))) {
                byte[] png = images.get(a.get("Image"));
                ((Stamp) annot).setBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
            }
            if (annot instanceof Ink && !a.getOrDefault("Ink", "").isEmpty()) {
                PDFPath path = PDFPath.create();
                for (String stroke : a.get("Ink").split(";")) {
                    String[] pts = stroke.split(",");
                    for (int i = 0; i < pts.length; i++) {
                        String[] xy = pts[i].trim().split(" ");
                        PointF p = new PointF(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                        if (i == 0) {
                            path.moveTo(p);
                        } else {
                            path.lineTo(p);
                        }
                    }
                }
                ((Ink) annot).setInkList(path);
            }
        }
    }

    private static String attr(String name, Object value) {
        String v = value == null ? "" : value.toString();
        return " " + name + "=\"" + v.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;") + "\"";
    }

    /** A rectangle is written as "left top right bottom". */
    private static String attr(String name, RectF r) {
        return attr(name, r.left + " " + r.top + " " + r.right + " " + r.bottom);
    }

    /** The document's zip with the record of what was added in place of the old one. */
    private byte[] withRecord() throws IOException, OFDException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StringBuilder xml = new StringBuilder("<Annots>\n");
        try (ZipOutputStream zout = new ZipOutputStream(bytes);
             ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (!entry.getName().startsWith("StandIn/")) {
                    zout.putNextEntry(new ZipEntry(entry.getName()));
                    zout.write(zin.readAllBytes());
                }
            }
            for (String kept : keptRecords) {
                xml.append(kept).append('\n');
            }
            int image = 0;
            for (int i = 0; i < pageSizes.size(); i++) {
                PDFPage page = pages.get(i);
                if (page == null) {
                    continue;
                }
                for (Annot annot : page.annots) {
                    xml.append("<Annot").append(attr("Page", i)).append(attr("Type", annot.getType()))
                            .append(attr("Rect", annot.getRect()))
                            .append(attr("Flags", annot.getFlags())).append(attr("Color", annot.getBorderColor()))
                            .append(attr("Width", annot.getBorderInfo().getWidth()))
                            .append(attr("Title", annot.getTitle())).append(attr("Content", annot.getContent()));
                    if (annot instanceof Stamp && ((Stamp) annot).getBitmap() != null) {
                        String name = "StandIn/image_" + (image++) + ".png";
                        zout.putNextEntry(new ZipEntry(name));
                        ((Stamp) annot).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, zout);
                        xml.append(attr("Image", name));
                    }
                    if (annot instanceof Ink && ((Ink) annot).getInkList() != null) {
                        StringBuilder ink = new StringBuilder();
                        for (ArrayList<PointF> stroke : ((Ink) annot).getInkList().strokes) {
                            ink.append(ink.length() > 0 ? ";" : "");
                            for (int j = 0; j < stroke.size(); j++) {
                                ink.append(j > 0 ? "," : "").append(stroke.get(j).x).append(' ').append(stroke.get(j).y);
                            }
                        }
                        xml.append(attr("Ink", ink));
                    }
                    xml.append("/>\n");
                }
                for (int f = 0; page.form != null && f < page.form.getFieldCount(""); f++) {
                    FormField field = page.form.getField("", f);
                    xml.append("<Field").append(attr("Page", i)).append(attr("Name", field.getName()))
                            .append(attr("Value", field.getValue()))
                            .append(attr("Rect", field.getFormRect())).append("/>\n");
                }
                for (Signature signature : page.signatures) {
                    xml.append("<Signature").append(attr("Page", i))
                            .append(attr("Rect", signature.getRect()))
                            .append(attr("Flags", signature.getAppearanceFlags())).append(attr("Image", signature.getImagePath()))
                            .append(attr("Signed", signature.isSigned())).append("/>\n");
                }
            }
            for (WaterMarker waterMarker : waterMarkers) {
                if (waterMarker instanceof TextWaterMarker) {
                    TextWaterMarker text = (TextWaterMarker) waterMarker;
                    xml.append("<WaterMark").append(attr("Text", text.getText())).append(attr("Color", text.getColor()))
                            .append(attr("FontSize", text.getFontSize()));
                } else {
                    ImageWaterMarker img = (ImageWaterMarker) waterMarker;
                    xml.append("<WaterMark").append(attr("Image", img.getImgPath()))
                            .append(attr("Size", img.getWidth() + " " + img.getHeight()));
                }
                xml.append(attr("Pos", waterMarker.getPosX() + " " + waterMarker.getPosY())).append(attr("Orientation", waterMarker.getOrientation()))
                        .append(attr("Alpha", waterMarker.getAlpha())).append(attr("Tiled", waterMarker.getTiled())).append("/>\n");
            }
            zout.putNextEntry(new ZipEntry(RECORD));
            zout.write(xml.append("</Annots>\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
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
            out.write(ofd ? withRecord() : data);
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
