/*
 * An empty marker type with no fields, so subscribers can react only to its type.
 */
package com.sysafen.anywher.ui.collect.event;

public class CancelCollectEvent {
}
