package com.mivabex.uiextensions.utils;

/**
 * An edit made to the document.
 */
public class Event {

    public boolean isModifyDocument() {
        return false;
    }

    public interface Callback {
        void result(Event event, boolean success);
    }
}
