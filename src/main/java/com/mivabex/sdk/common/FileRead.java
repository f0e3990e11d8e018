/*
 * Abstract byte source that reports a file size and returns byte ranges by offset.
 */
package com.mivabex.sdk.common;

public abstract class FileRead {
    public abstract long getFileSize();

    public abstract byte[] read(long offset, long size);

    public abstract void release();
}
