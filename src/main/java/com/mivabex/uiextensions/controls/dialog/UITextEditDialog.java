package com.mivabex.uiextensions.controls.dialog;

/**
 * A dialog with one text field; here only the type of a field that nothing sets.
 */
public class UITextEditDialog {
}
