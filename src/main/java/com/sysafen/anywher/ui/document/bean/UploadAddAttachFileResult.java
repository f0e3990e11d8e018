/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.sysafen.anywher.ui.document.bean;

public class UploadAddAttachFileResult {
}
