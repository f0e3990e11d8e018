/*
 * An empty class with no fields or methods.
 */
package com.sysafen.anywher.ui.meeting;

public class UrgingPersonListActivity {
}
