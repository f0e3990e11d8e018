/*
 * Builds a seal image in memory from a signature file and a time string, then writes it as a PNG
 * to the app's temporary folder.
 */
package com.mivabex.uiextensions.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.mivabex.sdk.utils.AppStorageManager;

import java.io.FileOutputStream;
import java.io.IOException;

public class SignPicCreator {

    /**
     * Makes the electronic seal picture: the signature image with the signing time written below
     * it. Returns the path of the new PNG, or null when the image can't be read or written.
     */
    public static String create(Context context, String signPath, String signTime) {
        Bitmap sign = BitmapFactory.decodeFile(signPath);
        if (sign == null) {
            return null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        // Text size is a fifth of the signature height, but at least 12 px; a 200 px high
        // signature gets 40 px text.
        paint.setTextSize(Math.max(12, sign.getHeight() / 5f));
        paint.setTextAlign(Paint.Align.CENTER);
        // The text band is one and a half text sizes tall, which leaves room under the baseline;
        // 40 px text gives a 60 px band.
        int textHeight = (int) (paint.getTextSize() * 1.5f);
        // The canvas is as wide as the wider of the signature and the time text, and the signature
        // is centred in it.
        int width = Math.max(sign.getWidth(), (int) paint.measureText(signTime));
        Bitmap bitmap = Bitmap.createBitmap(width, sign.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(sign, (width - sign.getWidth()) / 2f, 0, null);
        // Centre alignment makes x the middle of the text. The baseline sits one text size below
        // the signature.
        canvas.drawText(signTime, width / 2f, sign.getHeight() + paint.getTextSize(), paint);
        // The current time in milliseconds in the name keeps files from separate calls apart.
        String path = AppStorageManager.getExternalTmpFileStr(context) + "/sign_" + System.currentTimeMillis() + ".png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }
}
