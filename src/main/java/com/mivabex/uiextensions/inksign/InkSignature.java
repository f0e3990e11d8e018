/*
 * Places each collected ink picture on its page and writes the result, one picture per loop pass.
 * Pass 0 loads the source document, and each later pass loads the file the previous pass saved
 * under InkSignModule.mTempOutPutPath, so the pictures build up from pass to pass. Only the last
 * pass writes to the requested output path. startSignature adds a stamp annotation and saves with
 * saveAs. startCertSignature instead adds an image signature and lets startSign write each file
 * using the certificate. Any failure returns at once, so earlier intermediate files may remain and
 * the final file is not written.
 */
package com.mivabex.uiextensions.inksign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.text.TextUtils;

import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.common.Library;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.log.LogUtil;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.Stamp;
import com.mivabex.sdk.pdf.signature.Signature;
import com.mivabex.uiextensions.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class InkSignature {
    private static String TAG = InkSignature.class.getSimpleName();
    private Context mContext = null;
    private PDFDoc mDoc;
    private String mDocPath = null;
    private String mCertPath = null;
    private String mCertPassword = null;

    private String mFinalOutPutFilePath;
    private String mTempOutputFilePath;
    /**
     * One entry per picture, each holding a page index and a rectangle. Entries are processed in
     * list order.
     */
    private ArrayList<InkSignToolHandler.TempPicProperty> mTempPicProperty;
    Signature signature;
    public InkSignature(Context context, String docPath, String certPath
            , String certPassword,
                        ArrayList<InkSignToolHandler.TempPicProperty> pro) {
        mContext = context;
        mDocPath = docPath;
        mCertPath = certPath;
        mCertPassword = certPassword;
        mTempPicProperty = pro;
    }

    public InkSignature(Context context, String docPath,
                        ArrayList<InkSignToolHandler.TempPicProperty> pro) {
        mContext = context;
        mDocPath = docPath;
        mTempPicProperty = pro;
    }

    /**
     * Returns with no effect on an empty list.
     */
    public void startSignature(String outputFilePath) {
        LogUtil.d(TAG, "startSignature is called!!");
        if (mTempPicProperty.size() < 1)
            return;
        // outputFilePath must contain a slash; for example, "/sdcard/out/a.ofd" gives the
        // directory "/sdcard/out".
        String outputDirPath = outputFilePath.substring(0, outputFilePath.lastIndexOf("/"));
        File outputDir = new File(outputDirPath);
        LogUtil.d(TAG, "file1=" + outputDir.getAbsolutePath());
        if (!outputDir.exists()) {
            LogUtil.d(TAG, "file1 not exist!");
            outputDir.mkdirs();
        }
        mFinalOutPutFilePath = outputFilePath;
        LogUtil.d(TAG, "mFinalOutPutFilePath=" + mFinalOutPutFilePath);
        for (int i = 0; i < mTempPicProperty.size(); i += 1) {
            InkSignToolHandler.TempPicProperty property = mTempPicProperty.get(i);

            // Base name of the source document, used in intermediate file names; for example,
            // "/docs/contract.ofd" gives "contract".
            final int docDotIndex = mDocPath.lastIndexOf(".");
            final int docSlashIndex = mDocPath.lastIndexOf("/");
            String outName = mDocPath.substring(docSlashIndex + 1, docDotIndex);
            // On later passes mTempOutputFilePath still holds the path saved by the previous pass,
            // because it is reassigned only after this load.
            if (i == 0) {
                mDoc = Common.loadPDFDoc(mContext, mDocPath, null);
            } else if (i > 0 && i < mTempPicProperty.size()) {
                mDoc = Common.loadPDFDoc(mContext, mTempOutputFilePath, null);
            }
            String suffix = FileUtils.getSuffixFile(mFinalOutPutFilePath);
            // Example: picture index 2 with base name "contract" gives mTempOutPutPath +
            // "/contract_2" followed by the final output's suffix.
            mTempOutputFilePath = InkSignModule.mTempOutPutPath + "/" + outName + "_" + property.getPicIndex() + suffix;
            LogUtil.d(TAG, "mTempOutputFilePath=" + mTempOutputFilePath);
            // The load is outside the try, so when it fails there is nothing to release and the
            // run simply stops.
            if (mDoc == null)
                return;
            int picIndex = property.getPicIndex();
            RectF picRectF = property.getPicRect();
            boolean ret = false;
            try {
                // Registration is repeated on every pass. A false result or an exception ends the
                // run.
                ret = Library.registerDefaultSignatureHandler();
                LogUtil.d(TAG, "registerDefaultSignatureHandler ret=" + ret);
            } catch (OFDException e) {
                LogUtil.d(TAG, "registerDefaultSignatureHandler OFDException");
                e.printStackTrace();
            }
            if (ret) {
                try {
                    // An out-of-range page index ends the whole run, not just this picture. The
                    // finally block still releases the document.
                    if (picIndex >= mDoc.getPageCount() || picIndex < 0)
                        return;
                    PDFPage page = null;
                    page = Common.loadPage(mContext, mDoc, picIndex, 0);
                    if (page == null)
                        return;
                    // Only the base name "temp_cropped" of this path is used. The image read for
                    // page 3 is mPicPath + "/temp_cropped_3.png".
                    String temp_path = InkSignModule.mPicPath + "/temp_cropped.png";
                    LogUtil.d(TAG, "tempPicPath=" + temp_path);

                    // The suffix test decides the format, here and at both later checks. The
                    // signature created here is the one whose appearance flags are set further
                    // down in the same pass.
                    if (suffix.toLowerCase().equals(".ofd")) {//OFD签名
                        //创建签章,并设置图片签名,注意:设置签章图片并不会立即加入签章图片数据
                        signature = page.addSignature(picRectF);
                    }

                    final int picDotIndex = temp_path.lastIndexOf(".");
                    final int picSlashIndex = temp_path.lastIndexOf("/");
                    String fileName = temp_path.substring(picSlashIndex + 1, picDotIndex);
                    String tempPicPath=InkSignModule.mPicPath+"/"+fileName+"_"+picIndex+".png";
                    LogUtil.d(TAG, "picPath=" + tempPicPath +",exists=" + new File(tempPicPath).exists());
                    Stamp stamp = (Stamp) page.addAnnot(Annot.e_annotStamp, picRectF);

                    // OFD output takes the image by path. Other output decodes it to a Bitmap,
                    // which is null if the file is missing or cannot be decoded.
                    if (suffix.toLowerCase().equals(".ofd")) {//OFD签名
                        stamp.setImagePath(tempPicPath);
                    } else {

                        Bitmap bm = BitmapFactory.decodeFile(tempPicPath);
                        stamp.setBitmap(bm);
                    }

                    stamp.setFlags(4L);
                    stamp.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
                    stamp.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());
                    stamp.setTitle(AppDmUtil.getAnnotAuthor());
                    // The result is only logged; a false result does not stop the save.
                    boolean flag = stamp.resetAppearanceStream();
                    LogUtil.d(TAG, "flag=" + flag);

                    if (suffix.toLowerCase().equals(".ofd")) {//OFD签名
                        //添加签名的外观流标记（请参看setAppearanceFlags备注部分）
                        long flags = 508;
                        LogUtil.d(TAG, "flags=" + flags);
                        signature.setAppearanceFlags(flags);
                    }

                    // If the final path is the source document itself, the document is saved
                    // beside it first and the old file is replaced only after that save.
                    if (i == mTempPicProperty.size() - 1) {
                        String savePath = mFinalOutPutFilePath;
                        if (TextUtils.equals(mDocPath, mFinalOutPutFilePath)) {
                            savePath = mFinalOutPutFilePath + ".tmp";
                        }
                        LogUtil.d(TAG, "mFinalOutPutFilePath=" + mFinalOutPutFilePath);
                        mDoc.saveAs(savePath, 0L);
                        if (!TextUtils.equals(savePath, mFinalOutPutFilePath)) {
                            File fb = new File(mFinalOutPutFilePath);
                            fb.delete();
                            new File(savePath).renameTo(fb);
                        }
                    } else {
                        LogUtil.d(TAG, "mTempOutputFilePath=" + mTempOutputFilePath);
                        mDoc.saveAs(mTempOutputFilePath, 0L);
                    }
                } catch (OFDException e) {
                    LogUtil.d(TAG, "OFDException is exception");
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    LogUtil.d(TAG, "Exception is exception");
                    e.printStackTrace();
                    return;
                } finally {
                    // Runs on every path, including early returns and exceptions. After an
                    // exception the run ends.
                    Common.releaseDoc(mContext, mDoc);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Follows the same chaining as startSignature, with these differences. Intermediate files
     * always use ".ofd", there is no stamp annotation, and startSign writes each file instead of
     * saveAs.
     */
    public void startCertSignature(String outputFilePath) {
        if (mTempPicProperty.size() < 1)
            return;
        String outputDirPath = outputFilePath.substring(0, outputFilePath.lastIndexOf("/"));
        File outputDir = new File(outputDirPath);
        // Creates any missing directory levels, like startSignature.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        mFinalOutPutFilePath = outputFilePath;
        for (int i = 0; i < mTempPicProperty.size(); i += 1) {
            InkSignToolHandler.TempPicProperty property = mTempPicProperty.get(i);

            final int docDotIndex = mDocPath.lastIndexOf(".");
            final int docSlashIndex = mDocPath.lastIndexOf("/");
            String outName = mDocPath.substring(docSlashIndex + 1, docDotIndex);
            if (i == 0) {
                mDoc = Common.loadPDFDoc(mContext, mDocPath, null);
            } else if (i > 0 && i < mTempPicProperty.size()) {
                mDoc = Common.loadPDFDoc(mContext, mTempOutputFilePath, null);
            }
            // Example: base name "contract" with picture index 1 gives mTempOutPutPath +
            // "/contract_1.ofd".
            mTempOutputFilePath = InkSignModule.mTempOutPutPath + "/" + outName + "_" + property.getPicIndex() + ".ofd";
            if (mDoc == null)
                return;
            int picIndex = property.getPicIndex();
            RectF picRectF = property.getPicRect();
            boolean ret = false;
            try {
                ret = Library.registerDefaultSignatureHandler();
            } catch (OFDException e) {
                e.printStackTrace();
            }
            if (ret) {
                try {
                    if (picIndex >= mDoc.getPageCount() || picIndex < 0)
                        return;
                    PDFPage page = Common.loadPage(mContext, mDoc, picIndex, 0);
                    if (page == null)
                        return;
                    String temp_path = InkSignModule.mPicPath + "/temp_cropped.png";
                    // A local variable that hides the signature field. The image path follows the
                    // same temp_cropped_<page>.png pattern as startSignature.
                    Signature signature = page.addSignature(picRectF);
                    final int picDotIndex = temp_path.lastIndexOf(".");
                    final int picSlashIndex = temp_path.lastIndexOf("/");
                    String fileName = temp_path.substring(picSlashIndex + 1, picDotIndex);
                    signature.setImagePath(InkSignModule.mPicPath + "/" + fileName + "_" + picIndex + ".png");
                    // Uses the same flag value as startSignature's OFD branch.
                    signature.setAppearanceFlags(508L);
                    // The last pass signs straight into the final path with no temporary-file
                    // step. Earlier passes sign into the intermediate file that the next pass
                    // loads. getBytes uses the platform default charset. A null password throws,
                    // and the generic catch turns that into an early return.
                    if(i == mTempPicProperty.size() - 1) {
                        signature.startSign(mFinalOutPutFilePath, mCertPath, mCertPassword.getBytes(),
                                1, null, null);
                    }else{
                        signature.startSign(mTempOutputFilePath, mCertPath, mCertPassword.getBytes(),
                                1, null, null);
                    }
                } catch (OFDException e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    // Releases the document loaded for this pass after every outcome.
                    Common.releaseDoc(mContext, mDoc);
                }
            } else {
                return;
            }
        }
    }
}
