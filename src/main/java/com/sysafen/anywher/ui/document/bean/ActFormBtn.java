/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.sysafen.anywher.ui.document.bean;

public class ActFormBtn {
}
