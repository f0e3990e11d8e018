// Replacement, for this project, of the com.zyyoona7.popup library's EasyPopup (no registry
// serves it), written from the app's callers: a PopupWindow of a layout, set up by chained
// calls and apply(); while shown it can dim a view (the given dim view, else the whole window)
// with a colour of the given opacity, and a tap outside closes it when enabled.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Setters only record settings, and apply() builds the PopupWindow from them, so apply() must
 * follow setContentView and come before showAtLocation or dismiss. Each showing adds one dim layer
 * to the overlay of the target, sized to the target's current size, and the window's dismiss
 * listener removes it.
 */
public class EasyPopup {
    private View mContentView;
    private PopupWindow mPopupWindow;
    private int mAnimationStyle;
    private boolean mFocusAndOutsideEnable;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private int mDimColor = Color.BLACK;
    private ViewGroup mDimView;
    private ColorDrawable mDim;
    private ViewGroup mDimTarget;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        mDimColor = color;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        mDimView = dimView;
        return this;
    }

    public EasyPopup apply() {
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mBackgroundDimEnable && mDim == null) {
            ViewGroup dimView = mDimView != null ? mDimView : (ViewGroup) parent.getRootView();
            mDim = new ColorDrawable(mDimColor);
            mDim.setAlpha((int) (255 * mDimValue));
            mDim.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
            dimView.getOverlay().add(mDim);
            mDimTarget = dimView;
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    private void clearDim() {
        if (mDim != null) {
            mDimTarget.getOverlay().remove(mDim);
            mDim = null;
            mDimTarget = null;
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
