package com.sysafen.anywher.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.base.application.MyApplication;

public class ImageTransform {

    /**
     * 对TextView的左上右下  中的某一个 按下半透明
     *
     * @param tv
     * @param rs_d
     * @param index 0 左， 1 上，2 右，3 下，
     */
    public static void textViewAlp(TextView tv, Drawable rs_d, int index) {
        StateListDrawable bg = new StateListDrawable();
        // The pressed entry is added first because StateListDrawable uses the first matching
        // state.
        bg.addState(new int[]{android.R.attr.state_pressed}, halfAlp(rs_d));
        bg.addState(new int[]{-android.R.attr.state_pressed}, rs_d);
        TextViewUtils.setDrawable(tv, index, bg);
    }

    public static void imageViewAlp(ImageView iv, Drawable rs_d) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, halfAlp(rs_d));
        bg.addState(new int[]{-android.R.attr.state_pressed}, rs_d);
        iv.setImageDrawable(bg);
    }

    public static void imageViewAlp(ImageView iv, int rs_id) {
        imageViewAlp(iv, MyApplication.app.getResources().getDrawable(rs_id));
    }

    //透明率百分之50
    public static Drawable halfAlp(Drawable d1) {
        // d1 must be a BitmapDrawable or the cast throws ClassCastException. (int) (255 * 0.48) =
        // 122.
        Bitmap bt1 = ((BitmapDrawable) d1).getBitmap();
        Bitmap bt2 = getAlphaBitmap(bt1, (int) (255 * 0.48));
        return new BitmapDrawable(MyApplication.app.getResources(), bt2);
    }

    private static Bitmap getAlphaBitmap(Bitmap mBitmap, int alpha) {
        Bitmap sourceImg = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Two int arrays of width*height; a 100x100 bitmap takes 40,000 bytes for each.
        int[] argb = new int[mBitmap.getWidth() * mBitmap.getHeight()];
        int[] otherArgb = new int[mBitmap.getWidth() * mBitmap.getHeight()];
        mBitmap.getPixels(argb, 0, mBitmap.getWidth(), 0, 0, mBitmap.getWidth(), mBitmap.getHeight());// 获得图片的ARGB值
        for (int i = 0; i < argb.length; i++) {
            int n = argb[i];
            // Each pixel keeps its own alpha scaled by alpha / 255, so transparent pixels stay
            // transparent and faint pixels stay faint.
            if (n == 0) {
                otherArgb[i] = 0;
                continue;
            }
            int red = Color.red(n);
            int green = Color.green(n);
            int blue = Color.blue(n);
            otherArgb[i] = Color.argb(Color.alpha(n) * alpha / 255, red, green, blue);
        }

        sourceImg.setPixels(otherArgb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());
        return sourceImg;
    }
}
