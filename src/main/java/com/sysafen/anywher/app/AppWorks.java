/*
 * Static helpers that read the app's version name and open the system content picker from an
 * activity or a fragment.
 */
package com.sysafen.anywher.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sysafen.anywher.ui.main.model.UserModel;

public class AppWorks {

    public static String VersionName(Context context) {
        return UserModel.getVerName(context);
    }

    /**
     * Opens the system file picker; the chosen file's URI comes back to onActivityResult.
     */
    public static void ActivityStartFileManager(Activity activity, int requestCode) {
        activity.startActivityForResult(getFileIntent(), requestCode);
    }

    public static void FragmentStartFileManager(Fragment fragment, int requestCode) {
        // The fragment variant, so the result comes back to the fragment's own onActivityResult.
        fragment.startActivityForResult(getFileIntent(), requestCode);
    }

    private static Intent getFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is allowed; CATEGORY_OPENABLE limits the choices to items that can be
        // opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }
}
