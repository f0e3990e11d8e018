package com.mivabex.uiextensions.controls.propertybar.imp;

/**
 * List adapter of the property bar's type choices.
 */
public class TypeAdapter {
}
