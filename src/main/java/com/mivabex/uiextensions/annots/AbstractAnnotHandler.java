/*
 * Gives annotation handlers shared selection, property and refresh behaviour. Selection snapshots
 * the annotation's rectangle and border width and shows the menu; deselection hides the menu and
 * property bar, clears the snapshot and redraws. The add, modify and remove helpers refresh the
 * affected page area and report through an IAnnotTaskResult, and the onValueChanged methods apply
 * colour, opacity and width to the handler's defaults and to any selected annotation. Redraw areas
 * are grown by the handler's current line width in page view pixels.
 */
package com.mivabex.uiextensions.annots;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.BorderInfo;
import com.mivabex.sdk.pdf.annots.Ink;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.annots.common.IAnnotTaskResult;
import com.mivabex.uiextensions.annots.common.UIAnnotFrame;
import com.mivabex.uiextensions.controls.propertybar.AnnotMenu;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;
import com.mivabex.uiextensions.controls.propertybar.imp.PropertyBarImpl;
import com.mivabex.uiextensions.utils.Event;

import java.util.ArrayList;

/**
 * Base of the annotation handlers: selection with its popup menu and property bar, and the page
 * refreshes after an annotation is added, changed or removed. Changes made in the property bar go
 * to the selected annotation at once and mark it modified.
 */
public abstract class AbstractAnnotHandler implements AnnotHandler, PropertyBar.PropertyChangeListener {
    protected Context mContext;
    protected ViewGroup mParent;
    protected OFDViewCtrl mOfdViewCtrl;
    protected int mType;
    protected int mColor;
    /**
     * Opacity on a 0-100 scale, converted with opacity100To255 where a paint or annotation needs
     * it.
     */
    protected int mOpacity = 100;
    /**
     * Line width in page units; getPageViewThickness turns it into pixels for drawing and for
     * padding refresh areas.
     */
    protected float mThickness = 5f;
    protected Paint mPaint = new Paint();
    /**
     * Set by property changes to the selection; cleared on selection, on deselection and after
     * handleModifyAnnot.
     */
    protected boolean mIsModified;
    protected Annot mSelectedAnnot;
    /**
     * Rectangle and border width captured by onAnnotSelected, cleared by resetStatus.
     */
    protected RectF mBackRect;
    protected float mBackThickness;
    protected AnnotMenu mAnnotMenu;
    protected PropertyBar mPropertyBar;

