/*
 * Plain data holder for two counts, a status flag and a word flag; its toString prints the first
 * three fields and leaves out wordFlag.
 */
package com.sysafen.anywher.ui.main.model;

public class AttachNum {
    public int attachCount;
    public int zwSignCount;
    public boolean status;
    public int wordFlag;
    @Override
    public String toString() {
        return "AttachNum{" +
                "attachCount=" + attachCount +
                ", zwSignCount=" + zwSignCount +
                ", status=" + status +
                '}';
    }
}
