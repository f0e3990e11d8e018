/*
 * Handles ink annotations for the signature tool: creating them from lists of points, editing and
 * removing them, and reacting to selection through a popup menu and property bar. Each point list
 * becomes one stroke of a PDFPath, which is written as the ink list before the appearance stream
 * is rebuilt. handleAddAnnot then registers the annotation with DocumentManager and runs an
 * AnnotEventTask on a new thread; that task's callback repaints the annotation's area and reports
 * the result. Selection state comes from the base class (mSelectedAnnot, mIsModified, mBackRect,
 * mBackThickness) and is shared by the selection, deselection and resetStatus paths.
 */
package com.mivabex.uiextensions.inksign;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.ViewGroup;

import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.common.PDFPath;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.BorderInfo;
import com.mivabex.sdk.pdf.annots.Ink;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.annots.AbstractAnnotHandler;
import com.mivabex.uiextensions.annots.AbstractToolHandler;
import com.mivabex.uiextensions.annots.AnnotContent;
import com.mivabex.uiextensions.annots.common.AnnotEventTask;
import com.mivabex.uiextensions.annots.common.IAnnotTaskResult;
import com.mivabex.uiextensions.annots.common.UIAnnotReply;
import com.mivabex.uiextensions.annots.ink.InkAnnotContent;
import com.mivabex.uiextensions.controls.propertybar.AnnotMenu;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;
import com.mivabex.uiextensions.utils.Event;

import java.util.ArrayList;

class InkSignHandler extends AbstractAnnotHandler {
    /**
     * Written as the subject of each annotation created by the rect-based addAnnot.
     */
    protected String mSubject = "Pencil";
    protected InkSignToolHandler mToolHandler;
    protected InkSignUtil mUtil;
    /**
     * Menu button codes for the popup menu, rebuilt by reloadPopupMenuString each time the menu is
     * shown.
     */
    protected ArrayList<Integer> mMenuText;

