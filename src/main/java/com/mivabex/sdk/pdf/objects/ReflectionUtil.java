/*
 * Builds objects and calls static methods through reflection, lifting access checks so non-public
 * members can be reached. Both helpers print any reflection failure and then throw OFDException
 * with e_errParameter.
 */
package com.mivabex.sdk.pdf.objects;

import com.mivabex.sdk.common.OFDException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

class ReflectionUtil {

    /**
        Create an instance of the given class through its (long, boolean) constructor.
    */
    protected static Object createInstance(Class<?> clazz, long nativePtr, boolean autoRelease) throws OFDException {
        if (null == clazz) {
            throw new OFDException(OFDException.e_errParameter);
        }
        Object object = null;
        // Primitive TYPE classes make only a constructor declared exactly as (long, boolean)
        // match.
        Class[] parameterTypes = {Long.TYPE, Boolean.TYPE};
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            object = constructor.newInstance(nativePtr, autoRelease);
            constructor.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == object) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return object;
    }

    /**
        Invoke a static one-argument method of the given class by name.
    */
    protected static Object invokeStatic(Class<?> staticModuleClz, String methodName, Object moduleObject) throws OFDException {
        if (null == staticModuleClz) {
            throw new OFDException(OFDException.e_errParameter);
        }
        Object object = null;
        // Lookup uses the argument's exact runtime class, so a method whose parameter is a
        // supertype is not found; a null moduleObject throws NullPointerException here, outside
        // the try.
        Class[] parameterTypes = {moduleObject.getClass()};
        try {
            Method method = staticModuleClz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            object = method.invoke(null, moduleObject);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A void method, or one returning null, also ends here.
        if (null == object) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return object;
    }

}
