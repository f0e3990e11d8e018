/*
 * Integer codes for module names, module rights, display modes, page rotations, zoom modes and
 * progress states. Most groups count up from 0, but zoom modes start at 1 and e_moduleRightUnknown
 * is -1.
 */
package com.mivabex.sdk.common;

public class CommonDefines {
    public final static int e_moduleNameStandard = 0;
    public final static int e_moduleNameAnnotation = 1;

    public final static int e_moduleRightNone = 0;
    public final static int e_moduleRightRead = 1;
    public final static int e_moduleRightWrite = 2;
    public final static int e_moduleRightUnknown = -1;

    public final static int e_displayUseNone = 0;
    public final static int e_displayUseOutlines = 1;
    public final static int e_displayUseThumbs = 2;
    public final static int e_displayFullScreen = 3;
    public final static int e_displayUseOC = 4;
    public final static int e_displayUseAttachment = 5;

    /**
     * Rotations count quarter turns, not degrees: e_rotation270 is 3. e_rotationUnknown is 4, one
     * past the last real rotation.
     */
    public final static int e_rotation0 = 0;
    public final static int e_rotation90 = 1;
    public final static int e_rotation180 = 2;
    public final static int e_rotation270 = 3;
    public final static int e_rotationUnknown = 4;

    /**
     * Zoom codes start at 1, so 0 is not a zoom mode here.
     */
    public final static int e_zoomXYZ = 1;
    public final static int e_zoomFitPage = 2;
    public final static int e_zoomFitHorz = 3;
    public final static int e_zoomFitVert = 4;
    public final static int e_zoomFitRect = 5;
    public final static int e_zoomFitBBox = 6;
    public final static int e_zoomFitBHorz = 7;
    public final static int e_zoomFitBVert = 8;

    public final static int e_progressError = 0;
    public final static int e_progressToBeContinued = 1;
    public final static int e_progressFinished = 2;
}
