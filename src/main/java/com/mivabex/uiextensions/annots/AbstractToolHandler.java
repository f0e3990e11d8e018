/*
 * Holds a drawing tool's colour, opacity and width and shows them in a property bar sized to the
 * whole display area. Setting the colour notifies one listener, while opacity and width are stored
 * silently. The touch and draw callbacks do nothing by default, so a subclass overrides only those
 * it needs.
 */
package com.mivabex.uiextensions.annots;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.annots.common.UIAnnotFrame;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;

/**
 * Base of the drawing tools: colour, opacity (0-100) and line width, shown in a property bar. A tool
 * also draws over the pages as a draw listener of the view.
 */
public abstract class AbstractToolHandler implements ToolHandler, OFDViewCtrl.IDrawEventListener {
    protected Context mContext;
    protected OFDViewCtrl mOfdViewCtrl;
    protected int mColor;
    /**
     * 0-100; opacity100To255 converts it for the paint.
     */
    protected int mOpacity = 100;
    /**
     * Page units, scaled to pixels per page by getPageViewThickness.
     */
    protected float mThickness = 5f;
    protected PropertyBar mPropertyBar;
    /**
     * One listener at most; a new one replaces the old.
     */
    protected ColorChangeListener mColorChangeListener;

    public interface ColorChangeListener {
        void onColorChange(int color);
    }

    /**
     * Only the context and view are kept; the starting colour is the first pencil colour of the
     * property bar.
     */
    public AbstractToolHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl, String moduleName, String propertyKey) {
        mContext = context;
        mOfdViewCtrl = ofdViewCtrl;
        mColor = PropertyBar.PB_COLORS_PENCIL[0];
    }

    public void setColor(int color) {
        // The listener is told after the field changes, so getColor already returns the new colour
        // inside it.
        mColor = color;
        if (mColorChangeListener != null) {
            mColorChangeListener.onColorChange(color);
        }
    }

    public int getColor() {
        return mColor;
    }

    public void setOpacity(int opacity) {
        mOpacity = opacity;
    }

    public int getOpacity() {
        return mOpacity;
    }

    public void setThickness(float thickness) {
        mThickness = thickness;
    }

    public float getThickness() {
        return mThickness;
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        mColorChangeListener = listener;
    }

    protected void setPaintProperty(OFDViewCtrl ofdViewCtrl, int pageIndex, Paint paint) {
        // Alpha must follow setColor, which would otherwise overwrite it with the colour's alpha
        // channel.
        paint.setColor(mColor);
        paint.setAlpha(AppDmUtil.opacity100To255(mOpacity));
        paint.setStrokeWidth(UIAnnotFrame.getPageViewThickness(ofdViewCtrl, pageIndex, mThickness));
    }

    /**
     * Colour, opacity and line width.
     */
    public long getSupportedProperties() {
        // Bit mask 1|2|4, the same three properties loaded by setPropertyBarProperties.
        return 1L | 2L | 4L;
    }

    protected void setPropertyBarProperties(PropertyBar propertyBar) {
        propertyBar.setProperty(1L, mColor);
        propertyBar.setProperty(2L, mOpacity);
        propertyBar.setProperty(4L, mThickness);
    }

    public void setPropertyBar(PropertyBar propertyBar) {
        mPropertyBar = propertyBar;
    }

    public PropertyBar getPropertyBar() {
        return mPropertyBar;
    }

    public void showPropertyBar(long curProperty) {
        // Until setPropertyBar is called, showing the bar does nothing.
        if (mPropertyBar == null) {
            return;
        }
        // Values are loaded first, then reset limits the bar to the supported properties, and the
        // bar is shown over the rectangle from 0,0 to the display size.
        setPropertyBarProperties(mPropertyBar);
        mPropertyBar.reset(getSupportedProperties());
        RectF rectF = new RectF(0, 0, mOfdViewCtrl.getDisplayViewWidth(), mOfdViewCtrl.getDisplayViewHeight());
        mPropertyBar.show(rectF, true);
    }

    // A tool that takes no touches and draws nothing needs none of these.

    @Override
    public void onActivate() {
    }

    @Override
    public void onDeactivate() {
    }

    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onLongPress(int pageIndex, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
    }

    @Override
    public void clearDate() {
    }

    @Override
    public boolean doSign() {
        return false;
    }

    public void initUiElements() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void updateToolButtonStatus() {
    }

    /**
     * Any status change just refreshes the tool button through the overridable hook.
     */
    public void onStatusChanged(int oldStatus, int newStatus) {
        updateToolButtonStatus();
    }
}
