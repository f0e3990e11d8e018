/*
 * Wraps a native form-control handle as an annotation and keeps its own copy of the handle beside
 * the one Annot holds. delete and resetHandle release or detach both copies.
 */
package com.mivabex.sdk.pdf.form;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.annots.Annot;

public class FormControl extends Annot {
	private transient long swigCPtr;

	protected FormControl(long cPtr, boolean cMemoryOwn)
			throws OFDException {
		// The superclass gets the upcast handle from FormsJNI, while swigCPtr keeps the raw handle
		// for form calls.
		super(FormsJNI.FormControl_SWIGUpcast(cPtr), cMemoryOwn);
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(FormControl control) {
		return (control == null) ? 0 : control.swigCPtr;
	}

	@Override
	protected synchronized void delete() throws OFDException {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				// Ownership is cleared before the native free, so a repeated delete cannot free
				// the same handle twice.
				this.swigCMemOwn = false;
				FormsJNI.delete_FormControl(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
		super.delete();
	}

	/// <summary>
	/// Get the parent form field.
	/// </summary>
	/// <return>The parent form field.</return>
	public FormField getField()
			throws OFDException {
		if (swigCPtr == 0)
			throw new OFDException(OFDException.e_errHandler);
		long field = FormsJNI.FormControl_getField(swigCPtr, this);
		// The FormField wrapper does not own its handle, so deleting it leaves the native field
		// alive.
		return (field == 0) ? null : new FormField(field, false);
	}

	@Override
	protected synchronized void resetHandle() {
		this.swigCPtr = 0;
		super.resetHandle();
	}

}
