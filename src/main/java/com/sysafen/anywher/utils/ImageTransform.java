/*
 * Builds press-feedback drawables: a StateListDrawable shows a faded copy of a bitmap drawable
 * while pressed and the original otherwise, set either as a TextView compound drawable or as an
 * ImageView image. Fading works pixel by pixel on an ARGB_8888 copy, and the drawables are built
 * with the application's resources.
 */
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
     * @param drawable
     * @param index 0 左， 1 上，2 右，3 下，
     */
    public static void textViewAlp(TextView tv, Drawable drawable, int index) {
        StateListDrawable bg = new StateListDrawable();
        // The pressed state is added first because StateListDrawable uses the first state that
        // matches.
        bg.addState(new int[]{android.R.attr.state_pressed}, halfAlp(drawable));
        bg.addState(new int[]{-android.R.attr.state_pressed}, drawable);
        // index picks the side: 0 left, 1 top, 2 right, 3 bottom.
        TextViewUtils.setDrawable(tv, index, bg);
    }

    public static void imageViewAlp(ImageView iv, Drawable drawable) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, halfAlp(drawable));
        bg.addState(new int[]{-android.R.attr.state_pressed}, drawable);
        iv.setImageDrawable(bg);
    }

    public static void imageViewAlp(ImageView iv, int resId) {
        // Resolves the resource through the application context, so MyApplication.app must already
        // be set.
        imageViewAlp(iv, MyApplication.app.getResources().getDrawable(resId));
    }

    //透明率百分之50
    public static Drawable halfAlp(Drawable drawable) {
        // drawable must be a BitmapDrawable or the cast throws ClassCastException.
        // (int) (255 * 0.48) = 122.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap halfAlphaBitmap = getAlphaBitmap(bitmap, (int) (255 * 0.48));
        return new BitmapDrawable(MyApplication.app.getResources(), halfAlphaBitmap);
    }

    private static Bitmap getAlphaBitmap(Bitmap bitmap, int alpha) {
        // Needs two int arrays of width * height pixels each, so memory grows with image size.
        Bitmap resultImg = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        int[] otherArgb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());// 获得图片的ARGB值
        for (int i = 0; i < argb.length; i++) {
            int pixel = argb[i];
            // Each pixel keeps its own alpha scaled by alpha / 255, so transparent pixels stay
            // transparent and faint pixels stay faint.
            if (pixel == 0) {
                otherArgb[i] = 0;
                continue;
            }
            int red = Color.red(pixel);
            int green = Color.green(pixel);
            int blue = Color.blue(pixel);
            // With alpha 122, an opaque pixel becomes 255 * 122 / 255 = 122, and one at 128
            // becomes 128 * 122 / 255 = 61.
            otherArgb[i] = Color.argb(Color.alpha(pixel) * alpha / 255, red, green, blue);
        }

        resultImg.setPixels(otherArgb, 0, resultImg.getWidth(), 0, 0, resultImg.getWidth(), resultImg.getHeight());
        return resultImg;
    }
}
