package com.mivabex.sdk.pdf.objects;

import com.mivabex.sdk.common.OFDException;

/**
    Class for stream object.
*/
public class PDFStream extends PDFObject {
    private transient long nativePtr;
    protected PDFStream(long nativePtr, boolean autoRelease) {
        // The superclass gets the upcast handle; the stream-typed handle is kept for the calls
        // below.
        super(ObjectsJNI.PDFStream_SWIGUpcast(nativePtr), autoRelease);
        this.nativePtr = nativePtr;
    }

    protected static long getCPtr(PDFStream obj) {
        return (obj == null) ? 0 : obj.nativePtr;
    }

    /**
        Create a stream object.
        @return            A new stream object.
    */
    public static PDFStream create(PDFDictionary stmDict)
            throws OFDException {
        if (stmDict == null)
            throw new OFDException(OFDException.e_errParameter);
        
        long h = ObjectsJNI.PDFStream_create(PDFDictionary.getCPtr(stmDict) , stmDict);
        if (h == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        // autoRelease is true, so this wrapper owns the new native stream.
        return (h == 0) ? null : new PDFStream(h, true);
    }

    /**
        Destroy the native object.
    */
    @Override
    protected synchronized void delete() throws OFDException {
        super.delete();
        if (nativePtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
            }
            // Zeroing the handle makes later calls throw code 4, and a repeated delete skips this
            // block.
            nativePtr = 0;
        }
    }

    /**
        Get the stream data into a buffer of <em>bufSize</em> bytes.
        @return            The data, or <em>null</em> if it could not be read.
    */
    public byte[] getData(boolean decode, int bufSize)
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        if (bufSize <= 0)
            throw new OFDException(OFDException.e_errParameter);
        
        // The caller picks the size; getDataSize with the same decode flag gives the needed
        // length. The array always has bufSize entries.
        byte[] retData = new byte[bufSize];
        // Read failure returns null rather than throwing.
        if (!ObjectsJNI.PDFStream_getData(nativePtr, this, decode, retData))
            return null;
        
        return retData;
    }

    /**
        Return the data size.
        See Also:
            com.mivabex.sdk.pdf.objects.PDFStream#getData
    */
    public long getDataSize(boolean decode)
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        return ObjectsJNI.PDFStream_getDataSize(nativePtr, this, decode);
    }

    /**
        Return the dictionary associated with this stream object.
    */
    public PDFDictionary getDictionary()
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        long h = ObjectsJNI.PDFStream_getDictionary(nativePtr, this);
        // autoRelease is false, so the returned wrapper does not own the native dictionary.
        return (h == 0) ? null : new PDFDictionary(h, false);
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
        Set the data of this stream object.
        @param data            [in] The set data. This parameter must not be <em>null</em>.
    */
    public void setData(byte[] data)
            throws OFDException {
        if (nativePtr == 0)
            throw new OFDException(OFDException.e_errHandler);
        
        if (data == null)
            throw new OFDException(OFDException.e_errParameter);
        
        ObjectsJNI.PDFStream_setData(nativePtr, this, data);
    }
}
