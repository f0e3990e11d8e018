/*
 * Event carrying one flag, isDistribute, which is fixed when the event is built.
 */
package com.sysafen.anywher.ui.docexchange.event;

public class SaveDocumentEvent {

  public boolean isDistribute;

  public SaveDocumentEvent(boolean isDistribute) {
    this.isDistribute = isDistribute;
  }
}
