package com.sysafen.anywher.ui.docexchange.bean;

/**
 * Has no fields, so an instance serialises to an empty object.
 */
public class ReadingRecord {
}
