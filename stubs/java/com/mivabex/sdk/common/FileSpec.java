// Plain stand-in of the document SDK's native file specification: a handle and the embedded data.
package com.mivabex.sdk.common;

public class FileSpec {
    long nativeHandle;
    byte[] data;
}
