/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class DocRecBean {
}
