/*
 * Checks whether runtime permissions are already granted, without requesting them, and turns
 * request results into a granted or denied callback. The storage check covers write and read. The
 * map check adds phone state and both location permissions. Both result handlers share one rule:
 * the request counts as granted only when the results are non-empty and every entry is
 * PERMISSION_GRANTED.
 */
package com.sysafen.anywher.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission checks and result handling for the storage (RW) and the map (storage, phone state,
 * location) requests of BaseActivity and BaseFragment.
 */
public class MPermissionUtils {

    public interface MPermissionsCallBack {
        void onGranted();

        void onDenied();
    }

    /**
     * Stops at the first permission that is not granted. An empty list counts as granted.
     */
    private static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks without requesting, so it only reports the current state.
     */
    public static boolean checkRWPermissionNotRequest(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkMapPermissionNotRequest(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void handleRWPermissionsResult(int[] grantResults, MPermissionsCallBack callBack) {
        handleResult(grantResults, callBack);
    }

    /**
     * Applies the same all-granted rule as the storage handler, so the grantResults from either
     * request can be passed in.
     */
    public static void handelMapPermissionNotRequest(int[] grantResults, MPermissionsCallBack callBack) {
        handleResult(grantResults, callBack);
    }

    /**
     * onGranted when every permission was granted, else onDenied; nothing without a callback.
     */
    private static void handleResult(int[] grantResults, MPermissionsCallBack callBack) {
        if (callBack == null) {
            return;
        }
        // An empty result array, which Android delivers when a request is interrupted, counts as
        // denied.
        boolean granted = grantResults.length > 0;
        // Scans every entry without breaking early; any single denial makes the whole result
        // denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }
}
