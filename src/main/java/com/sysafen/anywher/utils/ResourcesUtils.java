/*
 * Static shortcuts that read colors, strings, drawables, booleans, dimensions and the asset
 * manager from the resources of MyApplication.app, so callers need no Context; that field must be
 * set before any of them runs.
 */
package com.sysafen.anywher.utils;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import com.sysafen.anywher.base.application.MyApplication;

/**
 * 资源读取工具
 */

public class ResourcesUtils {
	public static int getColor(int id){
		return MyApplication.app.getResources().getColor(id);
	}
	
	public static String getString(int id){
		return MyApplication.app.getResources().getString(id);
	}
	
	public static Drawable getDrawable(int id){
		return MyApplication.app.getResources().getDrawable(id);
	}
	
	public static boolean getBoolean(int id){
		return MyApplication.app.getResources().getBoolean(id);
	}
	
	public static AssetManager getAssets(){
		return MyApplication.app.getResources().getAssets();
	}

	public static float getDimension(int id) {
		// The value comes back in pixels, e.g. 16dp on a density-2 screen gives 32.0.
		return MyApplication.app.getResources().getDimension(id);
	}


}
