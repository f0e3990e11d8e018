/*
 * Declares the contract for an annotation tool's property bar: shared palettes and option lists,
 * listeners for changed, dismissed and updated values, and calls to set values, build tabs and
 * items, and show or update the bar at a rectangle.
 */
package com.mivabex.uiextensions.controls.propertybar;

import android.graphics.RectF;
import android.view.View;

/**
 * The bar that shows an annotation tool's properties (colour, opacity, line width, font...).
 * Property bits: 1 colour, 2 opacity, 4 line width, 8 font name, 16 font size, 64 icon,
 * 128 picker colour, 256 scale %, 512 scale switch.
 */
public interface PropertyBar {
    /**
     * Eight opaque ARGB colours; the typewriter starts with the first entry of its own palette.
     */
    int[] PB_COLORS_TEXT = new int[]{0xFF000000, 0xFFFF0000, 0xFF0000FF, 0xFF00AA00, 0xFFFF8800,
            0xFF8800FF, 0xFF00AAAA, 0xFF888888};
    int[] PB_COLORS_PENCIL = new int[]{0xFF000000, 0xFFFF0000, 0xFF0000FF, 0xFF00AA00, 0xFFFF8800,
            0xFF8800FF, 0xFF00AAAA, 0xFF888888};
    int[] PB_COLORS_TYPEWRITER = new int[]{0xFF000000, 0xFFFF0000, 0xFF0000FF, 0xFF00AA00, 0xFFFF8800,
            0xFF8800FF, 0xFF00AAAA, 0xFF888888};
    /**
     * Opacities as percentages, from 25 to 100.
     */
    int[] PB_OPACITYS = new int[]{25, 50, 75, 100};
    String[] PB_FONTNAMES = new String[]{"Courier", "Helvetica", "Times"};
    float[] PB_FONTSIZES = new float[]{6f, 8f, 10f, 12f, 18f, 24f, 36f, 48f, 64f, 72f};
    String[] ICONNAMES = new String[]{"Comment", "Key", "Note", "Help", "NewParagraph", "Paragraph", "Insert"};

    /**
     * One overload for each value type, so an int, float or string property each reports through
     * the matching method, keyed by its property bit.
     */
    interface PropertyChangeListener {
        void onValueChanged(long property, int value);

        void onValueChanged(long property, float value);

        void onValueChanged(long property, String value);
    }

    interface DismissListener {
        void onDismiss();
    }

    interface UpdateViewListener {
        void onUpdate(long property, int value);
    }

    void setPhoneFullScreen(boolean fullscreen);

    void setColors(int[] colors);

    void setProperty(long property, int value);

    void setProperty(long property, float value);

    void setProperty(long property, String value);

    PropertyChangeListener getPropertyChangeListener();

    void setPropertyChangeListener(PropertyChangeListener listener);

    void setDismissListener(DismissListener listener);

    /**
     * Takes a mask of the property bits listed above, in the same form as getSupportedProperties
     * returns, such as 19 for colour, opacity and font size.
     */
    void reset(long items);

    void addTab(String tab, int index);

    void addTab(String topTitle, int resid_img, String title, int index);

    /**
     * item is a single property bit; index and pos place the view within the bar.
     */
    void addCustomItem(long item, View itemView, int index, int pos);

    void addContentView(View view);

    void show(RectF rectF, boolean showMask);

    void update(RectF rectF);

    void dismiss();

    boolean isShowing();

    int getItemIndex(long item);

    void setTopTitleVisible(boolean visible);

    void setArrowVisible(boolean visible);

    void setCurrentTab(int index);

    int getCurrentTabIndex();
}
