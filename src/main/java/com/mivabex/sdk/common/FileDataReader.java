/*
 * Serves a FileSpec's embedded bytes through the FileRead interface. The first size or read
 * request fetches the whole byte array from the native layer and caches it, and reads then copy
 * slices out of that cache.
 */
package com.mivabex.sdk.common;

class FileDataReader extends FileRead {
    final FileSpec fileSpec;
    private byte[] fileData = null;
    // 0 = not loaded, 1 = loaded, -1 = load failed
    private int dataState = 0;

    FileDataReader(FileSpec fileSpec) {
        this.fileSpec = fileSpec;
    }

    private void loadFileData() {
        if (this.dataState == 0) {
            try {
                this.fileData = CommonJNI.FileSpec_getFileData(this.fileSpec.nativeHandle, this.fileSpec);
            } catch (OFDException e) {
                e.printStackTrace();
                this.fileData = null;
            }
            // A null array, whether from the caught exception or from the native call itself,
            // marks the load as failed, so it is never retried and the size reads as 0.
            this.dataState = this.fileData == null ? -1 : 1;
        }
    }

    @Override
    public long getFileSize() {
        if (this.dataState == 0) {
            loadFileData();
        }
        return this.dataState == -1 ? 0 : (long) this.fileData.length;
    }

    @Override
    public byte[] read(long offset, long size) {
        long fileSize = getFileSize();
        if (offset >= fileSize || offset < 0 || size < 0) {
            return null;
        }
        // Clamp to what remains: with a 100-byte file, offset 90 and size 20 yield 10 bytes.
        if (size + offset > fileSize) {
            size = fileSize - offset;
        }
        int length = (int) size;
        int start = (int) offset;
        byte[] buffer = new byte[length];
        System.arraycopy(this.fileData, start, buffer, 0, length);
        return buffer;
    }

    @Override
    public void release() {
        this.fileData = null;
    }
}
