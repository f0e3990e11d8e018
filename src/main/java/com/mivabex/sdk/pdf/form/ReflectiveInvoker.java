/*
 * Calls a named static method of a class by reflection with one argument and returns its result,
 * turning any failure into OFDException.
 */
package com.mivabex.sdk.pdf.form;

import com.mivabex.sdk.common.OFDException;

import java.lang.reflect.Method;

class ReflectiveInvoker {

	protected static Object invokeStaticMethod(Class<?> clazz, String methodName, Object arg)
			throws OFDException {
		if (clazz == null)
			throw new OFDException(OFDException.e_errParameter);
		Method method = null;
		// The lookup uses the argument's exact runtime class, so a method declared with a
		// supertype parameter is not found.
		Class<?>[] parameterTypes = new Class<?>[] { arg.getClass() };
		Object retObj = null;
		try {
			method = clazz.getDeclaredMethod(methodName, parameterTypes);
			method.setAccessible(true);
			retObj = method.invoke(null, arg);
			method.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reflection errors are printed and leave retObj null, so they end in e_errParameter just
		// as a null return does.
		if (retObj == null)
			throw new OFDException(OFDException.e_errParameter);

		return retObj;
	}

}
