// Plain stand-in of the document SDK's native PDF object wrapper: a handle into the stand-in ObjectsJNI.
package com.mivabex.sdk.pdf.objects;

import com.mivabex.sdk.common.OFDException;

public class PDFObject {
    private transient long nativePtr;
    protected transient boolean swigCMemOwn;

    protected PDFObject(long cPtr, boolean cMemoryOwn) {
        this.nativePtr = cPtr;
        this.swigCMemOwn = cMemoryOwn;
    }

    protected static long getCPtr(PDFObject obj) {
        return obj == null ? 0 : obj.nativePtr;
    }

    /** Wraps a handle in the class of the object it holds. */
    protected static PDFObject create(long handle, int type) {
        Object o = ObjectsJNI.objects.get(handle);
        if (o instanceof ObjectsJNI.Stream) {
            return new PDFStream(handle, false);
        }
        return new PDFDictionary(handle, false);
    }

    protected synchronized void delete() throws OFDException {
        if (nativePtr != 0 && swigCMemOwn) {
            swigCMemOwn = false;
            ObjectsJNI.objects.remove(nativePtr);
        }
        nativePtr = 0;
    }

    public void release() throws OFDException {
        delete();
    }
}
