/*
 * Wraps Glide to load a remote URL with a placeholder drawable, or a local resource or file. The
 * local loaders return early when the context is empty and log load exceptions instead of
 * throwing.
 */
package com.sysafen.anywher.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sysafen.anywher.R;

import java.io.File;

public class GlideUtil {
    public static void glideWithImg(Context mContext, String url, ImageView imageView) {
        // Uses loading_color as the default placeholder.
        glideWithImg(mContext,url,R.drawable.loading_color,imageView);
    }

    public static void glideWithImg(Context mContext, String url,int res, ImageView imageView) {

            Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(res)).into(imageView);
    }


    public static void glideWithLocal(Context mContext, int res, ImageView imageView){
        if (ValidateUtil.isEmpty(mContext))
            return;
        try {
            Glide.with(mContext).load(res).into(imageView);
        } catch (Exception e) {
            LogUtil.e("图片加载异常"+e.getMessage());
        }
    }


    public static void glideWithLocal(Context mContext, File file, ImageView imageView) {
        if (ValidateUtil.isEmpty(mContext))
            return;
        // Skipping the disk and memory caches makes a file rewritten at the same path show its new
        // content.
        RequestOptions options=new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        try {
            Glide.with(mContext).load(file).apply(options).into(imageView);
        } catch (Exception e) {
            LogUtil.e("图片加载异常"+e.getMessage());
        }


    }
}
