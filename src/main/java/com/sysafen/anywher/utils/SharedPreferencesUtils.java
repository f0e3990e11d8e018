/*
 * Wraps the private preferences file named by FILE_NAME in two ways. saveObject and getObject
 * store whole objects as Java-serialized, Base64-encoded strings. setParam and getParam handle
 * single int, float, long, boolean or String values. init must run before any method that uses
 * mContext (getSharedPreferences, saveObject, getObject, remove, clear), while the key-only
 * setParam, getParam and remove take their Context from MyApplication instead. Both kinds of entry
 * share one file, so clear removes them all.
 */
package com.sysafen.anywher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.sysafen.anywher.base.application.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPreferencesUtils {

	public static final String FILE_NAME = "data";
	/**
	 * Set only by init and null until then.
	 */
	private static Context mContext;
	public static void init(Context context){
		mContext=context;
	}
	public static SharedPreferences getSharedPreferences(String spName) {
		return mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
	}

	/**
	 * An object that is not Serializable fails here and gives null instead of a string.
	 */
	private static String Object2String(Object object) {
		String objectStr;
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		try {
			ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
			objectOut.writeObject(object);
			byte[] objectBytes = byteOut.toByteArray();
			objectStr = new String(Base64.encode(objectBytes, Base64.DEFAULT));
			objectOut.close();
		}catch (IOException e){
			e.printStackTrace();
			objectStr = null;
		}
		return objectStr;
	}

	private static Object String2Object(String objectStr) {
		Object object;
		byte[]  objectBytes = Base64.decode(objectStr.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream byteIn = new ByteArrayInputStream(objectBytes);
		try {
			// Errors while reading the object stream, such as a class that no longer deserializes,
			// are printed and yield null.
			ObjectInputStream objectIn = new ObjectInputStream(byteIn);
			object = objectIn.readObject();
			objectIn.close();
		} catch (Exception e) {
			e.printStackTrace();
			object = null;
		}
		return object;
	}


	public static void saveObject(String key, Object object){
		SharedPreferences.Editor editor = mContext.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE).edit();
		// If serialization failed the value is null, and putString with null removes the key, so a
		// failed save erases any earlier object under it.
		editor.putString(key, Object2String(object));
		editor.commit();
	}
	/**
	 * Returns null both for a missing key and for a value that cannot be read back; callers cast
	 * the result to the type they saved.
	 */
	public static Object getObject(String key){
		SharedPreferences sp = mContext.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		String str = sp.getString(key, null);
		Object obj = null;
		if (str != null){
			obj = String2Object(str);
		}
		return obj;
	}




	/**
	 * 保存到SharedPreferences
	 * 
	 * @param key
	 *            主键
	 * @param value
	 *            支持int,float,long,boolean,String
	 */
	public static void setParam(final String key, final Object value) {
		setParam(MyApplication.getContextObject(), key, value);
	}

	/**
	 * 从SharedPreferences 获得int long float boolean String 属性
	 * 
	 * @param key
	 *            主键
	 * @param objParam
	 *            支持int,float,long,boolean,String
	 */
	public static Object getParam(final String key, final Object objParam) {
		return getParam(MyApplication.getContextObject(), key, objParam);
	}

	/**
	 * 从实例化的SharedPreferences中 删除
	 * 
	 * @param key
	 *            主键
	 */
	public static void remove(final String key) {
		remove(MyApplication.getContextObject(), key);
	}

	/**
	 * 保存到SharedPreferences
	 * 
	 * @param key
	 *            主键
	 * @param value
	 *            支持int,float,long,boolean,String
	 */
	public static void setParam(Context context, final String key, final Object value) {
		// 值为空则直接跳过执行
		if (ValidateUtil.isEmpty(value)) {
			// Any earlier value under key is kept, not cleared.
			return;
		}

		
		SharedPreferences.Editor sEditor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		// Values of other types, e.g. a Double, match no branch, and an empty edit is committed,
		// so nothing is stored.
		if(value instanceof String){
			sEditor.putString(key, (String) value);
		}else if(value instanceof Integer){
			sEditor.putInt(key, (Integer) value);
		}else if(value instanceof Boolean){
			sEditor.putBoolean(key, (Boolean) value);
		}else if(value instanceof Float){
			sEditor.putFloat(key, (Float) value);
		}else if(value instanceof Long){
			sEditor.putLong(key, (Long) value);
		}
		

		sEditor.commit();
	}

	/**
	 * 从SharedPreferences 获得int long float boolean String 属性
	 * 
	 * @param key
	 *            主键
	 * @param defaultValue
	 *            支持int,float,long,boolean,String
	 */
	public static Object getParam(Context context, final String key, final Object defaultValue) {
		// defaultValue must be non-null because its class name picks the typed getter, e.g. an
		// Integer default of 0 reads with getInt; a stored value of another type makes that getter
		// throw ClassCastException, and an unsupported default type returns null.
		String typeName = defaultValue.getClass().getSimpleName();
		
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if ("String".equals(typeName)) {
			return preferences.getString(key, (String) defaultValue);
		} else if ("Integer".equals(typeName)) {
			return preferences.getInt(key, (Integer) defaultValue);
		} else if ("Boolean".equals(typeName)) {
			return preferences.getBoolean(key, (Boolean) defaultValue);
		} else if ("Float".equals(typeName)) {
			return preferences.getFloat(key, (Float) defaultValue);
		} else if ("Long".equals(typeName)) {
			return preferences.getLong(key, (Long) defaultValue);
		}
		return null;
	}

	/**
	 * 从SharedPreferences 获得 boolean 属性
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            主键
	 * @param defaultValue
	 *            默认值
	 * @return
	 */
	public static boolean getParam(Context context, final String key, final boolean defaultValue) {
		// A primitive boolean argument binds to this overload rather than boxing into the Object
		// one, e.g. getParam(ctx, "k", true).
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(key, defaultValue);
	}

	/**
	 * 从实例化的SharedPreferences中 删除
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            主键
	 */
	public static void remove(Context context, final String key) {
		SharedPreferences preferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();
		// apply updates the in-memory values at once but writes to disk in the background, unlike
		// the blocking commit used elsewhere.
		editor.remove(key).apply();
	}

	/**
	 * 从实例化的SharedPreferences中 清空
	 */
	public static void clear() {
		SharedPreferences preferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
	}
}
