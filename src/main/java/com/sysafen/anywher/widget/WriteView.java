/*
 * Signature pad: touch events build a Path that is drawn live and, on finger lift, painted into an
 * off-screen ARGB bitmap sized to the measured view; onDraw shows that bitmap with the live path
 * on top. onMeasure must run before any touch or draw, since it creates the bitmap, canvas and
 * path. Saving either writes the whole bitmap synchronously, or crops it to the inked area plus a
 * margin and writes a PNG through an AsyncTask that reports to an AsyncResponse.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 立即签名自定义view
 */
public class WriteView extends SurfaceView {
    private Canvas mCanvas;
    private Path mPath;
    private Paint mBitmapPaint;// 画布的画笔
    private Paint mPathPaint;// 画笔的画笔
    private Bitmap mBitmap;// 定义一个内存中的图片，该图片将作为缓冲区
    /**
     * Last touch point; besides driving the curve, saveBitmap(String, AsyncResponse) treats both
     * still at zero as nothing having been drawn.
     */
    private float mPreX;
    private float mPreY;
    private int mBgColor = Color.TRANSPARENT;// 背景颜色
    /**
     * Bounding box of the touch points, grown by computeDrawMaxRang; all four at zero means no
     * point has been recorded yet.
     */
    private float mSmallX = 0;
    private float mSmallY = 0;
    private float mBigX = 0;
    private float mBigY = 0;

