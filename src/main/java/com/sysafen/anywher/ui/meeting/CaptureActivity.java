/*
 * Declares a final class with no members and no superclass besides Object.
 */
package com.sysafen.anywher.ui.meeting;

public final class CaptureActivity {
}
