/*
 * Holds the settings for one composite form entry as plain fields with unchecked getters and
 * setters. These cover the target page, a timed note with its author, position and text, an image
 * with its size and a move flag, and font styling. The whole object is passed to
 * FormsJNI.Form_addCompositeField or FormField_addCompositeField, and FormProperty extends it.
 * Fields left unset keep Java defaults: zero, false or null.
 */
package com.mivabex.sdk.pdf.form;

public class FormFillerObject {

    /**
     *  跳转页码
     */

    private int pageIndex;

    /**
     * 时间签批
     */

    private String mCurrentTime;
    /**
     * Author, position and content belong with mCurrentTime as one timed note, and the float
     * positions keep fractional values.
     */
    private String mAuthor;
    private float mXpos;
    private float mYpos;
    private String mContent;

    /**
     * 图片签名
     */
    private boolean isMove;
    /**
     * mImagePath may stay null when no image is set, and nothing here checks that the path exists.
     */
    private String mImagePath;
    private int imageWidth;
    private int imageHeight;

    /**
     * 字体设置
     */
    private String fontName;
    /**
     * timeFontSize is stored apart from fontSize, so setting one leaves the other unchanged.
     */
    private float fontSize;
    /**
     * fontColor is a plain int, and this class applies no format check to it.
     */
    private int fontColor;
    private float fontOpacity;
    private float timeFontSize;
    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getmCurrentTime() {
        return mCurrentTime;
    }

    public void setmCurrentTime(String mCurrentTime) {
        this.mCurrentTime = mCurrentTime;
    }

    public String getmAuthor() {
        return mAuthor;
    }

    public void setmAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public float getmXpos() {
        return mXpos;
    }

    public void setmXpos(float mXpos) {
        this.mXpos = mXpos;
    }

    public float getmYpos() {
        return mYpos;
    }

    public void setmYpos(float mYpos) {
        this.mYpos = mYpos;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    /**
     * isMove and setMove follow the JavaBean boolean pattern, so the bean property name is "move",
     * not "isMove".
     */
    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    public String getmImagePath() {
        return mImagePath;
    }

    public void setmImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public float getFontOpacity() {
        return fontOpacity;
    }

    public void setFontOpacity(float fontOpacity) {
        this.fontOpacity = fontOpacity;
    }

    public float getTimeFontSize() {
        return timeFontSize;
    }

    public void setTimeFontSize(float timeFontSize) {
        this.timeFontSize = timeFontSize;
    }

}
