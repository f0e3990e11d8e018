// Plain stand-in of the document SDK's native PDF-object bridge: dictionaries and streams kept in
// memory, addressed by handle (the derived and base handles are the same here).
package com.mivabex.sdk.pdf.objects;

import com.mivabex.sdk.common.OFDException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

class ObjectsJNI {
    static final HashMap<Long, Object> objects = new HashMap<>();
    private static long lastHandle = 0;

    static class Stream {
        long dictionary;
        byte[] data = new byte[0];
    }

    private static synchronized long put(Object o) {
        objects.put(++lastHandle, o);
        return lastHandle;
    }

    @SuppressWarnings("unchecked")
    private static LinkedHashMap<String, Long> dict(long h) throws OFDException {
        Object o = objects.get(h);
        if (!(o instanceof LinkedHashMap)) {
            throw new OFDException(OFDException.e_errHandler);
        }
        return (LinkedHashMap<String, Long>) o;
    }

    private static Stream stream(long h) throws OFDException {
        Object o = objects.get(h);
        if (!(o instanceof Stream)) {
            throw new OFDException(OFDException.e_errHandler);
        }
        return (Stream) o;
    }

    static long PDFDictionary_SWIGUpcast(long h) {
        return h;
    }

    static long PDFStream_SWIGUpcast(long h) {
        return h;
    }

    static long PDFDictionary_create() throws OFDException {
        return put(new LinkedHashMap<String, Long>());
    }

    static long PDFDictionary_getElement(long h, PDFDictionary d, String key) throws OFDException {
        Long v = dict(h).get(key);
        return v == null ? 0 : v;
    }

    /** Positions run from 1; moveNext(0) gives the first, 0 means no more. */
    static long PDFDictionary_moveNext(long h, PDFDictionary d, long position) throws OFDException {
        return position < dict(h).size() ? position + 1 : 0;
    }

    static String PDFDictionary_getKey(long h, PDFDictionary d, long position) throws OFDException {
        ArrayList<String> keys = new ArrayList<>(dict(h).keySet());
        return position <= keys.size() ? keys.get((int) position - 1) : null;
    }

    static long PDFDictionary_getValue(long h, PDFDictionary d, long position) throws OFDException {
        ArrayList<Long> values = new ArrayList<>(dict(h).values());
        return position <= values.size() ? values.get((int) position - 1) : 0;
    }

    static boolean PDFDictionary_hasKey(long h, PDFDictionary d, String key) throws OFDException {
        return dict(h).containsKey(key);
    }

    static void PDFDictionary_removeAt(long h, PDFDictionary d, String key) throws OFDException {
        dict(h).remove(key);
    }

    static void PDFDictionary_setAt(long h, PDFDictionary d, String key, long valueHandle, PDFObject value) throws OFDException {
        dict(h).put(key, valueHandle);
    }

    static long PDFStream_create(long dictHandle, PDFDictionary d) throws OFDException {
        Stream s = new Stream();
        s.dictionary = dictHandle;
        return put(s);
    }

    static long PDFStream_getDataSize(long h, PDFStream s, boolean decode) throws OFDException {
        return stream(h).data.length;
    }

    static boolean PDFStream_getData(long h, PDFStream s, boolean decode, byte[] buffer) throws OFDException {
        byte[] data = stream(h).data;
        System.arraycopy(data, 0, buffer, 0, Math.min(data.length, buffer.length));
        return true;
    }

    static long PDFStream_getDictionary(long h, PDFStream s) throws OFDException {
        return stream(h).dictionary;
    }

    static void PDFStream_setData(long h, PDFStream s, byte[] data) throws OFDException {
        stream(h).data = data.clone();
    }
}