    public WriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        /**
         * 设置画布的画笔
         */
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        /**
         * 这就是画笔的画笔即：我们手指画出的路径
         */
        mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPathPaint.setDither(true);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeWidth(10);
        mPathPaint.setColor(Color.parseColor("#ff3f4a57"));
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bitmap is replaced only when the measured size changes, and the drawn strokes are
        // carried over.
        // createBitmap throws on zero width or height. At 4 bytes per pixel, a 1080×600 view takes
        // about 2.6 MB.
        if (mBitmap == null || mBitmap.getWidth() != getMeasuredWidth()
                || mBitmap.getHeight() != getMeasuredHeight()) {
            Bitmap oldBitmap = mBitmap;
            Path oldPath = mPath;
            resetSign();
            if (oldBitmap != null) {
                // Copies the old strokes at the origin; when the new size is smaller, anything
                // past the new edges is cut off.
                mCanvas.drawBitmap(oldBitmap, 0, 0, mBitmapPaint);
                mPath = oldPath;
            }
        }
    }

    private void resetSign() {
        mPath = new Path();
        LogUtil.d("WriteView", "getMeasuredWidth()" + getMeasuredWidth());
        LogUtil.d("WriteView", "getMeasuredHeight()" + getMeasuredHeight());
        mBitmap = Bitmap.createBitmap(getMeasuredWidth(),
                getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // The new buffer is cleared first and then filled with mBgColor; with the default
        // transparent colour the fill leaves every pixel at zero, which is the value clearBlank
        // treats as blank.
        mBitmap.eraseColor(Color.TRANSPARENT);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(mBgColor);
    }

    /**
     * 清除白边
     */
    private Bitmap clearBlank(Bitmap bp, int blank) {
        // Scans whole rows from the top and from the bottom, then whole columns from the left and
        // from the right, stopping at the first one holding a pixel unequal to mBgColor; those
        // edges, widened by blank and clamped to the bitmap, give the crop. Example: a 100×50
        // bitmap inked in columns 20–60 and rows 10–30 with blank 2 crops from (18, 8) with width
        // 44 and height 24.
        int bpH = bp.getHeight();
        int bpW = bp.getWidth();
        int top = 0, left = 0, right = 0, bottom = 0;
        int[] pixs = new int[bpW];
        boolean isStop;
        for (int y = 0; y < bpH; y++) {
            bp.getPixels(pixs, 0, bpW, 0, y, bpW, 1);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBgColor) {
                    top = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        for (int y = bpH - 1; y >= 0; y--) {
            bp.getPixels(pixs, 0, bpW, 0, y, bpW, 1);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBgColor) {
                    bottom = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        pixs = new int[bpH];
        for (int x = 0; x < bpW; x++) {
            bp.getPixels(pixs, 0, 1, x, 0, 1, bpH);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBgColor) {
                    left = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        for (int x = bpW - 1; x > 0; x--) {
            bp.getPixels(pixs, 0, 1, x, 0, 1, bpH);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBgColor) {
                    right = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        // 新的图片
        if (blank < 0) {
            blank = 0;
        }
        left = left - blank > 0 ? left - blank : 0;
        top = top - blank > 0 ? top - blank : 0;
        right = right + blank > bpW - 1 ? bpW - 1 : right + blank;
        bottom = bottom + blank > bpH - 1 ? bpH - 1 : bottom + blank;

        // With no ink at all every edge stays 0, so blank 2 gives a 2×2 crop from the corner.
        return Bitmap.createBitmap(bp, left, top, right - left, bottom - top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPreX = x;
                mPreY = y;
                computeDrawMaxRang(mPreX, mPreY);
                // Each finger-down starts a fresh path; earlier strokes already live in the
                // bitmap.
                mPath.reset();
                mPath.moveTo(mPreX, mPreY);
                LogUtil.d("WriteView", "mPath mPreX" + mPreX);
                LogUtil.d("WriteView", "mPath mPreY" + mPreY);
                break;
            case MotionEvent.ACTION_MOVE:
                computeDrawMaxRang(x, y);
                // The previous point is the control point and the current one the end, smoothing
                // the line between touch samples.
                mPath.quadTo(mPreX, mPreY, x, y);
                mPreX = x;
                mPreY = y;
                break;
            case MotionEvent.ACTION_UP:
                computeDrawMaxRang(x, y);
                mPath.lineTo(x, y);
                // Commits the stroke to the buffer; mPath is not reset here, so onDraw keeps
                // drawing the same path over the bitmap until the next finger-down.
                mCanvas.drawPath(mPath, mPathPaint);
                break;
        }
        invalidate();
        // Consuming the event keeps the gesture coming to this view, so MOVE and UP events arrive
        // after DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.drawPath(mPath, mPathPaint);
    }

    // 计算画布最大裁剪区域
    private void computeDrawMaxRang(float x, float y) {
        // Example: a first point (5, 7) sets both corners to it; a later (3, 9) widens them to (3,
        // 7) and (5, 9).
        if (mSmallX != 0 || mSmallY != 0 || mBigX != 0 || mBigY != 0) {
            mSmallX = Math.min(mSmallX, x);
            mSmallY = Math.min(mSmallY, y);
            mBigX = Math.max(mBigX, x);
            mBigY = Math.max(mBigY, y);
        } else {
            mBigX = mSmallX = x;
            mSmallY = mBigY = y;
        }
    }


    /**
     * onPreExecute on the UI thread opens the file and crops the bitmap, doInBackground encodes
     * the PNG, and onPostExecute back on the UI thread flushes, closes and reports. A null stream
     * means opening failed; the failure was already reported and the later steps return early.
     */
    class BitmapAsync extends AsyncTask<Void, Void, Void> {

        private Bitmap bitmap;
        private File mFile;
        private AsyncResponse asyncResponse;
        private FileOutputStream out;

        public BitmapAsync(File file, AsyncResponse asyncResponse, Bitmap bitmap) {
            this.asyncResponse = asyncResponse;
            this.bitmap = bitmap;
            this.mFile = file;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // 打开文件失败时已回调失败
            if (out == null) {
                return;
            }
            try {
                out.flush();
                out.close();
                asyncResponse.onDataReceivedSuccess();
            } catch (IOException e) {
                e.printStackTrace();
                asyncResponse.onDataReceivedFailed();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                out = new FileOutputStream(mFile);
                bitmap = clearBlank(bitmap, 2);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                asyncResponse.onDataReceivedFailed();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (out == null) {
                return null;
            }
            // PNG is lossless, so the quality argument 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            return null;
        }
    }

    /**
     * 保存画布
     */
    public void saveBitmap(String path, AsyncResponse asyncResponse) {
        LogUtil.d("WriteView", "mPreX " + mPreX);
        LogUtil.d("WriteView", "mPreY " + mPreY);
        // Both coordinates at zero means no ACTION_DOWN has set them; a short toast is shown and
        // neither callback runs.
        if (mPreX == 0 && mPreY == 0) {
            ToastUtil.showShort("\u6ca1\u6709\u7b7e\u540d\u5185\u5bb9\uff01");
            return;
        }
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }

        BitmapAsync bitmapAsync = new BitmapAsync(f, asyncResponse, this.mBitmap);
        bitmapAsync.execute();
    }

    /**
     * 保存画布
     */
    public boolean saveBitmap(String path) {
        // Synchronous variant: writes the whole uncropped buffer on the caller's thread, with no
        // empty-content check, and returns false if the file cannot be opened or written.
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 清空画布
     */
    public void reWrite() {
        // Replaces the buffer and path with blank ones at the current measured size; mPreX, mPreY
        // and the bounding box keep their values.
        resetSign();
        invalidate();
    }

    /**
     * Returns the live buffer, which is replaced when the measured size changes and on reWrite.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }


    /**
     * 图片保存结果回调
     */
    public interface AsyncResponse {

        /**
         * Both callbacks arrive on the UI thread: success after the file is flushed and closed,
         * failure when opening, flushing or closing fails.
         */
        void onDataReceivedSuccess();

        void onDataReceivedFailed();

    }
}
