/*
 * Checks and requests Android runtime permissions through one process-wide instance.
 * requestPermission returns true at once when every permission is already held; otherwise it asks
 * the system with request code 10 and returns false. The host must then pass the activity's
 * permission result into requestResult, which calls the stored callback when all were granted or
 * shows a dialog when any was denied. The callback is one shared field: setPermissionCallback and
 * the three-argument requestPermission each overwrite it, so the last caller's callback receives
 * the next grant.
 */
package com.mivabex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MyPermissionManager {
    private static String TAG = "MyPermissionManager";
    /**
     * Created eagerly when the class loads, so instance() never returns null.
     */
    private static MyPermissionManager sInstance = new MyPermissionManager();
    private PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void onPermissionGranted();
    }

    /**
     * requestResult accepts only results carrying this same code.
     */
    private final int REQUEST_CODE = 10;

    public static MyPermissionManager instance() {
        return sInstance;
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    public boolean checkPermissionAllGranted(Context context, String[] permissions) {
        Log.d(TAG, "checkPermissionAllGranted is called!");
        // An empty array skips the loop and counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean requestPermission(Activity activity, String[] permissions, PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        return requestPermission(activity, permissions);
    }

    public boolean requestPermission(Activity activity, String[] permissions) {
        Log.d(TAG, "requestPermission is called!");
        boolean checkPermissionAllGranted = instance().checkPermissionAllGranted(activity, permissions);
        Log.d(TAG, "--------- ");
        if (checkPermissionAllGranted) {
            return true;
        }
        // Asynchronous: the outcome comes back through the activity's result callback, which has
        // to forward it to requestResult.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        return false;
    }

    /**
     * Results with any other request code are ignored. permissionName names the permission in the denial
     * dialog.
     */
    public void requestResult(Context context, int requestCode, int[] grantResults, String permissionName) {
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length == 0) {
                return;
            }
            boolean allGranted = true;
            int length = grantResults.length;
            int index = 0;
            while (true) {
                // An empty grant array means the request was interrupted and has already returned
                // above without calling the callback.
                if (index >= length) {
                    break;
                } else if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                } else {
                    index++;
                }
            }
            // The callback is not cleared after it runs, so it fires again on the next full grant.
            // When no callback is set, a grant does nothing.
            if (allGranted) {
                if (this.permissionCallback != null) {
                    this.permissionCallback.onPermissionGranted();
                    return;
                }
                return;
            }
            // A single denied entry is enough to show the dialog. The callback is not called.
            showPermissionDialog(context, permissionName);
        }
    }

    private void showPermissionDialog(Context context, String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("此功能需要访问 " + str + "，请到 “应用信息 -> 权限” 中授予！");
        // The positive button hands this manager and the context to PermissionSettingsListener.
        // The negative button only closes the dialog.
        builder.setPositiveButton("手动授权", new PermissionSettingsListener(this, context));
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
