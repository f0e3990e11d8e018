/*
 * Renders a block of instruction text into a LinearLayout, one row per line, and loads signature
 * images over HTTP into those rows. setUpPishiForm splits the text on newlines. Lines containing
 * "img" are parsed as an inline tag whose src is joined to IPConfig.getBaseUrl(), and each image
 * is filled in later by showSignImg, which sends the stored sso_token as a cookie. Other lines
 * become TextViews; when the section name is "领导批示", the text before the first "(" gets its own
 * colour.
 */
package com.sysafen.anywher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.widget.ViewMesureUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class FormUtil {


    /**
     * index and the running image count go into each image row's tag; name picks the colouring
     * rule for plain lines.
     */
    public static void setUpPishiForm(final Context context, final LinearLayout parent,String text, int index,String name){
        ArrayList<String> urlList = new ArrayList<String>();
        // An exception outside the per-image try (for example a null text or name) stops all
        // remaining lines, while views already added stay in parent.
        try {
            String[] lines = text.split("\n");
            // split never returns null; only text made of newlines alone yields an empty array,
            // and empty text gives one empty line.
            if (lines == null || lines.length <= 0)
                return;
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].contains("img")) {// 图片
                    // 单行图片解析或布局出错时跳过该行
                    try {
                        String url = "";
                        // Assumes a tag shaped like "<img src='path'/>". For "ab<img
                        // src='x/y.png'/>cd", "src='" is at 7, so urlIndex is 8 and the path
                        // starts at 12; ">" is at 21, and 21 - 2 = 19 ends it, giving "x/y.png". A
                        // missing "src='" or ">" throws and the line is skipped.
                        int urlIndex = lines[i].indexOf("src='") + 1;//src
                        int urlIndexEnd = lines[i].indexOf(">");
                        url = IPConfig.getBaseUrl() + "/" + lines[i].substring(urlIndex + 4, urlIndexEnd - 2);
                        int tempIndex = lines[i].length();
                        String imgText1 = null;
                        String imgText2 = null;
                        // Whenever ">" is found this holds; in the example imgText1 is "ab" and
                        // imgText2 is "cd", and a line ending in ">" gives an empty imgText2.
                        if (tempIndex > urlIndexEnd) {
                            imgText1 = lines[i].substring(0, lines[i].indexOf("<img"));
                            imgText2 = lines[i].substring(urlIndexEnd + 1, lines[i].length());
                        }
                        urlList.add(url);
                        final LinearLayout imagelayout = new LinearLayout(context);
                        if (imgText1 != null && !imgText1.equals("")) {
                            TextView imgTextView = new TextView(context);
                            imgTextView.setTextSize(14);
                            LinearLayout.LayoutParams imgTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            imgTextLayoutParams.gravity = Gravity.BOTTOM;
                            imgTextView.setLayoutParams(imgTextLayoutParams);
                            imgTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            imgTextView.setPadding(2, 5, ViewMesureUtils.dip2px(context, 15f), 5);
                            imgTextView.setText(imgText1);
                            LogUtil.e("DocDetialFormView", "imgText1 " + imgText1);
                            imagelayout.addView(imgTextView);
                        }
                        imagelayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        imagelayout.setPadding(ViewMesureUtils.dip2px(context, 5f), 0, 0, 0);
                        imagelayout.setOrientation(LinearLayout.HORIZONTAL);
                        // The suffix is urlList.size() after the add, so image rows are numbered
                        // from 1 within one call.
                        imagelayout
                                .setTag("imagedownloadlayout_"
                                        + index
                                        + "_"
                                        + (urlList.size()));
                        ImageView image = new ImageView(context);
                        image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        // The download is asynchronous, so the row is added empty and the bitmap
                        // appears once the response arrives.
                        showSignImg(context, url, image);
                        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        bp.topMargin = 0;
                        bp.bottomMargin = 0;
                        imagelayout.addView(image, bp);
                        // Text after the tag goes on its own row beneath the image row, so parent
                        // gets two rows for this line.
                        if (imgText2 != null && !imgText2.equals("")) {
                            LogUtil.e("DocDetialFormView", "imgText2 " + imgText2);
                            if (url.trim().length() > 0) {
                                parent.addView(imagelayout);
                                LinearLayout ll = new LinearLayout(context);
                                ll.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                                ll.setPadding(ViewMesureUtils.dip2px(context, 5f), 0, 0, 0);
                                ll.setOrientation(LinearLayout.HORIZONTAL);
                                TextView tx = new TextView(context);
                                tx.setTextSize(14);
                                LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                tp.gravity = Gravity.BOTTOM;
                                tx.setTextColor(tx.getResources().getColor(R.color.form_text));
                                tx.setLayoutParams(tp);
                                tx.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                tx.setPadding(2, 5, ViewMesureUtils.dip2px(context, 15f), 5);
                                tx.setText(imgText2);
                                ll.addView(tx);
                                parent.addView(ll);
                            } else {
                                TextView tx = new TextView(context);
                                tx.setTextSize(14);
                                tx.setTextColor(tx.getResources().getColor(R.color.form_text));
                                LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                tp.gravity = Gravity.BOTTOM;
                                tx.setLayoutParams(tp);
                                tx.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                tx.setPadding(2, 5, ViewMesureUtils.dip2px(context, 15f), 5);
                                tx.setText(imgText2);
                                imagelayout.addView(tx);
                                parent.addView(imagelayout);
                            }
                        } else {
                            // With no trailing text the image row, holding any leading text and
                            // the image, is added alone.
                            parent.addView(imagelayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Plain lines get one TextView each, added in line order.
                    TextView pishitext = new TextView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    pishitext.setLayoutParams(lp);
                    pishitext.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    pishitext.setTextColor(pishitext.getResources().getColor(R.color.form_text));
                    pishitext.setPadding(2, 5, ViewMesureUtils.dip2px(context, 15f), 5);
                    pishitext.setTextColor(pishitext.getResources().getColor(R.color.form_text));
                    pishitext.setText(lines[i]);
                    if (name.equals("领导批示")) {// 领导批示设置字体颜色:括号之前的字体颜色
                        if (lines[i].contains("(")) {
                            // subList[0] is everything before the first "(", so in "同意(张)" only
                            // "同意" is coloured; a line starting with "(" colours nothing.
                            String[] subList = lines[i].split("\\(");
                            SpannableString coloredText = new SpannableString(lines[i]);
                            coloredText.setSpan(new ForegroundColorSpan(pishitext.getResources().getColor(R.color.color_bg)), 0, subList[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            pishitext.setText(coloredText);
                        }
                    } else {//其他意见批示
                        pishitext.setTextColor(pishitext.getResources().getColor(R.color.form_text));
                        pishitext.setText(lines[i]);
                    }
                    parent.addView(pishitext);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public static void showSignImg(Context context,String url,ImageView imageView){
        String ssoToken="";
        // With no stored login result the cookie is sent as "sso_token=" with an empty value.
        LoginResult loginResult= (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        if (ValidateUtil.isNotEmpty(loginResult))
            ssoToken=loginResult.sso_token;
        // The GET runs asynchronously; imageView is set only when the callback fires.
        OkHttpUtils
                .get()
                .addHeader("Cookie", "sso_token=" + ssoToken)
                .url(url)
                .build()
                .execute(
                        new BitmapCallback() {

                            @Override
                            public void onResponse(
                                    Bitmap bitmap, int id) {
                                Matrix matrix = new Matrix();
                                // The bitmap is enlarged by 1.6 on each side, so 100x50 becomes
                                // 160x80; errors and failed scaling leave the ImageView unchanged.
                                matrix.postScale(1.6f, 1.6f);
                                try{
                                    Bitmap  resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
                                            bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                    imageView.setImageBitmap(resizeBmp);
                                }catch (Exception e){

                                }
                            }

                            @Override
                            public void onError(Call call, Exception e,
                                                int id) {

                            }
                        });
    }




}
