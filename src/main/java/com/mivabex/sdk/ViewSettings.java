/*
 * Static view settings shared by every manager: the platform SDK level read at class load, the
 * cached fit page size, and the mapping colours.
 */
package com.mivabex.sdk;

import android.graphics.Color;
import android.graphics.Point;

class ViewSettings {
    protected static final int sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
    protected static boolean enabled = false;
    protected static Point scaledPageSize = null;
    protected static int mappingBackColor = Color.WHITE;
    protected static int mappingForeColor = Color.BLACK;
}
