/*
 * Declares the native entry points that the form wrappers call. Most take a native handle as a
 * long first argument, often followed by the owning Java wrapper. Lookups return a handle, and
 * FormControl.getField treats 0 as no object. Each delete_ method frees a native object and must
 * run at most once per owned handle, which FormControl.delete enforces by clearing swigCMemOwn
 * first.
 */
package com.mivabex.sdk.pdf.form;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;

/**
 * Package-private, so only classes in this package reach these methods. With standard JNI lookup
 * each method binds to a native symbol built from the package, class and method name, so renaming
 * any of them breaks the link.
 */
class FormsJNI {

	public final native static void delete_Form(long jarg1) throws OFDException;

	/**
	 * The FormFillerAssist object is handed to native code together with the handle.
	 */
	public final native static long FormFiller_create(long jarg1, FormFillerAssist jarg1_)
			throws OFDException;

	public final native static boolean FormFiller_click(long jarg1, long jarg2, PointF jarg3)
			throws OFDException;

	/**
	 * Declared without throws, unlike the other filler calls.
	 */
	public final native static void FormFiller_release(long jarg1);

	public final native static void FormFiller_highlightFormFields(long jarg1, boolean jarg2)
			throws OFDException;

	public final native static void FormFiller_setHighlightColor(long jarg1, long jarg2)
			throws OFDException;

	public final native static void FormFiller_render(long jarg1, long jarg2, Matrix jarg3,
			long jarg4) throws OFDException;

	/**
	 * Takes one UTF-16 char per call, so longer text needs one call per character.
	 */
	public final native static boolean FormFiller_input(long jarg1, char jarg2) throws OFDException;

	/**
	 * The String goes to native code as is, and the boolean result reports success.
	 */
	public final native static boolean Form_exportToXML(long jarg1, Form jarg1_,
													   String jarg2)
			throws OFDException;

	public final native static boolean Form_importFromXML(long jarg1, Form jarg1_,
														 String jarg2)
			throws OFDException;

	public final native static boolean Form_reset(long jarg1, Form jarg1_) throws OFDException;

	public final native static long Form_getFormFiller(long jarg1, Form jarg1_)
			throws OFDException;

	/**
	 * Form_getField takes the same String followed by an int index.
	 */
	public final native static int Form_getFieldCount(long jarg1, Form jarg1_, String jarg2)
			throws OFDException;

	public final native static long Form_getField(long jarg1, Form jarg1_, String jarg2, int jarg3)
			throws OFDException;

	public final native static long Form_addCompositeField(long jarg1, Form jarg1_, FormFillerObject jarg2)
			throws OFDException;

	public final native static void delete_FormField(long jarg1) throws OFDException;

	public final native static String FormField_getName(long jarg1, FormField jarg1_)
			throws OFDException;

	public final native static int FormField_getFlags(long jarg1, FormField jarg1_)
			throws OFDException;

	public final native static void FormField_addValue(long jarg1, FormField jarg1_, String jarg2)
			throws OFDException;

	public final native static String FormField_getValue(long jarg1, FormField jarg1_)
			throws OFDException;

	public final native static int FormField_getType(long jarg1, FormField jarg1_)
			throws OFDException;

	/**
	 * Takes both a page handle and its PDFPage wrapper plus an index, matching
	 * FormField_getControlCount for the same page.
	 */
	public final native static long FormField_getControl(long jarg1, FormField jarg1_, long jarg2,
			PDFPage jarg2_, int jarg3) throws OFDException;

	public final native static int FormField_getControlCount(long jarg1, FormField jarg1_, long jarg2,
														   PDFPage jarg2_) throws OFDException;

	public final native static long FormField_getField(long jarg1, String jarg1_, int jarg2)
			throws OFDException;

	public final native static int FormField_getFieldCount(long jarg1, String jarg1_)
			throws OFDException;

	public final native static void FormField_setMultiline(long jarg1, boolean jarg2)
			throws OFDException;

	public final native static boolean FormField_getMultiline(long jarg1)
			throws OFDException;

	public final native static void FormField_setValue(long jarg1, FormField jarg1_, String jarg2)
			throws OFDException;

	public final native static String FormField_getDefaultValue(long jarg1, FormField jarg1_)
			throws OFDException;

	public final native static void FormField_setVisible(long jarg1, boolean jarg2)
			throws OFDException;

	public final native static boolean FormField_isVisible(long jarg1)
			throws OFDException;

	public final native static long FormField_addCompositeField(long jarg1,FormFillerObject jarg1_)
			throws OFDException;

	public final native static void FormField_addImgPath(long jarg1,FormField jarg1_,String jarg2)
			throws OFDException;

	/**
	 * Returns a Java object built by native code rather than a handle, unlike the other lookups.
	 */
	public final native static FormProperty FormField_GetFormProperty(long jarg1)
			throws OFDException;

	public final native static void FormField_SetFormProperty(long jarg1,FormProperty jarg1_)
			throws OFDException;

	public final native static void FormField_SetFormRect(long jarg1,RectF jarg1_)
			throws OFDException;

	public final native static RectF FormField_GetFormRect(long jarg1)
			throws OFDException;

	public final native static void delete_FormControl(long jarg1) throws OFDException;

	public final native static long FormControl_getField(long jarg1, FormControl jarg1_)
			throws OFDException;

	/**
	 * Converts a FormControl handle into the handle that the Annot superclass constructor accepts.
	 */
	public final native static long FormControl_SWIGUpcast(long jarg1) throws OFDException;

	/**
	 * Takes and returns a raw long and declares no exception.
	 */
	public final native static long TimerFunc_callTimerFunc(long jarg1);


}
