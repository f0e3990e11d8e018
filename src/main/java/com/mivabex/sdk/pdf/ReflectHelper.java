/*
 * Wraps Java reflection so SDK classes can be built from a native handle and have private or
 * static methods called. Each helper fetches a declared member, lifts access checks for the one
 * call, then restores them; reflection failures end as OFDException with the parameter-error code.
 */
package com.mivabex.sdk.pdf;

import com.mivabex.sdk.common.OFDException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

class ReflectHelper {

	/**
	 * Requires a declared constructor taking exactly (long, boolean); any reflection error is
	 * printed and leaves obj null, which then becomes an OFDException.
	 */
	protected static Object createInstance(Class<?> jclass, long nativeHandle, boolean handleEnabled) throws OFDException {
		if (jclass == null)
			throw new OFDException(OFDException.e_errParameter);

		Object obj = null;
		Class<?>[] parametertypes = new Class<?>[]{long.class, boolean.class};

		try {
			Constructor<?> constructor = jclass.getDeclaredConstructor(parametertypes);
			///构造函数的访问控制权限问题。如果该底层构造函数所使用的 Java 语言访问控制是不可执行的，则覆盖它。
			constructor.setAccessible(true);
			obj = constructor.newInstance(nativeHandle, handleEnabled);
			constructor.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (obj == null)
			throw new OFDException(OFDException.e_errParameter);
		return obj;
	}

	/**
	 * Only methods declared directly on the object's runtime class are found, not inherited ones.
	 */
	protected static void invokeNoArgs(Object obj, String methodName) throws OFDException {
		if (obj == null)
			throw new OFDException(OFDException.e_errParameter);
		Class<?> jclass = obj.getClass();
		try {
			// Reflection failures are printed and reported as OFDException(8).
			Method method = jclass.getDeclaredMethod(methodName);
			method.setAccessible(true);
			method.invoke(obj);
			method.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
			throw new OFDException(OFDException.e_errParameter);
		}
	}

	/**
	 * Returns null for a void method; any failure becomes OFDException(8).
	 */
	protected static Object invokeStatic(Class<?> jclass, String methodNanme, Class<?>[] parametertypes, Object[] args) throws OFDException {
		if (jclass == null)
			throw new OFDException(OFDException.e_errParameter);

		Object result = null;

		try {
			Method method = jclass.getDeclaredMethod(methodNanme, parametertypes);
			method.setAccessible(true);
			result = method.invoke(null, args);
			method.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
			throw new OFDException(OFDException.e_errParameter);
		}
		return result;
	}

	protected static Object invokeStaticSingle(Class<?> jclass, String methodNanme, Object arg) throws OFDException {
		if (jclass == null)
			throw new OFDException(OFDException.e_errParameter);

		Object result = null;
		// arg must be non-null, and its exact runtime class is used, so an Integer argument will
		// not match a method declared with an int parameter.
		Class<?>[] pt = new Class[]{arg.getClass()};

		try {
			Method method = jclass.getDeclaredMethod(methodNanme, pt);
			method.setAccessible(true);
			result = method.invoke(null, arg);
			method.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A null return is treated as failure, so void or null-returning methods always throw
		// here.
		if (result == null)
			throw new OFDException(OFDException.e_errParameter);

		return result;
	}
}
