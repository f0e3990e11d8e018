/*
 * Empty marker class with no fields or methods.
 */
package com.sysafen.anywher.ui.opinioncollect.event;

public class HandleDocEvent {
}
