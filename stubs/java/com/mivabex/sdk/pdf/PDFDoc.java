// Plain stand-in of the document SDK's native document (librdk is not available here). It reads
// the page count and page sizes from the file (OFD: a zip whose XML names the pages and their
// boxes; PDF: the page objects and their MediaBox), keeps annotations in memory and saves by
// writing the original bytes to the new path with the stand-in's record of what was added
// (annotations, form fields with their sub-fields and properties, signatures, watermarks, seals:
// StandIn/Annots.xml and its images), read back on load: an OFD file holds it in its zip, a PDF
// file after its end, as a zip behind the comment line PDF_RECORD. Its seal service gives a plain
// seal image, a red disc, and signs by placing it as a stamp and saving to the output file.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.gson.Gson;

import com.mivabex.sdk.common.PDFPath;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.BorderInfo;
import com.mivabex.sdk.pdf.annots.Ink;
import com.mivabex.sdk.pdf.annots.Stamp;
import com.mivabex.sdk.pdf.form.Form;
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
    static final String PDF_RECORD = "\n%StandIn/Annots.zip\n";
    /** The side of the stand-in's seal image in millimetres. */
    private static final float SEAL_MM = 40;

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
        // A leading "PK" (a zip header) counts as OFD; anything else goes to loadPdf, which
        // rejects data not starting with %PDF.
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
        readZip(data, xml, images);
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
        // A BaseLoc without a leading slash is resolved against DocRoot's folder; DocRoot
        // "Doc_0/Document.xml" with "Pages/Page_0/Content.xml" gives
        // "Doc_0/Pages/Page_0/Content.xml".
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
            // OFD boxes are in millimetres and only width and height are kept; the 210 by 297
            // fallback becomes about 595.3 by 841.9 points.
            pageSizes.add(new PointF(box[2] * MM_TO_PT, box[3] * MM_TO_PT));
        }
        readRecord(xml, images);
    }

    /** The zip's XML files by path and its StandIn/ images by name. */
    private static void readZip(byte[] zip, HashMap<String, String> xml, HashMap<String, byte[]> images) throws OFDException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(zip))) {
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
    }

    private void readRecord(HashMap<String, String> xml, HashMap<String, byte[]> images) throws OFDException {
        pages.clear();
        keptRecords.clear();
        if (xml.containsKey(RECORD)) {
            readRecord(xml.get(RECORD), images);
        }
    }

    private void readRecord(String record, HashMap<String, byte[]> images) throws OFDException {
        // Signature and WaterMark lines are not rebuilt into objects; they go to keptRecords and
        // withRecord writes them back unchanged.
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
                FormProperty property = new Gson().fromJson(a.get("Property"), FormProperty.class);
                property.setFormName(a.get("Name"));
                Form form = getPage(Integer.parseInt(a.get("Page"))).getForm();
                FormField field;
                if (a.containsKey("Sub")) {
                    // A Sub line attaches to the last field on its page, so the order fieldRecord
                    // is written in, each field followed by its sub-fields, must be kept.
                    field = form.getField("", form.getFieldCount("") - 1);
                    field.setFormFieldObject(property);
                    field = field.getSubField(field.getSubFieldCount() - 1);
                } else {
                    form.setFormObject(property);
                    field = form.getField("", form.getFieldCount("") - 1);
                }
                field.setFormRect(new RectF(r[0], r[1], r[2], r[3]));
                if (!a.get("Value").equals(field.getValue())) {
                    field.addValue(a.get("Value"));
                }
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
                // Strokes are split by ";" and points by ",", each point "x y"; "1 2,3 4;5 6"
                // gives a two-point stroke and a one-point stroke.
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

    /** A form field's line of the record; a sub-field's line follows its field's. */
    private static String fieldRecord(int page, FormField field, boolean sub) throws OFDException {
        return "<Field" + attr("Page", page) + attr("Name", field.getName()) + attr("Value", field.getValue())
                + attr("Rect", field.getFormRect()) + attr("Property", new Gson().toJson(field.getFormProperty()))
                + (sub ? attr("Sub", true) : "") + "/>\n";
    }

    /**
     * The document with the record of what was added in place of the old one: an OFD's zip with
     * the record's entries, or the PDF's own bytes followed by PDF_RECORD and a zip of them.
     */
    private byte[] withRecord() throws IOException, OFDException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (!ofd) {
            bytes.write(data);
            bytes.write(PDF_RECORD.getBytes(StandardCharsets.ISO_8859_1));
        }
        StringBuilder xml = new StringBuilder("<Annots>\n");
        try (ZipOutputStream zout = new ZipOutputStream(bytes);
             ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            // For OFD the original entries except old StandIn/ ones are copied; for PDF the loop
            // never runs and the zip holds only the record and its images.
            while (ofd && (entry = zin.getNextEntry()) != null) {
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
                        // The image counter runs across all pages, so names stay unique within one
                        // save.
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
                    xml.append(fieldRecord(i, field, false));
                    for (int sub = 0; sub < field.getSubFieldCount(); sub++) {
                        xml.append(fieldRecord(i, field.getSubField(sub), true));
                    }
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
        HashMap<String, String> xml = new HashMap<>();
        HashMap<String, byte[]> images = new HashMap<>();
        int record = text.lastIndexOf(PDF_RECORD);
        if (record >= 0) {
            // The old record is cut from data and text, so page parsing sees only the PDF and the
            // next save does not append a second record.
            readZip(Arrays.copyOfRange(data, record + PDF_RECORD.length(), data.length), xml, images);
            data = Arrays.copyOf(data, record);
            text = text.substring(0, record);
        }
        float[] defaultBox = mediaBox(text);
        // Pages are objects whose body has /Type /Page not followed by a letter, which leaves out
        // /Pages; the size comes from the page's MediaBox, else the file's first MediaBox, else
        // 612 by 792.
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
        readRecord(xml, images);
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
            // A zero or negative width or height counts as no box, so callers use their fallbacks.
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
            out.write(withRecord());
        } catch (IOException e) {
            return false;
        }
        modified = false;
        return true;
    }

    /** The seal service's image of the seal: a plain red disc, SEAL_MM across. */
    public boolean getSealImage(String password, String sealId, OfdSeal.SealImage sealImage) throws OFDException {
        checkHandle();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        sealBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        sealImage.m_bitmap = png.toByteArray();
        sealImage.m_width = SEAL_MM;
        sealImage.m_height = SEAL_MM;
        return true;
    }

    private static Bitmap sealBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        new Canvas(bitmap).drawCircle(120, 120, 120, paint);
        return bitmap;
    }

    /**
     * Signs the seal of the settings' sealid centred at (x, y), in millimetres from the page's top
     * left, on each page of pages ("2", "0,2" or "1-3", page indexes), and saves to outPath.
     */
    public boolean sealSignBySetting(String json, String pages, String outPath, float x, float y) throws OFDException {
        checkHandle();
        String sealId;
        try {
            sealId = new org.json.JSONObject(json).optString("sealid");
        } catch (org.json.JSONException e) {
            return false;
        }
        // 40 mm is about 113.4 pt, so half is about 56.7 pt.
        float half = SEAL_MM * MM_TO_PT / 2;
        for (String range : pages.split(",")) {
            String[] ends = range.trim().split("-");
            // "1-3" runs 1, 2, 3 and "2" runs only 2; an index outside the page count makes
            // getPage throw.
            for (int i = Integer.parseInt(ends[0].trim()); i <= Integer.parseInt(ends[ends.length - 1].trim()); i++) {
                PDFPage page = getPage(i);
                float cx = x * MM_TO_PT;
                // y counts from the top, so it is taken from the page height; y 20 mm on an 841.9
                // pt page gives about 785.2.
                float cy = page.getHeight() - y * MM_TO_PT;
                Stamp seal = (Stamp) page.addAnnot(Annot.e_annotStamp, new RectF(cx - half, cy - half, cx + half, cy + half));
                seal.setBitmap(sealBitmap());
                seal.setContent(sealId);
            }
        }
        return saveAs(outPath, 0);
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
