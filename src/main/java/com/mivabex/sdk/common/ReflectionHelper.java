/*
 * Calls non-public methods by reflection, making each one accessible only for the duration of the
 * call, and maps failures to OFDException codes.
 */
package com.mivabex.sdk.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectionHelper {
    protected static Object invokeStatic(Class<?> cls, String methodName, Object arg) throws OFDException {
        if (cls == null) {
            throw new OFDException(OFDException.e_errParameter);
        }
        // The lookup uses arg's exact runtime class, so a method declared with a supertype
        // parameter is not found.
        Class[] paramTypes = {arg.getClass()};
        Object result = null;
        try {
            Method declaredMethod = cls.getDeclaredMethod(methodName, paramTypes);
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, arg);
            declaredMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any lookup or invocation failure leaves result null and surfaces as e_errParameter, and
        // so does a method that returns null.
        if (result == null) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return result;
    }

    protected static Object invokeMethod(Object obj, String methodName) throws OFDException {
        if (obj == null) {
            throw new OFDException(OFDException.e_errParameter);
        }
        Class cls = obj.getClass();
        Object result = null;
        try {
            Method declaredMethod = cls.getDeclaredMethod(methodName);
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(obj);
            declaredMethod.setAccessible(false);
        } catch (Exception e) {
            // An OFDException thrown by the target arrives wrapped in InvocationTargetException;
            // it is unwrapped and rethrown with the same code, while other failures are printed
            // and null is returned.
            Throwable cause = e instanceof InvocationTargetException ? ((InvocationTargetException) e).getCause() : e;
            if (cause instanceof OFDException) {
                throw new OFDException(((OFDException) cause).getLastError());
            }
            e.printStackTrace();
        }
        return result;
    }
}
