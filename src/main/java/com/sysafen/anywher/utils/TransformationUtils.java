/*
 * Glide target that puts the loaded Bitmap into its ImageView, then sets the view's height so the
 * image keeps its aspect ratio at the view's current width.
 */
package com.sysafen.anywher.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 自适应ImageView
 */

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;
    public TransformationUtils(ImageView target) {
        super(target);
        // 拿到图层ImageView
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // 设置Bitmap资源
        view.setImageBitmap(resource);

        // 获取Bitmap宽高
        int intrinsicWidth = resource.getWidth();
        int intrinsicHeight = resource.getHeight();

        // 获取ImageView控件宽度
        float vWidth = (float) (target.getWidth() * 0.8);
        // 原图宽度
        float vHeight = (float) (intrinsicWidth * 0.8);
        // 控件宽度与原图宽度的比例
        float v = vWidth / vHeight;

        // 设置ImageView宽高
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();

        /*按宽度比例缩放Bitmap高度作为ImageView高度*/
        layoutParams.height = (int) (intrinsicHeight * v);
        // The two 0.8 factors cancel, so the ratio is view width over bitmap width: a 1000 px view
        // and a 500 x 300 bitmap give 2, so height 600; a view of width 0 gets height 0.
        target.setLayoutParams(layoutParams);
    }
}