    public AbstractAnnotHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl, int type) {
        mContext = context;
        mParent = parent;
        mOfdViewCtrl = ofdViewCtrl;
        mType = type;
        mPaint.setAntiAlias(true);
        mPropertyBar = new PropertyBarImpl(context, ofdViewCtrl, parent);
    }

    protected abstract AbstractToolHandler getToolHandler();

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public void onAnnotSelected(Annot annot, boolean needInvalid) {
        mSelectedAnnot = annot;
        mIsModified = false;
        try {
            // If reading fails, the error is printed and the menu is still shown.
            mBackRect = annot.getRect();
            mBackThickness = annot.getBorderInfo().getWidth();
        } catch (OFDException e) {
            e.printStackTrace();
        }
        showPopupMenu();
        if (needInvalid) {
            refreshAnnot(annot);
        }
    }

    @Override
    public void onAnnotDeselected(Annot annot, boolean needInvalid) {
        // The menu and bar go away before resetStatus clears the selection; the refresh afterwards
        // uses the annotation passed in, not mSelectedAnnot.
        dismissPopupMenu();
        hidePropertyBar();
        resetStatus();
        if (needInvalid) {
            refreshAnnot(annot);
        }
    }

    /**
     * Returns the annotation whether or not the page could be read; on failure the callback gets
     * false with a null page.
     */
    public Annot handleAddAnnot(int pageIndex, Annot annot, Event event, IAnnotTaskResult<PDFPage, Annot, Void> result) {
        try {
            PDFPage page = annot.getPage();
            DocumentManager.getInstance().onAnnotAdded(page, annot);
            refreshAnnot(annot);
            if (result != null) {
                result.onResult(true, page, annot, null);
            }
        } catch (OFDException e) {
            e.printStackTrace();
            if (result != null) {
                result.onResult(false, null, annot, null);
            }
        }
        return annot;
    }

    /**
     * Redraws both the area the annotation covered before (oldRect, with its old line width) and
     * the area it covers now.
     */
    public void handleModifyAnnot(Annot annot, RectF oldRect, float oldThickness, boolean needInvalid, IAnnotTaskResult<PDFPage, Annot, Void> result) {
        try {
            PDFPage page = annot.getPage();
            int pageIndex = page.getIndex();
            // The old area is padded by the old line width in pixels: if the view maps 1 page unit
            // to 2 pixels, an old width of 2 gives 4 pixels and the rect grows 4 pixels on each
            // side.
            if (needInvalid && oldRect != null && mOfdViewCtrl.isPageVisible(pageIndex)) {
                RectF rectF = new RectF(oldRect);
                mOfdViewCtrl.convertPdfRectToPageViewRect(rectF, rectF, pageIndex);
                float width = UIAnnotFrame.getPageViewThickness(mOfdViewCtrl, pageIndex, oldThickness);
                rectF.inset(-width, -width);
                mOfdViewCtrl.refresh(pageIndex, AppDmUtil.rectFToRect(rectF));
            }
            // The new area is refreshed with the handler's current width, and only when
            // needInvalid is set; mIsModified is cleared either way on success.
            if (needInvalid) {
                refreshAnnot(annot);
            }
            mIsModified = false;
            if (result != null) {
                result.onResult(true, page, annot, null);
            }
        } catch (OFDException e) {
            e.printStackTrace();
            if (result != null) {
                result.onResult(false, null, annot, null);
            }
        }
    }

    public void handleRemoveAnnot(Annot annot, IAnnotTaskResult<PDFPage, Void, Void> result) {
        try {
            PDFPage page = annot.getPage();
            // Focus is cleared before removal, which also redraws the view.
            if (DocumentManager.getInstance().getCurrentAnnot() == annot) {
                DocumentManager.getInstance().setCurrentAnnot(mOfdViewCtrl, null);
            }
            // The area is refreshed while the annotation is still on its page, since refreshAnnot
            // reads its page and rectangle.
            refreshAnnot(annot);
            boolean removed = page.removeAnnot(annot);
            if (result != null) {
                // Success is whatever removeAnnot reports.
                result.onResult(removed, page, null, null);
            }
        } catch (OFDException e) {
            e.printStackTrace();
            if (result != null) {
                result.onResult(false, null, null, null);
            }
        }
    }

    /**
     * Hooks for subclasses: no paths and no transform by default.
     */
    protected ArrayList<Path> generatePathData(OFDViewCtrl ofdViewCtrl, int pageIndex, Annot annot) {
        return new ArrayList<Path>();
    }

    protected void transformAnnot(OFDViewCtrl ofdViewCtrl, int pageIndex, Annot annot, Matrix matrix) {
    }

    protected void resetStatus() {
        mBackRect = null;
        mBackThickness = 0;
        mSelectedAnnot = null;
        mIsModified = false;
    }

    /**
     * Empty here, so selection alone shows nothing until a subclass overrides it.
     */
    protected void showPopupMenu() {
    }

    protected void dismissPopupMenu() {
        if (mAnnotMenu != null) {
            mAnnotMenu.dismiss();
        }
    }

    protected void showPropertyBar(long curProperty) {
    }

    protected void hidePropertyBar() {
        if (mPropertyBar != null && mPropertyBar.isShowing()) {
            mPropertyBar.dismiss();
        }
    }

    public void setPaintProperty(OFDViewCtrl ofdViewCtrl, int pageIndex, Paint paint, Annot annot) {
        // Alpha is set after colour because Paint.setColor also replaces the alpha with the
        // colour's own.
        paint.setColor(mColor);
        paint.setAlpha(AppDmUtil.opacity100To255(mOpacity));
        paint.setStrokeWidth(UIAnnotFrame.getPageViewThickness(ofdViewCtrl, pageIndex, mThickness));
    }

    protected long getSupportedProperties() {
        // Bits 1, 2 and 4 (sum 7) match colour, opacity and width as set in
        // setPropertyBarProperties and handled in onValueChanged.
        return 1L | 2L | 4L;
    }

    protected void setPropertyBarProperties(PropertyBar propertyBar) {
        propertyBar.setProperty(1L, mColor);
        propertyBar.setProperty(2L, mOpacity);
        propertyBar.setProperty(4L, mThickness);
    }

    /**
     * The annotation's rectangle in page view coordinates.
     */
    protected RectF getBBox(OFDViewCtrl ofdViewCtrl, Annot annot) {
        // If reading fails, the rectangle is returned as far as it got: empty when getRect throws,
        // unconverted when getPage throws.
        RectF rectF = new RectF();
        try {
            rectF.set(annot.getRect());
            ofdViewCtrl.convertPdfRectToPageViewRect(rectF, rectF, annot.getPage().getIndex());
        } catch (OFDException e) {
            e.printStackTrace();
        }
        return rectF;
    }

    public void setAnnotMenu(AnnotMenu annotMenu) {
        mAnnotMenu = annotMenu;
    }

    public AnnotMenu getAnnotMenu() {
        return mAnnotMenu;
    }

    public PropertyBar getPropertyBar() {
        return mPropertyBar;
    }

    private void refreshAnnot(Annot annot) {
        try {
            int pageIndex = annot.getPage().getIndex();
            // Pages off screen are skipped; the bounding box is padded by the handler's
            // mThickness, not by the annotation's own width.
            if (mOfdViewCtrl.isPageVisible(pageIndex)) {
                RectF rectF = getBBox(mOfdViewCtrl, annot);
                float width = UIAnnotFrame.getPageViewThickness(mOfdViewCtrl, pageIndex, mThickness);
                rectF.inset(-width, -width);
                mOfdViewCtrl.refresh(pageIndex, AppDmUtil.rectFToRect(rectF));
            }
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueChanged(long property, int value) {
        // Both 1 and 128 set the colour: always the default for new annotations, and the border
        // colour of a selection if there is one.
        if (property == 1L || property == 128L) {
            mColor = value;
            if (mSelectedAnnot != null) {
                try {
                    mSelectedAnnot.setBorderColor(value);
                    mIsModified = true;
                    refreshAnnot(mSelectedAnnot);
                } catch (OFDException e) {
                    e.printStackTrace();
                }
            }
        } else if (property == 2L) {
            mOpacity = value;
            // Opacity marks any selection modified, but only an Ink annotation has it applied, as
            // opacity100To255(value) divided by 255f, a fraction.
            mIsModified = mSelectedAnnot != null;
            if (mSelectedAnnot instanceof Ink) {
                try {
                    ((Ink) mSelectedAnnot).setOpacity(AppDmUtil.opacity100To255(value) / 255f);
                    refreshAnnot(mSelectedAnnot);
                } catch (OFDException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onValueChanged(long property, float value) {
        if (property == 4L) {
            mThickness = value;
            if (mSelectedAnnot != null) {
                try {
                    // The border info is read, its width changed and set back as a whole; other
                    // properties are ignored.
                    BorderInfo borderInfo = mSelectedAnnot.getBorderInfo();
                    borderInfo.setWidth(value);
                    mSelectedAnnot.setBorderInfo(borderInfo);
                    mIsModified = true;
                    refreshAnnot(mSelectedAnnot);
                } catch (OFDException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onValueChanged(long property, String value) {
    }
}
