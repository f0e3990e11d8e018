/*
 * Image watermark that stores a local image file path and, when the path is set, reads the image's
 * pixel width and height without loading its pixels. The size ratio defaults to 1. Drawing is left
 * to the document: add passes this object to the PDFDoc's image watermark method.
 */
package com.mivabex.sdk.waterMarker;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

public class ImageWaterMarker extends WaterMarker{

    private String imgPath;
    private int width,height;
    private float ratio=1;

    private void setHeight(int height){
        this.height=height;
    }

    private void setWidth(int width){
        this.width=width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth(){
        return width;
    }

    public String getImgPath(){
        return imgPath;
    }
    /**
     * 设置本地图片路径，并读取图片宽高
     * @param path
     */
    public void setImgPath(String path){
        this.imgPath = path;
        // Width and height are only assigned here because their setters are private, so they stay
        // 0 until a path is set.
        int[] widthAndHeight = getBitmapWH(path);
        setWidth(widthAndHeight[0]);
        setHeight(widthAndHeight[1]);
    }

    /**
     * 获取图片横高
     * @param path
     * @return 图片横高数组
     */
    public static int[] getBitmapWH(String path) {
        BitmapFactory.Options options=new BitmapFactory.Options();
        // With inJustDecodeBounds on, decodeFile returns no bitmap but fills outWidth and
        // outHeight, so even a large image costs no pixel memory.
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(path,options);
        Log.e("Test","Bitmap Height == "+options.outHeight);
        // If the file is missing or cannot be decoded, both values come back as -1, and setImgPath
        // stores them as the width and height.
        return new int[]{options.outWidth,options.outHeight};
    }

    public float getRatio(){
        return ratio;
    }

    /**
     * 水印大小比例
     * @param ratio
     */
    public void setRatio(float ratio){
        this.ratio=ratio;
    }

    @Override
    protected void add(PDFDoc doc) throws OFDException {
        doc.addImageWaterMarker(this);
    }
}