    public InkSignHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl,
                          InkSignToolHandler toolHandler, InkSignUtil util) {
        // Color, opacity and thickness start from the tool handler's current settings and are
        // overwritten when an existing annotation is selected.
        super(context, parent, ofdViewCtrl, Annot.e_annotInk);
        mToolHandler = toolHandler;
        mColor = mToolHandler.getColor();
        mOpacity = mToolHandler.getOpacity();
        mThickness = mToolHandler.getThickness();
        mUtil = util;
        mMenuText = new ArrayList<Integer>();
        // Round joins and caps keep the stroke ends and corners of a freehand line smooth while it
        // is drawn.
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected AbstractToolHandler getToolHandler() {
        return mToolHandler;
    }

    @Override
    public void onAnnotSelected(Annot annot, boolean needInvalid) {
        try {
            mColor = (int) annot.getBorderColor();
            // Stored ink opacity is a float from 0 to 1. It is scaled to 0..255 and rounded by
            // adding 0.5 before truncation, then mapped to the 0..100 range; for example 0.5
            // becomes 128 before the final mapping. If any getter throws, super.onAnnotSelected is
            // skipped.
            mOpacity = AppDmUtil.opacity255To100((int) (((Ink) annot).getOpacity() * 255f + 0.5f));
            mThickness = annot.getBorderInfo().getWidth();
            super.onAnnotSelected(annot, needInvalid);
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnnotDeselected(Annot annot, boolean needInvalid) {
        // An unmodified annotation needs only the base class deselect. A modified one must be
        // committed first so its old area can be repainted.
        if (!mIsModified) {
            super.onAnnotDeselected(annot, needInvalid);
        } else {
            // mBackRect and mBackThickness hold the bounds and width from before the edit, so the
            // commit can invalidate the area the annotation used to cover.
            modifyAnnot(mSelectedAnnot, mBackRect, mBackThickness, needInvalid, new Event.Callback() {
                @Override
                public void result(Event event, boolean success) {
                    // Selection is cleared only if the user has not already selected this
                    // annotation again before the asynchronous commit finished.
                    if (mSelectedAnnot != DocumentManager.getInstance().getCurrentAnnot()) {
                        resetStatus();
                    }
                }
            });
            // The menu and bar are hidden at once, without waiting for the commit callback.
            dismissPopupMenu();
            hidePropertyBar();
        }
    }

    // add the annot from the outside
    @Override
    public void addAnnot(final int pageIndex, AnnotContent content, final Event.Callback result) {
        try {
            PDFPage page = mOfdViewCtrl.getDoc().getPage(pageIndex);
            final InkAnnotContent annotContent = (InkAnnotContent) content;
            // Creates the annotation on the page at the content's bounding box. All attributes
            // below are set on it before it is registered.
            final Ink annot = (Ink) page.addAnnot(Annot.e_annotInk, annotContent.getBBox());
            annot.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
            annot.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());

            annot.setUniqueID(annotContent.getNM());
            annot.setBorderColor(annotContent.getColor());
            // Content opacity is on a 0..255 scale, while the annotation stores 0..1; for example
            // 204 becomes 0.8.
            annot.setOpacity(annotContent.getOpacity() / 255f);
            BorderInfo borderInfo = new BorderInfo();
            borderInfo.setWidth(annotContent.getLineWidth());
            annot.setBorderInfo(borderInfo);
            annot.setTitle(AppDmUtil.getAnnotAuthor());
            // Each inner list is one stroke. With a null list no ink list is written at all.
            ArrayList<ArrayList<PointF>> inkLisk = annotContent.getInkLisk();
            if (inkLisk != null) {
                PDFPath path = PDFPath.create();
                for (int i = 0; i < inkLisk.size(); i++) {
                    ArrayList<PointF> children = inkLisk.get(i);
                    for (int j = 0; j < children.size(); j++) {
                        // moveTo on the first point of each inner list starts a new subpath, so
                        // separate strokes are not joined by a line. A single-point stroke adds
                        // only a moveTo, and an empty inner list adds nothing.
                        if (j == 0)
                            path.moveTo(children.get(j));
                        else
                            path.lineTo(children.get(j));
                    }
                }
                annot.setInkList(path);
            }
            // The appearance stream is rebuilt after every attribute and the ink list are set, so
            // the rendered look matches them.
            annot.resetAppearanceStream();
            addAnnot(pageIndex, annot, new IAnnotTaskResult<PDFPage, Annot, Void>() {
                @Override
                public void onResult(boolean success, PDFPage p1, Annot p2, Void p3) {
                    if (result != null) {
                        // The caller is told true once the add task's callback fires; an
                        // OFDException while building the annotation reports false instead.
                        result.result(null, true);
                    }
                }
            });
        } catch (OFDException e) {
            e.printStackTrace();
            if (result != null) {
                result.result(null, false);
            }
        }
    }

    /**
     * Builds an ink annotation from explicit style values and a stroke list, then starts the
     * asynchronous add. inkListPath must not be null, since its size is read directly. The new
     * annotation is returned before the add task finishes. On OFDException the method returns null
     * and result is never called.
     */
    protected Annot addAnnot(int pageIndex, RectF rectF, int color, int opacity, float thickness,
                             ArrayList<ArrayList<PointF>> inkListPath, IAnnotTaskResult<PDFPage, Annot, Void> result) {
        try {
            PDFPage page = mOfdViewCtrl.getDoc().getPage(pageIndex);
            Ink annot = (Ink) page.addAnnot(Annot.e_annotInk, rectF);
            annot.setBorderColor(color);
            // Opacity is passed on the 0..255 scale and stored as a 0..1 fraction.
            annot.setOpacity(opacity / 255f);

            BorderInfo borderInfo = new BorderInfo();
            borderInfo.setWidth(thickness);
            annot.setBorderInfo(borderInfo);
            // 4: print flag
            annot.setFlags(4L);
            annot.setSubject(mSubject);
            // Each annotation built here gets a fresh random unique ID, unlike the content-based
            // addAnnot, which copies the ID from its content.
            annot.setUniqueID(AppDmUtil.randomUUID(null));
            annot.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
            annot.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());
            annot.setTitle(AppDmUtil.getAnnotAuthor());
            PDFPath path = PDFPath.create();
            for (int i = 0; i < inkListPath.size(); i++) {
                ArrayList<PointF> children = inkListPath.get(i);
                for (int j = 0; j < children.size(); j++) {
                    if (j == 0)
                        path.moveTo(children.get(j));
                    else
                        path.lineTo(children.get(j));
                }
            }
            annot.setInkList(path);
            // Must come after setInkList so the drawn appearance includes the strokes.
            annot.resetAppearanceStream();
            addAnnot(pageIndex, annot, result);
            return annot;
        } catch (OFDException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void addAnnot(int pageIndex, Annot annot, IAnnotTaskResult<PDFPage, Annot, Void> result) {
        // The event reports that it modifies the document, so the add counts as a document change.
        handleAddAnnot(pageIndex, annot, new Event() {
            @Override
            public boolean isModifyDocument() {
                return true;
            }

        }, result);
    }

    @Override
    public Annot handleAddAnnot(final int pageIndex, final Annot annot, Event event, final IAnnotTaskResult<PDFPage, Annot, Void> result) {
        try {
            // Obtaining the page is the step that can throw here; it happens before
            // DocumentManager is told about the annotation.
            final PDFPage page = annot.getPage();
            DocumentManager.getInstance().onAnnotAdded(page, annot);
            AnnotEventTask task = new AnnotEventTask(new Event.Callback() {

                @Override
                public void result(Event event, boolean success) {
                    // Repainting is skipped when the page is off screen. Rounding the box outward
                    // to whole pixels makes sure edge pixels touched by the stroke are redrawn
                    // too.
                    if (mOfdViewCtrl.isPageVisible(pageIndex)) {
                        RectF rectF = getBBox(mOfdViewCtrl, annot);
                        Rect rect = new Rect();
                        rectF.roundOut(rect);
                        mOfdViewCtrl.refresh(pageIndex, rect);
                    }
                    if (result != null) {
                        // Reports success to the caller after the page refresh attempt. This runs
                        // from the task's callback, whose thread is set by AnnotEventTask.
                        result.onResult(true, page, annot, null);
                    }
                }
            });
            // The task runs on a new thread, so handleAddAnnot returns before the result callback
            // runs.
            new Thread(task).start();
        } catch (OFDException e) {
            e.printStackTrace();
            if (result != null) {
                // On failure the page is unknown, so null is passed in its place.
                result.onResult(false, null, annot, null);
            }
        }
        // The annotation is returned whether registration succeeded or not.
        return annot;
    }

    @Override
    public void modifyAnnot(final Annot annot, final AnnotContent content, final Event.Callback result) {
        try {
            // The bounds and width are read before any change, so handleModifyAnnot can repaint
            // the area the old version covered.
            final RectF rectF = annot.getRect();
            final float thickness = annot.getBorderInfo().getWidth();

            annot.setUniqueID(content.getNM());
            annot.setBorderColor(content.getColor());
            // The existing BorderInfo is reused with only its width changed, keeping any other
            // border settings.
            BorderInfo borderInfo = annot.getBorderInfo();
            borderInfo.setWidth(content.getLineWidth());
            annot.setBorderInfo(borderInfo);
            ((Ink) annot).setOpacity(content.getOpacity() / 255f);
            annot.setModifiedDateTime(content.getModifiedDate());
            // A null stroke list keeps the current ink list; only style and metadata change.
            ArrayList<ArrayList<PointF>> inkLisk = ((InkAnnotContent) content).getInkLisk();
            if (inkLisk != null) {
                PDFPath path = PDFPath.create();
                for (int i = 0; i < inkLisk.size(); i++) {
                    ArrayList<PointF> children = inkLisk.get(i);
                    for (int j = 0; j < children.size(); j++) {
                        if (j == 0)
                            path.moveTo(children.get(j));
                        else
                            path.lineTo(children.get(j));
                    }
                }
                ((Ink) annot).setInkList(path);
            }
            // Rebuilt after all attribute and path changes, so the new look appears on the next
            // repaint.
            annot.resetAppearanceStream();
            handleModifyAnnot(annot, rectF, thickness, true, new IAnnotTaskResult<PDFPage, Annot, Void>() {
                @Override
                public void onResult(boolean success, PDFPage p1, Annot p2, Void p3) {
                    // Passes the modify task's success flag on to the caller's Event.Callback.
                    Log.i(getClass().getSimpleName(), "modifyAnnot3 success: " + success + "    page: " + p1 + "    p2: " + p2 + "    p3: " + p3);
                    if (result != null) {
                        result.result(null, success);
                    }
                }
            });
        } catch (OFDException e) {
            e.printStackTrace();
            if (result != null) {
                result.result(null, false);
            }
        }
    }

    protected void modifyAnnot(Annot annot, RectF oldRectf, float oldThickness, boolean needInvalid, final Event.Callback result) {
        // Commits changes already applied to the annotation. oldRectf and oldThickness describe
        // its earlier state so the old region can be redrawn, and the success flag is passed
        // through to the caller.
        handleModifyAnnot(annot, oldRectf, oldThickness, needInvalid, new IAnnotTaskResult<PDFPage, Annot, Void>() {
            @Override
            public void onResult(boolean isSuccess, PDFPage p1, Annot p2, Void p3) {
                Log.i(getClass().getSimpleName(), "modifyAnnot5 success: " + isSuccess + "    page: " + p1 + "    p2: " + p2 + "    p3: " + p3);
                if (result != null) {
                    result.result(null, isSuccess);
                }
            }
        });
    }

    @Override
    public void removeAnnot(final Annot annot, final Event.Callback result) {
        // Adapts the base class removal result to an Event.Callback, passing on only the success
        // flag.
        handleRemoveAnnot(annot, new IAnnotTaskResult<PDFPage, Void, Void>() {
            @Override
            public void onResult(boolean success, PDFPage p1, Void p2, Void p3) {
                Log.i(getClass().getSimpleName(), "removeAnnot success: " + success + "    page: " + p1 + "    p2: " + p2 + "    p3: " + p3);
                if (result != null) {
                    result.result(null, success);
                }
            }
        });
    }

    @Override
    protected ArrayList<Path> generatePathData(OFDViewCtrl ofdViewCtrl, int pageIndex, Annot annot) {
        // Delegates to InkSignUtil, which builds the drawable paths using this handler's own view
        // control.
        return InkSignUtil.generatePathData(mOfdViewCtrl, pageIndex, (Ink) annot);
    }

    @Override
    protected void transformAnnot(OFDViewCtrl ofdViewCtrl, int pageIndex, Annot annot, Matrix matrix) {
        // The box is mapped through the drag or resize matrix and then converted back to PDF
        // coordinates, because annot.move expects PDF page space.
        RectF rectF = getBBox(ofdViewCtrl, annot);
        matrix.mapRect(rectF);
        ofdViewCtrl.convertPageViewRectToPdfRect(rectF, rectF, pageIndex);
        try {
            annot.move(rectF);
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void resetStatus() {
        // Clears all selection and edit tracking, so the next deselect takes the unmodified path.
        mBackRect = null;
        mBackThickness = 0;
        mSelectedAnnot = null;
        mIsModified = false;
    }

    @Override
    protected void showPopupMenu() {
        Annot annot = DocumentManager.getInstance().getCurrentAnnot();
        if (annot == null) {
            return;
        }
        try {
            // Only ink annotations get this menu; other annotation types return early.
            if (annot.getType() != Annot.e_annotInk) {
                return;
            }
            reloadPopupMenuString();
            mAnnotMenu.setMenuItems(mMenuText);
            RectF annotRect = annot.getRect();
            int pageIndex = annot.getPage().getIndex();
            // Converted in place, first from PDF to page view coordinates and then to display view
            // coordinates, so the menu is placed over the annotation on screen.
            mOfdViewCtrl.convertPdfRectToPageViewRect(annotRect, annotRect, pageIndex);
            mOfdViewCtrl.convertPageViewRectToDisplayViewRect(annotRect, annotRect, pageIndex);
            mAnnotMenu.show(annotRect);
            mAnnotMenu.setListener(new AnnotMenu.ClickListener() {
                @Override
                public void onAMClick(int btType) {
                    if (mSelectedAnnot == null) {
                        return;
                    }
                    // 3: comments, 4: reply, 2: delete, 6: style
                    if (btType == 3) {
                        DocumentManager.getInstance().setCurrentAnnot(mOfdViewCtrl, null);
                        UIAnnotReply.showComments(mContext, mOfdViewCtrl, mParent, mSelectedAnnot);
                    } else if (btType == 4) {
                        DocumentManager.getInstance().setCurrentAnnot(mOfdViewCtrl, null);
                        UIAnnotReply.replyToAnnot(mContext, mOfdViewCtrl, mParent, mSelectedAnnot);
                    } else if (btType == 2) {
                        // Removal happens only if the selected annotation is still the current
                        // one, so a stale menu cannot delete a different selection.
                        if (mSelectedAnnot == DocumentManager.getInstance().getCurrentAnnot()) {
                            removeAnnot(mSelectedAnnot, null);
                        }
                    }else if (btType == 6) {
                        dismissPopupMenu();
                        // The menu is closed first so it does not overlap the property bar.
                        showPropertyBar(1L);
                    }
                }
            });
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dismissPopupMenu() {
        mAnnotMenu.setListener(null);
        mAnnotMenu.dismiss();
    }

    @Override
    protected void showPropertyBar(long flag) {
        Annot currentAnnot = DocumentManager.getInstance().getCurrentAnnot();
        if (currentAnnot == null) {
            return;
        }
        // The bar is shown only for an ink annotation that is currently selected.
        if (!(currentAnnot instanceof Ink)) {
            return;
        }

        long supprotItems = getSupportedProperties();
        // The listener, colors and base properties are set before reset, so the bar is rebuilt
        // with the current values and only the supported items.
        mPropertyBar.setPropertyChangeListener(this);
        setPropertyBarProperties(mPropertyBar);
        mPropertyBar.reset(supprotItems);
        try {
            RectF annotRect = currentAnnot.getRect();
            int pageIndex = currentAnnot.getPage().getIndex();
            mOfdViewCtrl.convertPdfRectToPageViewRect(annotRect, annotRect, pageIndex);
            mOfdViewCtrl.convertPageViewRectToDisplayViewRect(annotRect, annotRect, pageIndex);
            // Uses the same two-step coordinate conversion as the popup menu.
            mPropertyBar.show(annotRect, false);
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPaintProperty(OFDViewCtrl ofdViewCtrl, int pageIndex, Paint paint, Annot annot) {
        super.setPaintProperty(ofdViewCtrl,pageIndex,paint, annot);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke style makes ink paths draw as lines instead of filled shapes, and round caps keep
        // stroke ends smooth.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected long getSupportedProperties() {
        return mUtil.getSupportedProperties();
    }

    @Override
    protected void setPropertyBarProperties(PropertyBar propertyBar) {
        // Copies the pencil palette, so the shared static array is never passed to the property
        // bar directly.
        int[] colors = new int[PropertyBar.PB_COLORS_PENCIL.length];
        System.arraycopy(PropertyBar.PB_COLORS_PENCIL, 0, colors, 0, colors.length);
        colors[0] = PropertyBar.PB_COLORS_PENCIL[0];
        propertyBar.setColors(colors);
        super.setPropertyBarProperties(propertyBar);
    }

    /**
     * reload the menuText for Ink
     */
    protected void reloadPopupMenuString() {
        // With no current annotation, the list is left unchanged.
        if (DocumentManager.getInstance().getCurrentAnnot() == null) {
            return;
        }
        mMenuText.clear();
        // When the document allows adding annotations, the menu offers style, comments, reply and
        // delete; otherwise it offers comments only.
        if (DocumentManager.getInstance().canAddAnnot(mOfdViewCtrl)) {
            mMenuText.add(6);
            mMenuText.add(3);
            mMenuText.add(4);
            mMenuText.add(2);
        } else {
            mMenuText.add(3);
        }

    }
}
