/*
 * Holds a single public success flag, which is false until something sets it.
 */
package com.sysafen.anywher.ui.meeting.bean;

public class DeleteSignPerson {
    public boolean success;
}
