package com.mivabex.uiextensions.controls.propertybar.imp;

/**
 * List adapter of the property bar's Font choices.
 */
public class FontAdapter {
}
