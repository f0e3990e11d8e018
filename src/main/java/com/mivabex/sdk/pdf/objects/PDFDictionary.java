package com.mivabex.sdk.pdf.objects;

import com.mivabex.sdk.common.OFDException;

/**
    Class for dictionary object.
*/
public class PDFDictionary extends PDFObject {
    /**
     * Holds the dictionary-typed handle for this class's own JNI calls; the superclass keeps the
     * upcast one.
     */
    private transient long nativePtr;

    protected PDFDictionary(long nativePtr, boolean autoRelease) {
        super(ObjectsJNI.PDFDictionary_SWIGUpcast(nativePtr), autoRelease);
        this.nativePtr = nativePtr;
    }

    protected static long getCPtr(PDFDictionary obj) {
        // A null wrapper maps to the zero handle.
        return (obj == null) ? 0 : obj.nativePtr;
    }

    /**
        Create a dictionary object.
        @return                     A new dictionary object.
    */
    public static PDFDictionary create()
            throws OFDException {
        long h = ObjectsJNI.PDFDictionary_create();
        if (h == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        // autoRelease is true, so this wrapper owns the newly created native dictionary.
        return (h == 0) ? null : new PDFDictionary(h, true);
    }

    /**
        Destroy the native object.
    */
    @Override
    protected synchronized void delete() throws OFDException {
        // The superclass releases first; the local handle is cleared afterwards.
        super.delete();
        if (nativePtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
            }
            // With the handle at zero, every later call throws code 4 instead of using a released
            // handle, and a repeated delete skips this block.
            nativePtr = 0;
        }
    }

    /**
        Return the related object of the specified key name.
        @return                  The PDF object identified by <em>key</em> associated with this dictionary.
        @param key               [in] The key name. It must not be <em>null</em>.
    */
    public PDFObject getElement(String key)
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        if (key == null)
            throw new OFDException(OFDException.e_errParameter);
        
        long h = ObjectsJNI.PDFDictionary_getElement(nativePtr, this, key);
        // A zero handle, such as for an absent key, yields null rather than an exception.
        return (h == 0) ? null : PDFObject.create(h, 0);
    }

    /**
        Get the specified <em>key</em> name associated with the <em>index</em>.
        See Also:
            com.mivabex.sdk.pdf.objects.PDFDictionary#moveNext
    */
    public String getKey(long index)
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        // Only positive indexes pass, so 0, which moveNext accepts as a starting point, is
        // rejected here; pass a value returned by moveNext.
        if (index <= 0)
            throw new OFDException(OFDException.e_errParameter);
        
        return ObjectsJNI.PDFDictionary_getKey(nativePtr, this, index);
    }

    /**
        Get the specified <em>value</em> associated with the <em>index</em>.
        @return                The value object at <em>index</em>.
        @param index           [in] The returned value of <b>"moveNext"</b>.
        It must be greater than 0.
        See Also:
            com.mivabex.sdk.pdf.objects.PDFDictionary#moveNext
    */
    public PDFObject getValue(long index)
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        // This uses the same positive-index rule as getKey.
        if (index <= 0)
            throw new OFDException(OFDException.e_errParameter);
        
        long h = ObjectsJNI.PDFDictionary_getValue(nativePtr, this, index);
        return (h == 0) ? null : PDFObject.create(h, 0);
    }

    /**
        Check whether the dictionary contains the specified <em>key</em> name.
    */
    public boolean hasKey(String key)
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        if (key == null)
            throw new OFDException(OFDException.e_errParameter);
        
        return ObjectsJNI.PDFDictionary_hasKey(nativePtr, this, key);
    }

    /**
     * The method steps through the entries. Index 0 is accepted, unlike in getKey and getValue,
     * which take the returned index.
     */
    public long moveNext(long index)
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        if (index < 0)
            throw new OFDException(OFDException.e_errParameter);
        
        return ObjectsJNI.PDFDictionary_moveNext(nativePtr, this, index);
    }

    /**
        Release the native PDF object.<br>
        Note that the released object will not be valid.
    */
    @Override
    public void release()
            throws OFDException {
        delete();
    }

    /**
        Remove the specified key from dictionary.
    */
    public void removeAt(String key)
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        if (key == null)
            throw new OFDException(OFDException.e_errParameter);
        
        ObjectsJNI.PDFDictionary_removeAt(nativePtr, this, key);
    }

    /**
        Set the key/value pair for the dictionary.
        @param key             [in] The key name. This parameter must not be <em>null</em>.
        @param value           [in] The set value. This parameter must not be <em>null</em>.
    */
    public void setAt(String key, PDFObject value)
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        if (key == null || value == null)
            throw new OFDException(OFDException.e_errParameter);
        
        // The wrapper is passed along with its handle, so it stays reachable during the native
        // call.
        ObjectsJNI.PDFDictionary_setAt(nativePtr, this, key, PDFObject.getCPtr(value), value);
    }
}
