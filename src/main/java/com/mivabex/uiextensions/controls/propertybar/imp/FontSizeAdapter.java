package com.mivabex.uiextensions.controls.propertybar.imp;

/**
 * List adapter of the property bar's FontSize choices.
 */
public class FontSizeAdapter {
}
