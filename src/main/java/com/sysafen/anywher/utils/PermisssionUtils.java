/*
 * Reports whether the application context currently holds a given permission by comparing
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED. It never requests a permission.
 */
package com.sysafen.anywher.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.sysafen.anywher.base.application.MyApplication;

public class PermisssionUtils {

    /**
     * 判断是否开启此权限
     * @return
     */
    public static boolean checkPermission(String permission){

        int checkSelfPermission= ContextCompat.checkSelfPermission(MyApplication.app, permission);
        if(checkSelfPermission== PackageManager.PERMISSION_GRANTED){
            return  true;
        }else{
            return false;
        }
    }
}
