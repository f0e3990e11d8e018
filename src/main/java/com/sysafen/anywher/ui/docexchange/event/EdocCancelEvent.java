/*
 * Carries no data, so receiving the event is itself the whole signal.
 */
package com.sysafen.anywher.ui.docexchange.event;

public class EdocCancelEvent {
}
